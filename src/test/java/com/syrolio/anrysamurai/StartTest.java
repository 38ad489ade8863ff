/*
 * Checks that a new game loads its assets and reaches the menu. Also checks that each of the three
 * level maps parses into a player, a goal, ground and the expected enemies.
 */
package com.syrolio.anrysamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.bosses.assts.Level;
import com.syrolio.anrysamurai.finches.MenuScreen;
import org.junit.Test;

public class StartTest {
	@Test
	public void gameLoadsItsAssetsFadesIntoTheMenuAndAsksForAds() {
		AngrySamurai game = HeadlessGame.newGame();

		HeadlessGame.waitFor(game, MenuScreen.class);
		assertNotNull(MangerAssets.instance.sounds.pickup_coin);
		assertNotNull(MangerAssets.instance.music.song01);
		assertNotNull(MangerAssets.instance.trueFonts.stardazzy);
		assertNotNull(MangerAssets.instance.boss.anim.getKeyFrame(0));
		// The banner request is the one recorded by HeadlessGame's ad handler.
		assertTrue(HeadlessGame.ads.contains("banner"));
	}

	@Test
	public void eachLevelMapHasAPlayerAGoalAndGround() {
		HeadlessGame.newGame();
		for (int n = 1; n <= 3; n++) {
			// The paths run from level-01.png to level-03.png. newGame runs first so Gdx and the
			// assets are set up before the maps are read.
			Level level = new Level("levels/level-0" + n + ".png", n);
			assertNotNull(level.player);
			assertNotNull(level.goal);
			assertTrue(level.rocks.size > 1);
			assertTrue(level.goal.position.x > level.player.position.x);
			// level 2 has a swordmaster and level 3 a shock ninja on the map
			assertEquals(n == 2 ? 1 : 0, level.level1_enemies.size);
			assertEquals(n == 3 ? 1 : 0, level.level2_enemies.size);
		}
	}
}

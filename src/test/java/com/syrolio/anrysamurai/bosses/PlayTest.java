/*
 * Plays levels end to end with the headless harness. play or play2 stores a level, builds a game,
 * fades to its GameScreen and puts that screen's private controller into c. runUntil then renders
 * frames until a condition on c holds, jumping gaps itself unless autoJump is off. jump, fire and
 * throwBomb touch fixed screen points through the screen's input processor. Tests also use
 * reflection on the controller's private fields to read the contact listener or force an enemy
 * spawn, and they reload the preferences before checking what was stored.
 */
package com.syrolio.anrysamurai.bosses;

import static com.syrolio.anrysamurai.HeadlessGame.field;
import static com.syrolio.anrysamurai.HeadlessGame.input;
import static com.syrolio.anrysamurai.HeadlessGame.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.util.function.Predicate;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.syrolio.anrysamurai.AngrySamurai;
import com.syrolio.anrysamurai.HeadlessGame;
import com.syrolio.anrysamurai.bosses.assts.BossBlast;
import com.syrolio.anrysamurai.bosses.assts.BossEnemy;
import com.syrolio.anrysamurai.bosses.assts.Bullet;
import com.syrolio.anrysamurai.bosses.assts.Enemy1;
import com.syrolio.anrysamurai.bosses.assts.Ground;
import com.syrolio.anrysamurai.bosses.assts.Level;
import com.syrolio.anrysamurai.finches.GameScreen;
import com.syrolio.anrysamurai.finches.LevelOverScreen;
import com.syrolio.anrysamurai.finches.MenuScreen;
import com.syrolio.anrysamurai.finches.ScreenTransitionFade;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.syrolio.anrysamurai.vilanova.GameSaver;
import org.junit.Test;

/**
 * Plays levels through the real GameScreen: the controller, renderer and contact listener as
 * GameScreen.show() joins them, touched through the screen's own input processor.
 */
public class PlayTest {
	static {
		// Sets up the headless application once, before any test builds a game.
		HeadlessGame.start();
	}
	private static final GamePreferences prefs = GamePreferences.instance;
	private AngrySamurai game;
	private MyMainController c;
	/**
	 * Tests that want the runner to fall into the first gap turn this off.
	 */
	private boolean autoJump = true;
	/**
	 * Starts well behind the level start, so the first gap may be jumped straight away.
	 */
	private float lastJumpX = -10;

	private MyMainController play(int storedLevel) {
		HeadlessGame.clearPreferences();
		play2(storedLevel);
		return c;
	}

	/** Runs frames until the condition holds, jumping the gaps as a player would. */
	private void runUntil(Predicate<MyMainController> done) {
		// 3000 frames is 50 seconds of game time. The condition is checked before each frame, so a
		// condition that already holds renders nothing.
		for (int i = 0; i < 3000; i++) {
			if (done.test(c)) return;
			float x = c.level.player.position.x;
			// Jumps when the runner is standing and there is no rock 0.45 ahead, but only once it
			// is more than 2 units past the last jump. After a jump at 19.6, for example, the next
			// can come only past 21.6, so one gap does not get several jumps.
			if (autoJump && !c.isGameOver() && onGround() && !groundAt(x + 0.45f) && x > lastJumpX + 2) {
				lastJumpX = x;
				jump();
			}
			game.render();
		}
		throw new AssertionError("not reached; runner at " + c.level.player.position + ", lives " + c.lives);
	}

	private boolean onGround() {
		return ((MyContactsListeners) field(c, "cl")).isPlayerOnGround();
	}

	private boolean groundAt(float x) {
		for (Ground rock : c.level.rocks) {
			// Both rock edges count as ground.
			if (rock.position.x <= x && x <= rock.position.x + rock.bounds.width) return true;
		}
		return false;
	}

	private void jump() { touch(input(), 60, 430); }
	private void fire() { touch(input(), 750, 430); }
	private void throwBomb() { touch(input(), 640, 420); }

	/** Lets the next frame spawn one Enemy1 ahead of the runner instead of waiting 3 s. */
	private Enemy1 spawnEnemy() {
		int before = c.level.level1_enemies.size;
		// Moves startTime 4 s into the past and zeroes the last spawn time, so the next frame's
		// spawn check passes.
		HeadlessGame.set(c, "startTime", TimeUtils.nanoTime() - 4000000000L);
		HeadlessGame.set(c, "lastEnemy1SpawnTime", 0L);
		game.render();
		assertEquals(before + 1, c.level.level1_enemies.size);
		// peek gives the last element of the libGDX Array, which is the enemy just added.
		return c.level.level1_enemies.peek();
	}

	@Test
	public void reachingTheGoalUnlocksTheNextLevelSavesScoresAndShowsLevelOver() {
		play(1);
		// Enough lives that falls on the way cannot end the game.
		c.lives = 50;
		runUntil(c -> c.isGoalReached());
		int score = c.score;
		HeadlessGame.waitFor(game, LevelOverScreen.class);
		// Reloaded so the values read are the ones the end of the level wrote to the store.
		prefs.load();
		assertEquals(2, prefs.curr_level);
		assertEquals(score, prefs.lastscore);
		assertEquals(score, prefs.highscore1);
		assertTrue(HeadlessGame.ads.contains("banner"));
	}

	@Test
	public void levelResultIsSavedAndReadBackByANewGameSaver() throws Exception {
		play(1);
		c.lives = 50;
		runUntil(c -> c.isGoalReached());
		// A new GameSaver is built through its private constructor, and its first played_levels
		// entry is expected to be level 1.
		Constructor<GameSaver> constructor = GameSaver.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		GameSaver.LevelData saved = constructor.newInstance().played_levels.get(0);
		assertEquals(1, saved.levelname);
		assertTrue(saved.completed);
		assertEquals(c.score, saved.score);
		assertEquals(c.play_coins, saved.coins);
		assertEquals(1, saved.stars);
	}

	@Test
	public void achievementIsEarnedAtItsThreshold() {
		HeadlessGame.clearPreferences();
		// 97 coins are stored before the run, so the level's coins take the total past 100 but not
		// to 250.
		prefs.updateCoinsCollected(97);
		prefs.load();
		play2(1);
		c.lives = 50;
		runUntil(c -> c.isGoalReached());
		prefs.load();
		assertTrue(prefs.coins_collected >= 100 && prefs.coins_collected < 250);
		assertTrue(prefs.collect100coins);
		assertFalse(prefs.collect250coins);
		assertFalse(prefs.run10000);
	}

	/** Starts a level on the preferences as they are, without clearing them. */
	private void play2(int storedLevel) {
		prefs.updateLevel(storedLevel, 0);
		prefs.load();
		game = new AngrySamurai(HeadlessGame.adHandler);
		game.create();
		game.setScreen(new GameScreen(game, HeadlessGame.adHandler, storedLevel), ScreenTransitionFade.init(0.75f));
		// waitFor returns once the fade has finished; the controller is a private field of the
		// screen.
		c = field(HeadlessGame.waitFor(game, GameScreen.class), "myMainController");
	}

	@Test
	public void fallingIntoAGapCostsALifeAndRestartsTheSameLevel() {
		play(2);
		// With no jumps, the runner falls into the level's first gap.
		autoJump = false;
		Level first = c.level;
		runUntil(c -> c.lives < 3);
		assertEquals(2, c.lives);
		// A new Level object shows the level was rebuilt. A distance of 70 and the runner back at
		// x 2 show it is level 2 again, from its start.
		assertNotSame(first, c.level);
		assertEquals(70, c.level.level_distance);
		assertEquals(2, c.level.player.position.x, 0.01f);
	}

	@Test
	public void gameOverSavesTheScoresOnceThenPlayRestarts() {
		play(1);
		autoJump = false;
		// Waits for some score so that the saved last score is nonzero.
		runUntil(c -> c.score > 0);
		// With no lives left, the next fall ends the game.
		c.lives = 0;
		runUntil(c -> c.isGameOver());
		assertTrue(c.applyGrayscale);
		Level fell = c.level;
		runUntil(c -> c.timeLeftGameOverDelay <= 0);
		// the runner goes on falling, but the game over takes no more lives nor rebuilds the level
		assertEquals(-1, c.lives);
		assertSame(fell, c.level);
		// The totals are read 30 frames after the game-over delay. Reading them again 30 frames
		// later shows they were not added twice.
		HeadlessGame.frames(game, 30);
		prefs.load();
		long time = prefs.total_time;
		long distance = prefs.total_distance_ran;
		assertEquals(c.score, prefs.lastscore);
		assertEquals(20 * 50, distance);
		HeadlessGame.frames(game, 30);
		prefs.load();
		assertEquals(time, prefs.total_time);
		assertEquals(distance, prefs.total_distance_ran);

		// This touch point restarts play: the lives go back to 3 and one game is counted as
		// played.
		touch(input(), 350, 327);
		assertEquals(3, c.lives);
		assertFalse(c.isGameOver());
		prefs.load();
		assertEquals(1, prefs.total_games_played);
	}

	@Test
	public void gameOverMenuReturnsToTheMenu() {
		play(1);
		c.lives = 0;
		autoJump = false;
		runUntil(c -> c.isGameOver() && c.timeLeftGameOverDelay <= 0);
		HeadlessGame.frames(game, 2);
		touch(input(), 510, 327);
		HeadlessGame.waitFor(game, MenuScreen.class);
	}

	@Test
	public void coinsAndPickupsAreScoredOnceAndVanish() {
		play(1);
		c.lives = 50;
		// coins at 6, 7, 8, the magnet at 10 pulls the coins at 12 and 13, the star weapon is at 15
		runUntil(c -> c.level.player.position.x > 14.2f);
		// Three coins give 75, the magnet 50 and the two pulled coins 50, for 175. The stars later
		// add 50, making 225.
		assertEquals(3 * 25 + 50 + 2 * 25, c.score);
		// The test expects the pulled coins in the score but not in play_coins.
		assertEquals(3, c.play_coins);
		assertEquals(1, c.magnets_collected);
		assertEquals(0, c.level.magnets.size);
		runUntil(c -> c.weapon_stars_count == 5);
		assertEquals(3 * 25 + 50 + 2 * 25 + 50, c.score);
		assertEquals(0, c.level.star_weapons.size);
		// Ten more frames leave the score unchanged, so nothing is scored twice.
		HeadlessGame.frames(game, 10);
		assertEquals(3 * 25 + 50 + 2 * 25 + 50, c.score);
	}

	@Test
	public void theSumoRollButtonComesWithItsPickupAndRolls() {
		play(1);
		c.lives = 50;
		runUntil(c -> c.hasSumoBall);
		// Touches the roll button's point. Using it clears hasSumoBall and sets the player's roll
		// animation.
		touch(input(), 350, 225);
		assertFalse(c.hasSumoBall);
		assertSame(MangerAssets.instance.player.animRoll, c.level.player.animation);
	}

	@Test
	public void aThrownStarKillsAnEnemy() {
		play(1);
		// the stars are taken at 15; the enemy comes once the gap at 20 to 23 is jumped
		runUntil(c -> c.weapon_stars_count == 5 && c.level.player.position.x > 25 && onGround());
		Enemy1 enemy = spawnEnemy();
		fire();
		// Firing while holding stars throws one, taking the count from 5 to 4.
		assertEquals(4, c.weapon_stars_count);
		runUntil(c -> enemy.shot);
		// No life is lost, and the star is removed once it hits.
		assertEquals(3, c.lives);
		assertEquals(0, c.level.shurikenstars.size);
	}

	@Test
	public void aPunchKillsAnEnemyOnContact() {
		play(1);
		Enemy1 enemy = spawnEnemy();
		// Waits until the enemy is less than 2 units ahead before the fire touch.
		runUntil(c -> enemy.position.x - c.level.player.position.x < 2f);
		fire();
		assertTrue(c.level.player.isPummelling());
		runUntil(c -> enemy.shot);
		assertEquals(3, c.lives);
		assertEquals(1, c.enemies_killed);

		// a life lost while the punched enemy waits for removal: its body went with the old world
		c.level.player.body.setTransform(c.level.player.body.getPosition().x, -3, 0);
		runUntil(c -> c.lives < 3);
		assertEquals(0, ((Array<?>) field(c, "enemy1_garbage")).size);
	}

	@Test
	public void aBombExplodesAfterItsDelayAndKillsTheEnemies() {
		play(1);
		// the bomb is taken at 17; the enemy comes once the gap at 20 to 23 is jumped
		runUntil(c -> c.bomb_count == 1 && c.level.player.position.x > 25 && onGround());
		Enemy1 dying = spawnEnemy();
		// Marked as dying before the second enemy spawns.
		dying.shot = true;
		Enemy1 enemy = spawnEnemy();
		throwBomb();
		assertEquals(0, c.bomb_count);
		// The thrown bomb is the first bullet in the level's list.
		Bullet bomb = c.level.bullets.first();
		runUntil(c -> bomb.exploded);
		// an enemy already dying is passed over, not the ones after it
		assertTrue(enemy.shot);
		// One explosion is expected, and the player's bomb flag is cleared.
		assertEquals(1, c.level.explosions.size);
		assertFalse(c.level.player.hasBomb);
	}

	@Test
	public void enemiesWalkTowardTheRunnerAttackWhenNearAndCostALifeOnTouch() {
		play(1);
		Enemy1 enemy = spawnEnemy();
		// One more frame so the new enemy can start moving.
		game.render();
		assertTrue(enemy.canMove());
		runUntil(c -> enemy.is_attacking);
		// The attack began within 5.5 units of the runner.
		assertTrue(enemy.position.x - c.level.player.position.x <= 5.5f);
		runUntil(c -> c.lives < 3);
		// Three more frames show that one touch costs only one life.
		HeadlessGame.frames(game, 3);
		assertEquals(2, c.lives);
	}

	@Test
	public void theBossAttacksWhenNearAndKillsOnTouch() {
		play(3);
		c.lives = 50;
		// The first boss of level 3.
		BossEnemy boss = c.level.bosses.first();
		runUntil(c -> boss.isAttacking());
		runUntil(c -> c.level.boss_blasts.size > 0);
		// a blast hits the runner: it costs a life and is spent
		BossBlast blast = c.level.boss_blasts.first();
		runUntil(c -> blast.finished);
		assertFalse(c.level.boss_blasts.contains(blast, true));
		runUntil(c -> c.isGameOver());
		// the touch sets the lives to -1; a blast fired from the boss in that same step takes one more
		assertTrue(c.lives == -1 || c.lives == -2);
	}

	@Test
	public void keysGoBackToMenuReloadAndToggleTheCamera() {
		play(1);
		runUntil(c -> c.level.player.position.x > 5);
		// The screen's processor handles key releases; ENTER toggles following, first off, then
		// back on the player.
		input().keyUp(Keys.ENTER);
		assertFalse(c.cameraHelper.hasTarget());
		input().keyUp(Keys.ENTER);
		assertTrue(c.cameraHelper.hasTarget(c.level.player));
		// R rebuilds the level, so the runner is back at x 2.
		input().keyUp(Keys.R);
		assertEquals(2, c.level.player.position.x, 0.01f);
		input().keyUp(Keys.ESCAPE);
		HeadlessGame.waitFor(game, MenuScreen.class);
		assertTrue(HeadlessGame.ads.contains("interstitial"));
	}
}

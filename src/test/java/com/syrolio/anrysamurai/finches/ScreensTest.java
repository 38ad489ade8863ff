/*
 * Drives the menu and the screens it opens through their own stages, input processors and private
 * fields, on fresh games from HeadlessGame. menu and levelSelect reach a screen through normal
 * play. menuWith and levelOver first write values into the preferences store, then show a newly
 * built screen that reads them. Helpers click actors and render two frames, list a stage's actors
 * depth first, and collect label texts in that order, so a caption and its value sit side by side.
 * Assertions use the recorded ads and vibrations, the reloaded preferences, and the labels and
 * images on each stage.
 */
package com.syrolio.anrysamurai.finches;

import static com.syrolio.anrysamurai.HeadlessGame.field;
import static com.syrolio.anrysamurai.HeadlessGame.input;
import static com.syrolio.anrysamurai.HeadlessGame.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Arrays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.syrolio.anrysamurai.AngrySamurai;
import com.syrolio.anrysamurai.HeadlessGame;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.syrolio.anrysamurai.vilanova.SoundManager;
import org.junit.Test;

/**
 * The menu and the screens it leads to, used through their own stages and input processors as
 * AngrySamurai and DirectedGame join them.
 */
public class ScreensTest {
	static {
		// Starts the headless application once, before any game is built.
		HeadlessGame.start();
	}
	private static final GamePreferences prefs = GamePreferences.instance;
	private AngrySamurai game;

	private MenuScreen menu() {
		game = HeadlessGame.newGame();
		return waitFor(game, MenuScreen.class);
	}

	/** A menu built on the given stored values. */
	private MenuScreen menuWith(Object... keyValues) {
		game = HeadlessGame.newGame();
		Preferences store = Gdx.app.getPreferences("");
		// Takes key, value pairs, and the value's boxed type picks the putter. Any other value is
		// stored as a String, so an odd count or some other type fails with an exception.
		for (int i = 0; i < keyValues.length; i += 2) {
			Object value = keyValues[i + 1];
			if (value instanceof Integer) store.putInteger((String) keyValues[i], (Integer) value);
			else if (value instanceof Long) store.putLong((String) keyValues[i], (Long) value);
			else if (value instanceof Boolean) store.putBoolean((String) keyValues[i], (Boolean) value);
			else store.putString((String) keyValues[i], (String) value);
		}
		store.flush();
		// A newly built menu, so the values written after newGame are the ones it shows.
		MenuScreen menu = new MenuScreen(game, HeadlessGame.adHandler);
		game.setScreen(menu, ScreenTransitionFade.init(0.75f));
		return waitFor(game, MenuScreen.class);
	}

	private void click(BaseGameScreen screen, String button) {
		HeadlessGame.click(field(screen, "stage"), field(screen, button));
		// Two frames follow each click so the screen acts on it before the test goes on.
		HeadlessGame.frames(game, 2);
	}

	private void click(BaseGameScreen screen, Actor actor) {
		HeadlessGame.click(field(screen, "stage"), actor);
		HeadlessGame.frames(game, 2);
	}

	private static java.util.List<Actor> actors(Stage stage) {
		java.util.List<Actor> all = new ArrayList<Actor>();
		collect(stage.getRoot(), all);
		return all;
	}

	private static void collect(Actor actor, java.util.List<Actor> all) {
		// Depth first, with each parent before its children and the root included.
		all.add(actor);
		if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, all);
	}

	private static java.util.List<String> texts(BaseGameScreen screen) {
		java.util.List<String> texts = new ArrayList<String>();
		// Collected in stage tree order, which scoresScreenShowsTheStoredTotals relies on when it
		// looks at neighbouring labels.
		for (Actor a : actors(field(screen, "stage"))) if (a instanceof Label) texts.add(((Label) a).getText().toString());
		return texts;
	}

	private static TextButton textButton(BaseGameScreen screen, String text) {
		for (Actor a : actors(field(screen, "stage")))
			if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return (TextButton) a;
		throw new AssertionError("no button " + text);
	}

	@Test
	public void menuButtonsLeadToTheirScreensAndBack() {
		MenuScreen menu = menu();
		// Emptied so that only the requests made by this navigation are counted.
		HeadlessGame.ads.clear();
		click(menu, "btnScoresScreen");
		ScoresScreen scores = waitFor(game, ScoresScreen.class);
		click(scores, "btnMenu");
		menu = waitFor(game, MenuScreen.class);
		click(menu, "btnAchievements");
		AchievementsScreen achievements = waitFor(game, AchievementsScreen.class);
		click(achievements, "btnMenu");
		menu = waitFor(game, MenuScreen.class);
		click(menu, "btnHelp");
		OldHelpScreen help = waitFor(game, OldHelpScreen.class);
		click(help, "winHelp");
		click(help, "btnMenuBtn");
		menu = waitFor(game, MenuScreen.class);
		// Six screen changes so far match six interstitial requests, followed by one banner.
		assertEquals(Arrays.asList("interstitial", "interstitial", "interstitial", "interstitial", "interstitial", "interstitial", "banner"), HeadlessGame.ads);
		click(menu, "btnMenuPlay");
		waitFor(game, LevelSelectScreen.class);
		// The level select's banner request is the last one recorded.
		assertEquals("banner", HeadlessGame.ads.get(HeadlessGame.ads.size() - 1));
	}

	@Test
	public void backKeyOnTheMenuAsksForAnInterstitial() {
		menu();
		HeadlessGame.ads.clear();
		// The menu's processor receives the key press directly.
		input().keyDown(Keys.ESCAPE);
		assertEquals(Arrays.asList("interstitial"), HeadlessGame.ads);
	}

	@Test
	public void localScoresListTheNonZeroHighScoresBestFirstWithTheirDates() {
		// highscore2 is 0 and is left out. 120 has no stored date and is shown alone.
		MenuScreen menu = menuWith("ninja_highscore1", 900, "ninja_highscore1_date", "7, Mar", "ninja_highscore2", 0,
				"ninja_highscore3", 120);
		List<String> list = null;
		// Keeps the last List found on the stage.
		for (Actor a : actors(field(menu, "stage"))) if (a instanceof List) list = (List<String>) a;
		assertEquals("[900 - 7, Mar, 120]", list.getItems().toString());
	}

	@Test
	public void optionsSaveWritesTheSettingsAndTellsTheMusic() {
		MenuScreen menu = menu();
		Music music = mock(Music.class);
		// A mocked Music is played through SoundManager so the save's effect on it can be
		// verified.
		SoundManager.instance.play(music, true);
		click(menu, "btnSettings");
		// Frames run after opening the settings, before any of its controls are touched.
		HeadlessGame.frames(game, 70);
		CheckBox music_ = field(menu, "chkMusic");
		assertTrue(music_.isChecked());
		click(menu, music_);
		((Slider) field(menu, "sldSound")).setValue(0.3f);
		click(menu, "btnWinOptSave");
		prefs.load();
		assertFalse(prefs.music);
		assertTrue(prefs.sound);
		assertEquals(0.3f, prefs.volSound, 0.001f);
		// Turning music off pauses it at least once.
		verify(music, org.mockito.Mockito.atLeastOnce()).pause();

		HeadlessGame.frames(game, 200);
		click(menu, "btnSettings");
		HeadlessGame.frames(game, 70);
		assertFalse(((CheckBox) field(menu, "chkMusic")).isChecked());
		click(menu, "chkMusic");
		// Stubbed as not playing, so turning music back on has cause to call play. atLeast(2) also
		// counts any earlier play calls.
		when(music.isPlaying()).thenReturn(false);
		click(menu, "btnWinOptSave");
		verify(music, org.mockito.Mockito.atLeast(2)).play();
	}

	@Test
	public void optionsCancelLeavesTheSavedSettings() {
		MenuScreen menu = menu();
		click(menu, "btnSettings");
		HeadlessGame.frames(game, 70);
		click(menu, "chkSound");
		((Slider) field(menu, "sldMusic")).setValue(0.9f);
		click(menu, "btnWinOptCancel");
		prefs.load();
		assertTrue(prefs.sound);
		// 0.5 is the music volume on a cleared store, and the 0.9 set on the slider is dropped.
		assertEquals(0.5f, prefs.volMusic, 0.001f);
		HeadlessGame.frames(game, 200);
		// After the frames above, the menu's play button takes touches again.
		assertTrue(((Actor) field(menu, "btnMenuPlay")).isTouchable());
	}

	private LevelSelectScreen levelSelect() {
		MenuScreen menu = menu();
		click(menu, "btnMenuPlay");
		return waitFor(game, LevelSelectScreen.class);
	}

	private void touchTile(LevelSelectScreen screen, int row, int column) {
		GameButton[][] buttons = field(screen, "buttons");
		com.badlogic.gdx.math.Rectangle r = buttons[row][column].getPosition();
		// Tile rectangles use y up and touches use y down. For example, a tile at y 100 with
		// height 80 has its centre at 140 and is touched at 480 - 140 = 340.
		HeadlessGame.touch(input(), (int) (r.x + r.width / 2), (int) (480 - (r.y + r.height / 2)));
	}

	@Test
	public void aLockedTileOnlyVibratesAndAnOpenTileStartsTheGame() {
		LevelSelectScreen screen = levelSelect();
		// Tile (0, 1) is locked on a cleared store: one vibration, the same screen, and no
		// transition queued.
		touchTile(screen, 0, 1);
		HeadlessGame.frames(game, 10);
		assertEquals(1, HeadlessGame.vibrations.size());
		assertSame(screen, field(game, "currScreen"));
		assertEquals(null, field(game, "nextScreen"));
		// Tile (0, 0) is open and starts a game.
		touchTile(screen, 0, 0);
		waitFor(game, GameScreen.class);
	}

	@Test
	public void levelSelectMenuAndHelpButtons() {
		levelSelect();
		// 700, 45 leads to the menu and 700, 105 to the help screen.
		HeadlessGame.touch(input(), 700, 45);
		waitFor(game, MenuScreen.class);
		levelSelect();
		HeadlessGame.touch(input(), 700, 105);
		HelpScreen help = waitFor(game, HelpScreen.class);
		click(help, textButton(help, "Play Game"));
		waitFor(game, LevelSelectScreen.class);
		HeadlessGame.touch(input(), 700, 105);
		help = waitFor(game, HelpScreen.class);
		click(help, textButton(help, "Back To Menu"));
		waitFor(game, MenuScreen.class);
	}

	@Test
	public void scoresScreenShowsTheStoredTotals() {
		MenuScreen menu = menuWith("ninja_highscore1", 900, "ninja_last_score", 300, "ninja_curr_level", 2,
				"ninja_total_distance_ran", 1000L, "ninja_total_games", 4L, "ninja_total_time", 3725000000000L);
		click(menu, "btnScoresScreen");
		java.util.List<String> texts = texts(waitFor(game, ScoresScreen.class));
		assertEquals("Best Score:", texts.get(texts.indexOf("900") - 1));
		assertEquals("Last Score:", texts.get(texts.indexOf("300") - 1));
		assertEquals("Current Level:", texts.get(texts.indexOf("2") - 1));
		assertEquals("Total Distance Ran:", texts.get(texts.indexOf("1000") - 1));
		assertEquals("Total Games Played:", texts.get(texts.indexOf("4") - 1));
		assertEquals("Total Time:", texts.get(texts.indexOf("01:02:05") - 1));
	}

	@Test
	public void achievementsShowAColouredTrophyForEachEarnedOne() {
		MenuScreen menu = menuWith("ninja_collect250", true, "ninja_run10000", true, "ninja_run50000", true,
				"ninja_jetpacks50", true);
		click(menu, "btnAchievements");
		AchievementsScreen screen = waitFor(game, AchievementsScreen.class);
		java.util.List<Boolean> coloured = new ArrayList<Boolean>();
		for (Actor a : actors(field(screen, "stage"))) {
			// Only images drawn from a texture region can be trophies; the rest are skipped.
			if (!(a instanceof Image) || !(((Image) a).getDrawable() instanceof TextureRegionDrawable)) continue;
			Object region = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion();
			// Compared by identity with the two trophy regions, so any other image adds nothing.
			if (region == MangerAssets.instance.bg.trophy) coloured.add(true);
			if (region == MangerAssets.instance.bg.trophy_colourless) coloured.add(false);
		}
		// 100, 250, 500, 750, 1000, 5000 coins; run 10000, 50000, 100000, 500000; 10, 50, 100 jetpacks
		assertEquals(Arrays.asList(false, true, false, false, false, false, true, true, false, false, false, true, false), coloured);
		// the list is taller than the screen and scrolls
		ScrollPane scroll = null;
		for (Actor a : actors(field(screen, "stage"))) if (a instanceof ScrollPane) scroll = (ScrollPane) a;
		// The content inside the scroll pane is taller than the pane itself.
		assertTrue(scroll.getActor().getHeight() > scroll.getHeight());
	}

	private LevelOverScreen levelOver(int last, int best) {
		game = HeadlessGame.newGame();
		// Written after newGame cleared the store, so these are the scores the screen shows.
		Gdx.app.getPreferences("").putInteger("ninja_last_score", last).putInteger("ninja_highscore1", best).flush();
		// The 7 appears on screen as Coins: 7.
		game.setScreen(new LevelOverScreen(game, HeadlessGame.adHandler, 7), ScreenTransitionFade.init(0.75f));
		return waitFor(game, LevelOverScreen.class);
	}

	@Test
	public void levelOverShowsScoreCoinsAndANewHighScore() {
		// A last score equal to the best counts as a new high score.
		LevelOverScreen screen = levelOver(500, 500);
		java.util.List<String> texts = texts(screen);
		assertTrue(texts.containsAll(Arrays.asList("*New High Score*", "Score: 500", "Coins: 7")));
		click(screen, "btnContinue");
		waitFor(game, GameScreen.class);

		// A last score of 300 is below the best of 500, so there is no high score line.
		screen = levelOver(300, 500);
		assertFalse(texts(screen).contains("*New High Score*"));
		click(screen, "btnMenu");
		waitFor(game, MenuScreen.class);
	}
}

/*
 * Shared harness for the game tests. start() builds one headless libGDX application and swaps its
 * GL, graphics and input for Mockito doubles; the other helpers build games, drive frames and
 * reach private fields. A test calls start(), directly or through newGame or clearPreferences,
 * before touching Gdx. newGame gives a game on an emptied store, frames and waitFor advance it,
 * and click and touch feed it input. The ads and vibrations lists record what the game asked for,
 * and clearPreferences empties them.
 */
package com.syrolio.anrysamurai;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import com.syrolio.anrysamurai.finches.BaseGameScreen;
import com.syrolio.anrysamurai.finches.DirectedGame;
import com.syrolio.anrysamurai.vilanova.GamePreferences;

/**
 * Runs the real game on libGDX's headless backend: an 800x480 screen, a GL20 test double that
 * reports shaders and frame buffers as complete, and frames driven by the test at 60 per second.
 */
public class HeadlessGame {
	public static final float FRAME = 1 / 60f;
	public static final List<String> ads = new ArrayList<String>();
	public static final List<Long> vibrations = new ArrayList<Long>();
	/**
	 * Records each request by kind instead of showing anything, so tests can assert the order of
	 * requests.
	 */
	public static final AdRequestHandler adHandler = new AdRequestHandler() {
		public void showAds(boolean show) { ads.add("banner"); }
		public void showInterstitial() { ads.add("interstitial"); }
	};
	private static boolean started;
	private static InputProcessor processor;

	/**
	 * The started flag makes every call after the first return at once. The HeadlessApplication
	 * must be created first, because the spies below wrap the Gdx.graphics and Gdx.input it
	 * installs.
	 */
	public static synchronized void start() {
		if (started) return;
		started = true;
		new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class);
		// Nonzero handles, since zero is not a valid GL object name.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		// status answers the compile or link query with success, and every other parameter, such
		// as a log length, with 0.
		doAnswer(i -> status(i.getArgument(1), i.getArgument(2), GL20.GL_COMPILE_STATUS)).when(gl).glGetShaderiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any());
		doAnswer(i -> status(i.getArgument(1), i.getArgument(2), GL20.GL_LINK_STATUS)).when(gl).glGetProgramiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = spy(Gdx.graphics);
		doReturn(800).when(graphics).getWidth();
		doReturn(480).when(graphics).getHeight();
		doReturn(FRAME).when(graphics).getDeltaTime();
		Gdx.graphics = graphics;
		Input input = spy(Gdx.input);
		// The processor the game sets is kept in the static field, so input() returns whatever was
		// set last.
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(org.mockito.ArgumentMatchers.any());
		doAnswer(i -> processor).when(input).getInputProcessor();
		// The Integer argument is unboxed, then widened, because the list holds Long values.
		doAnswer(i -> vibrations.add((long) (int) i.getArgument(0))).when(input).vibrate(anyInt());
		Gdx.input = input;
	}

	/**
	 * Writes into slot 0 of the caller's buffer: a GL_COMPILE_STATUS query from glGetShaderiv gets
	 * 1, and any other parameter gets 0. It returns null because the stubbed GL methods are void.
	 */
	private static Object status(int pname, IntBuffer out, int wanted) {
		out.put(0, pname == wanted ? 1 : 0);
		return null;
	}

	/** A fresh game on a clean preferences store, created and run until its menu is shown. */
	public static AngrySamurai newGame() {
		start();
		clearPreferences();
		AngrySamurai game = new AngrySamurai(adHandler);
		game.create();
		// 60 frames at FRAME is one second of game time.
		frames(game, 60);
		return game;
	}

	public static void clearPreferences() {
		start();
		Gdx.app.getPreferences("").clear();
		Gdx.app.getPreferences("").flush();
		// Reloaded so the in-memory settings match the emptied store.
		GamePreferences.instance.load();
		ads.clear();
		vibrations.clear();
	}

	public static void frames(DirectedGame game, int count) {
		for (int i = 0; i < count; i++) game.render();
	}

	/** Runs frames until the screen shown is of the given type (its transition over). */
	public static <T extends BaseGameScreen> T waitFor(DirectedGame game, Class<T> type) {
		// 600 frames is ten seconds of game time. A nextScreen that is still set means a
		// transition is under way.
		for (int i = 0; i < 600; i++) {
			Object screen = field(game, "currScreen");
			if (type.isInstance(screen) && field(game, "nextScreen") == null) return type.cast(screen);
			game.render();
		}
		throw new AssertionError("never reached " + type.getSimpleName() + ", showing " + field(game, "currScreen"));
	}

	public static InputProcessor input() {
		return processor;
	}

	/** Clicks an actor of the screen's stage through the stage's own input handling. */
	public static void click(Stage stage, Actor actor) {
		// Takes the centre of the actor in its own coordinates and turns it into stage, then
		// screen coordinates (y down), because touchDown takes screen coordinates.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(p);
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Touches a point of the 800x480 screen (y down). */
	public static void touch(InputProcessor input, int x, int y) {
		input.touchDown(x, y, 0, 0);
		input.touchUp(x, y, 0, 0);
	}

	public static void set(Object owner, String name, Object value) {
		try {
			// Looks only at fields declared by the owner's own class, unlike field, which also
			// searches superclasses.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> c = owner.getClass();
			while (true) {
				try {
					// Climbs the class chain until the field is found. Past Object, the
					// NoSuchFieldException is rethrown wrapped in a RuntimeException.
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					// This cast is unchecked, so a wrong T shows up as a ClassCastException where
					// the caller uses the value.
					return (T) f.get(owner);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null) throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}

/*
 * Runs a level: show creates a controller for the chosen level and a renderer over it, render
 * advances the controller unless the screen is paused and then draws, and hide disposes both.
 * Input goes to the controller first and then to the renderer.
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.MyMainController;
import com.syrolio.anrysamurai.bosses.MyMainRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

public class GameScreen extends BaseGameScreen {
	private MyMainController myMainController;

	private static final String TAG = GameScreen.class.getName();

	private MyMainRenderer myMainRenderer;
	private boolean paused;
	private AdRequestHandler myRequestHandler;
	int level;

	public GameScreen(DirectedGame game,AdRequestHandler myRequestHandler, int level) {
		super(game);
		this.myRequestHandler=myRequestHandler;
		this.level = level;
	}

	@Override
	public InputProcessor getInputProcessor() {
		// Built from the current fields, so the controller and renderer receive input only if this
		// is called after show has created them.
		InputMultiplexer multiplexer = new InputMultiplexer(myMainController, myMainRenderer);

		return multiplexer;
	}

	@Override
	public void render(float deltaTime) {
		// pause sets this flag and resume clears it; while it is set the frame is still cleared
		// and redrawn, but game state does not advance.
		if (!paused)
			myMainController.update(deltaTime);
		// The clear colour is given as 0–255 RGB components divided by 255.
		Gdx.gl.glClearColor(100f / 255f, 149f / 255f, 237f / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		myMainRenderer.render();
	}

	@Override
	public void resize(int width, int height) {
		myMainRenderer.resize(width, height);
	}

	@Override
	public void show() {
		myMainController = new MyMainController(game,myRequestHandler, level);
		myMainRenderer = new MyMainRenderer(myMainController, game);
		// Catches the back key so it reaches the input processors instead of being handled by the
		// system; hide turns this off again.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		myMainController.dispose();
		myMainRenderer.dispose();
		super.dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public void resume() {
		super.resume();
		paused = false;
	}

}

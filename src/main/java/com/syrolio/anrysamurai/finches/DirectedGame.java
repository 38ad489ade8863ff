/*
 * Keeps a current and a pending screen. setScreen readies the pending screen, pauses the current
 * one and switches input off. While t runs from 0 to the transition's duration, render draws both
 * screens into frame buffers and lets the transition combine them. When t reaches the duration,
 * the pending screen becomes current and receives input.
 */
package com.syrolio.anrysamurai.finches;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * An ApplicationListener that shows one BaseGameScreen at a time and blends from one screen to
 * the next with a ScreenTransition, both screens being rendered into frame buffers meanwhile.
 */
public abstract class DirectedGame implements ApplicationListener {
	/**
	 * False until the first setScreen creates the buffers and batch; dispose sets it back.
	 */
	private boolean init;
	private BaseGameScreen currScreen;
	private BaseGameScreen nextScreen;
	private FrameBuffer currFbo;
	private FrameBuffer nextFbo;
	private SpriteBatch batch;
	private float t;
	private ScreenTransition screenTransition;

	public void setScreen(BaseGameScreen screen, ScreenTransition screenTransition) {
		// The buffers take the size at the first call only; later resizes do not rebuild them.
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		if (!init) {
			currFbo = new FrameBuffer(Format.RGB888, w, h, false);
			nextFbo = new FrameBuffer(Format.RGB888, w, h, false);
			batch = new SpriteBatch();
			init = true;
		}
		nextScreen = screen;
		nextScreen.show();
		nextScreen.resize(w, h);
		// One zero-time frame runs, after show and resize, before any transition frame.
		nextScreen.render(0);
		// the outgoing screen stops updating while the transition plays
		if (currScreen != null) currScreen.pause();
		// No input during the transition; it is restored at the swap.
		Gdx.input.setInputProcessor(null);
		this.screenTransition = screenTransition;
		t = 0;
	}

	@Override
	public void render() {
		// capped so a long frame does not jump the game ahead
		float deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 1.0f / 60.0f);
		// With no pending screen, the current one draws straight to the screen, not into a buffer.
		if (nextScreen == null) {
			if (currScreen != null) currScreen.render(deltaTime);
			return;
		}
		// A null transition means duration 0, so the next render swaps at once.
		float duration = screenTransition != null ? screenTransition.getDuration() : 0;
		// With duration 0.5 and frames of 1/60, about 30 frames pass before t reaches 0.5.
		t = Math.min(t + deltaTime, duration);
		// The swap frame draws nothing; the new screen first draws on the next render.
		if (t >= duration) {
			if (currScreen != null) currScreen.hide();
			currScreen = nextScreen;
			nextScreen = null;
			screenTransition = null;
			Gdx.input.setInputProcessor(currScreen.getInputProcessor());
			return;
		}
		// The first transition has no current screen, so its buffer is cleared to black.
		currFbo.begin();
		if (currScreen != null) {
			currScreen.render(deltaTime);
		} else {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		currFbo.end();
		nextFbo.begin();
		nextScreen.render(deltaTime);
		nextFbo.end();
		// alpha is t / duration, in 0 to 1: t = 0.25 of 0.5 gives 0.5. duration is above 0 here,
		// since t >= 0 would otherwise have swapped above.
		screenTransition.render(batch, currFbo.getColorBufferTexture(), nextFbo.getColorBufferTexture(), t / duration);
	}

	@Override
	public void resize(int width, int height) {
		if (currScreen != null) currScreen.resize(width, height);
		// The pending screen is resized too, so it is laid out for the new size before the swap.
		if (nextScreen != null) nextScreen.resize(width, height);
	}

	@Override
	public void pause() {
		if (currScreen != null) currScreen.pause();
	}

	@Override
	public void resume() {
		if (currScreen != null) currScreen.resume();
	}

	@Override
	public void dispose() {
		if (currScreen != null) currScreen.hide();
		if (nextScreen != null) nextScreen.hide();
		if (init) {
			currFbo.dispose();
			nextFbo.dispose();
			batch.dispose();
			init = false;
		}
	}
}

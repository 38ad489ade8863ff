/*
 * Fades the next screen in over the current one. One shared instance is returned by init, which
 * overwrites its duration, so each call replaces the settings of the last.
 */
package com.syrolio.anrysamurai.finches;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * Fades the next screen in over the current one.
 */
public class ScreenTransitionFade implements ScreenTransition {
	/**
	 * A single static instance; every init call returns the same object.
	 */
	private static final ScreenTransitionFade instance = new ScreenTransitionFade();
	private float duration;

	public static ScreenTransitionFade init(float duration) {
		instance.duration = duration;
		return instance;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha) {
		float w = currScreen.getWidth();
		float h = currScreen.getHeight();
		// The fade curve eases the start and end, so an input of 0.5 stays 0.5 while values near 0
		// and 1 change slowly.
		alpha = Interpolation.fade.apply(alpha);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.setColor(1, 1, 1, 1);
		// flipY is true because libGDX frame buffer textures are stored upside down relative to
		// SpriteBatch.
		batch.draw(currScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		// alpha 0 shows only the current screen and alpha 1 covers it fully.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(nextScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		// The colour is reset so later drawing with this batch is not left transparent.
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
}

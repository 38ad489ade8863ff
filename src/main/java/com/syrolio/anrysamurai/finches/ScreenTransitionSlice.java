/*
 * Draws the current screen whole, then the next screen cut into vertical slices that slide from
 * off screen into place as alpha goes from 0 to 1. init sets the options on one shared instance
 * and returns it, so each call replaces the settings of the last.
 */
package com.syrolio.anrysamurai.finches;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * Brings the next screen in as vertical slices that move into place from above, from below, or
 * alternately from both.
 */
public class ScreenTransitionSlice implements ScreenTransition {
	/**
	 * Direction codes: UP brings every slice from above, DOWN from below, UP_DOWN alternates them.
	 */
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int UP_DOWN = 3;
	private static final ScreenTransitionSlice instance = new ScreenTransitionSlice();
	private float duration;
	private int direction;
	private int numSlices;
	private Interpolation easing;

	/**
	 * Settings stay on the shared instance until the next init call.
	 */
	public static ScreenTransitionSlice init(float duration, int direction, int numSlices, Interpolation easing) {
		instance.duration = duration;
		instance.direction = direction;
		instance.numSlices = numSlices;
		instance.easing = easing;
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
		// A null easing leaves alpha linear.
		if (easing != null) alpha = easing.apply(alpha);
		// Rounded down: 800 pixels in 5 slices gives 160, while 810 in 4 gives 202, so 808 pixels
		// are covered and the last 2 columns show only the current screen.
		int sliceWidth = (int) (w / numSlices);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// flipY is true because frame buffer textures are stored upside down relative to
		// SpriteBatch.
		batch.draw(currScreen, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		for (int i = 0; i < numSlices; i++) {
			// With UP_DOWN, slices 0, 2, 4 come from above and 1, 3 come from below.
			boolean fromAbove = direction == UP || (direction == UP_DOWN && i % 2 == 0);
			// alpha 0 puts a slice a full height away and alpha 1 puts it in place: with h = 480
			// and alpha 0.25, an upper slice sits at y = 360.
			float y = (fromAbove ? h : -h) * (1 - alpha);
			float x = i * sliceWidth;
			// The source x matches the drawing x, so each slice shows its own column of the next
			// screen.
			batch.draw(nextScreen, x, y, 0, 0, sliceWidth, h, 1, 1, 0, (int) x, 0, sliceWidth, (int) h, false, true);
		}
		batch.end();
	}
}

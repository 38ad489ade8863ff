package com.syrolio.anrysamurai.finches;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * Slides the next screen in over the current one, or the current one out from over the next.
 */
public class ScreenTransitionSlide implements ScreenTransition {
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int UP = 3;
	public static final int DOWN = 4;
	/**
	 * One shared instance: every init call overwrites the settings of any transition it returned
	 * before, so only one slide can be in use at a time.
	 */
	private static final ScreenTransitionSlide instance = new ScreenTransitionSlide();
	private float duration;
	private int direction;
	private boolean slideOut;
	private Interpolation easing;

	public static ScreenTransitionSlide init(float duration, int direction, boolean slideOut, Interpolation easing) {
		instance.duration = duration;
		instance.direction = direction;
		instance.slideOut = slideOut;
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
		// A null easing leaves alpha linear, so the slide moves at a constant speed.
		if (easing != null) alpha = easing.apply(alpha);
		// offset of the moving screen: it starts off screen and ends in place when sliding in, and
		// the other way round when sliding out
		float moved = slideOut ? alpha : 1 - alpha;
		// Example: w 800, RIGHT, sliding in, alpha 0.25 gives moved 0.75 and x 600; at alpha 1, x
		// is 0. UP and DOWN leave x at 0.
		float x = direction == LEFT ? -w * moved : direction == RIGHT ? w * moved : 0;
		float y = direction == DOWN ? -h * moved : direction == UP ? h * moved : 0;
		Texture below = slideOut ? nextScreen : currScreen;
		Texture above = slideOut ? currScreen : nextScreen;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Both textures are drawn full size with flipY true, so each appears flipped vertically
		// relative to its stored rows.
		batch.draw(below, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		batch.draw(above, x, y, 0, 0, w, h, 1, 1, 0, 0, 0, (int) w, (int) h, false, true);
		batch.end();
	}
}

/*
 * Declares a screen transition's duration and a render step that draws the current and next screen
 * textures, given alphab.
 */
package com.syrolio.anrysamurai.finches;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenTransition
	{
	public float getDuration();
	public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alphab);

	}

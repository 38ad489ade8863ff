/*
 * A row of building tiles, alternating two regions, laid out from position as its lower-left
 * corner. An offset taken from the camera's x is added to every tile, so the row drifts with the
 * camera at a reduced rate.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Background buildings along the level, scrolled slower than the camera for a parallax effect.
 */
public class Buildings extends AbsObject {
	/**
	 * 0.5 halves the camera's motion: a camera at x = 10 shifts the row by 5.
	 */
	private static final float SCROLL_FACTOR = 0.5f;
	private final TextureRegion regLeft;
	private final TextureRegion regRight;
	private final int length;
	private float offsetX;

	public Buildings(int length, TextureRegion regLeft, TextureRegion regRight) {
		this.length = length;
		this.regLeft = regLeft;
		this.regRight = regRight;
		dimension.set(4, 3);
	}

	/**
	 * Until this is called, offsetX stays 0 and the row does not scroll.
	 */
	public void updateScrollPosition(Vector2 camPosition) {
		offsetX = camPosition.x * SCROLL_FACTOR;
	}

	@Override
	public void render(SpriteBatch batch) {
		// Tiles are added while their left edge lies inside length: length 10 with width 4 gives i
		// = 0, 1, 2, so the row covers 12 units.
		for (int i = 0; i * dimension.x < length; i++) {
			// Even tiles use regLeft and odd tiles use regRight.
			TextureRegion reg = i % 2 == 0 ? regLeft : regRight;
			batch.draw(reg, position.x + offsetX + i * dimension.x, position.y, dimension.x, dimension.y);
		}
	}
}

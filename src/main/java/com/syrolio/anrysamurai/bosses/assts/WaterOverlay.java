/*
 * Draws one stretched water strip from position as its lower-left corner, spanning the level
 * length plus a margin on each side.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Water along the bottom of the level, below the ground.
 */
public class WaterOverlay extends AbsObject {
	private final int length;

	public WaterOverlay(int length) {
		this.length = length;
		dimension.set(1, 2);
	}

	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg = MangerAssets.instance.bg.waterOverlay;
		// 10 units are added past each end: for length 50, the strip starts at position.x - 10 and
		// is 70 units wide.
		batch.draw(reg, position.x - 10, position.y, length + 20, dimension.y);
	}
}

/*
 * Draws a heliboy that loops its animation, centred on its position. AbsObject.update advances the
 * frame time and moves it with its body or by its own velocity.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Flying heliboy.
 */
public class HeliBoy extends AbsObject {
	public HeliBoy() {
		dimension.set(1, 1);
		origin.set(dimension.x / 2, dimension.y / 2);
		bounds.set(0, 0, dimension.x, dimension.y);
		// setAnimation resets stateTime, so the loop starts from its first frame.
		setAnimation(MangerAssets.instance.heliboy.animHeli);
	}

	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg = animation.getKeyFrame(stateTime, true);
		// A one-unit object at (6, 4) draws from (5.5, 3.5).
		float posX = position.x - dimension.x / 2;
		float posY = position.y - dimension.y / 2;
		batch.draw(reg.getTexture(), posX, posY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}

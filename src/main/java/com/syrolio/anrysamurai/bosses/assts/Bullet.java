/*
 * A thrown object drawn as a fixed shuriken image, centred on its position, until its exploded
 * flag is set. Its motion comes from AbsObject.update.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bomb thrown by the player; it bounces along the ground until it explodes.
 */
public class Bullet extends AbsObject {
	public boolean exploded;

	public Bullet() {
		dimension.set(0.5f, 0.5f);
		origin.set(dimension.x / 2, dimension.y / 2);
		// No animation is set; render uses a fixed region, so stateTime has no visible effect.
		bounds.set(0, 0, dimension.x, dimension.y);
	}

	@Override
	public void render(SpriteBatch batch) {
		// Only drawing stops; the body, if any, is left as it is.
		if (exploded) return;
		TextureRegion reg = MangerAssets.instance.shuriken.img;
		float posX = position.x - dimension.x / 2;
		float posY = position.y - dimension.y / 2;
		batch.draw(reg.getTexture(), posX, posY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}

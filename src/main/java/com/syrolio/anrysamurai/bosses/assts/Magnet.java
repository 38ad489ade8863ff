package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Magnet pickup: while it lasts the coins just ahead of the player are pulled in.
 */
public class Magnet extends AbsObject {
	public boolean collected;

	public Magnet() {
		dimension.set(0.5f, 0.5f);
		origin.set(dimension.x / 2, dimension.y / 2);
		bounds.set(0, 0, dimension.x, dimension.y);
		setAnimation(MangerAssets.instance.magnet.animMagnet);
	}

	/**
	 * Each magnet taken is worth 50 points.
	 */
	public int getScore() {
		return 50;
	}

	@Override
	public void render(SpriteBatch batch) {
		// a taken item is no longer drawn
		if (collected) return;
		TextureRegion reg = animation.getKeyFrame(stateTime, true);
		float posX = position.x - dimension.x / 2;
		// The position is the centre of the magnet; a half-size offset gives the drawing corner.
		float posY = position.y - dimension.y / 2;
		batch.draw(reg.getTexture(), posX, posY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}

/*
 * Holds a set of clouds placed every 5 units along the level, each at a random height, and draws
 * them all relative to one position. That position drifts left through AbsObject.update, so the
 * clouds move together as a group.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Clouds spread over the length of the level, drifting slowly to the left.
 */
public class Clouds extends AbsObject {
	private final Array<Cloud> clouds = new Array<Cloud>();

	private static class Cloud {
		final TextureRegion reg;
		final float x, y;

		Cloud(TextureRegion reg, float x, float y) {
			this.reg = reg;
			this.x = x;
			this.y = y;
		}
	}

	public Clouds(int length) {
		dimension.set(3, 1.5f);
		TextureRegion[] regs = { MangerAssets.instance.clouds.cloud1, MangerAssets.instance.clouds.cloud2,
				MangerAssets.instance.clouds.cloud3, MangerAssets.instance.clouds.cloud4 };
		// length 12 gives i = 0, 1, 2, so clouds sit at x 0, 5 and 10.
		for (int i = 0; i * 5 < length; i++) {
			// The four regions repeat in order, and each height is drawn once between 0 and 1 and
			// then kept.
			clouds.add(new Cloud(regs[i % regs.length], i * 5, MathUtils.random(0f, 1f)));
		}
		// With no friction or acceleration, move returns clamp(-0.5, -0.5, 0.5) = -0.5 every
		// frame, so the drift stays steady. The y limit of 0 holds vertical speed at zero.
		velocity.x = -0.5f;
		terminalVelocity.set(0.5f, 0);
	}

	@Override
	public void render(SpriteBatch batch) {
		for (Cloud cloud : clouds) {
			// Each offset is relative to the drifting position, and size is the same for every
			// cloud.
			batch.draw(cloud.reg, position.x + cloud.x, position.y + cloud.y, dimension.x, dimension.y);
		}
	}
}

package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A run of ground: one tile per unit of length, its lower-left corner at position.
 */
public class Ground extends AbsObject {
	private final TextureRegion reg;
	private int length;

	public Ground(TextureRegion reg) {
		this.reg = reg;
		// tall enough that a runner standing on top stays above the level's fall line
		dimension.set(1, 2.5f);
		// A run starts as one tile and grows through increaseLength.
		increaseLength(1);
	}

	public void increaseLength(int amount) {
		length += amount;
		// The bounds follow the length: 5 tiles give bounds 5 wide and 2.5 high.
		bounds.set(0, 0, dimension.x * length, dimension.y);
	}

	@Override
	public void render(SpriteBatch batch) {
		for (int i = 0; i < length; i++) {
			// Drawn from the lower-left corner, not centred like the items.
			batch.draw(reg, position.x + i * dimension.x, position.y, dimension.x, dimension.y);
		}
	}
}

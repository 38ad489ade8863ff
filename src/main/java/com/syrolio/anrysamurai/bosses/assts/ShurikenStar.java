/*
 * A player projectile drawn as a fixed image. While it has a body and is not finished, each update
 * drives the body rightward at a fixed speed before AbsObject copies the body's position and
 * angle. Once finished, it is neither driven nor drawn.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A star thrown by the player; it flies ahead until it hits.
 */
public class ShurikenStar extends AbsObject {
	public boolean finished;

	/**
	 * Positive x, 8 units per second: opposite in direction to BossBlast's -5, and faster.
	 */
	private static final float SPEED = 8;

	public ShurikenStar() {
		dimension.set(0.4f, 0.4f);
		origin.set(dimension.x / 2, dimension.y / 2);
		bounds.set(0, 0, dimension.x, dimension.y);
	}

	@Override
	public void update(float deltaTime) {
		// a thrown star flies straight ahead, unaffected by gravity
		if (body != null && !finished) body.setLinearVelocity(SPEED, 0);
		// With a body, super copies its position and angle; the velocity set above only moves it
		// on the next world step.
		super.update(deltaTime);
	}

	@Override
	public void render(SpriteBatch batch) {
		// Once finished, the star is not drawn, though its body is left as it is.
		if (finished) return;
		// A fixed region, so stateTime does not change the image.
		TextureRegion reg = MangerAssets.instance.bullet.item;
		float posX = position.x - dimension.x / 2;
		float posY = position.y - dimension.y / 2;
		batch.draw(reg.getTexture(), posX, posY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}

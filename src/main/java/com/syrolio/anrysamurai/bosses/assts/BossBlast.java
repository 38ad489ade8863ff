/*
 * A boss projectile that loops the fire animation. While it has a body and is not finished, each
 * update drives the body at a fixed leftward speed before AbsObject copies the body's position and
 * angle. Once finished, it is neither driven nor drawn.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A blast fired by the boss.
 */
public class BossBlast extends AbsObject {
	public boolean finished;

	/**
	 * Negative x, so the blast travels towards smaller x at 5 units per second.
	 */
	private static final float SPEED = -5;

	public BossBlast() {
		dimension.set(0.6f, 0.6f);
		origin.set(dimension.x / 2, dimension.y / 2);
		bounds.set(0, 0, dimension.x, dimension.y);
		setAnimation(MangerAssets.instance.fire.animFire);
	}

	@Override
	public void update(float deltaTime) {
		// a blast flies from the boss towards the player, unaffected by gravity
		if (body != null && !finished) body.setLinearVelocity(SPEED, 0);
		// With a body, super copies its position and angle; the velocity set above only moves it
		// on the next world step.
		super.update(deltaTime);
	}

	@Override
	public void render(SpriteBatch batch) {
		// A finished blast is hidden, though its body is not removed here.
		if (finished) return;
		TextureRegion reg = animation.getKeyFrame(stateTime, true);
		float posX = position.x - dimension.x / 2;
		float posY = position.y - dimension.y / 2;
		batch.draw(reg.getTexture(), posX, posY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
}

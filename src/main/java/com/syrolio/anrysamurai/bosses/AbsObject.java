package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.finches.BaseGameScreen;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Base of every game object: position, size and motion values, an optional Box2D body and the
 * current animation. With a body the object follows it; without one it moves by its own velocity.
 */
public abstract class AbsObject extends BaseGameScreen {
	public Vector2 position = new Vector2();
	public Vector2 dimension = new Vector2(1, 1);
	public Vector2 origin = new Vector2();
	public Vector2 scale = new Vector2(1, 1);
	public float rotation;
	public Vector2 velocity = new Vector2();
	public Vector2 terminalVelocity = new Vector2(1, 1);
	public Vector2 friction = new Vector2();
	public Vector2 acceleration = new Vector2();
	public Rectangle bounds = new Rectangle();
	public Body body;
	public float stateTime;
	public Animation<TextureRegion> animation;

	public AbsObject() {
		super(null);
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
		stateTime = 0;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (body != null) {
			position.set(body.getPosition());
			rotation = body.getAngle() * MathUtils.radiansToDegrees;
			return;
		}
		updateMotionX(deltaTime);
		updateMotionY(deltaTime);
		position.mulAdd(velocity, deltaTime);
	}

	private void updateMotionX(float deltaTime) {
		if (velocity.x != 0) {
			// friction slows the object down towards zero without passing it
			if (velocity.x > 0) velocity.x = Math.max(velocity.x - friction.x * deltaTime, 0);
			else velocity.x = Math.min(velocity.x + friction.x * deltaTime, 0);
		}
		velocity.x = MathUtils.clamp(velocity.x + acceleration.x * deltaTime, -terminalVelocity.x, terminalVelocity.x);
	}

	private void updateMotionY(float deltaTime) {
		if (velocity.y != 0) {
			if (velocity.y > 0) velocity.y = Math.max(velocity.y - friction.y * deltaTime, 0);
			else velocity.y = Math.min(velocity.y + friction.y * deltaTime, 0);
		}
		velocity.y = MathUtils.clamp(velocity.y + acceleration.y * deltaTime, -terminalVelocity.y, terminalVelocity.y);
	}

	public abstract void render(SpriteBatch batch);
}

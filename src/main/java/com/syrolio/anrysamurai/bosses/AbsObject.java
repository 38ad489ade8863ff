package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.finches.BaseGameScreen;
import com.badlogic.gdx.InputProcessor;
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
		// Objects pass null to the screen base; the screen hooks below are all empty for them.
		super(null);
	}

	/**
	 * The state time starts again at zero, so a new animation plays from its first frame.
	 */
	public void setAnimation(Animation animation) {
		this.animation = animation;
		stateTime = 0;
	}

	/**
	 * With a body, physics decides position and rotation, and velocity, friction and acceleration
	 * are ignored.
	 */
	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (body != null) {
			position.set(body.getPosition());
			// Box2D gives the angle in radians; rotation is kept in degrees for drawing.
			rotation = body.getAngle() * MathUtils.radiansToDegrees;
			return;
		}
		// Each axis is moved on its own, with its own friction, acceleration and limit.
		velocity.x = move(velocity.x, friction.x, acceleration.x, terminalVelocity.x, deltaTime);
		velocity.y = move(velocity.y, friction.y, acceleration.y, terminalVelocity.y, deltaTime);
		position.mulAdd(velocity, deltaTime);
	}

	/**
	 * Friction slows a speed towards zero without passing it; acceleration then adds to it, within
	 * the terminal speed.
	 */
	private static float move(float speed, float friction, float acceleration, float terminal, float deltaTime) {
		// Friction stops at zero rather than reversing: speed 2, friction 10 and delta 0.25 give 2
		// - 2.5, held at 0.
		if (speed > 0) speed = Math.max(speed - friction * deltaTime, 0);
		else if (speed < 0) speed = Math.min(speed + friction * deltaTime, 0);
		// A terminal speed of 0 holds that axis still.
		return MathUtils.clamp(speed + acceleration * deltaTime, -terminal, terminal);
	}

	public abstract void render(SpriteBatch batch);

	@Override
	public InputProcessor getInputProcessor() {
		return null;
	}

	@Override
	public void render(float deltaTime) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}
}

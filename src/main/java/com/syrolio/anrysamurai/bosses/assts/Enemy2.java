/*
 * Keeps the state of a 0.8-unit enemy drawn with the enemy2 animations from MangerAssets. update
 * runs AbsObject.update and then, only while canMove is set and the enemy is neither shot nor
 * is_faling, applies a horizontal force to its physics body. A hit keeps it drawn with the dying
 * animation for 0.4 seconds. Setting fallen_over ends drawing and movement immediately. Because
 * the flags are public, collision handling elsewhere can flip them.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Same behaviour as Enemy1 with its own assets and a score of 125. It disappears 0.4 seconds after
 * punched() or setShot().
 */
public class Enemy2 extends AbsObject {
	public Animation anim;
	public Animation dying_anim;
	public Animation attack_anim;
	public boolean collided_with;
	public long collisionStartTime;
	public boolean shot;
	public boolean fallen_over;
	public boolean is_attacking;
	public long timeShot;
	public boolean is_faling;
	/**
	 * Starts false, so a new enemy stays put until setCanMove(true).
	 */
	private boolean canMove;

	public Enemy2() {
		init();
	}	
	
	private void init() {
		dimension.set(0.8f, 0.8f);
		
		anim = MangerAssets.instance.enemy2.anim;
		setAnimation(anim);
		
		// The random phase in [0, 1] stops several of these enemies from showing the same frame at
		// once.
		stateTime = MathUtils.random(0.0f, 1.0f);
		
		bounds.set(0, 0, dimension.x, dimension.y);
		
		collided_with = false;
		canMove = false;
		shot = false;
		fallen_over = false;
		is_attacking = false;
		timeShot = 0;
		collisionStartTime = 0;
		
		dying_anim = MangerAssets.instance.enemy2.anim_dying;
		attack_anim = MangerAssets.instance.enemy2.anim_attack;
	}
	
	@Override
	public InputProcessor getInputProcessor() {
		return null;
	}
	
	public void setShot() {
		shot = true;
		timeShot = TimeUtils.nanoTime();
		
		setAnimation(dying_anim);
	}
	
	public void attack() {
		is_attacking = true;
		setAnimation(attack_anim);
	}
	
	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}
	
	public boolean canMove() {
		return this.canMove;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		
		if( (shot && TimeUtils.nanoTime() - timeShot > 400000000) || fallen_over) {
			anim = null;
			dying_anim = null;
		}else {
			// Drawing waits for a body. update dereferences body whenever canMove is true, so
			// movement must only be enabled after the body is set.
			if(body == null)
				return;
			TextureRegion reg = animation.getKeyFrame(this.stateTime, true);
			
			// Centred placement plus a 0.07 drop: at (3, 2) the 0.8-unit sprite is drawn from
			// (2.6, 1.53).
			float posX = position.x - dimension.x / 2;
			float posY = position.y - dimension.y / 2;
	
			batch.draw(
				reg.getTexture(),
				posX, posY - 0.07f,
				origin.x,
				origin.y,
				dimension.x, dimension.y,
				scale.x, scale.y,
				rotation,
				reg.getRegionX(), reg.getRegionY(),
				reg.getRegionWidth(), reg.getRegionHeight(),
				false, false
			);
			
		}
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

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		if((shot && TimeUtils.nanoTime() - timeShot > 400000000) || fallen_over) {
		}else {
			
			if(!shot && !is_faling) {
				
				if(canMove) {
					Vector2 vel = body.getLinearVelocity();
					float desiredVel = 1;
					float velChange = desiredVel - vel.x;
					// The aim is a horizontal speed of 1. For mass 1 and vel.x 0, velChange is 1
					// and the force is -(1/35)*60, about -1.71.
					float force = -(body.getMass()/35.0f)*velChange/(1/60f);
					force = MathUtils.clamp(force, -1.0f, -1.0f);
					
					// Pushing at the world centre adds no torque. Passing false means a sleeping
					// body is not woken by this force.
					body.applyForce(new Vector2(force, 0.0f), body.getWorldCenter(), false);
				}
			}
		}
	}

	public int getScore() {
		return 125;
	}

	public void punched() {
		
		shot = true;
		timeShot = TimeUtils.nanoTime();
		
		setAnimation(dying_anim);
		
	}
	
}

/*
 * Keeps the state of a 1.6-unit boss that plays a looping animation from MangerAssets, scores 200
 * and starts with five lives. attack() swaps to the attack animation and opens a 0.2-second blast
 * window that update counts down, and isReadyForNewAttack() reports when that window has run out.
 * setShot() and punched() both switch to the dying animation and stamp the time. Once 400,000,000
 * ns (0.4 s) have passed, or as soon as fallen_over is set, render draws nothing and update skips
 * its own work after AbsObject.update.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

public class BossEnemy extends AbsObject {
	
	private Animation anim;
	private Animation dying_anim;
	private Animation attack_anim;
	private boolean collided_with;
	private boolean shot;
	private boolean fallen_over;
	private boolean is_attacking;
	private long timeShot;
	private float blastDuration;
	private boolean is_faling;
	private Vector2 new_pos;
	private Vector2 old_pos;
	private boolean state;
	private final float lerpForceDuration = 1;
	private long lastLerpChangeTime;
	/**
	 * Starts at 5 in init, and nothing in this class changes it, so other code owns the count.
	 */
	public int lives;

	public BossEnemy() {
		init();
	}
	
	/**
	 * Centres both stored points on the player. With the player at (3, 2) and a 1.6 dimension,
	 * old_pos becomes (2.2, 1.2) and new_pos sits 0.5 higher at (2.2, 1.7).
	 */
	public void setLerpParameters(float playerX, float playerY) {
		float new_x = playerX - dimension.x/2;
		float new_y = playerY - dimension.y/2;
		
		this.new_pos.x = new_x;
		this.new_pos.y = new_y + 0.5f;

		this.old_pos.x = new_x;
		this.old_pos.y = new_y;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return null;
	}

	private void init() {
		dimension.set(1.6f, 1.6f);
		
		anim = MangerAssets.instance.boss.anim;
		setAnimation(anim);
		
		// A random starting time in [0, 1] puts each instance at a different point in its looping
		// animation.
		stateTime = MathUtils.random(0.0f, 1.0f);
		
		bounds.set(0, 0, dimension.x, dimension.y);
		
		collided_with = false;
		shot = false;
		fallen_over = false;
		is_attacking = false;
		timeShot = 0;
		blastDuration = 0;
		state = true;
		lives = 5;
		lastLerpChangeTime = 0;
		
		dying_anim = MangerAssets.instance.boss.anim_dying;
		attack_anim = MangerAssets.instance.boss.anim_attack;
		new_pos = new Vector2();
		old_pos = new Vector2();
	}
	
	public void setShot() {
		shot = true;
		timeShot = TimeUtils.nanoTime();
		
		setAnimation(dying_anim);
	}
	
	public boolean isShot() {
		return shot;
	}
	
	public void attack() {
		is_attacking = true;
		blastDuration = 0.2f;
		
		setAnimation(attack_anim);
	}
	
	public boolean isAttacking() {
		return is_attacking;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		
		// After a hit, the dying animation keeps looping for 0.4 seconds. After that, the
		// animation references are cleared and the boss is no longer drawn.
		if( (shot && TimeUtils.nanoTime() - timeShot > 400000000) || fallen_over) {
			anim = null;
			dying_anim = null;
		}else {
		
			TextureRegion reg = animation.getKeyFrame(this.stateTime, true);
			
			// position is the sprite's centre, so at (5, 3) the 1.6-unit sprite is drawn from
			// (4.2, 2.2).
			float posX = position.x - dimension.x / 2;
			float posY = position.y - dimension.y / 2;
	
			batch.draw(
				reg.getTexture(),
				posX, posY,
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
	
	public boolean isReadyForNewAttack() {
		// blastDuration is 0 until attack() is called, so a fresh boss is ready. After attack() it
		// takes about 12 frames at 60 fps for 0.2 to fall to 0.
		return blastDuration <= 0;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		if((shot && TimeUtils.nanoTime() - timeShot > 400000000) || fallen_over) {
			;
		}else {
			if(isAttacking()) {
				blastDuration -= deltaTime;
			}
			
			if(!shot) {
			
				// lerpForceDuration is in seconds and the difference in nanoseconds, so this branch
				// runs once a second.
				if(TimeUtils.nanoTime() - this.lastLerpChangeTime > this.lerpForceDuration * 1000000000L) {
					Gdx.app.log("", "Switching direction of force");
					lastLerpChangeTime = TimeUtils.nanoTime();
				}
			}
		}
	}

	public int getScore() {
		return 200;
	}

	/**
	 * Has the same effect as setShot(): the dying animation starts now and the boss stops drawing
	 * 0.4 seconds later.
	 */
	public void punched() {
		
		shot = true;
		timeShot = TimeUtils.nanoTime();
		
		setAnimation(dying_anim);
		
	}
}

/*
 * Draws a 0.25-unit animated coin worth 25 points until collected becomes true. magnetDuration,
 * public and zero by default, works as a pickup countdown. Once a caller sets it above zero,
 * update subtracts deltaTime each frame, and when it passes below zero it marks the coin collected
 * and resets the value to 0.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class GoldCoin extends AbsObject{
	private TextureRegion regGoldCoin;
	private Animation animCoin;
	public boolean collected;
	public float magnetDuration;

	public GoldCoin() {
		init();
	}

	private void init() {
		dimension.set(0.25f, 0.25f);
		
		animCoin = MangerAssets.instance.goldCoin.animCoin;
		setAnimation(animCoin);
		
		// The random phase in [0, 1] keeps neighbouring coins from spinning in step.
		stateTime = MathUtils.random(0.0f, 1.0f);
		
		bounds.set(0, 0, dimension.x, dimension.y);
		
		collected = false;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return null;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// A collected coin is not drawn. Only animCoin is cleared; the animation given to
		// setAnimation stays in place.
		if(collected) {
			animCoin = null;
		}else {
		
			TextureRegion reg = animation.getKeyFrame(this.stateTime, true);
			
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
	
	public int getScore() {
		return 25;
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
		
		// Example: starting at 0.05 with frames of 0.016, it goes 0.034, 0.018, 0.002, then
		// -0.014, so the coin is collected on the fourth update.
		if(magnetDuration > 0) {
			magnetDuration -= deltaTime;
			
			if(magnetDuration < 0) {
				collected = true;
				magnetDuration = 0;
			}
		}
	}
}

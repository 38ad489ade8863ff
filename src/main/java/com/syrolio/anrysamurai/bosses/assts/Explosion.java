/*
 * Draws a one-unit looping explosion at a given point that lives for Constants.EXPLOSION_DURATION
 * seconds while drifting right. update counts startTime down by deltaTime and moves the position.
 * Once startTime drops below zero it sets toDispose, and after that render draws nothing.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Explosion extends AbsObject{
	public boolean collected;
	/**
	 * Seconds left to live, counting down from Constants.EXPLOSION_DURATION.
	 */
	public float startTime;
	public boolean toDispose;

	public Explosion(float posX, float posY) {
		init();
		this.position.set(posX, posY);
	}
	
	private void init() {
		startTime = Constants.EXPLOSION_DURATION;
		toDispose = false;
		
		dimension.set(1, 1);
		
		setAnimation(MangerAssets.instance.explosion.anim);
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
		if(toDispose) {
			return;
		}else {
		
			TextureRegion reg = animation.getKeyFrame(this.stateTime, true);
			
			// position is the centre, so the one-unit frame is drawn from half a unit left and
			// below it.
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

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		startTime -= deltaTime;
		
		Gdx.app.log("", "TstartTime: " + startTime);
		
		// The test is strict, so a frame that leaves exactly 0 still moves and draws the explosion
		// once more.
		if(startTime < 0) {
			Gdx.app.log("", "Explosion Over..");
			toDispose = true;
		}else {
			// Drifts right at 5 units per second, so at 60 fps each frame moves it about 0.083
			// units.
			position.x += 5 * deltaTime;
		}
	}
}

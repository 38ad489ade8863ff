/*
 * Draws a 1.5-unit goal image from MangerAssets together with a particle trail loaded from
 * particles/trail.pfx, whose images are looked up in the particles folder. Each update moves the
 * effect to the goal's lower-right corner, advances it by deltaTime and calls start(). render
 * draws the image first and the particles on top of it.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Goal extends AbsObject {

	private TextureRegion regGoal;
	public ParticleEffect trailParticles = new ParticleEffect();

	public Goal() {
		init();
	}

	private void init() {
		dimension.set(1.5f, 1.5f);

		regGoal = MangerAssets.instance.goal.img;

		bounds.set(0, 0, dimension.x, dimension.y);
		
		// The origin sits at the bottom centre, so scaling and rotation pivot there.
		origin.set(dimension.x/2, 0);
		
		trailParticles.load(Gdx.files.internal("particles/trail.pfx"), Gdx.files.internal("particles"));
	}
	
	@Override
	public InputProcessor getInputProcessor() {
		return null;
	}

	@Override
	public void render(SpriteBatch batch) {
		TextureRegion reg = regGoal;
		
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
		
		// Drawn after the goal image so the trail appears over it.
		trailParticles.draw(batch);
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

		// With the goal at (4, 2) the trail is placed at (4.75, 1.25), the goal's lower-right
		// corner.
		trailParticles.setPosition(this.position.x + this.dimension.x/2, this.position.y - this.dimension.y/2);
		trailParticles.update(deltaTime);
		trailParticles.start();
	}
}

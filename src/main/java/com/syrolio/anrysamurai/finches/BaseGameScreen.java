/*
 * Base for the game's screens: it keeps the DirectedGame for subclasses and adds
 * getInputProcessor. Subclasses must implement every lifecycle method except resume and dispose.
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

public abstract class BaseGameScreen implements Screen{
	protected DirectedGame game;

	public BaseGameScreen(DirectedGame game) {
		this.game = game;
	}

	public abstract InputProcessor getInputProcessor();

	@Override
	public abstract void hide();
	
	@Override
	public abstract void pause();

	@Override
	public abstract void render(float deltaTime);

	@Override
	public abstract void resize(int width, int height);

	@Override
	public abstract void show();

	@Override
	public void resume() {
		// On resume, hands MangerAssets a new AssetManager to initialise from.
		MangerAssets.instance.init(new AssetManager());
	}

	@Override
	public void dispose() {
	}
}

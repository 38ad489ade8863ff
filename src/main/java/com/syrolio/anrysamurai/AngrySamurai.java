/*
 * Root libGDX game. On create it turns on debug logging, loads assets and saved preferences, opens
 * the menu screen with a fade transition and asks the platform for ads. It keeps the
 * AdRequestHandler supplied by the launcher and hands it on to the menu screen.
 */
package com.syrolio.anrysamurai;

import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.finches.DirectedGame;
import com.syrolio.anrysamurai.finches.MenuScreen;
import com.syrolio.anrysamurai.finches.ScreenTransition;
import com.syrolio.anrysamurai.finches.ScreenTransitionFade;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

public class AngrySamurai extends DirectedGame
{
		
	
    private AdRequestHandler myRequestHandler;
    public AngrySamurai(AdRequestHandler handler){
        myRequestHandler = handler;
    }


	/**
	 * Assets and preferences are loaded before the menu screen is constructed, and the ad request
	 * comes last.
	 */
	@Override
	public void create() {
		// Set Libgdx log level
				Gdx.app.setLogLevel(Application.LOG_DEBUG);
				// Load assets
    			MangerAssets.instance.init(new AssetManager());
				// Load preferences
				GamePreferences.instance.load();
				
				ScreenTransition transition = ScreenTransitionFade.init(0.75f);
				
				// Start game at menu screen
				setScreen(new MenuScreen(this, myRequestHandler), transition);

				myRequestHandler.showAds(true);
	}

  
}

/*
 * Stand-in for the ad service: the desktop has none, so each request the game makes is only
 * written to the log.
 */
package com.syrolio.anrysamurai.desktop;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.badlogic.gdx.Gdx;

public class DesktopAdHandler implements AdRequestHandler {
	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", "showAds(" + show + ")");
	}

	@Override
	public void showInterstitial() {
		Gdx.app.log("Ads", "showInterstitial()");
	}
}

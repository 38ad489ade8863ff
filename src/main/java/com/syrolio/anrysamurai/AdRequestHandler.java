/*
 * Ad requests the game sends to the platform class that implements this interface.
 */
package com.syrolio.anrysamurai;

public interface AdRequestHandler {

	public void showAds(boolean show);
	public void showInterstitial();


}

/*
 * Stand-in for the Android device: runs the game in an 800x480 desktop window with libGDX's
 * LWJGL3 backend, so it can be played and looked at on a machine without Android.
 */
package com.syrolio.anrysamurai.desktop;

import com.syrolio.anrysamurai.AngrySamurai;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("AngrySamurai");
		config.setWindowedMode(800, 480);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new AngrySamurai(new DesktopAdHandler()), config);
	}
}

/*
 * Starts the Android launcher under Robolectric and checks the libGDX view, Gdx.app and the
 * AngrySamurai listener, then makes both kinds of ad request.
 */
package com.syrolio.anrysamurai;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.badlogic.gdx.Gdx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	@Test
	public void launcherStartsTheGameAndTakesAdRequests() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().get();

		ViewGroup content = launcher.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The libGDX view must be the first child of a RelativeLayout, which is the first child of
		// the content view.
		assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
		assertSame(launcher, Gdx.app);
		assertTrue(launcher.getApplicationListener() instanceof AngrySamurai);

		launcher.showAds(true);
		launcher.showInterstitial();
		// Runs whatever the main looper has queued, so posted work executes within the test.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

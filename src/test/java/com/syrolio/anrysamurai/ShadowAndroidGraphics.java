package com.syrolio.anrysamurai;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's GL check: Robolectric has no EGL, so libGDX's check of the
 * device's OpenGL ES 2.0 support answers yes.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Answering true lets AndroidGraphics go on to create its view under Robolectric.
		return true;
	}
}

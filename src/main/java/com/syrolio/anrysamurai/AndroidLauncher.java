/*
 * Starts the game as a full-screen Android activity that also handles the game's ad requests.
 * onCreate builds the libGDX view around a new AngrySamurai, passing this activity in as its
 * AdRequestHandler, and installs that view inside a RelativeLayout as the content view. The game's
 * ad requests become integer codes posted as empty messages to a Handler. Its switch then receives
 * them on the thread that created the activity.
 */
package com.syrolio.anrysamurai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements AdRequestHandler{

	/**
	 * These codes travel in Message.what, and handleMessage switches on them.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	
	private final int SHOW_INTERSTITIAL = 2;
	
	private final int HIDE_TOP_AD = 3;
	
	private final int SHOW_STICKY = 4;

private static final int REQUEST_CODE_UNUSED = 9002;
	
	private AndroidLauncher application;

	public AndroidLauncher()
	{
		this.application = this;

	}
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RelativeLayout relativeLayout = new RelativeLayout(this);
		
		// Window features must be requested before setContentView, so the title bar is removed
		// before the layout is installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN  );

		//Wrap the LibGDX in the Relative layout
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		View libgdxView = initializeForView(new AngrySamurai(this), cfg);
		relativeLayout.addView(libgdxView);

		setContentView(relativeLayout);

	}
	
	@Override
	public void showAds(boolean show) {

		// The game calls this from its render thread. Posting a message moves the request onto the
		// looper thread that the Handler was created on.
		handler.sendEmptyMessage(SHOW_STICKY);

	}

	@Override
	public void showInterstitial() {

		handler.sendEmptyMessage(SHOW_INTERSTITIAL);

	}
	
	// Ad messages are accepted but currently not acted upon
	protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_ADS:
                	break;
                case HIDE_ADS:
                	break;
                case SHOW_INTERSTITIAL:
                	break;
                case HIDE_TOP_AD:
                	
                	break;
                case SHOW_STICKY:
                	
                	break;
            }
        }
    };


	@Override
	public void onResume() {
		// Both lifecycle overrides must call super, which lets the libGDX backend pause and resume
		// the game.
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


}

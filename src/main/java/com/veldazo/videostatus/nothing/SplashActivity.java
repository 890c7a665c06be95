/*
 * Shows the splash layout without a title bar and, after splashDelay of 2000 milliseconds, runs
 * SplashRunnable through a Handler bound to the thread that created it.
 */
package com.veldazo.videostatus.nothing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

@TargetApi(23)

public class SplashActivity extends Activity {

	// Delay to show up the splash screen.
    private static int splashDelay = 2000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
      requestWindowFeature ( Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);



		new Handler().postDelayed(new SplashRunnable(this), splashDelay );
	}
  
  
}

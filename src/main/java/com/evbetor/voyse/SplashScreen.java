package com.evbetor.voyse;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

/**
 * Launcher screen. Shows the logo briefly, then SplashRunnable opens MainActivity.
 */
public class SplashScreen extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new SplashRunnable(this), 1500);
    }
}

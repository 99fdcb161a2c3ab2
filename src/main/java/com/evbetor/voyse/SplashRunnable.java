package com.evbetor.voyse;

import android.content.Intent;

import com.parse.ParseInstallation;
import com.parse.ParseUser;

/**
 * Posted by the splash screen. It hands off to MainActivity.
 */
class SplashRunnable implements Runnable {
    final SplashScreen splash;

    SplashRunnable(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        //Store the current user as "owner" and save in the background
        if (ParseUser.getCurrentUser() != null) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            installation.put("owner", ParseUser.getCurrentUser());
            installation.saveInBackground();
        }

        //Start main activity
        Intent intent = new Intent(splash, MainActivity
                .class);
        // Finishing after the start keeps the splash out of the back stack.
        splash.startActivity(intent);

        //Close this activity
        splash.finish();
    }
}

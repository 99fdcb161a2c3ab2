/*
 * Drives the login logo's press animation: each spring update sets the logo's horizontal and
 * vertical scale together to the spring's current value.
 */
package com.evbetor.voyse.account;

import android.annotation.TargetApi;
import android.os.Build;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Scales the login logo by the spring's value (1 at rest, 0.5 while pressed).
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class LogoSpringListener extends SimpleSpringListener {
    final LoginActivity activity;
    LogoSpringListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The spring value becomes the scale unchanged, so a value of 0.75 part-way through the
        // spring draws the logo at three quarters of its size on both axes.
        float scale = (float) spring.getCurrentValue();
        activity.logo.setScaleX(scale);
        activity.logo.setScaleY(scale);
    }
}

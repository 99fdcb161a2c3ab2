/*
 * Maps each spring update onto the profile picture's scale as value × 0.5 + 0.5: a value of 1
 * gives full size and 0.5 gives 0.75.
 */
package com.evbetor.voyse;

import android.annotation.TargetApi;
import android.os.Build;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class ScaleSpringListener extends SimpleSpringListener {
    final SideMenuFragment fragment;

    ScaleSpringListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The scale setters need Honeycomb, and SideMenuFragment creates the spring only on Honeycomb
     * or later.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onSpringUpdate(Spring spring) {
        float springValue = (float) spring.getCurrentValue();
        float scale = springValue * 0.5f + 0.5f;
        fragment.profilePicture.setScaleX(scale);
        fragment.profilePicture.setScaleY(scale);
    }
}

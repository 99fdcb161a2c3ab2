/*
 * Shrinks the profile picture while it is pressed and springs it back to 1 on release. A release
 * counts as a click only if the spring had already dropped below 0.57 (scale 0.785) on its way to
 * 0.5.
 */
package com.evbetor.voyse;

import android.view.MotionEvent;
import android.view.View;

class ProfilePictureTouchListener implements View.OnTouchListener {
    final SideMenuFragment fragment;

    ProfilePictureTouchListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.scaleSpring.setEndValue(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fragment.scaleSpring.getCurrentValue() < 0.57) {
                //Click heard
                fragment.activity.changeProfilePicture();
            }

            //Release profile picture
            fragment.scaleSpring.setEndValue(1.0f);
        }
        // Consuming every event keeps the view from running any click handling of its own.
        return true;
    }
}

/*
 * Sets logoSpring's end value to 0.5 when a finger goes down and back to 1 when it lifts; other
 * actions, such as moves, leave it unchanged.
 */
package com.evbetor.voyse.account;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;
    LoginTouchListener(LoginActivity activity) {this.activity = activity;}

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.logoSpring.setEndValue(0.5);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.logoSpring.setEndValue(1);
        }
        // Returning true consumes every event, which keeps the later ACTION_UP of the gesture
        // coming to this listener.
        return true;
    }
}

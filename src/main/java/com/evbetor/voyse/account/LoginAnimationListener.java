package com.evbetor.voyse.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * visible decides the panel's final state. Setting it only at the end lets a hiding animation play
 * out before the panel becomes GONE.
 */
class LoginAnimationListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    private final boolean visible;
    LoginAnimationListener(LoginActivity activity, boolean visible) {
        // call the parent constructor
        super();
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Show or hide the panel once the animation ends
        activity.loginProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

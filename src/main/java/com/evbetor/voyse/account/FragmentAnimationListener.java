package com.evbetor.voyse.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The fragment container's half of LoginActivity.showProgress: hidden while progress shows, shown
 * again once it ends, set only when the fade ends.
 */
class FragmentAnimationListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    private final boolean show;
    FragmentAnimationListener(LoginActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.fragmentContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}

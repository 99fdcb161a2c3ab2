/*
 * Finishes a mic-button fade-in started by ListScrollListener. When the animation ends, the button
 * becomes visible and the fragment may start another fade.
 */
package com.evbetor.voyse;

import android.view.View;
import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener
{
    final ListScrollListener scrollListener;

    FadeInAnimationListener(ListScrollListener sl)
    {
        scrollListener = sl;
    }

    @Override
    public void onAnimationStart(Animation animation)
    { }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // VISIBLE lets the next scroll away from the top start a fade-out.
        scrollListener.fragment.micButton.setVisibility(View.VISIBLE);
        scrollListener.fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    { }
}

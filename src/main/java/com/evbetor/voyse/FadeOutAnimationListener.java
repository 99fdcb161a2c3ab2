/*
 * Finishes a mic-button fade-out started by ListScrollListener. When it ends, the button is hidden
 * and the fragment may start another fade.
 */
package com.evbetor.voyse;

import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener
{
    final ListScrollListener scrollListener;

    FadeOutAnimationListener(ListScrollListener sl)
    {
        scrollListener = sl;
    }

    @Override
    public void onAnimationStart(Animation animation)
    { }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Without fillAfter the view returns to full alpha, so INVISIBLE is what keeps it hidden.
        scrollListener.fragment.micButton.setVisibility(View.INVISIBLE);
        scrollListener.fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    { }
}

/*
 * Fades RecordingListFragment's mic button in when the list shows its first row and out once it is
 * scrolled away. The fragment's animating flag blocks a new fade until FadeInAnimationListener or
 * FadeOutAnimationListener clears it. Those listeners also set the final visibility that the
 * checks here read.
 */
package com.evbetor.voyse;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener
{
    final RecordingListFragment fragment;

    ListScrollListener(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    { }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // show the mic button at the top of the list, hide it once scrolled down
        if(firstVisibleItem == 0 && !fragment.animating && fragment.micButton.getVisibility() == View.INVISIBLE)
        {
            // Set before starting, because onScroll fires many times during one scroll gesture and
            // would otherwise start overlapping fades.
            fragment.animating = true;
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
            fadeIn.setDuration(500);
            // With the default repeat count of 0, the fade runs once over 500 ms.
            fadeIn.setRepeatMode(Animation.REVERSE);
            fadeIn.setAnimationListener(new FadeInAnimationListener(this));
            fragment.micButton.startAnimation(fadeIn);
        }
        else if(firstVisibleItem != 0 && fragment.micButton.getVisibility() == View.VISIBLE && !fragment.animating)
        {
            fragment.animating = true;
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f );
            fadeOut.setDuration(500);
            fadeOut.setRepeatCount(0);
            fadeOut.setAnimationListener(new FadeOutAnimationListener(this));
            fragment.micButton.startAnimation(fadeOut);
        }
    }
}

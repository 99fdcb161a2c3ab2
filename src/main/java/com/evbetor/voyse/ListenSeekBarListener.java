/*
 * Lets the circular seek bar scrub playback on the listen screen. Starting and stopping a drag
 * need no action.
 */
package com.evbetor.voyse;

import com.evbetor.voyse.utils.CircularSeekBar;
import com.evbetor.voyse.utils.CircularSeekBarListener;

class ListenSeekBarListener implements CircularSeekBarListener
{
    final ListenActivity activity;

    ListenSeekBarListener(ListenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser)
    {
        // Only changes the user makes move the player, and the progress value is used directly as
        // the seek position in milliseconds.
        if (fromUser)
        {
            this.activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTracking(CircularSeekBar cSeekBar)
    {
    }

    @Override
    public void onStopTracking(CircularSeekBar cSeekBar)
    {
    }
}

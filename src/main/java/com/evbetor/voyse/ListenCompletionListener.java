/*
 * Loops playback on the listen screen: each time the MediaPlayer reaches the end, it starts the
 * same player again.
 */
package com.evbetor.voyse;

import android.media.MediaPlayer;

class ListenCompletionListener implements MediaPlayer.OnCompletionListener
{
    final ListenActivity activity;

    ListenCompletionListener(ListenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.start();
    }
}

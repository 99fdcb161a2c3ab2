/*
 * While the activity's playing flag holds, this repeatedly copies the player's position into
 * currentPosition and posts ProgressUpdater to show it on the UI thread.
 */
package com.evbetor.voyse;

class PositionUpdater implements Runnable
{
    final ListenActivity activity;

    PositionUpdater(ListenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        while (this.activity.playing)
        {
            this.activity.currentPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.runOnUiThread(new ProgressUpdater(this));
        }
    }
}

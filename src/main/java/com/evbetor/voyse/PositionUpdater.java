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
        // Samples the position and posts a UI update every 50 ms. It ends when playing becomes
        // false.
        while (this.activity.playing)
        {
            this.activity.currentPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.runOnUiThread(new ProgressUpdater(this));
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }
}

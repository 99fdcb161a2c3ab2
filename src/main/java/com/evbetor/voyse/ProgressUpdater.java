/*
 * Runs on the UI thread and moves the seek bar to currentPosition as it stands when the update
 * runs.
 */
package com.evbetor.voyse;

class ProgressUpdater implements Runnable
{
    final PositionUpdater parent;

    ProgressUpdater(PositionUpdater positionUpdater)
    {
        this.parent = positionUpdater;
    }

    @Override
    public void run()
    {
        this.parent.activity.seekBar.setProgress(this.parent.activity.currentPosition);
    }
}

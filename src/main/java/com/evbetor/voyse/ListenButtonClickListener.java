/*
 * Toggles playback of the message on tap, but only once the activity reports messageLoaded; before
 * that, a short toast says the message is not loaded yet.
 */
package com.evbetor.voyse;

import android.view.View;
import android.widget.Toast;

class ListenButtonClickListener implements View.OnClickListener
{
    final ListenActivity activity;

    ListenButtonClickListener(ListenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (this.activity.messageLoaded)
        {
            this.activity.togglePlayback();
        }
        else
        {
            Toast.makeText(this.activity.getBaseContext(), "Voyse Message not yet Loaded", Toast.LENGTH_SHORT).show();
        }
    }
}

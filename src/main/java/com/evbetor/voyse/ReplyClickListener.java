/*
 * Asks for confirmation before replying: a tap opens a yes/no dialog whose yes button goes to
 * ReplyConfirmClickListener. With no voiceRecording loaded, the tap does nothing.
 */
package com.evbetor.voyse;

import android.app.AlertDialog;
import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final ListenActivity activity;

    ReplyClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Allow user to reply if a voice recording is available
        if (activity.voiceRecording != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("Reply Now?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new ReplyConfirmClickListener(this))
                    .create().show();
        }
    }
}

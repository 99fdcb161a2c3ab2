/*
 * Confirms the listen activity's dialog: whichever button it is attached to calls
 * onDialogConfirmed, and the which index is ignored.
 */
package com.evbetor.voyse;

import android.content.DialogInterface;

class ListenDialogClickListener implements DialogInterface.OnClickListener {
    final ListenActivity activity;

    ListenDialogClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogConfirmed();
    }
}

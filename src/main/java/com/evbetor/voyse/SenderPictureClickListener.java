package com.evbetor.voyse;

import android.view.View;

/**
 * Makes a tap on the sender's picture act as a tap on the listen button.
 */
class SenderPictureClickListener implements View.OnClickListener {
    final ListenActivity activity;

    SenderPictureClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSenderPictureClicked();
    }
}

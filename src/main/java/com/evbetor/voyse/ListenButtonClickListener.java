package com.evbetor.voyse;

import android.view.View;

/**
 * Routes listen button clicks to ListenActivity.
 */
class ListenButtonClickListener implements View.OnClickListener {
    final ListenActivity activity;

    ListenButtonClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onListenButtonClicked();
    }
}

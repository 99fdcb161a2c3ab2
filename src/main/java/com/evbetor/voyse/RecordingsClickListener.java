/*
 * Routes a tap on the side menu's recordings button to showSection(1), which shows the recordings
 * fragment.
 */
package com.evbetor.voyse;

import android.view.View;

class RecordingsClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    RecordingsClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSection(1);
    }
}

/*
 * Routes a tap on the side menu's mic button to showSection(0), which shows the activity's record
 * fragment.
 */
package com.evbetor.voyse;

import android.view.View;

class MicClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    MicClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSection(0);
    }
}

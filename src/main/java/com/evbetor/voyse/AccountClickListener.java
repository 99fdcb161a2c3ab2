/*
 * Routes a tap on the side menu's account button to showSection(2), which shows the settings
 * screen.
 */
package com.evbetor.voyse;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    AccountClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSection(2);
    }
}

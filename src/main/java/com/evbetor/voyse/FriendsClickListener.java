/*
 * Routes a tap on the side menu's friends button to showSection(3), which shows the friends
 * screen.
 */
package com.evbetor.voyse;

import android.view.View;

class FriendsClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    FriendsClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSection(3);
    }
}

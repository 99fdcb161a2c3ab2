/*
 * Forwards a tap on the logout button to SettingsFragment.logout, which signs out and notifies the
 * activity.
 */
package com.evbetor.voyse;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logout();
    }
}

/*
 * On tap, requests a password reset for the email stored on the settings fragment's current user.
 */
package com.evbetor.voyse;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ResetPasswordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetPassword(fragment.currentUser.getEmail());
    }
}

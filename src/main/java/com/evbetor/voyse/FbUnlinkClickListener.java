/*
 * Attached by updateFacebookButton while the user is linked; a tap starts
 * SettingsFragment.unlinkFacebook.
 */
package com.evbetor.voyse;

import android.view.View;

class FbUnlinkClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    FbUnlinkClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.unlinkFacebook();
    }
}

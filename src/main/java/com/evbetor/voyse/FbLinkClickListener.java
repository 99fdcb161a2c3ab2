/*
 * Attached by updateFacebookButton while the user is not linked; a tap starts
 * SettingsFragment.linkFacebook.
 */
package com.evbetor.voyse;

import android.view.View;

class FbLinkClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    FbLinkClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.linkFacebook();
    }
}

/*
 * Forwards a tap on the settings screen's change-picture button to SettingsFragment.changePicture,
 * which hands it to the main activity.
 */
package com.evbetor.voyse;

import android.view.View;

class ChangePictureClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ChangePictureClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changePicture();
    }
}

/*
 * Finishes the unlink started by SettingsFragment.unlinkFacebook. It picks the toast from the
 * error and the user's link state afterward, then refreshes the button and hides the progress
 * indicator.
 */
package com.evbetor.voyse;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.SaveCallback;

class FbUnlinkCallback extends SaveCallback {
    final SettingsFragment fragment;

    FbUnlinkCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException err) {
        if (err != null) {
            Toast.makeText(fragment.activity, "Error Unlinking Account", Toast.LENGTH_LONG)
                    .show();
            Log.e("LoginFragment", "FB Unlinking Error: " + err.toString());
        } else {
            // With no error, the toast still follows isLinked: a user who is still linked gets the
            // error toast, and an unlinked one gets the confirmation.
            if (ParseFacebookUtils.isLinked(fragment.currentUser)) {
                Log.d("LoginFragment", "FB Unlink Successful");
                Toast.makeText(fragment.activity, "Error Unlinking Account",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.activity, "Account Unlinked", Toast.LENGTH_LONG)
                        .show();
            }
        }

        //Update display
        fragment.updateFacebookButton();

        fragment.activity.showProgress(false);
    }
}

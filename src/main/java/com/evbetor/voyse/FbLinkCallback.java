/*
 * Finishes the Facebook link started by SettingsFragment.linkFacebook. It reports failure or
 * success with a toast, sends failures to Crashlytics, then refreshes the link button and hides
 * the progress indicator shown before the request.
 */
package com.evbetor.voyse;

import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.evbetor.voyse.utils.AnalyticsLogger;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.SaveCallback;

class FbLinkCallback extends SaveCallback {
    final SettingsFragment fragment;

    FbLinkCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(ParseException err) {
        if (err != null) {
            Crashlytics.logException(err);
            Toast.makeText(fragment.activity, "Error Linking Account", Toast.LENGTH_LONG)
                    .show();
        } else {
            // A save with no error is still checked with isLinked, so the toast reflects the
            // user's actual link state.
            if (ParseFacebookUtils.isLinked(fragment.currentUser)) {
                Log.d("LoginFragment", "FB Link Successful");
                Toast.makeText(fragment.activity, "Account Linked",
                        Toast.LENGTH_LONG).show();
                AnalyticsLogger.onFacebookLinked();

            } else {
                Crashlytics.log(Log.ERROR, "LoginFragment", "Error Linking FB Account");
                Toast.makeText(fragment.activity, "Error Linking Account", Toast.LENGTH_LONG)
                        .show();
            }
        }

        //Update display
        fragment.updateFacebookButton();

        // Runs on every outcome, so the progress shown by linkFacebook is closed once this
        // callback fires.
        fragment.activity.showProgress(false);
    }
}

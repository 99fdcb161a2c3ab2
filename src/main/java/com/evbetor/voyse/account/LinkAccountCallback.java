/*
 * Receives the outcome of the Facebook link started by LinkAccountClickListener. A save error, a
 * link that did not take, or a successful link goes to Crashlytics, a toast or analytics. After
 * any of these it ties the current Parse installation to the current user, opens MainActivity,
 * finishes the login activity and hides progress. A failed link therefore never stops the user
 * from entering the app.
 */
package com.evbetor.voyse.account;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.evbetor.voyse.MainActivity;
import com.evbetor.voyse.utils.AnalyticsLogger;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SaveCallback;

class LinkAccountCallback extends SaveCallback {

    final LinkAccountClickListener listener;

    LinkAccountCallback(LinkAccountClickListener linkAccountClickListener) {
        listener = linkAccountClickListener;
    }

    @Override
    public void done(ParseException parseException) {
        if (parseException != null) {
            Crashlytics.logException(parseException);
            Toast.makeText(listener.fragment.loginActivity, "Error Linking Account", Toast.LENGTH_LONG).show();
        } else if (ParseFacebookUtils.isLinked(listener.fragment.currentUser)) {
            Log.d("Create Account Fragment", "FB Link Successful");
            AnalyticsLogger.onFacebookLinked();
        } else {
            Crashlytics.log(Log.ERROR, "Create Account Fragment", "Error Linking FB Account");
            Toast.makeText(listener.fragment.loginActivity, "Error Linking Account", Toast.LENGTH_LONG).show();
        }
        // Runs after every outcome: the installation's "owner" field is set to the current user
        // and saved in the background, with no wait for the save.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("owner", ParseUser.getCurrentUser());
        installation.saveInBackground();
        // Unlike EmailLoginCallback, no task-clearing flags are set here; the login activity is
        // removed by the finish call below.
        Intent goToMainActivity = new Intent(listener.fragment.loginActivity, MainActivity.class);
        listener.fragment.startActivity(goToMainActivity);
        listener.fragment.loginActivity.finish();
        listener.fragment.loginActivity.showProgress(false);
    }
}

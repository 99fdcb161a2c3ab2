/*
 * Completes the Facebook account link started by FacebookLinkClickListener, reaching the fragment
 * through owner.owner. A save error, or a finished call that leaves the user still unlinked, hides
 * the progress bar and shows the link button again so the user can retry. Only a confirmed link
 * logs analytics and loads friends.
 */
package com.evbetor.voyse.account;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.evbetor.voyse.utils.AnalyticsLogger;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.SaveCallback;

class FacebookLinkCallback extends SaveCallback {
    final FacebookLinkClickListener owner;
    FacebookLinkCallback(FacebookLinkClickListener owner) {
        // Call parent constructor
        super();
        this.owner = owner;
    }

    @Override
    public void done(ParseException ex) {
        // Only the exception case shows the user a toast; the still-unlinked case is reported to
        // Crashlytics alone.
        if (ex != null) {
            Crashlytics.logException(ex);
            Toast.makeText(owner.owner.activity, "Error Linking Account", Toast.LENGTH_LONG).show();
            owner.owner.progress.setVisibility(View.GONE);
            owner.owner.linkButton.setVisibility(View.VISIBLE);
        } else if (ParseFacebookUtils.isLinked(owner.owner.currentUser)) {
            Log.d("Add Fb Friends Fragment", "FB Link Successful");
            AnalyticsLogger.logFacebookLinked();
            owner.owner.loadFriends();
        } else {
            Crashlytics.log(Log.ERROR, "Add Fb Friends Fragment", "Error Linking FB Account");
            owner.owner.progress.setVisibility(View.GONE);
            owner.owner.linkButton.setVisibility(View.VISIBLE);
        }
    }
}

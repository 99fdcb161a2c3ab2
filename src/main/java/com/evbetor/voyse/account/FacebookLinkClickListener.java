/*
 * When the link button is clicked, starts linking the current Parse user to Facebook with only the
 * user_friends permission, and passes the outcome to FacebookLinkCallback.
 */
package com.evbetor.voyse.account;

import android.view.View;

import com.parse.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

class FacebookLinkClickListener implements View.OnClickListener {
    final FacebookFriendsFragment owner;

    FacebookLinkClickListener(FacebookFriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The button is hidden while the link runs, so it cannot be clicked again;
        // FacebookLinkCallback restores it on failure.
        owner.progress.setVisibility(View.VISIBLE);
        owner.linkButton.setVisibility(View.GONE);
        //Link button has been clicked if we are here
        List<String> permissions = Arrays.asList("user_friends");
        ParseFacebookUtils.link(owner.currentUser, permissions, owner.activity, new FacebookLinkCallback(this));
    }
}

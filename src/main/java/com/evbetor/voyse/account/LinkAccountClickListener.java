/*
 * Starts linking the newly created Parse user to Facebook when the link button is pressed, asking
 * only for the "user_friends" permission. LinkAccountCallback receives the result and hides the
 * progress indicator shown here.
 */
package com.evbetor.voyse.account;

import android.view.View;

import com.parse.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

class LinkAccountClickListener implements View.OnClickListener {

    final FacebookLinkFragment fragment;

    LinkAccountClickListener(FacebookLinkFragment facebookLinkFragment) {
        fragment = facebookLinkFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginActivity.showProgress(true);
        List<String> permissions = Arrays.asList("user_friends");
        ParseFacebookUtils.link(fragment.currentUser, permissions, fragment.loginActivity, new LinkAccountCallback(this));
    }
}

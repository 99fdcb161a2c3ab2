/*
 * Handles declining the Facebook link by opening MainActivity and finishing the login activity,
 * which ends the sign-up flow. Unlike LinkAccountCallback, it leaves the installation's owner
 * field unchanged.
 */
package com.evbetor.voyse.account;

import android.content.Intent;
import android.view.View;

import com.evbetor.voyse.MainActivity;

class SkipLinkClickListener implements View.OnClickListener {

    final FacebookLinkFragment fragment;

    SkipLinkClickListener(FacebookLinkFragment facebookLinkFragment) {
        fragment = facebookLinkFragment;
    }

    @Override
    public void onClick(View v) {
        Intent goToMainActivity = new Intent(fragment.loginActivity, MainActivity.class);
        fragment.startActivity(goToMainActivity);
        fragment.loginActivity.finish();
    }
}

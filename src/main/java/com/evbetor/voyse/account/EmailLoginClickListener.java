/*
 * Sends a click on the login button to EmailLoginFragment.attemptLogin, which starts the
 * background login.
 */
package com.evbetor.voyse.account;

import android.view.View;

class EmailLoginClickListener implements View.OnClickListener {


    final EmailLoginFragment fragment;

    EmailLoginClickListener(EmailLoginFragment emailLoginFragment) {
        fragment = emailLoginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.attemptLogin();
    }
}

package com.evbetor.voyse.account;

import android.view.View;

/**
 * Sends the create-account button's taps to CreateAccountFragment.attemptCreateAccount.
 */
class CreateAccountClickListener implements View.OnClickListener {

    final CreateAccountFragment fragment;

    CreateAccountClickListener(CreateAccountFragment createAccountactivityFragment) {
        fragment = createAccountactivityFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.attemptCreateAccount();
    }
}

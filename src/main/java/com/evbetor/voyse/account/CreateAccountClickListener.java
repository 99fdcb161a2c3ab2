/*
 * Forwards a click on the create-account button to the fragment that owns it, which then validates
 * the form and signs the user up.
 */
package com.evbetor.voyse.account;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {

    final CreateAccountFragment fragment;

    CreateAccountClickListener(CreateAccountFragment createAccountFragment) {
        fragment = createAccountFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.attemptCreateAccount();
    }
}

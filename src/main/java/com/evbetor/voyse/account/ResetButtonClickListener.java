/*
 * On a click of the reset button, shows progress, reads the email field and asks
 * PasswordResetFragment to send the reset email. PasswordResetCallback later hides the progress.
 */
package com.evbetor.voyse.account;

import android.view.View;

class ResetButtonClickListener implements View.OnClickListener {

    final PasswordResetFragment fragment;

    ResetButtonClickListener(PasswordResetFragment passwordResetFragment) {
        fragment = passwordResetFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginActivity.showProgress(true);
        String email = fragment.emailField.getText().toString();
        fragment.sendResetEmail(email);
    }
}

/*
 * Handles the reply to a password reset request made by PasswordResetFragment. On success it
 * toasts the address the email went to and presses Back, which closes the reset screen. On failure
 * it logs the exception and toasts it. Progress is hidden in both cases.
 */
package com.evbetor.voyse.account;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

class PasswordResetCallback extends RequestPasswordResetCallback {

    final PasswordResetFragment fragment;
    /**
     * Kept from the request because done receives only the exception, not the address.
     */
    private final String email;

    PasswordResetCallback(PasswordResetFragment passwordResetFragment, String email) {
        fragment = passwordResetFragment;
        this.email = email;
    }

    @Override
    public void done(ParseException parseException) {
        if (parseException == null) {
            Toast.makeText(fragment.loginActivity, "Email sent to " + email, Toast.LENGTH_SHORT).show();
            // onBackPressed pops the back-stack entry that ResetPasswordClickListener added, which
            // returns to the email login form.
            fragment.loginActivity.onBackPressed();
        } else {
            Log.e(fragment.logTag, parseException.toString());
            Toast.makeText(fragment.loginActivity, "Error: " + parseException.toString(), Toast.LENGTH_LONG).show();
        }
        fragment.loginActivity.showProgress(false);
    }
}

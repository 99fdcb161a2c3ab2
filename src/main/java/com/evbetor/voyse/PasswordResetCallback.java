/*
 * Reports the result of the reset email requested by SettingsFragment.resetPassword and hides the
 * progress shown there.
 */
package com.evbetor.voyse;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

class PasswordResetCallback extends RequestPasswordResetCallback {
    final SettingsFragment fragment;
    /**
     * Kept only so the success toast can name the address the email went to.
     */
    private final String email;

    PasswordResetCallback(SettingsFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void done(ParseException err) {
        if (err == null) {
            Toast.makeText(fragment.activity, "Email sent to " + email, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Log.e("LoginFragment", err.toString());
            Toast.makeText(fragment.activity, "Error: " + err.toString(),
                    Toast.LENGTH_LONG).show();
        }
        // Runs on both outcomes, so the progress indicator is not left showing after a response.
        fragment.activity.showProgress(false);
    }
}

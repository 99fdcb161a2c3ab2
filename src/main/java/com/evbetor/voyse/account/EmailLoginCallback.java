/*
 * Handles the result of the background login started by EmailLoginFragment. A non-null user means
 * success: it toasts the username, starts MainActivity as the root of a fresh task and finishes
 * the login activity. Otherwise it logs the exception and toasts its message. The progress
 * indicator is hidden in both cases.
 */
package com.evbetor.voyse.account;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.evbetor.voyse.MainActivity;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class EmailLoginCallback extends LogInCallback {

    final EmailLoginFragment fragment;

    EmailLoginCallback(EmailLoginFragment emailLoginFragment) {
        fragment = emailLoginFragment;
    }

    @Override
    public void done(ParseUser u, ParseException e) {
        if (u != null) {
            Toast.makeText(fragment.loginActivity, "Logged in as: " + u.getUsername(), Toast.LENGTH_SHORT).show();
            Intent goToMainActivity = new Intent(fragment.loginActivity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
            // Back from MainActivity cannot reach the login screens.
            goToMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(goToMainActivity);
            fragment.getActivity().finish();
        } else {
            Log.e("EmailLoginFragment", "Login Failed: " + e.toString());
            Toast.makeText(fragment.loginActivity, "LoginFailed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        fragment.loginActivity.showProgress(false);
    }
}

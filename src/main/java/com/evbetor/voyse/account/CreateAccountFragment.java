/*
 * Shows the sign-up form and turns a valid entry into a new Parse user. onCreateView inflates the
 * layout, keeps the four fields and wires the button to CreateAccountClickListener, which calls
 * attemptCreateAccount. That method checks every field and marks each bad one with an error. Only
 * when all checks pass does it show the host activity's progress indicator and start a background
 * sign-up, whose result goes to CreateAccountSignUpCallback. The host must be a LoginActivity,
 * because onCreateView casts to it and the progress calls depend on it.
 */
package com.evbetor.voyse.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.PhoneNumberFormatter;
import com.parse.ParseUser;

public class CreateAccountFragment extends Fragment{

    private final String logTag = "Create Account Fragment";
    View rootView = null;
    /**
     * Set in onCreateView; CreateAccountSignUpCallback reaches the activity through this field to
     * swap fragments and hide the progress indicator.
     */
    LoginActivity loginActivity = null;

    private EditText usernameField = null;
    private EditText passwordField = null;
    private EditText emailField = null;
    private EditText fullNameField = null;
    Button createAccountButton;
    /**
     * Reset to false at the start of every attempt and raised by any failed check. One bad field
     * blocks the sign-up, yet every field still gets its own error.
     */
    boolean hasErrors;

    public CreateAccountFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_create_account, container, false);
        // The cast throws ClassCastException if the host activity is not a LoginActivity.
        loginActivity = (LoginActivity) getActivity();

        usernameField = (EditText) rootView.findViewById(R.id.name);
        fullNameField = (EditText) rootView.findViewById(R.id.full_name);
        passwordField = (EditText) rootView.findViewById(R.id.password);
        emailField = (EditText) rootView.findViewById(R.id.email);
        createAccountButton = (Button) rootView.findViewById(R.id.create_account_button);
        createAccountButton.setOnClickListener(new CreateAccountClickListener(this));
        return rootView;
    }


    /**
     * Reads the form once, validates it and starts the sign-up. An attempt with errors makes no
     * network call. It is called from CreateAccountClickListener and needs onCreateView to have
     * run first, so that the fields exist.
     */
    final void attemptCreateAccount() {
        // Reset errors.
        usernameField.setError(null);
        passwordField.setError(null);
        emailField.setError(null);

        // Store values at the time of the account creation attempt.
        String username = usernameField.getText().toString();
        String fullName = fullNameField.getText().toString();
        String password = passwordField.getText().toString();
        String email = emailField.getText().toString();

        hasErrors = false;

        // Check for a valid Username
        if (TextUtils.isEmpty(username)) {
            usernameField.setError(getString(R.string.error_field_required));
            hasErrors = true;
        } else if (username.length() < 4) {
            // A username of one to three characters, for example "bob", gets the length error;
            // four or more characters pass.
            usernameField.setError(getString(R.string.error_invalid_length));
            hasErrors = true;
        } 
        
        if (TextUtils.isEmpty(fullName)) {
            fullNameField.setError(getString(R.string.error_field_required));
            hasErrors = true;
        }

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.error_field_required));
            hasErrors = true;
        } else if (password.length() < 4) {
            passwordField.setError(getString(R.string.error_invalid_length));
            hasErrors = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            hasErrors = true;
        } else if (!isValidEmail(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            hasErrors = true;
        }

        if (!hasErrors) {
            // Show a progress spinner, and kick off a background task to
            // perform the account creation attempt.
            loginActivity.showProgress(true);

            ParseUser newUser = new ParseUser();
            // The username is stored lower-cased, so "Alice" becomes "alice". EmailLoginFragment
            // also lower-cases the login name, so a login matches whatever case the user types.
            newUser.setUsername(username.toLowerCase());
            // Custom field that SearchResultsAdapter reads back for the row title and that
            // SearchFragment.searchUsers searches.
            newUser.put("fullName", fullName);
            newUser.setPassword(password);
            newUser.setEmail(email);

            // Store the device's own number on the account when it can be read.
            try {
                // getLine1Number can return null, which is handled below, or throw, for example a
                // SecurityException when the phone-state permission is missing. The catch logs the
                // failure and the sign-up still goes ahead without a phone.
                String lineNumber = ((TelephonyManager) loginActivity.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
                if (lineNumber != null) {
                    newUser.put("phone", PhoneNumberFormatter.format(lineNumber));
                }
            } catch (Exception e) {
                Log.e("Create Account Fragment", "Error Retrieving Phone Number");
            }
            // Returns at once. CreateAccountSignUpCallback later hides the progress indicator
            // shown above and either moves on or reports the error.
            newUser.signUpInBackground(new CreateAccountSignUpCallback(this));
        }
    }

    /**
     * Static, so it needs no fragment instance; it returns whether the whole string matches
     * Android's Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

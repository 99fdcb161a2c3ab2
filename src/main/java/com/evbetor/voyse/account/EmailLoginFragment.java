/*
 * Shows the email login form and its two buttons. onCreateView inflates the layout, keeps the name
 * and password fields, and attaches EmailLoginClickListener to the login button and
 * ResetPasswordClickListener to the reset button. attemptLogin reads the fields, shows the host
 * LoginActivity's progress indicator and hands the credentials to Parse. The answer arrives in
 * EmailLoginCallback.
 */
package com.evbetor.voyse.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evbetor.voyse.R;
import com.parse.ParseUser;

import java.util.ArrayList;

public class EmailLoginFragment extends Fragment {


    private final String logTag = "EmailLoginFragment";
    View rootView = null;
    ParseUser user = null;
    /**
     * Set in onCreateView; EmailLoginCallback and ResetPasswordClickListener reach the activity
     * through this field.
     */
    LoginActivity loginActivity = null;
    ArrayList<ParseUser> users = new ArrayList<>();
    private Button loginButton;
    private Button resetPasswordButton;
    private EditText loginNameField;
    private EditText loginPasswordField;


    public EmailLoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_login_email, container, false);
        loginActivity = (LoginActivity) getActivity();

        loginButton = (Button) rootView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new EmailLoginClickListener(this));
        resetPasswordButton = (Button) rootView.findViewById(R.id.reset_password_button);
        resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(this));

        loginNameField = (EditText) rootView.findViewById(R.id.login_name);
        loginPasswordField = (EditText) rootView.findViewById(R.id.login_password);

        return rootView;
    }

    /**
     * Performs no local checks, so empty fields are sent as they are and any rejection comes back
     * through EmailLoginCallback.
     */
    final void attemptLogin() {
        // Lower-cased to match the lower-case usernames that CreateAccountFragment stores; the
        // password keeps its case.
        String username = loginNameField.getText().toString().toLowerCase();
        String password = loginPasswordField.getText().toString();
        loginActivity.showProgress(true);
        ParseUser.logInInBackground(username, password, new EmailLoginCallback(this));
    }


}

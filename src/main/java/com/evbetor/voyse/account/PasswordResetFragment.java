/*
 * Asks for an email address and requests a Parse password reset for it. onCreateView inflates the
 * layout, keeps the email field and attaches ResetButtonClickListener, which shows progress and
 * calls sendResetEmail. The result goes to PasswordResetCallback, which also reads logTag and
 * loginActivity from this fragment.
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

public class PasswordResetFragment extends Fragment {

    final String logTag = PasswordResetFragment.class.getSimpleName();
    View rootView = null;
    LoginActivity loginActivity = null;
    Button resetButton;
    EditText emailField = null;

    public PasswordResetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_password_reset, container, false);
        loginActivity = (LoginActivity) getActivity();
        emailField = (EditText) rootView.findViewById(R.id.login_email);
        resetButton = (Button) rootView.findViewById(R.id.reset_password_button);
        resetButton.setOnClickListener(new ResetButtonClickListener(this));
        return rootView;
    }


    /**
     * The address is sent without local validation; any error comes back through
     * PasswordResetCallback.
     */
    public void sendResetEmail(String email) {
        ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(this, email));
    }
}

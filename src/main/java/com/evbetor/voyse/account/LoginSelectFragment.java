/*
 * First login screen, offering email login or account creation. onCreateView inflates the layout
 * and attaches SelectEmailLoginClickListener and SelectCreateAccountClickListener to the two
 * buttons; the second calls showCreateAccount. Both replace this fragment inside the host
 * LoginActivity's fragment_container and push the change onto the back stack, so Back returns
 * here.
 */
package com.evbetor.voyse.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evbetor.voyse.R;
import com.parse.ParseUser;

public class LoginSelectFragment extends Fragment {

    private final String logTag = "LoginSelectFragment";
    View rootView = null;
    ParseUser user = null;
    LoginActivity loginActivity = null;
    Button emailLoginButton;
    Button createAccountButton;

    public LoginSelectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_login_select, container, false);
        loginActivity = (LoginActivity) getActivity();
        emailLoginButton = (Button) rootView.findViewById(R.id.login_button_email);
        createAccountButton = (Button) rootView.findViewById(R.id.create_account_button);
        emailLoginButton.setOnClickListener(new SelectEmailLoginClickListener(this));
        createAccountButton.setOnClickListener(new SelectCreateAccountClickListener(this));

        return rootView;
    }

    /**
     * The four animations are enter, exit, pop-enter and pop-exit. Going forward plays the
     * left_slide pair, and Back plays the right_slide pair. This is the mirror of the transition
     * in SelectEmailLoginClickListener.
     */
    final void showCreateAccount() {
        loginActivity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.left_slide_in, R.anim.left_slide_out, R.anim.right_slide_in, R.anim.right_slide_out)
                .replace(R.id.fragment_container, new CreateAccountFragment())
                .addToBackStack(null)
                .commit();
    }
}

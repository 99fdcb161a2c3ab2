/*
 * Shown right after sign-up to offer linking the new account with Facebook. onCreateView inflates
 * the layout, captures the signed-in Parse user, and wires the link button to
 * LinkAccountClickListener and the skip button to SkipLinkClickListener. Both paths end by opening
 * MainActivity and finishing the host LoginActivity.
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

public class FacebookLinkFragment extends Fragment {

    private final String logTag = "Create Account Fragment";
    View rootView = null;
    LoginActivity loginActivity = null;
    ParseUser currentUser;
    private EditText inputFieldOne = null;
    private EditText inputFieldTwo = null;
    Button linkButton;
    Button dontLinkButton;

    public FacebookLinkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fb_link, container, false);
        loginActivity = (LoginActivity) getActivity();
        // Captured once when the view is built. LinkAccountClickListener links this user, and
        // LinkAccountCallback checks it afterwards.
        currentUser = ParseUser.getCurrentUser();

        linkButton = (Button) rootView.findViewById(R.id.link_button);
        linkButton.setOnClickListener(new LinkAccountClickListener(this));

        dontLinkButton = (Button) rootView.findViewById(R.id.dont_link_button);
        dontLinkButton.setOnClickListener(new SkipLinkClickListener(this));

        return rootView;
    }
}

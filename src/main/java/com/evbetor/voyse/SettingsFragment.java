/*
 * Builds the account settings screen from the current Parse user and wires each button to a small
 * listener class that calls back into this fragment. onCreateView sets activity and currentUser,
 * which those listeners and the Parse callbacks read, so it must run before any of them. Each
 * network action shows the activity's progress indicator first and leaves hiding it to its
 * callback. For Facebook, the callback also refreshes the link button through
 * updateFacebookButton.
 */
package com.evbetor.voyse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends Fragment {

    private final String logTag = "LoginFragment";

    View rootView = null;
    /**
     * Set in onCreateView and re-read by linkFacebook and unlinkFacebook; FbLinkCallback and
     * FbUnlinkCallback test its link state after each request.
     */
    ParseUser currentUser = null;
    /**
     * The context for the callbacks' toasts, and the owner of showProgress, onLogout and
     * changeProfilePicture.
     */
    MainActivity activity = null;
    private EditText usernameField;
    private EditText emailField;
    private EditText fullNameField;

    ArrayList<ParseUser> items = new ArrayList<ParseUser>();

    private Button logoutButton;
    private Button facebookButton;
    private Button changePicButton;

    private Button resetPasswordButton;
    private Button privacyPolicyButton;
    private Button termsButton;
    private Button emailButton;
    private Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        //Get reference to containing activity
        activity = (MainActivity) getActivity();

        //Get a reference to the current user
        currentUser = ParseUser.getCurrentUser();

        //Fill in fields with the current user's info
        usernameField = (EditText) rootView.findViewById(R.id.edit_username);
        emailField = (EditText) rootView.findViewById(R.id.edit_email);
        fullNameField = (EditText) rootView.findViewById(R.id.edit_fullname);

        // currentUser must be non-null by this point. getUsername() is applied unchecked; getEmail() and
        // getString("fullName") are applied only when non-null, so otherwise the layout's own text stays.
        usernameField.setText(currentUser.getUsername());
        if (currentUser.getEmail() != null) {
            emailField.setText(currentUser.getEmail());
        }
        if (currentUser.getString("fullName") != null) {
            fullNameField.setText(currentUser.getString("fullName"));
        }

        facebookButton = (Button) rootView.findViewById(R.id.fbLogin);
        // facebookButton must be found before this call; the label and listener it sets depend
        // only on the user's current link state.
        updateFacebookButton();

        logoutButton = (Button) rootView.findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        changePicButton = (Button) rootView.findViewById(R.id.change_pic);
        changePicButton.setOnClickListener(new ChangePictureClickListener(this));

        resetPasswordButton = (Button) rootView.findViewById(R.id.reset_password_button);
        resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(this));

        privacyPolicyButton = (Button) rootView.findViewById(R.id.privacy_policy);
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));

        termsButton = (Button) rootView.findViewById(R.id.terms_of_use);
        termsButton.setOnClickListener(new TermsClickListener(this));

        emailButton = (Button) rootView.findViewById(R.id.email_button);
        emailButton.setOnClickListener(new FeedbackEmailClickListener(this));

        shareButton = (Button) rootView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));

        //Set the display mode correctly for the Facebook link button
        updateFacebookButton();

        return rootView;
    }

    //Log user out and notify the activity
    final void logout() {
        // The Parse session is cleared before onLogout runs, so the activity no longer sees a
        // current user.
        ParseUser.logOut();
        Log.i(logTag, "User Logged Out");
        activity.onLogout();
    }

    final void changePicture() {
        // This is the same activity method the side menu's profile picture calls on a click.
        activity.changeProfilePicture();
    }

    /**
     * Sets both the label and the listener from isLinked, so one button alternates between link
     * and unlink. FbLinkCallback and FbUnlinkCallback call this after each request so the button
     * follows the new state.
     */
    public void updateFacebookButton() {
        if (ParseFacebookUtils.isLinked(currentUser)) {
            facebookButton.setText("Unlink From Facebook");
            facebookButton.setOnClickListener(new FbUnlinkClickListener(this));
        } else {
            facebookButton.setText("Link To Facebook");
            facebookButton.setOnClickListener(new FbLinkClickListener(this));
        }
    }

    public void linkFacebook() {
        activity.showProgress(true);
        // Re-read so the check and the request use the session user at tap time, not the one
        // captured when the view was built.
        currentUser = ParseUser.getCurrentUser();
        if (!ParseFacebookUtils.isLinked(currentUser)) {
            // Only the user_friends permission is requested.
            List<String> permissions = Arrays.asList("user_friends");
            ParseFacebookUtils.link(currentUser, permissions, activity,
                             130, new FbLinkCallback(this));
        }
    }

    public void unlinkFacebook() {
        activity.showProgress(true);
        currentUser = ParseUser.getCurrentUser();

        if (ParseFacebookUtils.isLinked(currentUser)) {
            // FbUnlinkCallback hides the progress shown above and refreshes the button.
            ParseFacebookUtils.unlink(currentUser, new FbUnlinkCallback(this));
        }
    }

    //Send Password reset email
    public void resetPassword(String emailAddress) {

        activity.showProgress(true);

        // The address also goes to the callback so its success toast can name it; that callback
        // hides the progress shown above.
        ParseUser.requestPasswordResetInBackground(emailAddress,
                                  new PasswordResetCallback(this, emailAddress));
    }
}

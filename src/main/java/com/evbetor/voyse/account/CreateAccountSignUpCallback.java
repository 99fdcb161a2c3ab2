/*
 * Receives the result of the background sign-up started by CreateAccountFragment. On success it
 * replaces the form with FacebookLinkFragment. On failure it logs the error and shows its message
 * in a toast, leaving the form in place so the user can retry. In both cases it turns off the
 * progress indicator the fragment switched on.
 */
package com.evbetor.voyse.account;

import android.util.Log;
import android.widget.Toast;

import com.evbetor.voyse.R;
import com.parse.ParseException;
import com.parse.SignUpCallback;

class CreateAccountSignUpCallback extends SignUpCallback {

    final CreateAccountFragment fragment;

    CreateAccountSignUpCallback(CreateAccountFragment createAccountFragment) {
        fragment = createAccountFragment;
    }

    @Override
    public void done(final ParseException parseException) {
        if (parseException == null) {
            Log.i("Create Account Fragment", "Account Created ");
            // The transaction is not added to the back stack, so Back does not return to the
            // finished sign-up form.
            fragment.loginActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.left_slide_in, R.anim.left_slide_out)
                    .replace(
                            R.id.fragment_container,
                            new FacebookLinkFragment())
                    .commit();
        } else {
            Log.e("Create Account Fragment", parseException.toString());
            // The "" + prefix turns a null message into the text "null" instead of passing null to
            // the toast.
            Toast.makeText(
                    fragment.loginActivity.getBaseContext(), "" + parseException.getMessage(), Toast.LENGTH_SHORT).show();
        }
        fragment.loginActivity.showProgress(false);
    }
}

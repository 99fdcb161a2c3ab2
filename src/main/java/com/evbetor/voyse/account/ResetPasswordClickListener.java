/*
 * Opens PasswordResetFragment from the email login screen. It replaces the content of the host's
 * fragment_container with a slide animation and adds the change to the back stack. Back, or a
 * successful reset, then returns to the login form.
 */
package com.evbetor.voyse.account;

import android.view.View;

import com.evbetor.voyse.R;

class ResetPasswordClickListener implements View.OnClickListener {

    final EmailLoginFragment fragment;

    ResetPasswordClickListener(EmailLoginFragment emailLoginFragment) {
        fragment = emailLoginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginActivity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.right_slide_in, R.anim.right_slide_out, R.anim.left_slide_in, R.anim.left_slide_out)
                .replace(R.id.fragment_container, new PasswordResetFragment())
                .addToBackStack(null)
                .commit();
    }
}

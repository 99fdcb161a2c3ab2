/*
 * Opens EmailLoginFragment from the login choice screen. It replaces the content of the host's
 * fragment_container, playing the right_slide pair going forward and the left_slide pair when
 * popped. The change goes onto the back stack, so Back returns to the choices.
 */
package com.evbetor.voyse.account;

import android.view.View;

import com.evbetor.voyse.R;

class SelectEmailLoginClickListener implements View.OnClickListener {

    final LoginSelectFragment fragment;

    SelectEmailLoginClickListener(LoginSelectFragment loginSelectFragment) {
        fragment = loginSelectFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginActivity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.right_slide_in, R.anim.right_slide_out, R.anim.left_slide_in, R.anim.left_slide_out)
                .replace(R.id.fragment_container, new EmailLoginFragment())
                .addToBackStack(null)
                .commit();
    }
}

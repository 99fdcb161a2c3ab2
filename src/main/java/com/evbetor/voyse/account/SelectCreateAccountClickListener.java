/*
 * Forwards a click on the create-account choice to LoginSelectFragment.showCreateAccount, which
 * swaps in the sign-up form.
 */
package com.evbetor.voyse.account;

import android.view.View;

class SelectCreateAccountClickListener implements View.OnClickListener {

    final LoginSelectFragment fragment;

    SelectCreateAccountClickListener(LoginSelectFragment loginSelectFragment) {
        fragment = loginSelectFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCreateAccount();
    }
}

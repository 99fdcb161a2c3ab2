package com.evbetor.voyse.account;

import android.support.v4.app.ao;
import android.support.v7.a.e;
import android.support.v7.a.f;

class AddFriendsTabListener implements f {
    final AddFriendsActivity activity;
    AddFriendsTabListener (AddFriendsActivity activity) {
        // Set the Activity
        this.activity = activity;
    }

    /**
     * Moves pager to the page whose index tab.a() returns.
     */
    @Override
    public void a(e tab, ao ft) {
        activity.pager.setCurrentItem(tab.a());
    }

    /**
     * This method and c(...) do nothing.
     */
    @Override
    public void b(e tab, ao ft) {

    }

    @Override
    public void c(e tab, ao ft) {

    }
}

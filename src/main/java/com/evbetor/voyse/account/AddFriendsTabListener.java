package com.evbetor.voyse.account;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

class AddFriendsTabListener implements ActionBar.TabListener {
    final AddFriendsActivity activity;
    AddFriendsTabListener (AddFriendsActivity activity) {
        // Set the Activity
        this.activity = activity;
    }

    /**
     * Moves pager to the page whose index tab.getPosition() returns.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        activity.pager.setCurrentItem(tab.getPosition());
    }

    /**
     * This method and onTabReselected do nothing.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}

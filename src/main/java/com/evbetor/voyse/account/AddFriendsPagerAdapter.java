package com.evbetor.voyse.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AddFriendsPagerAdapter extends FragmentPagerAdapter {
    final AddFriendsActivity activity;
    public AddFriendsPagerAdapter (AddFriendsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * The page order follows the tabs: 0 is Facebook, 1 is contacts (Phonebook), 2 is search. Any
     * other position yields null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = activity.facebookFragment;
        } else if (position == 1) {
            fragment = activity.contactsFragment;
        } else if (position == 2) {
            fragment = activity.searchFragment;
        } else {
            fragment = null;
        }
        return fragment;
    }

    /**
     * This must stay equal to the number of positions getItem(int) maps to a fragment.
     */
    @Override
    public int getCount() {
        return 3;
    }
}

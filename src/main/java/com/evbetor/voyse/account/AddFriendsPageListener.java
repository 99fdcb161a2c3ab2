package com.evbetor.voyse.account;

import android.support.v4.view.ViewPager;

class AddFriendsPageListener extends ViewPager.SimpleOnPageChangeListener {
    final AddFriendsActivity activity;
    AddFriendsPageListener (AddFriendsActivity activity) {
        // Set the Activity
        this.activity = activity;
    }

    /**
     * Passes each new page position to activity.getSupportActionBar(). AddFriendsTabListener handles the
     * tab-to-pager direction.
     */
    @Override
    public void onPageSelected(int position) {activity.getSupportActionBar().setSelectedNavigationItem(position);
    }
}

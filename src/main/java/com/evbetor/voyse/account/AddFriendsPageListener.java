package com.evbetor.voyse.account;

import android.support.v4.view.cj;

class AddFriendsPageListener extends cj {
    final AddFriendsActivity activity;
    AddFriendsPageListener (AddFriendsActivity activity) {
        // Set the Activity
        this.activity = activity;
    }

    /**
     * Passes each new page position to activity.g(). AddFriendsTabListener handles the
     * tab-to-pager direction.
     */
    @Override
    public void a(int position) {activity.g().a(position);
    }
}

/*
 * Caches the three views of one friend row so FacebookFriendsAdapter.getView can skip findViewById
 * on a recycled row.
 */
package com.evbetor.voyse.account;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
    TextView nameView;
    TextView subtitleView;
    ImageView indicatorView;
    final FacebookFriendsAdapter adapter;
    FriendViewHolder(FacebookFriendsAdapter adapter) {
        this.adapter = adapter;
    }
}

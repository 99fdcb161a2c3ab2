/*
 * Caches one friend row's views in the row's tag, so FriendsListAdapter.getView skips findViewById
 * when a row is recycled.
 */
package com.evbetor.voyse;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
    TextView secondaryText;
    TextView nameText;
    ImageView indicatorView;
    final FriendsListAdapter adapter;

    FriendViewHolder(FriendsListAdapter adapter) {
        this.adapter = adapter;
    }
}

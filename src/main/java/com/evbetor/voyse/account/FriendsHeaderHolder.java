/*
 * Caches the header TextView of a recycled section header for
 * FacebookFriendsAdapter.getHeaderView.
 */
package com.evbetor.voyse.account;

import android.widget.TextView;

class FriendsHeaderHolder {
    TextView text;
    final FacebookFriendsAdapter adapter;
    FriendsHeaderHolder(FacebookFriendsAdapter adapter) {
        this.adapter = adapter;
    }
}

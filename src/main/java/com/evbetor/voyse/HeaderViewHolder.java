/*
 * Caches a section header's text view in its tag, for reuse by FriendsListAdapter.getHeaderView.
 */
package com.evbetor.voyse;

import android.widget.TextView;

class HeaderViewHolder {
    TextView headerText;
    final FriendsListAdapter adapter;

    HeaderViewHolder(FriendsListAdapter adapter) {
        this.adapter = adapter;
    }
}

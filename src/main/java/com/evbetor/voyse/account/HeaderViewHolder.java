/*
 * Caches the header TextView so SearchResultsAdapter.getHeaderView can reuse a header view without
 * looking the TextView up again.
 */
package com.evbetor.voyse.account;

import android.widget.TextView;

class HeaderViewHolder {
    TextView headerText;
    final SearchResultsAdapter adapter;

    HeaderViewHolder(SearchResultsAdapter searchResultsAdapter) {
        adapter = searchResultsAdapter;
    }
}

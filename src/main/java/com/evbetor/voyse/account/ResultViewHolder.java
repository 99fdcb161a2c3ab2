/*
 * Caches one search-result row's name text, secondary text and selection image, so
 * SearchResultsAdapter.getView can fill a recycled row without repeated view lookups.
 */
package com.evbetor.voyse.account;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {
    TextView nameText;
    TextView secondaryText;
    ImageView indicatorImage;
    final SearchResultsAdapter adapter;

    ResultViewHolder(SearchResultsAdapter searchResultsAdapter) {
        adapter = searchResultsAdapter;
    }
}

/*
 * Runs a user search when the search button is pressed. An empty field does nothing. Otherwise the
 * spinner is shown and the list is hidden until SearchCallback swaps them back.
 */
package com.evbetor.voyse.account;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchClickListener(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        String searchTerm = fragment.searchField.getText().toString();
        if (!searchTerm.isEmpty()) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the list's space in the layout while the spinner
            // shows.
            fragment.userList.setVisibility(View.INVISIBLE);
            fragment.searchUsers(searchTerm);
        }
    }
}

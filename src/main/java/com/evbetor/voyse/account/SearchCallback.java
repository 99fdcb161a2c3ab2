/*
 * Receives the users found by SearchFragment.searchUsers. On success it refills the fragment's
 * searchResults list in the order returned, updates the activity's selection map for the new ids
 * and shows the list. On failure it logs the error, brings back the previous list and toasts a
 * message. searchResults is refilled in place, so it stays the same list object that showResults
 * hands to the adapter.
 */
package com.evbetor.voyse.account;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class SearchCallback extends FindCallback<ParseUser> {

    final SearchFragment fragment;

    SearchCallback(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void done(List<ParseUser> list, ParseException e) {
        if (e == null) {
            fragment.searchResults.clear();
            for (ParseUser u : list) {
                FriendListItem friendListItem = new FriendListItem(
                        u.getObjectId(),
                        u.getUsername(),
                        4,
                        true);
                // The ParseUser itself is attached because the adapter, its header logic and the
                // item click listener all read it through getUser.
                friendListItem.setUser(u);
                fragment.searchResults.add(friendListItem);

            }
            // Must run before showResults, because the adapter and the click listener look up
            // every result's id in selectedMap.
            fragment.activity.selectedMap = fragment.activity.buildSelectedMap(fragment.activity.selectedMap, fragment.searchResults);
            fragment.showResults(fragment.searchResults);
        } else {
            Log.e("Search Fragment", e.toString());
            // The spinner gives way to the earlier list.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.userList.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.activity, "Error Searching Users", Toast.LENGTH_SHORT).show();
        }
    }
}

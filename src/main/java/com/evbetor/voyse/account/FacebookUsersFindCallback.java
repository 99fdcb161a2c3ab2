/*
 * Turns the Parse users matched by Facebook id into unselected list items of type 0, named by
 * fullName. It appends them to the fragment's items and shows the list. After that, an empty
 * result reveals the fragment's empty view. On error it only logs.
 */
package com.evbetor.voyse.account;

import android.util.Log;
import android.view.View;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class FacebookUsersFindCallback extends FindCallback<ParseUser> {
    final FacebookFriendsCallback owner;
    FacebookUsersFindCallback(FacebookFriendsCallback owner) {
        // Call parent constructor
        super();
        this.owner = owner;
    }


    @Override
    public void done(List<ParseUser> users, ParseException e) {
        // callback
        if (e == null) {
            // Print out users retrieved
            for (ParseUser user : users) {
                //Only print username
                Log.i("Add Fb Friends Fragment", user.getUsername());
                //Instantiate new List Item for the User
                FriendListItem listItem =
                        new FriendListItem(user.getObjectId(), (String) user.get("fullName"), 0, false);
                listItem.setUser(user);
                // Items are appended, so the list also keeps any entries from an earlier load.
                owner.owner.items.add(listItem);
            }
            // Add the users to the listview
            owner.owner.showFriends();
            Log.i("Add Fb Friends Fragment", "Pulled " + owner.owner.items.size() + " Facebook Users");
            // The check runs after showFriends, so the empty view appears over an empty list;
            // nothing here hides it again.
            if (owner.owner.items.size() == 0) {
                owner.owner.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Something went wrong
            Log.e("Add Fb Friends Fragment", e.toString());
        }
    }
}

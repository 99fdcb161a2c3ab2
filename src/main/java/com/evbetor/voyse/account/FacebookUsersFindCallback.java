package com.evbetor.voyse.account;

import android.util.Log;
import android.view.View;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.fj;
import com.parse.mn;
import com.parse.q;

import java.util.List;

/**
 * Turns matched users into type 0 FriendListItems on the fragment's items list.
 */
class FacebookUsersFindCallback extends q<mn> {
    final FacebookFriendsCallback owner;
    FacebookUsersFindCallback(FacebookFriendsCallback owner) {
        // Call parent constructor
        super();
        this.owner = owner;
    }


    @Override
    public void a(List<mn> users, fj e) {
        // callback
        if (e == null) {
            // Print out users retrieved
            for (mn user : users) {
                //Only print username
                Log.i("Add Fb Friends Fragment", user.f());
                //Instantiate new List Item for the User
                FriendListItem listItem =
                        new FriendListItem(user.y(), (String) user.u("fullName"), 0, false);
                listItem.setUser(user);
                owner.owner.items.add(listItem);
            }
            // Add the users to the listview
            owner.owner.showFriends();
            Log.i("Add Fb Friends Fragment", "Pulled " + owner.owner.items.size() + " Facebook Users");
            // items is appended to, so emptyView shows only when this result and every earlier one
            // were empty. It is never hidden here.
            if (owner.owner.items.size() == 0) {
                owner.owner.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Something went wrong
            Log.e("Add Fb Friends Fragment", e.toString());
        }
    }
}

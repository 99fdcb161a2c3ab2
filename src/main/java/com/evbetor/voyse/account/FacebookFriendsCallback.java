/*
 * Handles the Graph API friend list. On success it stores the friends and their ids on the owning
 * fragment, then queries Parse for users whose facebookId is any of those ids, sorted by fullName,
 * and hands the result to FacebookUsersFindCallback. On error it only logs.
 */
package com.evbetor.voyse.account;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

class FacebookFriendsCallback implements Request.GraphUserListCallback {
    final FacebookFriendsFragment owner;
    FacebookFriendsCallback(FacebookFriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(List<GraphUser> users, Response response) {
        if (response.getError() == null) {
            // friends and friendIds are appended to, not replaced, so a repeated load adds to the
            // earlier entries.
            owner.friends.addAll(users);
            for (GraphUser user : users) {
                owner.friendIds.add(user.getId());
            }
            // Load matching Parse users
            ParseQuery<ParseUser> query = ParseUser.getQuery();
            query.whereContainedIn("facebookId", owner.friendIds);
            // Sorting by fullName keeps names with the same initial together for the adapter's
            // letter headers.
            query.orderByAscending("fullName");
            query.findInBackground(new FacebookUsersFindCallback(this));
        } else {
            Log.e("Add Fb Friends Fragment", "FB Error: " + response.getError());
        }
    }
}

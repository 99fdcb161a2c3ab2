package com.evbetor.voyse.account;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.jv;
import com.parse.mn;

import java.util.List;

class FacebookFriendsCallback implements Request.GraphUserListCallback {
    final FacebookFriendsFragment owner;
    FacebookFriendsCallback(FacebookFriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(List<GraphUser> users, Response response) {
        // friends and friendIds are appended to and never cleared here, so a second call adds its
        // users on top of earlier ones.
        if (response.getError() == null) {
            owner.friends.addAll(users);
            for (GraphUser user : users) {
                owner.friendIds.add(user.getId());
            }
            // Load matching Parse users
            jv<mn> query = mn.O();
            // The lookup uses every id in friendIds, including ids kept from earlier calls.
            query.a("facebookId", owner.friendIds);
            query.f("fullName");
            query.a(new FacebookUsersFindCallback(this));
        } else {
            Log.e("Add Fb Friends Fragment", "FB Error: " + response.getError());
        }
    }
}

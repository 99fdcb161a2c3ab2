package com.evbetor.voyse;

import android.util.Log;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.fj;
import com.parse.mn;
import com.parse.q;

import java.util.List;

//Response for query to users who added the current user
class AddedMeQueryCallback extends q<mn> {
    final AddFriendsFragment friendsFragment;

    AddedMeQueryCallback(AddFriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void a(List<mn> addedMeList, fj err) {
        if (err == null && addedMeList != null) {
            //Clear existing list of "Added Me" users
            friendsFragment.usersList.clear();

            for (mn user : addedMeList) {
                FriendListItem currentFriend = new FriendListItem(user.y(),
                        user.f(), 3, true);
                currentFriend.setUser(user);
                friendsFragment.usersList.add(currentFriend);
            }

            //Update status of added me users
            friendsFragment.selectedUsers = friendsFragment.markUnselected(friendsFragment.selectedUsers,
                    friendsFragment.usersList);

            // This uses setupAdapter, not the loadUsers used after the friends query.
            friendsFragment.setupAdapter();

        } else {
            Log.e("Add Parse Friends Fragment",
                    err.toString());
        }
    }
}

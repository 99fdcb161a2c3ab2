package com.evbetor.voyse;

import android.util.Log;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

//Response for query to users who added the current user
class AddedMeQueryCallback extends FindCallback<ParseUser> {
    final AddFriendsFragment friendsFragment;

    AddedMeQueryCallback(AddFriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void done(List<ParseUser> addedMeList, ParseException err) {
        if (err == null && addedMeList != null) {
            //Clear existing list of "Added Me" users
            friendsFragment.usersList.clear();

            for (ParseUser user : addedMeList) {
                FriendListItem currentFriend = new FriendListItem(user.getObjectId(),
                        user.getUsername(), 3, true);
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

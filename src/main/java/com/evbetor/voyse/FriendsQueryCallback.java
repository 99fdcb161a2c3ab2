/*
 * Rebuilds the friends half of AddFriendsFragment's data from a query result. Each returned user
 * becomes a type 2 item in friendsList and an active entry in selectedUsers, and loadUsers then
 * refreshes the view.
 */
package com.evbetor.voyse;

import android.util.Log;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class FriendsQueryCallback extends FindCallback<ParseUser> {
    final AddFriendsFragment friendsFragment;

    FriendsQueryCallback(AddFriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void done(List<ParseUser> friendsList, ParseException err) {
        if (err == null && friendsList != null) {
            friendsFragment.friendsList.clear();
            // Clearing selectedUsers first drops every old status, so a user missing from this
            // result has no key and the adapter shows it as inactive.
            friendsFragment.selectedUsers.clear();

            for (ParseUser user : friendsList) {
                FriendListItem currentFriend = new FriendListItem(user.getObjectId(),
                        user.getUsername(), 2, true);

                currentFriend.setUser(user);
                friendsFragment.friendsList.add(currentFriend);
                // Status is keyed by getObjectId(), the same key the adapter and the options dialog use.
                friendsFragment.selectedUsers.put(user.getObjectId(), true);
            }

            //Update listview
            friendsFragment.loadUsers();


        } else {
            Log.e("Add Parse Friends Fragment",
                    err.toString());
        }
    }
}

package com.evbetor.voyse;

import android.util.Log;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.fj;
import com.parse.mn;
import com.parse.q;

import java.util.List;

/**
 * Friends query result. Each response replaces the friend list and the status map entirely.
 */
class FriendsQueryCallback extends q<mn> {
    final AddFriendsFragment friendsFragment;

    FriendsQueryCallback(AddFriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void a(List<mn> friendsList, fj err) {
        if (err == null && friendsList != null) {
            friendsFragment.friendsList.clear();
            // Both are cleared, so users missing from this response lose their entries.
            friendsFragment.selectedUsers.clear();

            for (mn user : friendsList) {
                // Type 2 puts these items under the "Friends" header in FriendsListAdapter.
                FriendListItem currentFriend = new FriendListItem(user.y(),
                        user.f(), 2, true);

                currentFriend.setUser(user);
                friendsFragment.friendsList.add(currentFriend);
                // Status is keyed by y(), the same key the adapter and the options dialog use.
                friendsFragment.selectedUsers.put(user.y(), true);
            }

            //Update listview
            friendsFragment.loadUsers();


        } else {
            Log.e("Add Parse Friends Fragment",
                    err.toString());
        }
    }
}

package com.evbetor.voyse.account;

import android.util.Log;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

/**
 * Rebuilds activity.selectedItems from the returned users as type 2 items, then refreshes all
 * lists.
 */
class AddFriendsUsersCallback extends FindCallback<ParseUser> {
    final AddFriendsActivity activity;
    AddFriendsUsersCallback(AddFriendsActivity activity) {
        // Call parent constructor
        super();
        this.activity = activity;
    }

    // Callback
    @Override
    public void done(List<ParseUser> users, ParseException e) {
        // selectedItems is cleared first so repeated results don't stack up. selectedMap is not
        // cleared, so earlier true entries for other users stay.
        if (e == null && users != null) {

            // Clear the selected items
            activity.selectedItems.clear();
            for (ParseUser user : users) {
                //Create a new item with the values we retrieved
                FriendListItem item =
                        new FriendListItem(user.getObjectId(), user.getUsername(),
                                2, true);
                item.setUser(user);
                //Add the item to the selection list
                activity.selectedItems.add(item);
                //Mark the user as selected in the map
                activity.selectedMap.put(user.getObjectId(), true);
            }
            // Dispatch the update message
            activity.refreshLists();
        } else {
            // Something went wrong
            Log.e("Add Friends Activity", e.toString());
        }
    }
}

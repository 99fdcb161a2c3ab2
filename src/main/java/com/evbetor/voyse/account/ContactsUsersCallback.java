package com.evbetor.voyse.account;

import android.util.Log;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

/**
 * Rebuilds activity.contactItems from the returned users as type 3 items.
 */
class ContactsUsersCallback extends FindCallback<ParseUser> {
    final AddFriendsActivity activity;
    ContactsUsersCallback(AddFriendsActivity activity) {
        // Call parent constructor
        super();
        this.activity = activity;
    }

    @Override
    public void done(List<ParseUser> users, ParseException e) {
        // contactItems is cleared so a repeated result replaces entries instead of duplicating
        // them. selectedMap is then rebuilt from the old map and the new list, which keeps earlier
        // selections.
        if (e == null && users != null) {
            //Clear the contact Items List so we don't have duplicates
            activity.contactItems.clear();
            for (ParseUser user : users) {
                //Create a new list item with the values we retrieved
                FriendListItem item =
                        new FriendListItem(user.getObjectId(),
                                user.getUsername(), 3, true);
                item.setUser(user);
                //Add the item to the contact list
                activity.contactItems.add(item);
            }
            //Update the map of previously selected items to ensure that the selection persists
            activity.selectedMap = activity.buildSelectedMap(activity.selectedMap, activity.contactItems);
        } else {
            // Failure
            Log.e("Add Friends Activity", e.toString());
        }
    }
}

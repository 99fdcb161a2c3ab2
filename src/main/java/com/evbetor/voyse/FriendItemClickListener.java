/*
 * Handles taps on AddFriendsFragment's friend rows. A friend already marked true in selectedUsers
 * opens FriendOptionsDialogFragment for that position. Otherwise the friend is added to
 * friendsRelation, marked selected, given the circle indicator and sent a friend request.
 */
package com.evbetor.voyse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseUser;

class FriendItemClickListener implements AdapterView.OnItemClickListener
{
    final AddFriendsFragment owner;

    FriendItemClickListener(AddFriendsFragment af)
    {
        owner = af;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id)
    {
        ParseUser friend = owner.listItems.get(position).getUser();
        // The tapped row's text and indicator views are stored on the fragment, and the add branch
        // then swaps that indicator's drawable.
        owner.statusText = (TextView)v.findViewById(R.id.recipient);
        owner.imageView = (ImageView)v.findViewById(R.id.indicator_circle);
        // Every listed friend needs an entry in selectedUsers; a missing key unboxes null and
        // throws.
        if(owner.selectedUsers.get(friend.getObjectId()))
        {
            FriendOptionsDialogFragment friendDialog = FriendOptionsDialogFragment.newInstance(position);
            friendDialog.show(owner.mainActivity.getSupportFragmentManager(), "Friend Dialoge Fragment");
        }
        else
        {
            owner.friendsRelation.add(friend);
            owner.selectedUsers.put(friend.getObjectId(), true);
            owner.imageView.setImageDrawable(owner.circleDrawable);
            owner.sendFriendRequest(friend);
        }

        // Runs in both branches, so a tap that only opens the dialog also saves currentUser.
        owner.currentUser.saveInBackground();
    }
}

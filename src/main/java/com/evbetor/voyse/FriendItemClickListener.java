package com.evbetor.voyse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.mn;

/**
 * A tap either opens the options dialog for a friend who is already added, or adds the friend and
 * marks the row.
 */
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
        mn friend = owner.friendList.get(position).getUser();
        // The tapped row's views are stored on owner so they can be used after this click.
        owner.recipientText = (TextView)v.findViewById(R.id.recipient);
        owner.indicatorCircle = (ImageView)v.findViewById(R.id.indicator_circle);
        // Every listed friend needs an entry in addedFriends; a missing key unboxes null and
        // throws.
        if(owner.addedFriends.get(friend.y()))
        {
            FriendOptionsDialogFragment friendDialog = FriendOptionsDialogFragment.newInstance(position);
            friendDialog.a(owner.parentActivity.f(), "Friend Dialoge Fragment");
        }
        else
        {
            owner.friendRelation.a(friend);
            owner.addedFriends.put(friend.y(), true);
            owner.indicatorCircle.setImageDrawable(owner.addedDrawable);
            owner.onFriendAdded(friend);
        }

        // Runs in both branches.
        owner.currentUser.E();
    }
}

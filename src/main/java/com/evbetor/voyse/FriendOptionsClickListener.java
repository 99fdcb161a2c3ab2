/*
 * Acts on the row picked in FriendOptionsDialogFragment. The which index follows the order of that
 * dialog's option list: 0 sends a message, 1 removes the friend, 2 cancels.
 */
package com.evbetor.voyse;

import android.content.DialogInterface;
import android.content.Intent;

class FriendOptionsClickListener implements DialogInterface.OnClickListener {
    final FriendOptionsDialogFragment fragment;

    FriendOptionsClickListener(FriendOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                //Send message
                Intent quickReplyIntent =
                        new Intent(fragment.activity, QuickReplyActivity.class);
                // The recipient is identified by friend.getObjectId().
                quickReplyIntent.putExtra("Recipient", fragment.friend.getObjectId());

                fragment.startActivity(quickReplyIntent);

                break;
            }

            case 1: {
                //Unfriend
                fragment.friendsFragment.friendsRelation.remove(fragment.friend);
                // saveInBackground gets no callback, so the status and indicator below change at
                // once, whether or not the save later succeeds.
                fragment.friendsFragment.currentUser.saveInBackground();

                // The removal is saved, and status and indicator switch to inactive.
                fragment.friendsFragment.selectedUsers.put(fragment.friend.getObjectId(), false);
                fragment.friendsFragment.imageView.setImageDrawable(fragment.
                        friendsFragment.hollowCircleDrawable);
                break;
            }

            case 2:
                //Cancel
                dialog.cancel();
                break;
        }
    }
}

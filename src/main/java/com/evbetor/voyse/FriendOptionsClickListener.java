package com.evbetor.voyse;

import android.content.DialogInterface;
import android.content.Intent;

class FriendOptionsClickListener implements DialogInterface.OnClickListener {
    final FriendOptionsDialogFragment dialog;

    FriendOptionsClickListener(FriendOptionsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        // which is the index into the options list: 0 is message, 1 is remove, 2 is cancel.
        switch (which) {
            case 0: {
                //Send message
                Intent quickReplyIntent =
                        new Intent(dialog.activity, QuickReplyActivity.class);
                // The recipient is identified by friend.getObjectId().
                quickReplyIntent.putExtra("Recipient", dialog.friend.getObjectId());

                dialog.startActivity(quickReplyIntent);

                break;
            }

            case 1: {
                //Unfriend
                dialog.friendsFragment.friendsRelation.remove(dialog.friend);
                dialog.friendsFragment.currentUser.saveInBackground();

                // The removal is saved, and status and indicator switch to inactive.
                dialog.friendsFragment.selectedUsers.put(dialog.friend.getObjectId(), false);
                dialog.friendsFragment.imageView.setImageDrawable(dialog.
                        friendsFragment.hollowCircleDrawable);
                break;
            }

            case 2:
                //Cancel
                dialog1.cancel();
                break;
        }
    }
}

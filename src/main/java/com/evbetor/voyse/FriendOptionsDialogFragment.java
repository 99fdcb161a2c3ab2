/*
 * Shows a three-option dialog for one friend and hands the choice to FriendOptionsClickListener.
 * The friend's list position travels in the fragment arguments. onCreateDialog turns it into a
 * ParseUser through the activity's friendsFragment, whose list must still hold that position.
 */
package com.evbetor.voyse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class FriendOptionsDialogFragment extends DialogFragment {
    MainActivity activity;
    AddFriendsFragment friendsFragment;

    ParseUser friend;

    /**
     * Keeping the position in arguments rather than a field lets it survive the fragment being
     * recreated.
     */
    public static FriendOptionsDialogFragment newInstance(int position) {

        FriendOptionsDialogFragment friendOptionsDialogFragment = new FriendOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("Friend Position", position);

        friendOptionsDialogFragment.setArguments(args);

        return friendOptionsDialogFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();

        int position = getArguments().getInt("Friend Position");

        friendsFragment = activity.friendsFragment;
        // The position indexes listItems, so that list must not change between the tap and this
        // call; a stale index yields another user or an IndexOutOfBoundsException.
        friend = friendsFragment.listItems.get(position).getUser();

        List<String> optionsList = new ArrayList<>();
        // This order is the contract with FriendOptionsClickListener's which values 0, 1 and 2.
        optionsList.add("Send Message");
        optionsList.add("Remove Friend");
        optionsList.add("Cancel");

        CharSequence[] options = optionsList.toArray(new CharSequence[optionsList.size()]);

        //Build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Add title, buttons and listener
        builder.setTitle(friend.getString("fullName"))
                .setItems(options, new FriendOptionsClickListener(this));

        //Return dialog object
        return builder.create();
    }


}

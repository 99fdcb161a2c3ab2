package com.evbetor.voyse.account;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.R;
import com.parse.ParseUser;

/**
 * Toggles a Facebook friend in the selection that all three tabs share through
 * activity.selectedMap.
 */
class FacebookFriendClickListener implements AdapterView.OnItemClickListener {
    final FacebookFriendsFragment owner;
    FacebookFriendClickListener(FacebookFriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // index is used directly as a position in owner.items, so list rows must map one-to-one to
        // items.
        ParseUser user = owner.items.get(index).getUser();

        TextView nameText = (TextView) view.findViewById(R.id.recipient);
        ImageView indicator = (ImageView) view.findViewById(R.id.indicator_circle);

        if (owner.activity.selectedMap == null)
            Log.e("Add Fb Friends Fragment", "Friend Map Null");
        if (user.getObjectId() == null)
            Log.e("Add Fb Friends Fragment", "User Id Null");
        // A missing map entry counts as not selected, so the first tap on a user selects them.
        Boolean selected = owner.activity.selectedMap.get(user.getObjectId());
        if (selected != null && selected) {
            //Update the list of selected Users to reflect that someone has been removed
            owner.activity.friendsRelation.remove(user);
            //Update the map to reflect the recipient has been deselected
            owner.activity.selectedMap.put(user.getObjectId(), false);
            //Update the indicator to reflect the recipient has been removed
            indicator.setImageDrawable(owner.activity.uncheckedIcon);

        } else {
            //Update the list of selected Users to reflect that someone has been added
            owner.activity.friendsRelation.add(user);
            //Update the map to reflect the recipient has been selected
            owner.activity.selectedMap.put(user.getObjectId(), true);
            //Update the list of selected items
            owner.activity.selectedItems =
                    owner.activity.addToSelection(owner.activity.selectedItems, owner.items.get(index));
            //Update the indicator to reflect the recipient has been added
            indicator.setImageDrawable(owner.activity.checkedIcon);
            owner.activity.sendFriendRequest(user);
        }


        owner.currentUser.saveInBackground();
        // The other tabs redraw so their indicators for the same user agree. Their adapters stay
        // null until those lists are built, hence the checks.
        owner.adapter.notifyDataSetChanged();

        //Update the adjacent list
        if (owner.activity.contactsFragment.adapter != null)
            owner.activity.contactsFragment.adapter.notifyDataSetChanged();
        //Update the opposite list
        if (owner.activity.searchFragment.adapter != null)
            owner.activity.searchFragment.adapter.notifyDataSetChanged();
    }
}

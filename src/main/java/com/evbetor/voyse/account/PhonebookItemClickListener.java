package com.evbetor.voyse.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseUser;

/**
 * Row taps: type 1 opens an SMS invite, type 4 toggles selection, and other types do nothing.
 */
class PhonebookItemClickListener implements AdapterView.OnItemClickListener {
    final PhonebookFriendsFragment fragment;
    PhonebookItemClickListener(PhonebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // index goes straight into listItems, which follow the order refreshList built.
        FriendListItem item = fragment.listItems.get(index);
        if (item.getType() == 1) {
            //Invite the phonebook contact by SMS
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The mms-sms type with the "address" and "sms_body" extras opens the messaging app
            // with the number and text prefilled.
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", item.getPhone());
            intent.putExtra("sms_body", fragment.getString(R.string.invite_text));
            fragment.startActivity(intent);
        } else if (item.getType() == 4) {
            ParseUser user = item.getUser();
            TextView nameText = (TextView) view.findViewById(R.id.recipient);
            ImageView indicator = (ImageView) view.findViewById(R.id.indicator_circle);
            boolean selected;
            // A missing map entry counts as unselected, so the first tap selects.
            Boolean tempSelected = fragment.activity.selectedMap.get(
                    user.getObjectId());
            if (tempSelected != null)
                selected = tempSelected;
            else
                selected = false;
            if (selected) {
                //Update the list of selected Users to reflect that someone has been removed
                fragment.activity.friendsRelation.remove(user);
                //Update the map to reflect the recipient has been deselected
                fragment.activity.selectedMap.put(user.getObjectId(), false);
                //Update the indicator to reflect the recipient has been removed
                indicator.setImageDrawable(fragment.activity.uncheckedIcon);
            } else {
                //Update the list of selected Users to reflect that someone has been added
                fragment.activity.friendsRelation.add(user);
                //Update the map to reflect the recipient has been selected
                fragment.activity.selectedMap.put(user.getObjectId(), true);
                //Update the list of selected items
                fragment.activity.selectedItems =
                        fragment.activity.addToSelection(fragment.activity.selectedItems
                                , fragment.listItems.get(index));
                //Update the indicator to reflect the recipient has been added
                indicator.setImageDrawable(fragment.activity.checkedIcon);
                fragment.activity.sendFriendRequest(user);
            }

            //Save our updated friends
            fragment.currentUser.saveInBackground();
            // Redraws this list and the other two tabs so this user's indicator matches
            // everywhere. The other adapters may still be null.
            fragment.adapter.notifyDataSetChanged();

            //Update the adjacent list
            if (fragment.activity.searchFragment.adapter != null)
                fragment.activity.searchFragment.adapter.notifyDataSetChanged();
            //Update the opposite list
            if (fragment.activity.facebookFragment.adapter != null)
                fragment.activity.facebookFragment.adapter.notifyDataSetChanged();
        }
    }
}

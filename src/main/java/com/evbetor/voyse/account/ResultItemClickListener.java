package com.evbetor.voyse.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.R;
import com.parse.ParseUser;

/**
 * Toggles a tapped search result in AddFriendsActivity's shared selection.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    ResultItemClickListener(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.searchResults, the same list the adapter was built from.
        ParseUser user = fragment.searchResults.get(position).getUser();
        TextView recipientText = (TextView) view.findViewById(R.id.recipient);
        ImageView indicatorCircle = (ImageView) view.findViewById(R.id.indicator_circle);
        // A selected user is removed from friendsRelation and marked false. An unselected one is
        // added, marked true, and put into selectedItems through addToSelection.
        if (fragment.activity.selectedMap.get(user.getObjectId())) {
            fragment.activity.friendsRelation.remove(user);
            fragment.activity.selectedMap.put(user.getObjectId(), false);
            indicatorCircle.setImageDrawable(fragment.activity.uncheckedIcon);
        } else {
            fragment.activity.friendsRelation.add(user);
            fragment.activity.selectedMap.put(user.getObjectId(), true);
            fragment.activity.selectedItems = fragment.activity.addToSelection(
                    fragment.activity.selectedItems, fragment.searchResults.get(position));
            indicatorCircle.setImageDrawable(fragment.activity.checkedIcon);
            fragment.activity.sendFriendRequest(user);
        }

        fragment.currentUser.saveInBackground();
        // All three adapters draw from the same selectedMap, so each is refreshed. The other
        // tabs' adapters are checked for null because they may not exist yet.
        fragment.adapter.notifyDataSetChanged();
        if (fragment.activity.facebookFragment.adapter != null) {
            fragment.activity.facebookFragment.adapter.notifyDataSetChanged();
        }
        if (fragment.activity.contactsFragment.adapter != null) {
            fragment.activity.contactsFragment.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Feeds a sticky-header list with the friends screen's items, reading each row's user from
 * FriendListItem.getUser. Rows and headers both use the holder pattern: a newly inflated view has
 * its child views looked up once and stored in its tag, and recycled views reuse that holder.
 * getHeaderId decides where headers start, and getHeaderView decides their text.
 */
package com.evbetor.voyse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseUser;

import java.util.List;

/**
 * Sticky-header adapter. Type 2 items are friends, type 3 users who added the current user. The
 * indicator follows fragment.selectedUsers.
 */
public class FriendsListAdapter extends ArrayAdapter<FriendListItem> implements
        se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
    private final Context context;
    /**
     * This is the same list passed to ArrayAdapter, so both read one backing list. After changing
     * it, the owner must call notifyDataSetChanged for the view to redraw.
     */
    private final List<FriendListItem> items;
    private LayoutInflater inflater;
    final AddFriendsFragment fragment;
    int resourceId;

    public FriendsListAdapter(AddFriendsFragment fragment, Context context,
                              int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
        this.context = context;
        items = objects;
        resourceId = resource;
        inflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final FriendViewHolder holder;

        // A null convertView means there is nothing to recycle, so a new row and holder are built;
        // otherwise the tag already holds the holder.
        if (convertView == null) {
            holder = new FriendViewHolder(this);

            convertView = inflater.inflate(R.layout.add_friends_adapter, parent, false);

            holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.secondaryText = (TextView) convertView.findViewById(R.id
                    .secondary_text);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.indicator_circle);

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        ParseUser friendProfile = items.get(position).getUser();

        //Set user's name
        if (friendProfile.getString("fullName") != null) {
            // Both branches set the text, so a recycled row never keeps the previous user's name;
            // a user without fullName shows an empty name.
            holder.nameText.setText(friendProfile.getString("fullName"));
        } else {
            holder.nameText.setText("");
        }

        //Set secondary text
        holder.secondaryText.setText(friendProfile.getUsername());

        //Set indicator circle active/inactive based on friend status
        try {
            // A user missing from selectedUsers gives null, and unboxing it throws
            // NullPointerException. The catch then shows the inactive indicator.
            if (fragment.selectedUsers.get(friendProfile.getObjectId())) {
                holder.indicatorView.setImageDrawable(fragment.circleDrawable);
            } else {
                holder.indicatorView.setImageDrawable(fragment.hollowCircleDrawable);
            }
        } catch (NullPointerException e) {
            holder.indicatorView.setImageDrawable(fragment.hollowCircleDrawable);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        final HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder(this);

            convertView = inflater.inflate(R.layout.friends_list_header, parent, false);
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);

            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Only types 2 and 3 set the text; any other type leaves whatever the recycled header view
        // showed last.
        if (items.get(position).getType() == 2) {
            holder.headerText.setText("Friends");
        } else if (items.get(position).getType() == 3) {
            holder.headerText.setText("Added Me");
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        //Header id: "Added Me" items get 0, all others 1
        if (items.get(position).getType() == 3) {
            // The sticky list starts a header wherever the id changes between neighbouring items,
            // so each section must be contiguous in items. For example, types 3, 3, 2, 2 give ids
            // 0, 0, 1, 1: two headers, with Added Me first.
            return 0;
        } else {
            return 1;
        }
    }
}

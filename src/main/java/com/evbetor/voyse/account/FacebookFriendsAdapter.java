/*
 * Turns Facebook friend items into rows of a sticky-header list. Each row shows the user's
 * fullName (or "Unknown"), the username, and a checked or unchecked indicator read from the
 * activity's selectedMap. Rows and headers reuse recycled views through holder objects stored as
 * view tags. Headers group rows by the first character of the item name, so each letter forms one
 * section only when items arrive sorted by name, as FacebookFriendsCallback requests.
 */
package com.evbetor.voyse.account;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseUser;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FacebookFriendsAdapter extends ArrayAdapter<FriendListItem> implements StickyListHeadersAdapter {
    final FacebookFriendsFragment owner;
    private LayoutInflater inflater;
    int layoutId;
    private final Context context;
    /**
     * The same list is given to the superclass, so getView and the header methods index the list
     * the adapter counts.
     */
    private final List<FriendListItem> items;

    public FacebookFriendsAdapter(FacebookFriendsFragment owner, Context context, int layoutId, List items) {
        super(context, layoutId, items);
        this.owner = owner;
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        FriendViewHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its three
        // child views are cached in a holder tag. Inflation uses the fixed add_friends_adapter
        // layout, not layoutId.
        if (view == null) {
            holder = new FriendViewHolder(this);
            view = this.inflater.inflate(R.layout.add_friends_adapter, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.user_name);
            holder.subtitleView = (TextView) view.findViewById(R.id.secondary_text);
            holder.indicatorView = (ImageView) view.findViewById(R.id.indicator_circle);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }

        ParseUser user = items.get(index).getUser();

        String nameString = (String) user.get("fullName");
        if (nameString != null) {
            holder.nameView.setText(nameString);
        } else {
            holder.nameView.setText("Unknown");
        }
        holder.subtitleView.setText(user.getUsername());

        //Update the indicator depending on user selection or not
        boolean selected;
        try {
            // A missing map entry counts as unselected. Any exception while reading the map, such
            // as a null selectedMap, falls back to the unchecked icon and is logged instead of
            // breaking the row.
            Boolean tempSelected = owner.activity.selectedMap.get(user.getObjectId());
            if (tempSelected != null)
                selected = tempSelected;
            else
                selected = false;
            if (selected)
                holder.indicatorView.setImageDrawable(owner.activity.checkedIcon);
            else
                holder.indicatorView.setImageDrawable(owner.activity.uncheckedIcon);
        } catch (Exception e) {
            holder.indicatorView.setImageDrawable(owner.activity.uncheckedIcon);
            Log.e ("Add Fb Friends Fragment", e.toString());
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        FriendsHeaderHolder holder;
        if (convertView == null) {
            holder = new FriendsHeaderHolder(this);
            convertView = inflater.inflate(R.layout.friends_list_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (FriendsHeaderHolder) convertView.getTag();
        }
        //set header text to top letter
        if (items.get(position).getName() != null) {
            // The header shows the first character of the item name, so "Alice Lee" gives "A"; a
            // null name gives an empty header.
            CharSequence name = items.get(position).getName().subSequence(0, 1);
            String initial = name.charAt(0) + "";
            holder.text.setText(initial);
        } else {
            holder.text.setText("");
        }
        return convertView;
    }

    /**
     * The header id is the numeric value of the first character, so "Alice" and "Adam" share id 65
     * and one header, while a null name maps to 0.
     */
    @Override
    public long getHeaderId(int position) {
        //Return the first character of the name to differentiate into "sections"
        return items.get(position).getName() != null ? items.get(position).getName().subSequence(0, 1).charAt(0) : 0;
    }
}

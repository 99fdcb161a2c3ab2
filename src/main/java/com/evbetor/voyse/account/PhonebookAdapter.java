/*
 * Turns the phonebook fragment's items into a sticky-header list with two sections. Type 4 items,
 * which are Parse users matched to a contact, go under "On Voyse"; every other item goes under
 * "Phonebook". Type 4 rows show the contact name, the Parse username and an indicator from the
 * activity's selectedMap. Other rows show the name, the phone and an unchecked indicator.
 * refreshList adds all type 4 items before the type 1 contacts, so each section is one contiguous
 * block.
 */
package com.evbetor.voyse.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PhonebookAdapter extends ArrayAdapter<FriendListItem> implements StickyListHeadersAdapter {
    final PhonebookFriendsFragment fragment;
    private LayoutInflater inflater;
    int layoutId;
    private final Context context;
    /**
     * This is the same list object the superclass holds and the fragment keeps as listItems, so
     * row positions and click positions agree.
     */
    private final List<FriendListItem> items;

    public PhonebookAdapter(PhonebookFriendsFragment fragment, Context context, int layoutId, List items) {
        super(context, layoutId, items);
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        PhonebookViewHolder holder;
        // A null view means nothing can be recycled, so the row is inflated and its views are
        // cached in a holder tag. Inflation uses the fixed add_friends_adapter layout, not
        // layoutId.
        if (view == null) {
            holder = new PhonebookViewHolder(this);
            view = inflater.inflate(R.layout.add_friends_adapter, parent, false);
            holder.nameText = (TextView) view.findViewById(R.id.user_name);
            holder.subtitleText = (TextView) view.findViewById(R.id.secondary_text);
            holder.indicator = (ImageView) view.findViewById(R.id.indicator_circle);
            view.setTag(holder);
        } else {
            holder = (PhonebookViewHolder) view.getTag();
        }

        FriendListItem item = items.get(index);
        // The type 1 branch and the final else render rows the same way; only type 4 rows differ.
        if (item.getType() == 1) {
            holder.nameText.setText(item.getName());
            holder.subtitleText.setText(item.getPhone());
            holder.indicator.setImageDrawable(fragment.activity.uncheckedIcon);
        } else if (item.getType() == 4) {
            //Update the indicator depending on user selection or not
            boolean selected;

            // Type 4 items get their ParseUser from refreshList. A user with no entry in
            // selectedMap is shown as unselected.
            Boolean tempSelected = fragment.activity.selectedMap.get(
                    item.getUser().getObjectId());
            if (tempSelected != null)
                selected = tempSelected;
            else
                selected = false;
            if (selected)
                holder.indicator.setImageDrawable(fragment.activity.checkedIcon);
            else
                holder.indicator.setImageDrawable(fragment.activity.uncheckedIcon);
            holder.nameText.setText(item.getName());
            holder.subtitleText.setText(item.getUser().getUsername());
        } else {
            holder.nameText.setText(item.getName());
            holder.subtitleText.setText(item.getPhone());
            holder.indicator.setImageDrawable(fragment.activity.uncheckedIcon);
        }
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PhonebookHeaderHolder holder;
        if (convertView == null) {
            holder = new PhonebookHeaderHolder(this);
            convertView = inflater.inflate(R.layout.friends_list_header, parent, false);
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (PhonebookHeaderHolder) convertView.getTag();
        }

        //set header headerText to either phonebook or parse
        if (items.get(position).getType() == 4) {
            holder.headerText.setText("On Voyse");
        } else {
            holder.headerText.setText("Phonebook");
        }
        return convertView;
    }

    /**
     * Sections follow runs of equal header ids, and these ids are 0 for type 4 and 1 for
     * everything else. The type 4 items must therefore come first and together, as refreshList
     * builds them.
     */
    @Override
    public long getHeaderId(int position) {
        //Parse users form one section, all other entries another
        return items.get(position).getType() == 4 ? 0 : 1;
    }
}

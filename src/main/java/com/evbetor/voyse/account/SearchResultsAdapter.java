/*
 * Feeds the search list in SearchFragment, drawing rows and sticky headers from the same
 * FriendListItem list. getView reuses recycled rows through ResultViewHolder, fills the names from
 * each item's ParseUser, and picks the checked or unchecked icon from the activity's selectedMap.
 * getHeaderView and getHeaderId both key on the first character of the username, so neighbouring
 * rows with the same first letter share one header. The search query already sorts results by
 * username, which keeps each letter's rows together.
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

/**
 * Row and sticky-header adapter for search results. Rows show "fullName" and getUsername(); headers group
 * rows by the first character of getUsername().
 */
public class SearchResultsAdapter extends ArrayAdapter<FriendListItem> implements StickyListHeadersAdapter {

    final SearchFragment fragment;
    /**
     * Holds the very list passed in, so the changes SearchCallback makes appear after
     * notifyDataSetChanged.
     */
    private final List<FriendListItem> items;
    private final Context context;
    int layoutResourceId;
    private LayoutInflater inflater;

    public SearchResultsAdapter(SearchFragment searchFragment, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        fragment = searchFragment;
        this.context = context;
        items = objects;
        layoutResourceId = textViewResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ResultViewHolder holder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder stored as the tag; later calls reuse both.
        if (convertView == null) {

            holder = new ResultViewHolder(this);
            convertView = inflater.inflate(R.layout.add_friends_adapter, parent, false);

            holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.secondaryText = (TextView) convertView.findViewById(R.id.secondary_text);
            holder.indicatorImage = (ImageView) convertView.findViewById(R.id.indicator_circle);
            convertView.setTag(holder);

        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        ParseUser user = items.get(position).getUser();
        // Users without a fullName get an empty title, so a recycled row does not keep its
        // previous user's name.
        if (user.getString("fullName") != null) {
            holder.nameText.setText(user.getString("fullName"));
        } else {
            holder.nameText.setText("");
        }
        holder.secondaryText.setText(user.getUsername());
        // selectedMap.get returns a Boolean. An id missing from the map yields null, which throws
        // when unboxed, and the catch then shows the unchecked icon.
        try {
            if (fragment.activity.selectedMap.get(user.getObjectId())) {
                holder.indicatorImage.setImageDrawable(fragment.activity.checkedIcon);
            } else {
                holder.indicatorImage.setImageDrawable(fragment.activity.uncheckedIcon);
            }
        } catch (Exception e) {
            holder.indicatorImage.setImageDrawable(fragment.activity.uncheckedIcon);
            Log.e("Search Fragment", e.toString());
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder(this);
            convertView = inflater.inflate(R.layout.friends_list_header, parent, false);
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text as first char in name
        String headerText = "" + items.get(position).getUser().getUsername().subSequence(0, 1).charAt(0);
        holder.headerText.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long holding the character code. "alice" and "adam" both give 'a'
        // (97) and share a header, while "Bob" gives 66. Usernames created through
        // CreateAccountFragment are lower-case, so letter case does not split their headers.
        return items.get(position).getUser().getUsername().subSequence(0, 1).charAt(0);
    }
}

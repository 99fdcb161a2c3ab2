/*
 * Builds one recipient row per ParseUser for SendActivity's list, drawing a selected or unselected
 * icon from the activity's selectionMap. getView inflates a fresh row on every call instead of
 * reusing convertView, so each redraw after notifyDataSetChanged reads the current selection.
 */
package com.evbetor.voyse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseUser;

import java.util.ArrayList;

/**
 * A recipient row showing a selection icon, fullName or blank text, and getUsername() as secondary text.
 */
public class RecipientListAdapter extends ArrayAdapter<ParseUser>
{
    final SendActivity activity;
    private final Context context;
    /**
     * The same list is handed to the superclass, so getView's positions match the adapter's count.
     */
    private final ArrayList<ParseUser> items;
    int layoutResId;

    public RecipientListAdapter(SendActivity sa, Context ctxt, int layoutRes,
                                ArrayList<ParseUser> objects)
    {
        super(ctxt, layoutRes, objects);
        activity = sa;
        context = ctxt;
        items = objects;
        layoutResId = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(layoutResId, parent, false);
        TextView recText = (TextView)rowView.findViewById(R.id.recipient);
        TextView secondary = (TextView)rowView.findViewById(R.id.secondary_text);
        ImageView selectStateImage = (ImageView)rowView.findViewById(R.id.selection_indicator);

        try
        {
            // The map value is a Boolean. A user with no entry unboxes null, throws
            // NullPointerException and falls into the catch, which draws the unselected icon.
            boolean selected = activity.selectionMap.get(items.get(position).getObjectId());
            if(selected)
            {
                selectStateImage.setImageDrawable(activity.selectedIcon);
            }
            else
            {
                selectStateImage.setImageDrawable(activity.unselectedIcon);
            }
        }
        catch(NullPointerException e)
        {
            Log.e("SendActivity", e.toString());
            selectStateImage.setImageDrawable(activity.unselectedIcon);
        }

        // The user is looked up again here; it is the same one whose id chose the icon above.
        ParseUser rec = items.get(position);
        if(rec.getString("fullName") != null)
        {
            recText.setText(rec.getString("fullName"));
        }
        else
        {
            // Blank when fullName is absent; getUsername() still appears as secondary text.
            recText.setText("");
        }
        secondary.setText(rec.getUsername());

        return rowView;
    }
}

package com.evbetor.voyse;

import android.view.View;
import android.widget.AdapterView;

import com.parse.ParseUser;

class RecipientSelectListener implements AdapterView.OnItemClickListener
{
    final SendActivity activity;

    RecipientSelectListener(SendActivity sa)
    {
        activity = sa;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id)
    {
        // Toggles the user in selectedRecipients and mirrors the state in selectionMap under getObjectId(),
        // which the adapter reads to draw the icon.
        ParseUser rec = (ParseUser)activity.recipientList.getItemAtPosition(position);
        if(activity.selectedRecipients.contains(rec))
        {
            activity.selectedRecipients.remove(rec);
            activity.selectionMap.put(rec.getObjectId(), false);
            activity.recipientAdapter.notifyDataSetChanged();
        }
        else
        {
            activity.selectedRecipients.add(rec);
            activity.selectionMap.put(rec.getObjectId(), true);
            activity.recipientAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Draws each recording row with a short relative date, the other party's name and a status icon.
 * Rows are reused through ViewHolder objects kept in each view's tag, so inflation and
 * findViewById happen only when convertView is null. The name and icon depend on whether the
 * current user is the recipient and whether the recording was listened to. Icons and currentUser
 * come from the owning RecordingListFragment.
 */
package com.evbetor.voyse;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.voyse.utils.Recording;
import com.parse.ParseUser;

import java.util.List;

public class RecordingListAdapter extends ArrayAdapter<Recording>
{
    final RecordingListFragment fragment;
    private final Context context;
    private final List<Recording> items;
    /**
     * A scratch value rewritten on each getView call; it only ever holds the current row's date
     * text.
     */
    String dateText;
    int layoutResId;

    public RecordingListAdapter(RecordingListFragment rlf, Context ctxt, int layoutRes,
                                List<Recording> objects)
    {
        super(ctxt, layoutRes, objects);
        fragment = rlf;
        context = ctxt;
        items = objects;
        layoutResId = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if(convertView == null)
        {
            LayoutInflater inflater =
                    (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.file_name);
            viewHolder.dateText = (TextView)convertView.findViewById(R.id.date_text);
            viewHolder.statusImage = (ImageView)convertView.findViewById(R.id.status_image);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)(convertView).getTag();
        }

        Recording rec = items.get(position);
        long date = rec.getCreatedAt().getTime();
        // Relative time at minute resolution, switching to an absolute date beyond a week; flags 0
        // passes no extra formatting options.
        dateText = DateUtils.getRelativeDateTimeString(fragment.getActivity().getBaseContext(), date,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString();
        // Keeps the text before the first comma, e.g. "2 days ago, 3:40 PM" becomes "2 days ago".
        // A text without a comma is kept whole.
        int comma = dateText.indexOf(',');
        if(comma >= 0)
        {
            dateText = dateText.substring(0, comma);
        }
        viewHolder.dateText.setText(dateText);
        // The sender is read without a null check, while a null recipient is handled below.
        ParseUser sender = rec.getSender();
        ParseUser recipient = rec.getRecipient();

        String sendName;
        // Falls back to getUsername() when "fullName" is absent.
        if(sender.getString("fullName") != null)
        {
            sendName = sender.getString("fullName");
        }
        else
        {
            sendName = sender.getUsername();
        }

        String recipName;
        // A null recipient shows "Account Deleted" and makes the row count as not received in the
        // icon checks below.
        if(recipient == null)
        {
            recipName = "Account Deleted";
        }
        else if(recipient.getString("fullName") != null)
        {
            recipName = recipient.getString("fullName");
        }
        else
        {
            recipName = recipient.getUsername();
        }

        // Listened and received gives the sender's name with a hollow circle, and listened but not
        // received gives the recipient's name with an empty arrow. Unlistened and received gives a
        // filled circle, and unlistened and sent by the current user gives a filled arrow.
        if(rec.isListened())
        {
            if(recipient != null && recipient.getObjectId().contentEquals(fragment.currentUser.getObjectId()))
            {
                viewHolder.nameText.setText(sendName);
                viewHolder.statusImage.setImageDrawable(fragment.purpleCircleHollow);
            }
            else
            {
                viewHolder.nameText.setText(recipName);
                viewHolder.statusImage.setImageDrawable(fragment.purpleArrowEmpty);
            }
        }
        else
        {
            if(recipient != null && recipient.getObjectId().contentEquals(fragment.currentUser.getObjectId()))
            {
                viewHolder.nameText.setText(sendName);
                viewHolder.statusImage.setImageDrawable(fragment.purpleCircle);
            }
            else if(sender.getObjectId().contentEquals(fragment.currentUser.getObjectId()))
            {
                viewHolder.nameText.setText(recipName);
                viewHolder.statusImage.setImageDrawable(fragment.purpleArrow);
            }
            else
            {
                viewHolder.nameText.setText("ERROR");
                viewHolder.statusImage.setImageDrawable(null);
            }
        }

        return convertView;
    }
}

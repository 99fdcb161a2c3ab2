/*
 * Completes the sender lookup started by ListenFirstCallback. It stores the fetched user and its
 * profilePictureURL on the listen activity and loads that picture into the senderpic view.
 */
package com.evbetor.voyse;

import android.util.Log;
import android.widget.ImageView;

import com.evbetor.voyse.utils.PictureLoader;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * Stores the sender for the listen screen. Failures are only logged, and sender stays
 * unchanged.
 */
class ListenProfileCallback extends GetCallback<ParseUser>
{
    /**
     * The activity is reached through the callback that started the fetch.
     */
    final ListenFirstCallback parent;

    ListenProfileCallback(ListenFirstCallback firstCallback)
    {
        this.parent = firstCallback;
    }

    @Override
    public void done(ParseUser user, ParseException e)
    {
        if (e == null)
        {
            this.parent.activity.sender = user;
            this.parent.activity.profilePictureUrl = user.getString("profilePictureURL");
            // A user with no profilePictureURL leaves the sender picture as the layout defines it.
            if (this.parent.activity.profilePictureUrl != null)
            {
                new PictureLoader().load(this.parent.activity.profilePictureUrl, (ImageView) this.parent.activity.findViewById(R.id.senderpic));
            }
        }
        else
        {
            Log.e("Listen Activity", e.toString());
        }
    }
}

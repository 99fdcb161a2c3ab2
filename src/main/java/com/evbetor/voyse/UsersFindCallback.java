/*
 * Fills SendActivity's recipient list after a user query, with the current user first and then
 * every result, and redraws it through showRecipients. Only users new to selectionMap get a false
 * entry, so earlier selections survive a reload. On error the list stays unchanged.
 */
package com.evbetor.voyse;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class UsersFindCallback extends FindCallback<ParseUser>
{
    final SendActivity activity;

    UsersFindCallback(SendActivity sa)
    {
        activity = sa;
    }

    @Override
    public void done(List<ParseUser> results, ParseException e)
    {
        if(e == null)
        {
            activity.userList.clear();
            activity.userList.add(activity.currentUser);
            for(ParseUser user : results)
            {
                activity.userList.add(user);
                if(!activity.selectionMap.containsKey(user.getObjectId()))
                {
                    activity.selectionMap.put(user.getObjectId(), false);
                }
            }
            activity.showRecipients();
        }
        else
        {
            Log.e("SendActivity", e.toString());
        }
    }
}

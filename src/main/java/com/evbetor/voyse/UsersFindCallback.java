package com.evbetor.voyse;

import android.util.Log;

import com.parse.fj;
import com.parse.mn;
import com.parse.q;

import java.util.List;

class UsersFindCallback extends q<mn>
{
    final SendActivity activity;

    UsersFindCallback(SendActivity sa)
    {
        activity = sa;
    }

    @Override
    public void a(List<mn> results, fj e)
    {
        // The current user is always first in userList. Existing selectionMap entries keep their
        // state, and new users start unselected.
        if(e == null)
        {
            activity.userList.clear();
            activity.userList.add(activity.currentUser);
            // results is assumed non-null whenever e is null.
            for(mn user : results)
            {
                activity.userList.add(user);
                if(!activity.selectionMap.containsKey(user.y()))
                {
                    activity.selectionMap.put(user.y(), false);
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

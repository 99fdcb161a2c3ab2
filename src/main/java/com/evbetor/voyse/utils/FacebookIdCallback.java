package com.evbetor.voyse.utils;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.ParseUser;

/** Saves the linked Facebook id on the current user, where friends' Facebook tabs look it up. */
class FacebookIdCallback implements Request.GraphUserCallback
{
    @Override
    public void onCompleted(GraphUser me, Response response)
    {
        if (response.getError() == null)
        {
            ParseUser user = ParseUser.getCurrentUser();
            user.put("facebookId", me.getId());
            user.saveInBackground();
        }
        else
        {
            Log.e("AnalyticsLogger", "FB Error: " + response.getError());
        }
    }
}

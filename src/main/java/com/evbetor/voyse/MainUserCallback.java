/*
 * Stores the fetched user on MainActivity.currentUser without checking the exception, so the field
 * gets exactly what the fetch passed in.
 */
package com.evbetor.voyse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class MainUserCallback extends GetCallback<ParseUser>
{
    final MainActivity activity;

    MainUserCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void done(ParseUser currentUser, ParseException e)
    {
        this.activity.currentUser = currentUser;
    }
}

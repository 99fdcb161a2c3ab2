package com.evbetor.voyse;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * After the picture file saves, stores the file's getUrl() value under profilePictureURL on the user
 * and saves the user. Errors are only logged.
 */
class MainUserSaveCallback extends SaveCallback
{
    final MainActivity activity;
    private final ParseFile pictureFile;

    MainUserSaveCallback(MainActivity activity, ParseFile pictureFile)
    {
        this.activity = activity;
        this.pictureFile = pictureFile;
    }

    @Override
    public void done(ParseException e)
    {
        if (e == null)
        {
            // The user is fetched again here rather than reusing the activity's field.
            this.activity.currentUser = ParseUser.getCurrentUser();
            this.activity.currentUser.put("profilePictureURL", this.pictureFile.getUrl());
            this.activity.currentUser.saveInBackground();
        }
        else
        {
            Log.e("Main Activity", e.toString());
        }
    }
}

package com.evbetor.voyse.utils;

import android.widget.ImageView;

import com.facebook.Request;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

/**
 * The follow-ups of a Facebook link: the linked id is kept on the user under "facebookId", where
 * friends' Facebook tabs look users up, and the Facebook picture can become the profile picture.
 */
public class AnalyticsLogger
{
    /** Reads the linked Facebook id and saves it on the current user. */
    public static void onFacebookLinked()
    {
        Request.newMeRequest(ParseFacebookUtils.getSession(), new FacebookIdCallback()).executeAsync();
    }

    public static void logFacebookLinked()
    {
        onFacebookLinked();
    }

    /** Makes the linked Facebook picture the current user's profile picture and shows it in view. */
    public static void useFacebookPicture(ImageView view)
    {
        ParseUser user = ParseUser.getCurrentUser();
        String url = "https://graph.facebook.com/" + user.getString("facebookId") + "/picture?type=large";
        user.put("profilePictureURL", url);
        user.saveInBackground();
        new PictureLoader().load(url, view);
    }
}

// Stand-in for the Parse SDK's ParseFacebookUtils: linking gives the user a Facebook identity stored in authData.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ParseFacebookUtils
{
    // the stand-in sign-in needs no app id
    public static void initialize(String appId)
    {
    }

    public static boolean isLinked(ParseUser user)
    {
        return facebookId(user) != null;
    }

    public static void link(ParseUser user, Collection<String> permissions, Activity activity, SaveCallback callback)
    {
        link(user, permissions, activity, 32665, callback);
    }

    // signs in at once and saves the identity on the user
    public static void link(ParseUser user, Collection<String> permissions, Activity activity, int requestCode, SaveCallback callback)
    {
        LocalServer.run(() -> {
            Map<String, Object> facebook = new HashMap<>();
            facebook.put("id", LocalServer.server().facebookIdentity(user));
            Map<String, Object> authData = new HashMap<>();
            authData.put("facebook", facebook);
            user.put("authData", authData);
            user.save();
        }, callback::done);
    }

    public static void unlink(ParseUser user, SaveCallback callback)
    {
        LocalServer.run(() -> {
            user.remove("authData");
            user.save();
        }, callback::done);
    }

    // the current user's Facebook session, closed when not linked
    public static Session getSession()
    {
        ParseUser user = ParseUser.getCurrentUser();
        return new Session(user == null ? null : facebookId(user));
    }

    // linking completes without the login activity, so nothing is pending
    public static void finishAuthentication(int requestCode, int resultCode, Intent data)
    {
    }

    static String facebookId(ParseUser user)
    {
        Object authData = user.values.get("authData");
        if (!(authData instanceof Map))
        {
            return null;
        }
        Object facebook = ((Map<?, ?>) authData).get("facebook");
        return facebook instanceof Map ? (String) ((Map<?, ?>) facebook).get("id") : null;
    }
}

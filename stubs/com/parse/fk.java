// Stand-in for the Parse SDK's ParseFacebookUtils under its short name fk: linking gives the user a Facebook identity stored in authData.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class fk
{
    /** initialize(appId): the stand-in sign-in needs no app id */
    public static void a(String appId)
    {
    }

    /** isLinked */
    public static boolean a(mn user)
    {
        return facebookId(user) != null;
    }

    /** link: signs in at once and saves the identity on the user */
    public static void a(mn user, Collection<String> permissions, Activity activity, pm callback)
    {
        a(user, permissions, activity, 32665, callback);
    }

    /** link with a request code */
    public static void a(mn user, Collection<String> permissions, Activity activity, int requestCode, pm callback)
    {
        LocalServer.run(() -> {
            Map<String, Object> facebook = new HashMap<>();
            facebook.put("id", LocalServer.server().facebookIdentity(user));
            Map<String, Object> authData = new HashMap<>();
            authData.put("facebook", facebook);
            user.put("authData", authData);
            user.save();
        }, callback::a);
    }

    /** unlink */
    public static void a(mn user, pm callback)
    {
        LocalServer.run(() -> {
            user.remove("authData");
            user.save();
        }, callback::a);
    }

    /** getSession: the current user's Facebook session, closed when not linked */
    public static Session a()
    {
        mn user = mn.j();
        return new Session(user == null ? null : facebookId(user));
    }

    /** finishAuthentication: linking completes without the login activity, so nothing is pending */
    public static void a(int requestCode, int resultCode, Intent data)
    {
    }

    static String facebookId(mn user)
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

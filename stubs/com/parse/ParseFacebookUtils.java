// Stand-in for the Parse SDK's ParseFacebookUtils (short name fk, its superclass).
package com.parse;

import android.app.Activity;

import java.util.Collection;

public class ParseFacebookUtils extends fk
{
    public static boolean isLinked(mn user)
    {
        return a(user);
    }

    public static void link(mn user, Collection<String> permissions, Activity activity, pm callback)
    {
        a(user, permissions, activity, callback);
    }
}

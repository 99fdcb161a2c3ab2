// Stand-in for the Parse SDK's Parse class (initialize): binds the in-process server to the application.
package com.parse;

import android.content.Context;

public class Parse
{
    public static void initialize(Context context, String applicationId, String clientKey)
    {
        LocalServer.initialize(context);
    }
}

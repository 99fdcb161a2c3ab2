// Stand-in for the Parse SDK's Parse class (initialize) under its short name eh: binds the in-process server to the application.
package com.parse;

import android.content.Context;

public class eh
{
    /** initialize(context, applicationId, clientKey) */
    public static void a(Context context, String applicationId, String clientKey)
    {
        LocalServer.initialize(context);
    }
}

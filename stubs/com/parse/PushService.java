// Stand-in for the Parse SDK's PushService: records the activity that pushes open.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService
{
    /** setDefaultPushCallback */
    public static void a(Context context, Class<? extends Activity> activity)
    {
        LocalServer.server().defaultPushActivity = activity;
    }
}

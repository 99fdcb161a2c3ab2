// Stand-in for the Parse SDK's PushService: pushes are recorded by the in-process server, so there is no activity to register.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService
{
    public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity)
    {
    }
}

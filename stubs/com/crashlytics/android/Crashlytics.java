// Stand-in for the Crashlytics crash reporter's static logging entry points: logs through android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics
{
    public static void logException(Throwable throwable)
    {
        Log.e("CrashReport", "Logged exception", throwable);
    }

    public static void log(int priority, String tag, String message)
    {
        Log.println(priority, tag, message);
    }
}

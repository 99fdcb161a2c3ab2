// Stand-in for the crash reporter's static logging entry point (short name com.a.a.d): logs through android.util.Log.
package com.a.a;

import android.util.Log;

public class d
{
    /** logException */
    public static void a(Throwable throwable)
    {
        Log.e("CrashReport", "Logged exception", throwable);
    }

    /** log(priority, tag, message) */
    public static void a(int priority, String tag, String message)
    {
        Log.println(priority, tag, message);
    }
}

package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the crash reporter (stubs/): writes its logs and exceptions to the Android log. */
public class Crashlytics {
    public static void log(String message) {
        Log.d("Crashlytics", message);
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}

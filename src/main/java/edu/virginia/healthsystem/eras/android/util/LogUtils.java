/*
 * Writes messages to the Android log under one shared tag, at debug level, or at error level when
 * a throwable is given.
 */
package edu.virginia.healthsystem.eras.android.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "eras_debug";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}

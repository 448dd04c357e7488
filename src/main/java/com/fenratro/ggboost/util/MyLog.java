/*
 * Thin static wrappers over android.util.Log. The info, debug, warn, error and verbose calls print
 * only while loggingEnabled is true, whereas logStackTrace and logError print at error level
 * regardless of it.
 */
package com.fenratro.ggboost.util;

import android.util.Log;

public class MyLog {

    public static boolean loggingEnabled = true;

    public static String stackTraceToString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static void logStackTrace(String TAG) {
        // The Exception is never thrown; it only captures the current call stack for printing.
        Exception e = new Exception();
        Log.e(TAG, stackTraceToString(e));
    }


    public static void info(String TAG, String msg) {
        if (loggingEnabled) Log.i(TAG, msg);
    }

    public static void logError(String TAG, Throwable e) {
        Log.e(TAG, stackTraceToString(e));
    }

    public static void debug(String TAG, String msg) {
        if (loggingEnabled) Log.d(TAG, msg);
    }

    public static void warn(String TAG, String msg) {
        if (loggingEnabled) Log.w(TAG, msg);
    }

    public static void error(String TAG, String msg) {
        if (loggingEnabled) Log.e(TAG, msg);
    }

    public static void verbose(String TAG, String msg) {
        if (loggingEnabled) Log.v(TAG, msg);
    }

}

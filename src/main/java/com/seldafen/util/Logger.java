/*
 * Passes messages to android.util.Log at four levels. Each level has a form without a tag that
 * logs under "Logger". Every message goes through String.valueOf, so a null message is logged as
 * the text "null".
 */
package com.seldafen.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; calls without a tag use TAG.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // The throwable must not be null. Its stack trace is logged along with its message.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

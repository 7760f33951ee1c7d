/*
 * Writes messages at error level; the one-argument form uses the fixed app tag.
 */
package com.jalsator.photoquality.utils;

import android.util.Log;

/**
 * Error-level logging with a default tag.
 */
public class LogUtils {

    private static final String TAG = "PhotoQuality";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // A null message is logged as the text null.
        Log.e(tag, String.valueOf(msg));
    }
}

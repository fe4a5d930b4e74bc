/*
 * Writes info-level lines to logcat; a null message is logged as "null".
 */
package com.zendator.utils;

import android.util.Log;

/**
 * Info-level logging to logcat.
 */
public class LogUtils {

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}

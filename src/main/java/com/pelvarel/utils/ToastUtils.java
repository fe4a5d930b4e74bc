/*
 * Shows short text popups; the two-argument form falls back to the short duration.
 */
package com.pelvarel.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(Context context, String message, int duration) {
        // show() queues the toast, and makeText needs a thread with a Looper, usually the main
        // thread.
        Toast.makeText(context, message, duration).show();
    }
}

package com.zendator.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendator.utils.Helper;

/**
 * Registered at run time by DashboardActivity.registerLockEvent for screen on, screen off and
 * unlock. Turning the screen off marks the session as left ("Exited" = "true"), so
 * DashboardActivity.onResume asks for the M-PIN again when the user comes back. Screen on and
 * unlock need nothing here: the resume that follows them does the check.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Helper.setPreferences(context, "Exited", "true");
        }
    }
}

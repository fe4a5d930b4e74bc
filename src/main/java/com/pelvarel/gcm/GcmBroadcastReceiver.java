package com.pelvarel.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives the push broadcasts. The subclass names its GcmIntentService in getComponentName and
 * starts it from onReceive with startWakefulService, after calling super.onReceive.
 */
public abstract class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * The GcmIntentService that handles the pushes of this app.
     */
    public abstract ComponentName getComponentName(Context context);

    /**
     * Starts nothing itself: the subclass starts its service after this call, so starting it here
     * would handle each push twice.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

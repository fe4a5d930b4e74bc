/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging of Google Play services GCM
 * (play-services-gcm), which no package registry serves. It holds only what
 * com.pelvarel.gcm.GCMRegister calls and makes no network call: register hands out an id that it
 * generates once for the app and sender, and keeps in its own SharedPreferences.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String PREFS_NAME = "gcm_standin_registrations";

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Returns the registration id of this app for senderId, the same one on every call.
     */
    public synchronized String register(String senderId) throws IOException {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(senderId, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (!prefs.edit().putString(senderId, id).commit()) {
                throw new IOException("registration id not stored");
            }
        }
        return id;
    }
}

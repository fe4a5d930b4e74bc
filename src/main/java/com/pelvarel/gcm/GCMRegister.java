package com.pelvarel.gcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.pelvarel.persistence.SharedPrefsUtils;

import java.io.IOException;

/**
 * Registers the app for push messages as soon as it is built, unless an id is already stored. The
 * id is stored, then handed to sendRegistrationIdToBackend (on the registration thread).
 */
public abstract class GCMRegister {

    private static final String TAG = "GCMRegister";
    private static final String PREFS_NAME = "gcm_register";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public GCMRegister(Context context) {
        if (getRegistrationId(context).isEmpty()) {
            registerInBackground(context);
        }
    }

    /**
     * Passes a newly obtained id to the app's server.
     */
    protected abstract void sendRegistrationIdToBackend(String registrationId);

    /**
     * The stored id, or "" when the app is not registered yet.
     */
    public String getRegistrationId(Context context) {
        return SharedPrefsUtils.getSharedPrefString(context, PREFS_NAME, KEY_REGISTRATION_ID, "");
    }

    private void registerInBackground(final Context context) {
        // No sender id is configured; the package name identifies the app to the registration.
        final String senderId = context.getPackageName();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String registrationId = GoogleCloudMessaging.getInstance(context).register(senderId);
                    SharedPrefsUtils.setSharedPrefString(context, PREFS_NAME, KEY_REGISTRATION_ID, registrationId);
                    sendRegistrationIdToBackend(registrationId);
                } catch (IOException e) {
                    Log.e(TAG, "registration failed", e);
                }
            }
        }, TAG).start();
    }
}

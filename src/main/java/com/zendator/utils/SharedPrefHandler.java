/*
 * Wraps one private SharedPreferences file in a single shared instance, giving typed getters and
 * setters keyed by string. The put methods commit synchronously and return whether the write
 * reached storage, while delete schedules its removal asynchronously.
 */
package com.zendator.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHandler {

    public static final String SHARED_PREF_INTENTSERVICES = "intentservices";
    private static final String SHARED_PREFS_FILE = "everest_pref";
    private static SharedPrefHandler sInstance;
    private SharedPreferences mSharedPreferences;

    private SharedPrefHandler(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE,
                Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call and reuses it afterwards, so the context passed on
     * later calls is ignored.
     */
    public static SharedPrefHandler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharedPrefHandler(context);

        }
        return sInstance;
    }

    public boolean putBoolean(String prefkey, boolean prefValue) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(prefkey, prefValue);
        return editor.commit();
    }

    public boolean getBoolean(String mPrefkey) {

        // Missing keys read as false here, 0 in getInt and null in getString.
        return mSharedPreferences.getBoolean(mPrefkey, false);
    }

    public int getInt(String prefkey) {
        return mSharedPreferences.getInt(prefkey, 0);
    }

    public boolean putInt(String prefkey, int prefValue) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(prefkey, prefValue);
        return editor.commit();
    }

    public String getString(String mPrefkey) {

        return mSharedPreferences.getString(mPrefkey, null);
    }

    public boolean putString(String prefkey, String prefValue) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(prefkey, prefValue);
        return editor.commit();
    }

    public void delete(String key) {
        // The contains check skips opening an editor when the key is already absent.
        if (mSharedPreferences.contains(key))
            mSharedPreferences.edit().remove(key).apply();
    }
}

/*
 * Static helpers that read and write typed values in a named preference file opened in private
 * mode. Each call opens the file again from the given Context. Each getter returns its default
 * when the key is absent. Each setter, and clearAll, stages its change on a fresh editor and saves
 * it with apply().
 */
package com.pelvarel.persistence;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {


    /**
     * If the key was stored as another type, the platform getter throws ClassCastException rather
     * than returning defValue.
     */
    public static boolean getSharedPrefBoolean(Context context, String sharedPrefs, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static void setSharedPrefBoolean(Context context, String sharedPrefs, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new value even before the write finishes.
        editor.apply();
    }

    public static int getSharedPrefInt(Context context,String sharedPrefs, String key,int defValue) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    public static void setSharedPrefInt(Context context, String sharedPrefs, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns whatever defValue is, including null, when the key is missing.
     */
    public static String getSharedPrefString(Context context, String sharedPrefs, String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void setSharedPrefString(Context context, String sharedPrefs, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static long getSharedPrefLong(Context context, String sharedPrefs, String key, long defValue) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }

    public static void setSharedPrefLong(Context context, String sharedPrefs, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Float and long keys are separate types to the platform, so reading a key stored with
     * setSharedPrefLong through this getter fails instead of converting.
     */
    public static float getSharedPrefFloat(Context context, String sharedPrefs, String key, float defValue) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE);
        return prefs.getFloat(key, defValue);
    }

    public static void setSharedPrefFloat(Context context, String sharedPrefs, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Removes every key in this one named file only; other preference files are untouched, and the
     * empty state is saved asynchronously like the setters.
     */
    public static void clearAll(Context context, String sharedPrefs) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

}

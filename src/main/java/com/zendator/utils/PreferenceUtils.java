package com.zendator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last filter chosen on the manage-beat screens: the status ("Approved", "Pending",
 * "Rejected" or "All") and who created the plans (AppConstants.SELF or TEAM). Until a filter is
 * saved both getters return "" (the empty-string literal).
 */
public class PreferenceUtils {

    private static final String PREFS_FILE = "manage_beat_filter";
    private static final String KEY_STATE = "state";
    private static final String KEY_CREATED_BY = "created_by";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public static String getState(Context context) {
        return prefs(context).getString(KEY_STATE, "");
    }

    public static void setState(Context context, String state) {
        prefs(context).edit().putString(KEY_STATE, state).commit();
    }

    public static String getCreatedBy(Context context) {
        return prefs(context).getString(KEY_CREATED_BY, "");
    }

    public static void setCreatedBy(Context context, String createdBy) {
        prefs(context).edit().putString(KEY_CREATED_BY, createdBy).commit();
    }
}

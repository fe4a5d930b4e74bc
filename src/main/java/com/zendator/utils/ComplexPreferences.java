package com.zendator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps whole objects in a named SharedPreferences file as Gson JSON text: putObject stores
 * toJson(object) under the key, getObject reads it back into the class asked for (null when the
 * key is absent). Writes are staged until commit().
 */
public class ComplexPreferences {

    private static final Gson GSON = new Gson();

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;

    private ComplexPreferences(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
        mEditor = mPreferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String name, int mode) {
        return new ComplexPreferences(context, name, mode);
    }

    public void putObject(String key, Object object) {
        mEditor.putString(key, GSON.toJson(object));
    }

    public <T> T getObject(String key, Class<T> classOfT) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, classOfT);
    }

    public void commit() {
        mEditor.commit();
    }

    /**
     * Removes every key of this file at once.
     */
    public void clearAll() {
        mEditor.clear().commit();
    }
}

/*
 * Wraps one private SharedPreferences file named TinyDB, so every instance reads and writes the
 * same values, whichever Context creates it.
 */
package com.norlania.bengalienglishtranslator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper around one SharedPreferences file shared by every screen.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException here if the key holds a value of another type.
     */
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * @return the stored text, or "" when none is stored
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}

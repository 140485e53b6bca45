/*
 * Keeps one helper for the application context, reading and writing string and boolean values in
 * the private liquid_ad_sdk file.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The ADX SDK's preferences, in the context's SharedPreferences. */
public final class SharedPreferencesHelper {
    private static final String NAME = "liquid_ad_sdk";
    private static SharedPreferencesHelper instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot both create an instance at the same time.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        // Normalising to the application context keeps no Activity alive and gives callers the
        // same instance whichever context they pass.
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, so the singleton follows the
        // latest one.
        if (instance == null || instance.context != app) {
            instance = new SharedPreferencesHelper(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a get right after it already returns the new
        // value in this process.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

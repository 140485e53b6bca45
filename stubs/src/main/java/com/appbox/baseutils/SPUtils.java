/*
 * Replacement for the in-house base library's SPUtils (com.appbox.baseutils): the app's one preference store,
 * SharedPreferences of the application context. PrefUtils, PrefsUtils, try_ and ConfigUtils work on the same
 * store. A value stored under the key with another type reads as the default.
 */
package com.appbox.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.BaseApplication;

public class SPUtils {
    static final String NAME = "appbox_prefs";

    static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return sp().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static String getString(String key, String defValue) {
        try {
            return sp().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}

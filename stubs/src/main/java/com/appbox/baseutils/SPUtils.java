/*
 * Replacement for the in-house base library's SPUtils (com.appbox.baseutils): SharedPreferences of the application
 * context. Each helper keeps its data in its own store, flags apart from strings: SPUtils' strings, its flags,
 * PrefUtils' flags (where try_.setFlag writes too), PrefsUtils' strings, try_'s strings, ConfigUtils' switches.
 */
package com.appbox.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.BaseApplication;

public class SPUtils {
    static final String NAME = "appbox_prefs";

    static SharedPreferences sp(String store) {
        return BaseApplication.getContext().getSharedPreferences(NAME + "_" + store, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp("sp_flags").getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp("sp").getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp("sp").edit().putString(key, value).apply();
    }
}

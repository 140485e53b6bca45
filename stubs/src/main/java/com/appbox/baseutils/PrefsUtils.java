/*
 * Replacement for the in-house base library's PrefsUtils (com.appbox.baseutils): strings in their own preference
 * store (see SPUtils).
 */
package com.appbox.baseutils;

public class PrefsUtils {
    public static String get(String key, String defValue) {
        return SPUtils.sp("prefs").getString(key, defValue);
    }

    public static void put(String key, String value) {
        SPUtils.sp("prefs").edit().putString(key, value).apply();
    }
}

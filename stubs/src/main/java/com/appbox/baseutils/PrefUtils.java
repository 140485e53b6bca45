/*
 * Replacement for the in-house base library's PrefUtils (com.appbox.baseutils): boolean flags in the app's
 * preference store (see SPUtils).
 */
package com.appbox.baseutils;

public class PrefUtils {
    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        SPUtils.sp().edit().putBoolean(key, value).apply();
    }
}

/*
 * Replacement for the in-house base library's PrefUtils (com.appbox.baseutils): boolean flags in their own
 * preference store (see SPUtils), which try_.setFlag writes too.
 */
package com.appbox.baseutils;

public class PrefUtils {
    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.sp("flags").getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        SPUtils.sp("flags").edit().putBoolean(key, value).apply();
    }
}

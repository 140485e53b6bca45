/*
 * Replacement for the in-house base library's ConfigUtils (com.appbox.baseutils): reads a boolean switch from its
 * own preference store (see SPUtils).
 */
package com.appbox.baseutils;

public class ConfigUtils {
    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.sp("config").getBoolean(key, defValue);
    }
}

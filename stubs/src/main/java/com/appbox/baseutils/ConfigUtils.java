/*
 * Replacement for the in-house base library's ConfigUtils (com.appbox.baseutils): reads a boolean switch from the
 * app's preference store (see SPUtils).
 */
package com.appbox.baseutils;

public class ConfigUtils {
    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getBoolean(key, defValue);
    }
}

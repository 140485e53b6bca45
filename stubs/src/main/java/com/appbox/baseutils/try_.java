/*
 * Replacement for the in-house base library's obfuscated preference helper com.appbox.baseutils.try_ (member
 * names as the calls spell them): ʼ reads a string, ʻ writes one, in its own preference store (see SPUtils);
 * setFlag writes a boolean flag among PrefUtils' flags, where PrefUtils reads it.
 */
package com.appbox.baseutils;

public class try_ {
    public static String ʼ(String key, String defValue) {
        return SPUtils.sp("try").getString(key, defValue);
    }

    public static void ʻ(String key, String value) {
        SPUtils.sp("try").edit().putString(key, value).apply();
    }

    public static void setFlag(String key, boolean value) {
        PrefUtils.put(key, value);
    }
}

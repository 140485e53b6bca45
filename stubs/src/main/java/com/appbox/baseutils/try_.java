/*
 * Replacement for the in-house base library's obfuscated preference helper com.appbox.baseutils.try_ (member
 * names as the calls spell them): ʼ reads a string, ʻ writes one, setFlag writes a boolean flag, all in the app's
 * preference store (see SPUtils), where PrefUtils reads the flags.
 */
package com.appbox.baseutils;

public class try_ {
    public static String ʼ(String key, String defValue) {
        return SPUtils.getString(key, defValue);
    }

    public static void ʻ(String key, String value) {
        SPUtils.putString(key, value);
    }

    public static void setFlag(String key, boolean value) {
        PrefUtils.put(key, value);
    }
}

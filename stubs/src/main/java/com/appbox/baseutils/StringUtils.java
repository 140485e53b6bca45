/*
 * Replacement for the in-house base library's StringUtils (com.appbox.baseutils).
 */
package com.appbox.baseutils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

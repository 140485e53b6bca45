/*
 * Small replacement for mobilehardware's yes/no check (obfuscated do_.do__2). Its place among the
 * report's parts (after network, before sdcard) and its boolean answer make it the root check:
 * true when an su binary is on the device or the build is signed with test keys.
 */
package com.mobile.mobilehardware.do_;

import android.os.Build;

import java.io.File;

public class do__2 {

    public static boolean ʻ() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}

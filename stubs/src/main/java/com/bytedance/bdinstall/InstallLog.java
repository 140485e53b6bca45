/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallLog: the install SDK's log: debug lines only while debugEnabled is set, the other levels always.
 */
package com.bytedance.bdinstall;

import android.util.Log;

final class InstallLog {
    private static final String TAG = "BDInstall";
    static volatile boolean debugEnabled;

    static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    static void info(String message) {
        Log.i(TAG, message);
    }

    static void warn(String message) {
        Log.w(TAG, message);
    }

    static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

/*
 * Wraps android.util.Log so that debug and info output appears only after enable() has been
 * called, while error output is always written.
 */
package com.oplus.instant.router.logging;

import android.util.Log;

public class DebugLog {
    /**
     * Static and shared across the process; it starts false and nothing here resets it, so
     * enabling cannot be undone.
     */
    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    // Full stack trace when enabled, otherwise only the throwable's message
    public static void logThrowable(String tag, String msg, Throwable throwable) {
        String throwableString;
        // A null throwable skips the debug-level line and only writes the error line.
        if (throwable != null) {
            if (enabled) {
                throwableString = "##Throwable##" + Log.getStackTraceString(throwable);
            } else {
                throwableString = throwable.getMessage();
            }
            Log.d(tag, msg + throwableString);
        } else {
            throwableString = "throwable is null";
        }
        error(tag, msg + throwableString);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        logThrowable(tag, "", throwable);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Not gated by the enabled flag, unlike debug and info.
     */
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Replacement for the vendor common library's logger (com.ixtavio.cmn.an.log.Logger): writes error lines to the
 * Android log.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}

/*
 * Replacement for the analytics report engine's CUtils (com.g.is): the application context the engine was
 * initialised with (the app's own before that).
 */
package com.g.is;

import android.content.Context;

import com.BaseApplication;

public class CUtils {
    static Context context;

    public static Context getApplicationContext() {
        return context != null ? context : BaseApplication.getContext();
    }
}

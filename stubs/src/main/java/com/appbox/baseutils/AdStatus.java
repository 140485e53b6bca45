/*
 * Replacement for the in-house base library's AdStatus (com.appbox.baseutils): hands out the application context.
 */
package com.appbox.baseutils;

import android.content.Context;

import com.BaseApplication;

public class AdStatus {
    public static Context getContext() {
        return BaseApplication.getContext();
    }
}

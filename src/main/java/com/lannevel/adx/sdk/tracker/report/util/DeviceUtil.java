/*
 * Reads both sizes from the context's resources DisplayMetrics on every call, with nothing cached.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.content.Context;

/** Screen size in pixels. */
public final class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

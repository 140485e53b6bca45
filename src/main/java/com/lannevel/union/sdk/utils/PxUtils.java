/*
 * Converts dp to pixels by delegating to UIUtils.dp2px, which rounds to the nearest pixel.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;

public final class PxUtils {

    private PxUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return UIUtils.dp2px(context, dp);
    }
}

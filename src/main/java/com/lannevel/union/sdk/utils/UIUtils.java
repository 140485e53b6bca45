/*
 * Reads the context's display metrics to give the screen size in pixels and dp and to convert
 * between the two units; dp2px rounds half up, while px2dip returns an unrounded float.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public final class UIUtils {

    private UIUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which the cast turns into 26.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static float px2dip(Context context, int px) {
        return px / metrics(context).density;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    /**
     * 屏幕高度，单位dp
     */
    public static float getHeight(Context context) {
        return px2dip(context, getScreenHeightInPx(context));
    }
}

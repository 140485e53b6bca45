/*
 * Converts between dp, sp and pixels, and reads screen dimensions for layout code. Conversions
 * take their density from a Context's resources, except dpToPixel, which reads the system-wide
 * Resources. Screen sizes come either from the default display of a WindowManager system service
 * or from an Activity's window. The methods keep no state and can be called in any order.
 */
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.StringFog;

import java.util.Random;

public class DimenUtil {

    public static int getRandomInt(int num){
        // nextInt throws IllegalArgumentException when num is zero or negative; otherwise the
        // result lies between 0 and num minus 1.
        Random rand = new Random();
        return rand.nextInt(num);
    }

    public static float getRandomFloat(int num){
        Random rand = new Random();
        // The value is a whole number widened to float, never a fraction.
        return rand.nextInt(num);
    }

    public static float dpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // No rounding is applied, so 10 dp at density 2.625 gives 26.25.
        float px = dp * metrics.density;
        return px;
    }

    //实际像素点数，
    public static int getScreenWidth(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext.
                getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext.
                getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int[] getWindowWidthAndHeight (Context context){
        // The cast throws ClassCastException unless the context is an Activity.
        WindowManager wm = ((Activity)context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width ,height};
    }

    public static int[] getScreenHeightDp(Context mContext){
        int[] screen = new int[2];
        WindowManager windowManager = (WindowManager) mContext.
                getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels =  outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;       //屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = outMetrics.densityDpi; //屏幕密度dpi（120 / 160 / 240）
        // Division truncates, so 1080 by 1920 pixels at density 3.0 yields 360 by 640 dp.
        screen[0] = (int) (widthPixels / density);
        screen[1] = (int) (heightPixels / density);
        return  screen;

    }

    public static int dp2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 is 26.25,
        // plus 0.5 gives 26.75, and the cast gives 26.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, int px) {
        return (float) px / context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics()
                .scaledDensity;
        // scaledDensity includes the user's font-size setting, so 14 sp at a scaledDensity of 3.0
        // gives 42.5 after the offset, which the cast turns into 42.
        return (int) (spValue * fontScale + 0.5f);
    }
    public static int getTotalHeightDp(Context mContext) {
        if (mContext == null) {
            return 0;
        }
        try {
            int total_height = 0;
            Rect rect = new Rect();
            Window window = ((Activity)mContext).getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                // rect.top is the visible frame's top offset, which is added back to the display
                // height before converting to dp.
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                total_height = rect.top;
            }
            int screen_height = mContext.getResources().getDisplayMetrics().heightPixels;
            float density = mContext.getResources().getDisplayMetrics().density;
            // For example, 2280 pixels plus a top of 80 at density 3.0 gives 786 after truncation;
            // a non-Activity context fails the cast and lands in the catch, returning 0.
            return (int) ((screen_height + total_height) / density);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getScreenWidthDp(Context mContext){
        if (mContext != null){
            float density2 = mContext.getResources().getDisplayMetrics().density;
            // A zero or negative density is replaced by 1.0 so the division stays finite.
            if (density2 <= 0.0f) {
                density2 = 1.0f;
            }
            return (((float) mContext.getResources().getDisplayMetrics().widthPixels) / density2) + 0.5f;
        }else return 0;
    }
}

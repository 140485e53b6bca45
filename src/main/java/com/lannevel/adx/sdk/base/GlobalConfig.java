package com.lannevel.adx.sdk.base;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.UnionCustomController;

/** Device and app values the SDK sends: from the app's custom controller where it gives them, else from the device. */
public final class GlobalConfig {

    public static String getAndroidId() {
        UnionCustomController controller = AdTool.getAdTool().getCustomController();
        if (controller != null && !TextUtils.isEmpty(controller.getDevAndroidId())) {
            return controller.getDevAndroidId();
        }
        Context context = AdTool.getAdTool().getContext();
        return context == null ? "" : nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The IMEI is not readable by apps on current Android; the SDK sends the empty string. */
    public static String getImei() {
        return "";
    }

    public static String getMac() {
        UnionCustomController controller = AdTool.getAdTool().getCustomController();
        return controller == null ? "" : nonNull(controller.getDevMacAddress());
    }

    public static String getOAID() {
        return nonNull(AdTool.getAdTool().getOaid());
    }

    /** The device id the app gave the SDK, else the Android id. */
    public static String getDeviceId(Context context) {
        String deviceId = AdTool.getAdTool().getDeviceId();
        return TextUtils.isEmpty(deviceId) ? getAndroidId() : deviceId;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}

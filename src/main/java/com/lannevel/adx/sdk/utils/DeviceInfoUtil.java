/*
 * Builds a JSON object of device and app facts and returns it as a string: ids from GlobalConfig,
 * build brand, model and OS version, the package name and version name, and screen pixels. Every
 * put runs in one try block in a fixed order, so the first exception skips all keys after it. Keys
 * already put are kept, and the worst case is "{}".
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lannevel.adx.sdk.base.GlobalConfig;

import org.json.JSONObject;

/** The device's facts as JSON, as the app posts them with its config request. */
public final class DeviceInfoUtil {

    public static String getDeviceInfoJson(Context context) {
        JSONObject device = new JSONObject();
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            device.put("android_id", GlobalConfig.getAndroidId());
            device.put("device_id", GlobalConfig.getDeviceId(context));
            device.put("oaid", GlobalConfig.getOAID());
            device.put("brand", Build.BRAND);
            device.put("model", Build.MODEL);
            device.put("os_version", Build.VERSION.RELEASE);
            device.put("sdk_int", Build.VERSION.SDK_INT);
            device.put("package", context.getPackageName());
            // getPackageInfo throws a checked lookup exception if the package is not found; the
            // catch below swallows it, and the two screen keys that follow are then missing.
            device.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            // widthPixels and heightPixels are raw pixels of the current display metrics, so the
            // values swap when the device rotates.
            device.put("screen_width", metrics.widthPixels);
            device.put("screen_height", metrics.heightPixels);
        } catch (Exception ignored) {
            // a value the device does not give is left out
        }
        return device.toString();
    }
}

/*
 * Small replacement for mobilehardware's app info (obfuscated app.do__2): the app's name, package,
 * version, target SDK, install time and the device's IP address, as JSON.
 */
package com.mobile.mobilehardware.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Context context = MobileHardWareHelper.getContext();
        PackageManager pm = context.getPackageManager();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(pm)));
        info.put("packageName", context.getPackageName());
        info.put("targetSdkVersion", context.getApplicationInfo().targetSdkVersion);
        try {
            PackageInfo p = pm.getPackageInfo(context.getPackageName(), 0);
            info.put("versionName", p.versionName);
            info.put("versionCode", p.getLongVersionCode());
            info.put("firstInstallTime", p.firstInstallTime);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        info.put("ip", MobileHardWareHelper.getIpAddress());
        return new JSONObject(info);
    }
}

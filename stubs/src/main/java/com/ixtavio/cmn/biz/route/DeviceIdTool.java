/*
 * Replacement for the vendor common library's device id (com.ixtavio.cmn.biz.route.DeviceIdTool): the device's
 * Android id.
 */
package com.ixtavio.cmn.biz.route;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdTool {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

/*
 * Reads the device's Android ID from the secure settings through the context's content resolver,
 * returning an empty string if the lookup throws.
 */
package com.bytedance.ads.convert.event;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdUtils {
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // ignore
        }
        return androidId;
    }
}

/*
 * Small replacement for mobilehardware's emulator check (obfuscated emulator.do__2): the build
 * facts that tell an emulator and whether they point to one, as JSON.
 */
package com.mobile.mobilehardware.emulator;

import android.os.Build;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("fingerprint", Build.FINGERPRINT);
        info.put("model", Build.MODEL);
        info.put("hardware", Build.HARDWARE);
        info.put("product", Build.PRODUCT);
        info.put("isEmulator", Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk"));
        return new JSONObject(info);
    }
}

/*
 * Small replacement for mobilehardware's baseband info (obfuscated band.do__2): baseband and
 * kernel versions and the build, as JSON.
 */
package com.mobile.mobilehardware.band;

import android.os.Build;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("baseBand", Build.getRadioVersion());
        info.put("kernelVersion", System.getProperty("os.version"));
        info.put("buildId", Build.ID);
        info.put("display", Build.DISPLAY);
        return new JSONObject(info);
    }
}

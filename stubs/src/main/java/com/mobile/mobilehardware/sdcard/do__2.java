/*
 * Small replacement for mobilehardware's SD card info (obfuscated sdcard.do__2): the external
 * storage state and its total and free bytes, as JSON.
 */
package com.mobile.mobilehardware.sdcard;

import android.os.Environment;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        File dir = Environment.getExternalStorageDirectory();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("state", Environment.getExternalStorageState());
        info.put("totalBytes", dir.getTotalSpace());
        info.put("freeBytes", dir.getUsableSpace());
        return new JSONObject(info);
    }
}

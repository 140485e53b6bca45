/*
 * Small replacement for mobilehardware's CPU info (obfuscated cpu.do__2): ABIs, core count,
 * hardware and board, as JSON.
 */
package com.mobile.mobilehardware.cpu;

import android.os.Build;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("abis", Arrays.toString(Build.SUPPORTED_ABIS));
        info.put("cores", Runtime.getRuntime().availableProcessors());
        info.put("hardware", Build.HARDWARE);
        info.put("board", Build.BOARD);
        return new JSONObject(info);
    }
}

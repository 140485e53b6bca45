/*
 * Small replacement for mobilehardware's memory info (obfuscated memory.do__2): the device's total
 * and free memory, its low-memory state and the app's heap limit, as JSON.
 */
package com.mobile.mobilehardware.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        ActivityManager am = (ActivityManager) MobileHardWareHelper.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("totalMem", mi.totalMem);
        info.put("availMem", mi.availMem);
        info.put("lowMemory", mi.lowMemory);
        info.put("threshold", mi.threshold);
        info.put("appMaxMemory", Runtime.getRuntime().maxMemory());
        return new JSONObject(info);
    }
}

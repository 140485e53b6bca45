/*
 * Small replacement for mobilehardware's debug info (obfuscated debug.do__2): whether the app is
 * debuggable, a debugger is attached and USB debugging is on, as JSON.
 */
package com.mobile.mobilehardware.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Context context = MobileHardWareHelper.getContext();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("debuggable", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        info.put("debuggerConnected", Debug.isDebuggerConnected());
        info.put("adbEnabled", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
        return new JSONObject(info);
    }
}

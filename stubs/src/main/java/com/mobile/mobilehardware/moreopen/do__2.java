/*
 * Small replacement for mobilehardware's multi-open check (obfuscated moreopen.do__2): the app's
 * data directory and whether it lies outside the app's own (as in a cloned-app space), as JSON.
 */
package com.mobile.mobilehardware.moreopen;

import android.content.Context;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Context context = MobileHardWareHelper.getContext();
        String dataDir = context.getApplicationInfo().dataDir;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("dataDir", dataDir);
        info.put("isMoreOpen", dataDir == null || !dataDir.endsWith("/" + context.getPackageName()));
        return new JSONObject(info);
    }
}

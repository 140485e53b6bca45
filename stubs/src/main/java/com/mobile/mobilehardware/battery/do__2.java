/*
 * Small replacement for mobilehardware's battery info (obfuscated battery.do__2): the last battery
 * broadcast's level, scale, status, health, plug, voltage, temperature and technology, as JSON.
 */
package com.mobile.mobilehardware.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        Intent battery = MobileHardWareHelper.getContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Map<String, Object> info = new LinkedHashMap<>();
        if (battery != null) {
            info.put("level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
            info.put("scale", battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
            info.put("status", battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
            info.put("health", battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1));
            info.put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
            info.put("voltage", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
            info.put("temperature", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
            info.put("technology", battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
        }
        return new JSONObject(info);
    }
}

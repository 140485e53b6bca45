/*
 * Holds touch statistics in public static fields that any code in the process reads and writes
 * directly, with no locking. It also reports the device's current state as a JSON string.
 * describeState fills power, battery and orientation in one try block, so a failure drops every
 * key after it.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

import org.json.JSONObject;

/** The user's touch statistics reported with ad events, and the device's state (screen, battery, orientation). */
public final class DeviceStatsUtil {
    /**
     * This class only declares these fields; all writes and resets happen in callers.
     */
    public static int tapCount;
    public static int swipeCount;
    public static int scrollCount;
    public static float lastTapX;
    public static float lastTapY;
    public static float tapPressure;
    public static float tapSize;
    public static long tapDuration;
    public static long lastTapTime;

    public static String describeState(Context context) {
        JSONObject state = new JSONObject();
        try {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            state.put("interactive", power != null && power.isInteractive());
            // Registering a null receiver for the sticky battery broadcast returns its last Intent
            // without subscribing, so nothing needs unregistering; the Intent can be null, which
            // skips both battery keys.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                // EXTRA_LEVEL is the raw level and is not divided by EXTRA_SCALE, so it is not
                // guaranteed to be a percent; it is -1 when the extra is absent.
                state.put("battery", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
                // EXTRA_PLUGGED is 0 on battery and non-zero for any power source, so any charger
                // gives true.
                state.put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
            // Stores the Configuration orientation constant as an int: 1 for portrait, 2 for
            // landscape.
            state.put("orientation", context.getResources().getConfiguration().orientation);
        } catch (Exception ignored) {
            // a value the device does not give is left out
        }
        return state.toString();
    }
}

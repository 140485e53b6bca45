/*
 * Replacement for the analytics report engine's AConfig (com.g.is): the device and app values the reports carry,
 * read from Android (Settings.Secure, the network interface, the telephony service, the package manager).
 * Values the device withholds read as "". The device id is the Android ID, or an id made once and kept in the
 * engine's preferences where the device has none.
 */
package com.g.is;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.UUID;

public class AConfig {

    public static String getANDROIDID() {
        String id = Settings.Secure.getString(CUtils.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static synchronized String getDeviceID() {
        String id = getANDROIDID();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = CUtils.getApplicationContext().getSharedPreferences("g_is", Context.MODE_PRIVATE);
        id = sp.getString("device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getMAC() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) CUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName() {
        return CUtils.getApplicationContext().getPackageName();
    }

    public static String getClientVersion() {
        try {
            Context context = CUtils.getApplicationContext();
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }
}

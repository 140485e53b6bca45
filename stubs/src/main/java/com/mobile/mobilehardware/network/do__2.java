/*
 * Small replacement for mobilehardware's network info (obfuscated network.do__2): the active
 * network's type and state, the IP address and the HTTP proxy, as JSON.
 */
package com.mobile.mobilehardware.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class do__2 {

    public static JSONObject ʻ() {
        ConnectivityManager cm = (ConnectivityManager) MobileHardWareHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", active == null ? "NONE" : active.getTypeName());
        info.put("connected", active != null && active.isConnected());
        info.put("ip", MobileHardWareHelper.getIpAddress());
        info.put("proxyHost", System.getProperty("http.proxyHost"));
        info.put("proxyPort", System.getProperty("http.proxyPort"));
        return new JSONObject(info);
    }
}

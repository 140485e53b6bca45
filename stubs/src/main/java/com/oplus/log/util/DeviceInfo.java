/*
 * Stands in for the OPPO log SDK's DeviceInfo: the device and its network interfaces, as text.
 */
package com.oplus.log.util;

import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Appends model, SDK level, then each up interface with its addresses; failures are appended, not
 * thrown.
 */
public class DeviceInfo {

    public static String getInfo() {
        StringBuilder info = new StringBuilder()
                .append("model=").append(Build.MODEL)
                .append(", sdk=").append(Build.VERSION.SDK_INT);
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                info.append(", ").append(ni.getName());
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    info.append(' ').append(address.getHostAddress());
                }
            }
        } catch (Exception e) {
            info.append(", network=").append(e);
        }
        return info.toString();
    }
}

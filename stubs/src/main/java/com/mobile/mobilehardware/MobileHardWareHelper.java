/*
 * Part of the small replacement for the mobilehardware library: the app's context (the library's
 * calls take none, so it is the running application) and the device's IPv4 address.
 */
package com.mobile.mobilehardware;

import android.app.ActivityThread;
import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class MobileHardWareHelper {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "". */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}

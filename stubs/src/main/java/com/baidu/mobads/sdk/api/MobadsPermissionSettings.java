// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the permission switches (the stand-in reads
// no device data, so they change nothing).
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionStorage(boolean on) {
    }

    public static void setPermissionReadDeviceID(boolean on) {
    }

    public static void setPermissionLocation(boolean on) {
    }

    public static void setPermissionAppList(boolean on) {
    }

    public static void setPermissionDeviceInfo(boolean on) {
    }
}

/*
 * Stand-in for the install SDK's OAID part (com.bytedance.bdinstall.oaid.OaidManager): the device
 * vendors' OAID services are not here, so the manager holds no id; release drops the shared one.
 */
package com.bytedance.bdinstall.oaid;

import android.content.Context;

public class OaidManager {
    private static OaidManager sInstance;

    public static synchronized OaidManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OaidManager();
        }
        return sInstance;
    }

    public void release() {
        synchronized (OaidManager.class) {
            sInstance = null;
        }
    }
}

// Plain stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads): init only remembers that it ran.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}

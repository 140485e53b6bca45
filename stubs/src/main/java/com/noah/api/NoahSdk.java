// Plain stand-in for the Noah ad SDK (com.noah.api): init remembers that it ran; `price` (fen) is the price every
// loaded ad reports, a run may set it.
package com.noah.api;

import android.app.Application;

public class NoahSdk {
    public static boolean initialized;
    public static double price = 1000;

    public static void init(Application application, NoahSdkConfig config, GlobalConfig globalConfig) {
        initialized = true;
    }
}

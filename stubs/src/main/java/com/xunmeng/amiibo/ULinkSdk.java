// Plain stand-in for the Xunmeng ULink ad SDK (com.xunmeng.amiibo): init remembers that it ran; `price` (fen)
// is the price every loaded ad reports, a run may set it.
package com.xunmeng.amiibo;

import android.app.Application;

public class ULinkSdk {
    public static boolean initialized;
    public static long price = 1000;

    public static void init(Application application, String appId, String appKey, boolean debug) {
        initialized = true;
    }
}

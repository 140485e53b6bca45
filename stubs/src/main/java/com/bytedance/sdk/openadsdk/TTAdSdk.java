// Plain stand-in for the ByteDance CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk): init keeps the config, start
// reports success. `price` (fen) is the price every loaded ad reports under "price" in its media extra info, a
// run may set it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static int price = 1000;
    public static TTAdConfig config;
    public static boolean started;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        started = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}

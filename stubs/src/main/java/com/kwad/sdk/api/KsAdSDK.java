// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): init keeps the config, start reports success, and
// the load manager is there once init ran. `ecpm` (fen) is the price every loaded ad reports, a run may set it.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static int ecpm = 1000;
    private static SdkConfig config;
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new KsLoadManager();
    }

    public static void start() {
        if (config != null && config.startCallback != null) {
            config.startCallback.onSuccess();
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}

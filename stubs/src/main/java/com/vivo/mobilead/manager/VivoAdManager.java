// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): init remembers that it ran and reports success;
// `price` (fen) is the price every loaded ad reports, a run may set it.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public static int price = 1000;
    public boolean initialized;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        initialized = true;
        callback.suceess();
    }
}

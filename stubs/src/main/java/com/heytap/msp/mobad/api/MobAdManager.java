// Plain stand-in for the Oppo/HeyTap ad SDK (com.heytap.msp.mobad.api): init remembers that it ran and reports
// success; `ecpm` (fen) is the price every loaded ad reports, a run may set it.
package com.heytap.msp.mobad.api;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    public static int ecpm = 1000;
    public boolean initialized;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        initialized = true;
        listener.onSuccess();
    }

    public void exit(Activity activity) {
        initialized = false;
    }
}

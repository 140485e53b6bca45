// Plain stand-in for the Sigmob ad SDK (com.sigmob.windad): start remembers that it ran; `ecpm` (fen) is the
// price every loaded ad reports, a run may set it.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    public static String ecpm = "1000";
    public boolean started;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        started = true;
    }
}

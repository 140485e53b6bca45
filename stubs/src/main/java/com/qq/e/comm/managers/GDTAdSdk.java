// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): init and start remember that they ran, start reports
// success; `ecpm` (fen) is the price every loaded ad reports, a run may set it.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static int ecpm = 1000;
    public static boolean initialized;
    public static boolean started;

    public static void initWithoutStart(Context context, String appId) {
        initialized = true;
    }

    public static void start(OnStartListener listener) {
        started = true;
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}

// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): init remembers that it ran and reports success; the ad
// client is there once it ran. `price` (fen) is the ecpm every loaded ad reports, a run may set it.
package com.mcto.sspsdk;

import android.app.Activity;
import android.content.Context;

public class QySdk {
    public static boolean initialized;
    public static int price = 1000;

    public static void init(Context context, QySdkConfig config, InitCallBack callBack) {
        initialized = true;
        callBack.success();
    }

    public static AdClient getAdClient() {
        return initialized ? new AdClient() : null;
    }

    public interface InitCallBack {
        void fail(int code, String msg);

        void success();
    }

    public static class AdClient {
        public IQYNative createAdNative(Activity activity) {
            return new IQYNative();
        }
    }
}

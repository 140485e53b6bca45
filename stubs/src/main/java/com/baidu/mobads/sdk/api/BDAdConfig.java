// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): init remembers that it ran;
// `ecpmLevel` (fen) is the price every loaded ad reports, a run may set it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public static String ecpmLevel = "1000";
    public static boolean initialized;

    public void init() {
        initialized = true;
    }

    public static class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}

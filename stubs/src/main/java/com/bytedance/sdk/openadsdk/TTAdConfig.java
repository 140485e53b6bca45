// Plain stand-in for the ByteDance CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk): the init config.
package com.bytedance.sdk.openadsdk;

/**
 * Only appId and the custom controller are kept; the other Builder settings are dropped, unlike
 * the real SDK config.
 */
public class TTAdConfig {
    public String appId;
    public TTCustomController customController;

    public void setCustomController(TTCustomController controller) {
        customController = controller;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}

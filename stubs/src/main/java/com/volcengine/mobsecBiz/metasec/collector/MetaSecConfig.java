/*
 * Stand-in for Volcengine MetaSec's MetaSecConfig: the app id, licence, channel id, tag and
 * register callback that a register uses.
 */
package com.volcengine.mobsecBiz.metasec.collector;

import com.volcengine.mobsecBiz.metasec.callback.RegisterCallback;

public class MetaSecConfig {
    final String appId;
    final String license;
    final int channel;
    final String tag;
    final RegisterCallback callback;

    private MetaSecConfig(Builder b) {
        appId = b.appId;
        license = b.license;
        channel = b.channel;
        tag = b.tag;
        callback = b.callback;
    }

    public static class Builder {
        private final String appId;
        private final String license;
        private final int channel;
        private String tag;
        private RegisterCallback callback;

        public Builder(String appId, String license, int channel) {
            this.appId = appId;
            this.license = license;
            this.channel = channel;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCallback(RegisterCallback callback) {
            this.callback = callback;
            return this;
        }

        public MetaSecConfig build() {
            return new MetaSecConfig(this);
        }
    }
}

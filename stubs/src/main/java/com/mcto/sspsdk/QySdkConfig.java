// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): the init config.
package com.mcto.sspsdk;

public class QySdkConfig {
    public static Builder newAdConfig() {
        return new Builder();
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            return this;
        }

        public QySdkConfig build() {
            return new QySdkConfig();
        }
    }
}

// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): the ad request.
package com.vivo.mobilead.unified.base;

/**
 * The builder keeps only posId; orientation and fetch timeout are dropped.
 */
public class AdParams {
    public final String posId;

    AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}

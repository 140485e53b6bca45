// Plain stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads): the ad request parameters.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

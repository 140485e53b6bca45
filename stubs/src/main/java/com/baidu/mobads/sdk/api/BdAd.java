// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): what every ad of the stand-in shares; the
// price comes from BDAdConfig.ecpmLevel, and the bidding success/fail notices are kept.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

class BdAd {
    public LinkedHashMap<String, Object> biddingSuccess;
    public LinkedHashMap<String, Object> biddingFail;

    public String getECPMLevel() {
        return BDAdConfig.ecpmLevel;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        biddingSuccess = info;
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        biddingFail = info;
    }
}

// Plain stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads): the load listener, a class with no-op callbacks.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}

// Plain stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads): a reward ad that loads on the main thread
// and shows nothing.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public RewardAdListener listener;

    public RewardAd(Activity activity, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onRewardedLoaded);
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
    }
}

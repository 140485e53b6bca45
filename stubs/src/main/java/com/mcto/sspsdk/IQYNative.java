// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): loads answer on the main thread with one ad.
package com.mcto.sspsdk;

import android.os.Handler;
import android.os.Looper;

public class IQYNative {
    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoad(new IQyRewardVideoAd(slot)));
    }

    public void loadFullScreenAd(QyAdSlot slot, FullScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFullScreenAdLoad(new IQyFullScreenAd()));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd);
    }

    public interface FullScreenAdListener {
        void onError(int code, String msg);

        void onFullScreenAdLoad(IQyFullScreenAd iQyFullScreenAd);
    }
}

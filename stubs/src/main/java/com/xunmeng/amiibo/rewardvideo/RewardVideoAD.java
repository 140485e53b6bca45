// Plain stand-in for the Xunmeng ULink ad SDK (com.xunmeng.amiibo): a reward video that loads on the main
// thread, shows nothing and plays through (exposure, play complete, reward, close); it keeps the win and loss
// notices.
package com.xunmeng.amiibo.rewardvideo;

import android.os.Handler;
import android.os.Looper;

import com.xunmeng.amiibo.AdvertParam;
import com.xunmeng.amiibo.ULinkSdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAD {
    public final AdvertParam param;
    private final RewardVideoADListener listener;
    public Integer winPrice;
    public List<Object> loss;

    public RewardVideoAD(AdvertParam param, int type, RewardVideoADListener listener) {
        this.param = param;
        this.listener = listener;
    }

    public void loadRewardVideoAd(RewardVideoAdLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> loadListener.onAdLoadSuccess(ULinkSdk.price));
    }

    public void showRewardVideoAd() {
        Map<String, String> data = new HashMap<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPrepared();
            listener.onADExposure();
            listener.onVideoPlayComplete(data);
            listener.onADComplete(data);
            listener.onADClose(true);
        });
    }

    public void notifyWinPrice(int price) {
        winPrice = price;
    }

    public void notifyRankLoss(int reason, String winner, int price) {
        loss = Arrays.asList(reason, winner, price);
    }
}

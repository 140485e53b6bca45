// Plain stand-in for the Oppo/HeyTap ad SDK (com.heytap.msp.mobad.api): a reward video that loads on the main
// thread, shows nothing and plays through (start, complete, reward, close); it keeps the rank notices.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import java.util.Arrays;
import java.util.List;

public class RewardVideoAd {
    public final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;
    public Integer winPrice;
    public List<Object> loss;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        // Params and the position id are ignored and every load succeeds, whereas the real SDK can
        // report onAdFailed.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int getECPM() {
        return MobAdManager.ecpm;
    }

    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(0);
        });
    }

    public void notifyRankWin(int price) {
        winPrice = price;
    }

    public void notifyRankLoss(int reason, String winner, int price) {
        loss = Arrays.asList(reason, winner, price);
    }
}

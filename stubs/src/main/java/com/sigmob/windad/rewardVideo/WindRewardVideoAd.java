// Plain stand-in for the Sigmob ad SDK (com.sigmob.windad): a reward video that loads on the main thread, shows
// nothing and plays through (start, end, reward, close); it keeps the win/loss notices.
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading never fails here and uses no network, so onRewardAdLoadError is never called, unlike the
 * real SDK; getEcpm gives the shared WindAds.ecpm for every ad.
 */
public class WindRewardVideoAd {
    public final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;
    public Map<String, Object> win;
    public Map<String, Object> loss;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onRewardAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return WindAds.ecpm;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        String id = request.placementId;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardAdPlayStart(id);
            listener.onRewardAdPlayEnd(id);
            listener.onRewardAdRewarded(new WindRewardInfo(true), id);
            listener.onRewardAdClosed(id);
        });
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        win = info;
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        loss = info;
    }
}

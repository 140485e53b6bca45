// Plain stand-in for the Sigmob ad SDK (com.sigmob.windad): an interstitial that loads on the main thread,
// shows nothing and fires show and close; it keeps the win/loss notices.
package com.sigmob.windad.newInterstitial;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAds;

import java.util.HashMap;
import java.util.Map;

public class WindNewInterstitialAd {
    public final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;
    public Map<String, Object> win;
    public Map<String, Object> loss;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return WindAds.ecpm;
    }

    /**
     * This stub ignores options and shows nothing: show and closed are posted together, whereas
     * Sigmob displays the ad and reports closed when the user closes it.
     */
    public void show(HashMap<String, String> options) {
        ready = false;
        String id = request.placementId;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdShow(id);
            listener.onInterstitialAdClosed(id);
        });
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        win = info;
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        loss = info;
    }
}

// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): an interstitial (half or full screen) that loads on the
// main thread, shows nothing and fires opened, exposure and closed. It keeps the win/loss notices.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    public final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;
    public Object win;
    public Object loss;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * This stub shows no screen: it posts opened, exposure and closed together, while GDT displays
     * the interstitial and reports closed only when the user closes it.
     */
    public void show(Activity activity) {
        valid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public boolean isValid() {
        return valid;
    }

    public void close() {
    }

    public void destroy() {
        valid = false;
    }

    /**
     * This stub always returns a fixed value, whereas GDT reports the loaded ad's own pattern.
     */
    public int getAdPatternType() {
        return 2;
    }

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(GDTAdSdk.ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
        win = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        loss = Arrays.asList(price, reason, adnId);
    }

    public void sendLossNotification(Map<String, Object> info) {
        loss = info;
    }
}

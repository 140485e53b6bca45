// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): a reward video that loads on the main thread, shows
// nothing and plays through (show, video start/complete, reward, close); it keeps the win/loss notices.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.Arrays;
import java.util.List;

/**
 * Loading never fails here, so onAdFailed is never called, and onRewardVerify always fires before
 * close; getPrice gives the shared VivoAdManager.price for every ad, instead of each ad's bid.
 */
public class UnifiedVivoRewardVideoAd {
    public final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    public Integer winPrice;
    public List<Integer> loss;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(listener::onAdReady);
    }

    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }

    public int getPrice() {
        return VivoAdManager.price;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int price) {
        loss = Arrays.asList(reason, price);
    }
}

// Plain stand-in for the Noah ad SDK (com.noah.api): a reward video that loads on the main thread, shows nothing
// and plays through (shown, start, end, reward, close); it keeps the win/loss notice.
package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class RewardedVideoAd {
    public final String adId;
    private final AdListener listener;
    private boolean valid = true;
    public List<Object> notice;

    RewardedVideoAd(String adId, AdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * Loading always succeeds with one posted onAdLoaded and never calls onAdError, unlike the
     * Noah SDK, which fetches the ad over the network and can fail.
     */
    public static void getAd(Context context, String adId, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new RewardedVideoAd(adId, listener)));
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        valid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShown(this);
            listener.onVideoStart(this);
            listener.onVideoEnd(this);
            listener.onRewarded(this);
            listener.onAdClosed(this);
        });
    }

    public double getPrice() {
        return NoahSdk.price;
    }

    public String getSessionId() {
        return adId + "@" + System.identityHashCode(this);
    }

    public DownloadApkInfo getDownloadApkInfo() {
        return null;
    }

    public void sendNotification(boolean win, int price, int reason, BiddingInfoList infos) {
        notice = Arrays.asList(win, price, reason, infos);
    }

    public interface AdListener {
        void onAdLoaded(RewardedVideoAd rewardedVideoAd);

        void onAdClicked(RewardedVideoAd rewardedVideoAd);

        void onVideoStart(RewardedVideoAd rewardedVideoAd);

        void onRewarded(RewardedVideoAd rewardedVideoAd);

        void onVideoEnd(RewardedVideoAd rewardedVideoAd);

        void onAdShown(RewardedVideoAd rewardedVideoAd);

        void onAdClosed(RewardedVideoAd rewardedVideoAd);

        void onAdError(AdError adError);
    }
}

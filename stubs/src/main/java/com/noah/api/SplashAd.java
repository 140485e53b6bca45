// Plain stand-in for the Noah ad SDK (com.noah.api): a splash ad that loads on the main thread; showing it adds a
// plain view to the container and fires shown, then time over. It keeps the win/loss notice.
package com.noah.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.noah.replace.ISplashRewardListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Load and show each answer through a main-thread post; getAd never calls onAdError, price comes
 * from the shared NoahSdk.price, origin data is empty, and notice keeps the last win/loss
 * arguments.
 */
public class SplashAd {
    public final String adId;
    private final AdListener listener;
    public List<Object> notice;

    SplashAd(String adId, AdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public static void getAd(Context context, Activity activity, String adId, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new SplashAd(adId, listener)));
    }

    public double getPrice() {
        return NoahSdk.price;
    }

    public String getAdId() {
        return adId;
    }

    public String getOriginData() {
        return "";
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

    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShown(this);
            listener.onAdTimeOver(this);
        });
    }

    public interface AdListener {
        void onAdLoaded(SplashAd ad);

        void onAdClicked(SplashAd ad);

        void onInterceptClick(int i, Map<String, String> map);

        void onSplashLpShow(boolean b);

        void onAdTimeOver(SplashAd ad);

        void onAdReward(ISplashRewardListener iSplashRewardListener);

        void onAdSkip(SplashAd ad);

        void onAdShown(SplashAd ad);

        void onAdError(AdError adError);

        void onAdExtraStat(int i, String s, Map<String, String> map);
    }
}

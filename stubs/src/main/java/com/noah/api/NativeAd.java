// Plain stand-in for the Noah ad SDK (com.noah.api): a feed ad that loads on the main thread; its view is a plain
// view, and handing it out fires the shown callback. It keeps the win/loss notices.
package com.noah.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NativeAd {
    public final String adId;
    private final AdListener listener;
    public Integer winPrice;
    public List<Integer> loss;

    NativeAd(String adId, AdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public static void getAd(Context context, String adId, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new NativeAd(adId, listener)));
    }

    public View getView(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShown(this));
        return new View(activity);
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

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        loss = Arrays.asList(price, reason);
    }

    public interface AdListener {
        void onAdLoaded(List<NativeAd> list);

        void onAdLoaded(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onAdShown(NativeAd nativeAd);

        void onAdClosed(NativeAd nativeAd);

        void onAdEvent(NativeAd nativeAd, int i, Object object);

        void onDownloadStatusChanged(NativeAd nativeAd, int i);

        void onAdError(AdError adError);
    }
}

// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): a splash ad that loads on the main thread with a plain
// view; once the view is on screen it fires show, then time-over. It keeps the win/loss notices.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.Arrays;
import java.util.List;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    public final AdParams params;
    private final UnifiedVivoSplashAdListener listener;
    public Integer winPrice;
    public List<Integer> loss;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            View view = new View(activity);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow();
                    main.post(listener::onAdTimeOver);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdReady(view);
        });
    }

    public int getPrice() {
        return VivoAdManager.price;
    }

    public String getPriceLevel() {
        return String.valueOf(VivoAdManager.price);
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int price) {
        loss = Arrays.asList(reason, price);
    }
}

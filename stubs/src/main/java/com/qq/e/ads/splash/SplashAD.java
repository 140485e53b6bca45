// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): a splash ad that loads on the main thread; showing it adds a
// plain view to the container and fires present, exposure and dismissed. It keeps the win/loss notices.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

public class SplashAD {
    public final String posId;
    private final SplashADZoomOutListener listener;
    public Integer winPrice;
    public Map<String, Object> loss;

    public SplashAD(Activity activity, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 1800_000));
    }

    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(GDTAdSdk.ecpm);
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(Map<String, Object> info) {
        loss = info;
    }
}

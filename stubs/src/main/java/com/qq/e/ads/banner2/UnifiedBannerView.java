// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): a banner, an empty layout; it loads on the main thread and
// reports exposure once on screen. It keeps the win/loss notices.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;
import java.util.List;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    private final UnifiedBannerADListener listener;
    public Integer winPrice;
    public List<Object> loss;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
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

    public void sendLossNotification(int price, int reason, String adnId) {
        loss = Arrays.asList(price, reason, adnId);
    }
}

// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): an express ad, a layout holding only its close button;
// render reports success, being on screen reports exposure, the close button reports the close. It keeps the
// win/loss notices.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean valid = true;
    public Object win;
    public Object loss;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        View close = new View(context);
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close);
    }

    /**
     * Render always succeeds in this stub, whereas GDT can call onRenderFail instead.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(GDTAdSdk.ecpm);
    }

    public NativeUnifiedADData getBoundData() {
        return new NativeUnifiedADData();
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
        win = price;
    }

    public void sendWinNotification(Map<String, Object> info) {
        win = info;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        loss = Arrays.asList(price, reason, adnId);
    }

    public void sendLossNotification(Map<String, Object> info) {
        loss = info;
    }
}

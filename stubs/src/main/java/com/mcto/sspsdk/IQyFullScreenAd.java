// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): a full-screen video that shows nothing and plays
// through (show, complete, close); its extras hold the price under "ecpm".
package com.mcto.sspsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IQyFullScreenAd {
    private AdInteractionListener listener;

    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("ecpm", String.valueOf(QySdk.price));
        return extra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onVideoComplete();

        void onError(int code, String msg);

        void onAdClose();

        void onAdShow();
    }
}

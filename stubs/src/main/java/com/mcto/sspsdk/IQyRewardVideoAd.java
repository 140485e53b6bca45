// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): a reward video that shows nothing and plays through
// (show, complete, reward, close); its extras hold the price under "ecpm".
package com.mcto.sspsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IQyRewardVideoAd {
    private final QyAdSlot slot;
    private IAdInteractionListener listener;
    private boolean valid = true;

    IQyRewardVideoAd(QyAdSlot slot) {
        this.slot = slot;
    }

    /**
     * Every ad reports the same ecpm, the static QySdk.price as a string, unlike the iQiyi SDK,
     * whose ecpm comes with each ad it serves.
     */
    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("ecpm", String.valueOf(QySdk.price));
        return extra;
    }

    public String getAdId() {
        return slot.codeId;
    }

    public boolean isValid() {
        return valid;
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        valid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new HashMap<>());
            listener.onAdClose();
        });
    }

    public interface IAdInteractionListener {
        void onAdShow();

        void onRewardVerify(HashMap<String, Object> hashMap);

        void onAdNextShow();

        void onAdClose();

        void onVideoError(int code, String msg);

        void onAdClick();

        void onVideoComplete();
    }
}

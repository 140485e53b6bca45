// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a reward video that shows nothing and plays through
// (start, end, reward, dismiss).
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class KsRewardVideoAd extends KsAd {
    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires all four callbacks at once, ignoring the activity and config, where the real SDK first
     * plays the video.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoSkipToEnd(long playTime);

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onExtraRewardVerify(int i);

        void onRewardStepVerify(int i, int i1);

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> map);
    }
}

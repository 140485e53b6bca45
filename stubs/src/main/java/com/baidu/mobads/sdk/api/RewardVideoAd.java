// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): a reward video that loads on the main
// thread, shows nothing and plays through (show, completion, reward, close).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd extends BdAd {
    public final String adPlaceId;
    private final RewardVideoAdListener listener;
    public RequestParameters parameters;

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * User id and extra info are dropped here.
     */
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    /**
     * No video plays: shown, completed, rewarded and closed at scale 1 fire at once and are never
     * skipped, unlike the real ad.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public Object getAdDataForKey(String key) {
        return null;
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);

        void playCompletion();

        void onRewardVerify(boolean isReward);

        void onAdClose(float playScale);

        void onAdSkip(float playScale);
    }
}

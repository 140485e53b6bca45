/*
 * Declares the reward ad made by RewardVideoLauncher.loadRewardVideoAd from the first bid of an
 * answer. An answer with no bids still loads, carrying only the backup list, and a loaded ad with
 * a bid uuid is also kept for takeRewardAd.
 */
package com.lannevel.adx.sdk;

import android.app.Activity;

import java.util.List;

/** An ADX reward video ad, shown in the reward video screen. */
public interface LiquidRewardVideoAd {
    String getCacheTime();

    String source();

    boolean isApp();

    String getCpm();

    String getId();

    int getType();

    String getPayload();

    /**
     * The answer's backup list as received, possibly null when the answer had bids.
     */
    List<String> getAdxBackupList();

    String getUuid();

    String getExtraInfo();

    void showRewardVideoAd(Activity activity, boolean mute);

    void setInteractionListener(InteractionListener listener);

    InteractionListener getInteractionListener();

    void setDownloadListener(LiquidAdDownloadListener listener);

    LiquidAdDownloadListener getDownloadListener();

    interface InteractionListener {
        void onAdShow();

        void onAdClick(int type);

        void onVideoComplete();

        void onRewardVerify();

        void onAdClose();
    }

    interface RewardVideoAdListener {
        void onLoad(LiquidRewardVideoAd ad);

        void onError(int code, String message);
    }
}

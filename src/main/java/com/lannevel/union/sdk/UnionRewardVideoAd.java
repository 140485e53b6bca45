/*
 * Defines a reward video ad delivered through UnionRewardVideoAdListener.onLoad. showRewardVideoAd
 * needs an Activity to display in, and progress goes to the listener set with
 * setUnionRewardAdInteractionListener. It has the same shape as UnionFullScreenVideoAd plus
 * getAdIndex and getProType.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.ad.AdInfo2;

/**
 * 激励视频广告
 */
public interface UnionRewardVideoAd {

    AdInfo2 getAdInfo();

    void setAdInfo(AdInfo2 adInfo);

    String getCacheTime();

    String getCpm();

    String getId();

    String getWfSort();

    String source();

    boolean isApp();

    boolean isClose();

    boolean isValid();

    int getAdIndex();

    int getProType();

    UnionRewardAdInteractionListener getAdInteractionListener();

    void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    /**
     * 展示过程的回调
     */
    interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        /**
         * Carries an extra int code between amount and name that the full-screen version lacks, so
         * the two listeners cannot share one implementation.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, int code, String rewardName);

        void onSkippedVideo();

        void onWatchAgain();
    }

    /**
     * 加载结果的回调
     */
    interface UnionRewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionRewardVideoAd ad);
    }
}

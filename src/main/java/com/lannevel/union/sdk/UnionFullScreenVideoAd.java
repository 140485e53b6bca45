/*
 * Defines a full-screen video ad delivered through UnionFullScreenVideoAdListener.onLoad.
 * showFullScreenVideoAd needs an Activity to display in, and progress goes to the listener set
 * with setUnionFullScreenAdInteractionListener, which getAdInteractionListener returns.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.ad.AdInfo2;

/**
 * 全屏视频广告（含插屏、模板广告以全屏方式展示）
 */
public interface UnionFullScreenVideoAd {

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

    UnionFullScreenAdInteractionListener getAdInteractionListener();

    void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    /**
     * 展示过程的回调
     */
    interface UnionFullScreenAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        /**
         * Unlike the reward video version, this callback has no code argument, only the verify
         * flag, the amount and the name.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();

        void onWatchAgain();
    }

    /**
     * 加载结果的回调
     */
    interface UnionFullScreenVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionFullScreenVideoAd ad);
    }
}

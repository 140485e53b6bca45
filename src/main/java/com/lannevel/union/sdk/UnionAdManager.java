/*
 * Defines the load, preload and cache-query calls for each ad format. Most loads report through a
 * listener's onError or onLoad; loadFeedAd and loadBannerAd return the ad directly. Preload calls
 * take a slot or a list of slot ids, and isReady and the two getHCpm calls query cached ads by
 * slot id.
 */
package com.lannevel.union.sdk;

import java.util.HashMap;
import java.util.List;

/**
 * 聚合广告的加载与预加载入口（AdUnionTool.getAdTool().getAdManager()）
 */
public interface UnionAdManager {

    void loadRewardVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener listener);

    void loadFullScreenVideoAd(UnionAdSlot slot, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener);

    void loadUnionVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                          UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener);

    /**
     * AdUnionTool.initialize calls this with delay 0, a null list and loadOnInit true after both a
     * successful and a failed config request.
     */
    void preLoadWfVideoAd(long delay, List<Long> slotIds, boolean loadOnInit);

    UnionFeedAd loadFeedAd(UnionAdSlot slot);

    void loadFeedAdAsync(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener);

    void preloadFeedWf(UnionAdSlot slot);

    UnionBannerAd loadBannerAd(UnionAdSlot slot);

    void fetchBannerAd(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener);

    void preloadBannerWf(UnionAdSlot slot);

    void loadDrawVideoAd(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener);

    void preloadDrawAdWf(UnionAdSlot slot);

    void loadInteractionExpressAdAsync(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener);

    void preloadInteractionAdWf(UnionAdSlot slot);

    /**
     * The splash load and preload both take an explicit timeout, in addition to the listener's
     * onTimeout callback.
     */
    void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, long timeout);

    void preloadSplashAdWf(UnionAdSlot slot, long timeout);

    boolean isReady(long slotId);

    double getHCpmFromCacheReward(long slotId);

    double getHCpmFromCacheInsert(long slotId);

    void reportEventBySDK(String eventName, HashMap<String, String> params);
}

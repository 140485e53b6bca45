package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告选择器
 * 负责竞价逻辑、广告选择、通知发送
 */
public final class AdSelector {
    
    /** 主要广告key常量（加密存储） */
    public static String primaryKey = StringFog.decrypt(new byte[]{}, new byte[]{});
    
    /** 备选广告key常量（加密存储） */
    public static String secondaryKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 获取插屏广告
     * 
     * @param slotId 广告位ID
     * @return 选中的插屏广告
     */
    public static UnionInteractionAd getInteractionAd(long slotId) {
        List<UnionInteractionAd> unionInteractionAdList = new ArrayList<>();
        try {
            unionInteractionAdList.clear();
            if (AdStatus.pruneInterBiddingCache(slotId)) {
                AdStatus.refreshInterBiddingCache(slotId);
                unionInteractionAdList.addAll(AdCacheManager.interactionAdCache2.get(slotId));
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).size());
            }
            if (AdStatus.pruneInteractionCache(slotId)) {
                unionInteractionAdList.addAll(AdCacheManager.interactionAdCache.get(slotId));
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache.get(slotId).size());
            }
            Collections.sort(unionInteractionAdList, new ComparatorSort());

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.size());
            for (int i = 0; i < unionInteractionAdList.size(); i++) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(i).getAdInfo().source
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(i).getAdInfo().id
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(i).getAdInfo().price
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(i).getAdInfo().status
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(i).getAdInfo().time
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(i).isValid());
            }
        } catch (Exception e) {
        }
        UnionInteractionAd unionInteractionAd = null;

        try {
            if (unionInteractionAdList.size() > 0) {
                unionInteractionAd = unionInteractionAdList.get(0);
                if (unionInteractionAdList.size() >= 2) {
                    unionInteractionAd = unionInteractionAdList.get(1);
                }
                if (AdCacheManager.interactionAdCache2.containsKey(slotId) && AdCacheManager.interactionAdCache2.get(slotId) != null && AdCacheManager.interactionAdCache2.get(slotId).size() > 0) {
                    if (AdCacheManager.interactionAdCache.get(slotId).size() == 0) {
                        double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        if (!(Double.parseDouble(AdCacheManager.interactionAdCache2.get(slotId).get(0).getCpm()) > avgCpm) || !(avgCpm > 0.0)) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(0).getAdInfo().price
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(0).getAdInfo().source
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(0).getAdInfo().id
                                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm);

                            for (int j = 0; j < AdCacheManager.interactionAdCache2.get(slotId).size(); j++) {

                                AdDispatcher.dispatchAdEvent(slotId, j, AdCacheManager.interactionAdCache2.get(slotId).get(0));

                            }


                            return null;
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(0).getAdInfo().price
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(0).getAdInfo().source
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(0).getAdInfo().id
                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm);
                        for (int i = 0; i < AdCacheManager.interactionAdCache2.get(slotId).size(); i++) {
                            if (i == 0) {
                                AdDispatcher.handleNewAd(slotId, unionInteractionAd);

                            } else {


                                AdDispatcher.dispatchAdEvent(slotId, i, AdCacheManager.interactionAdCache2.get(slotId).get(0));
                            }
                        }
                    } else {
                        for (int i = 0; i < AdCacheManager.interactionAdCache2.get(slotId).size(); i++) {
                            if (i == 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionInteractionAdList.get(0).getAdInfo().status)) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                AdDispatcher.handleNewAd(slotId, unionInteractionAd);
                            } else {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                AdDispatcher.dispatchAdEvent(slotId, i, unionInteractionAdList.get(0));
                            }
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(0).getAdInfo().price
                                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionInteractionAdList.get(0).getAdInfo().source);
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionInteractionAdList.get(0).getAdInfo().status) && AdCacheManager.interactionAdCache.containsKey(slotId)

                    ) {
                        if (AdCacheManager.interactionAdCache.get(slotId) != null && AdCacheManager.interactionAdCache.get(slotId).size() > 0) {
                            AdCacheManager.interactionAdCache.get(slotId).remove(0);
                        }

                    }
                    return unionInteractionAdList.get(0);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

        }
        if (unionInteractionAdList.size() > 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionInteractionAdList.get(0).getAdInfo().status) && AdCacheManager.interactionAdCache.containsKey(slotId))
            if (AdCacheManager.interactionAdCache.get(slotId) != null && AdCacheManager.interactionAdCache.get(slotId).size() > 0) {
                AdCacheManager.interactionAdCache.get(slotId).remove(0);
            }
        if (unionInteractionAdList.size() > 0) {
            return unionInteractionAdList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获取开屏广告
     * 
     * @param slotId 广告位ID
     * @param sendLoss 是否发送loss通知
     * @return 选中的开屏广告
     */
    public static UnionSplashAd getSplashAd(long slotId, boolean sendLoss) {
        List<UnionSplashAd> unionSplashAdList = new ArrayList<>();
        try {

            if (AdStatus.pruneDrawCache(slotId)) {
                unionSplashAdList.addAll(AdCacheManager.bsoSplashAds.get(slotId));
            }

            if (AdStatus.pruneSplashCache(slotId)) {
                unionSplashAdList.addAll(AdCacheManager.splashAds.get(slotId));
            }
            Collections.sort(unionSplashAdList, new ComparatorSort());
            BLogger.e(
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.size());

            for (int i = 0; i < unionSplashAdList.size(); i++) {
                BLogger.e(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(i).getAdInfo().source
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(i).getAdInfo().id
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(i).getAdInfo().price
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(i).getAdInfo().status);
            }


        } catch (Exception e) {
        }
        try {

            if (sendLoss) {
                UnionSplashAd unionSplashAd = unionSplashAdList.get(0);
                if (unionSplashAdList.size() == 1) {
                    unionSplashAd.getAdInfo().price = (Double.parseDouble(unionSplashAd.getAdInfo().price) * 1.3) + "";
                }
                for (int i = 0; i < AdCacheManager.bsoSplashAds.get(slotId).size(); i++) {
                    if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        AdLoader.reportLoss(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        AdLoader2.reportBiddingLoss(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        UnionAdManager3.reportBidLoss(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        AdPreloader.reportBiddingFail(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        com.lannevel.union.sdk.loader.AdDispatcher.reportLoss(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        RewardVideoUtils.reportBidLoss(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        RewardVideoManager.reportLoss(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                        UnionAdManager2.reportLossNotification(slotId, unionSplashAd, AdCacheManager.bsoSplashAds.get(slotId).get(i));
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + sendLoss);
                return null;
            } else {
                if (unionSplashAdList.size() > 0) {
                    UnionSplashAd unionSplashAd = null;
                    unionSplashAd = unionSplashAdList.get(0);
                    if (unionSplashAdList.size() >= 2) {
                        unionSplashAd = unionSplashAdList.get(1);
                    }
                    for (int i = 0; i < AdCacheManager.bsoSplashAds.get(slotId).size(); i++) {
                        if (i == 0 && (StringFog.decrypt(new byte[]{}, new byte[]{})).equals(unionSplashAdList.get(0).getAdInfo().status)) {

                            if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                AdLoader.reportWin(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                AdLoader2.reportWinPrice(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                UnionAdManager3.reportBidWin(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                AdPreloader.reportBiddingSuccess(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                com.lannevel.union.sdk.loader.AdDispatcher.reportWin(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                RewardVideoUtils.reportBidWin(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                UnionAdManager2.reportWinNotification(slotId, AdCacheManager.bsoSplashAds.get(slotId).get(i), unionSplashAd);
                            }
                        } else {
                            if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                AdLoader.reportLoss(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                AdLoader2.reportBiddingLoss(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                UnionAdManager3.reportBidLoss(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                AdPreloader.reportBiddingFail(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                com.lannevel.union.sdk.loader.AdDispatcher.reportLoss(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                RewardVideoUtils.reportBidLoss(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                RewardVideoManager.reportLoss(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            } else if ((StringFog.decrypt(new byte[]{}, new byte[]{})).equals(AdCacheManager.bsoSplashAds.get(slotId).get(i).getAdInfo().source)) {
                                UnionAdManager2.reportLossNotification(slotId, unionSplashAdList.get(0), AdCacheManager.bsoSplashAds.get(slotId).get(i));
                            }
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionSplashAdList.get(0).getAdInfo().source);

                    if (AdCacheManager.bsoSplashAds.containsKey(slotId)) {
                        AdCacheManager.bsoSplashAds.get(slotId).clear();
                    }
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionSplashAdList.get(0).getAdInfo().status) && AdCacheManager.splashAds.containsKey(slotId)

                    ) {
                        if (AdCacheManager.splashAds.get(slotId) != null && AdCacheManager.splashAds.get(slotId).size() > 0) {
                            AdCacheManager.splashAds.get(slotId).remove(0);
                        }

                    }
                    return unionSplashAdList.get(0);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            BLogger.e(
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

        }
        if (unionSplashAdList.size() > 0 && !sendLoss) {
            return unionSplashAdList.get(0);
        } else {
            return null;
        }
    }


    /**
     * 获取全屏视频广告
     * 
     * @param slotId 广告位ID
     * @param unionFullScreenVideoAd 新广告
     * @return 选中的广告
     */
    public static Map<String, UnionFullScreenVideoAd> getFullScreenVideoAds(long slotId, UnionFullScreenVideoAd unionFullScreenVideoAd) {
        Map<String, UnionFullScreenVideoAd> unionFullScreenVideoAdMap = new HashMap<>();
        try {

            if (AdStatus.pruneFullScreenBiddingCache(slotId)) {
                AdStatus.refreshFullScreenBiddingCache(slotId);

                if (unionFullScreenVideoAd != null && AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0) != null && Double.parseDouble(AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().price) > Double.parseDouble(unionFullScreenVideoAd.getAdInfo().price)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getAdInfo().price);
                    double videoAdPrice = Double.parseDouble(unionFullScreenVideoAd.getAdInfo().price);
                    UnionFullScreenVideoAd secondAd = AdCacheManager.fullScreenVideoAdsPending.get(slotId).size() >= 2 && (videoAdPrice < Double.parseDouble(AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(1).getAdInfo().price)) ? AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(1) : unionFullScreenVideoAd;
                    if (AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo() != null) {

                        for (int j = 0; j < AdCacheManager.fullScreenVideoAdsPending.get(slotId).size(); j++) {
                            if (j != 0) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                AdDispatcher.dispatchAdEvent(slotId, j, AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0));
                            }
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().status);
                    AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().status = StringFog.decrypt(new byte[]{}, new byte[]{});
                    unionFullScreenVideoAdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0));
                    unionFullScreenVideoAdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), secondAd);
                    return unionFullScreenVideoAdMap;
                } else {
                    double finalCPM = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + finalCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().price);
                    if (unionFullScreenVideoAd == null && AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0) != null && Double.parseDouble(AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().price) > finalCPM && finalCPM > 0) {
                        UnionFullScreenVideoAd secondAd = AdCacheManager.fullScreenVideoAdsPending.get(slotId).size() >= 2 && (finalCPM < Double.parseDouble(AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(1).getAdInfo().price)) ? AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(1) : unionFullScreenVideoAd;
                        for (int j = 0; j < AdCacheManager.fullScreenVideoAdsPending.get(slotId).size(); j++) {
                            if (j != 0) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                AdDispatcher.dispatchAdEvent(slotId, j, AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0));
                            }
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().status);
                        AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0).getAdInfo().status = (StringFog.decrypt(new byte[]{}, new byte[]{}));
                        unionFullScreenVideoAdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0));
                        unionFullScreenVideoAdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), secondAd);
                        return unionFullScreenVideoAdMap;
                    }
                }

                if (unionFullScreenVideoAd == null) {
                    BLogger.d(StringFog.decrypt(new byte[]{75, 18, 90, 12, 88, 6, 82, 31, 65, 31, 81, 20}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{-74, 85, -89, 75, -91, 65, -81, 88, -68, 88, -84, 83}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getAdInfo().price);
                }
                for (int i = 0; i < AdCacheManager.fullScreenVideoAdsPending.get(slotId).size(); i++) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdDispatcher.dispatchAdEvent(slotId, i, unionFullScreenVideoAd);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

        }
        unionFullScreenVideoAdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionFullScreenVideoAd);
        return unionFullScreenVideoAdMap;
    }


    /**
     * 获取激励视频广告
     * 
     * @param slotId 广告位ID
     * @param unionRewardVideoAd 新广告
     * @return Map包含primaryKey和secondaryKey的广告
     */
    public static Map<String, UnionRewardVideoAd> getRewardVideoAds(long slotId, UnionRewardVideoAd unionRewardVideoAd) {
        Map<String, UnionRewardVideoAd> unionRewardVideoAdMap = new HashMap<>();
        try {

            if (AdStatus.pruneBiddingCaches(slotId)) {
                if (AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId) != null && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
//清空竞价新广告
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slotId).size());
                    List<UnionRewardVideoAd> adList = new ArrayList<>(AdCacheManager.rewardVideoAdsCached.get(slotId));
                    /*刷新排序缓存*/
                    if (AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId) != null) {
                        AdCacheManager.rewardVideoAdsSecondary.get(slotId).addAll(adList);
                    } else {
                        AdCacheManager.rewardVideoAdsSecondary.put(slotId, adList);
                    }
                    Collections.sort(AdCacheManager.rewardVideoAdsSecondary.get(slotId), new ComparatorSort());
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).size());
                    AdCacheManager.rewardVideoAdsCached.get(slotId).clear();
                }

                AdStatus.refreshBiddingCache(slotId);

                if (unionRewardVideoAd != null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0) != null && Double.parseDouble(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getCpm()) > Double.parseDouble(unionRewardVideoAd.getAdInfo().price)) {
                    double videoAdPrice = Double.parseDouble(unionRewardVideoAd.getAdInfo().price);
                    boolean isInSpan = true;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionRewardVideoAd.getCpm())) {
                        int leastCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(slotId);
                        // 最低cpm大于1且低于首个竞价广告cpm时按最低cpm计价
                        if (leastCpm > 1 && ((Double.parseDouble(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getCpm())) > leastCpm)) {
                            isInSpan = true;
                            videoAdPrice = leastCpm;

                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + leastCpm);
                        } else {
                            isInSpan = false;

                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + leastCpm);
                        }
                    }
                    UnionRewardVideoAd secondAd = AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() >= 2 && (videoAdPrice < Double.parseDouble(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(1).getAdInfo().price)) ? AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(1) : unionRewardVideoAd;
                    if (isInSpan) {
                        if (AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getAdInfo() != null) {
                            AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getAdInfo().used = true;
                            AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getAdInfo().slotId = slotId;
                            for (int j = 0; j < AdCacheManager.rewardVideoAdsSecondary.get(slotId).size(); j++) {
                                if (j != 0) {
                                    AdDispatcher.dispatchAdEvent(slotId, j, AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
                                }
                            }
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getCpm());
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getAdInfo().status = StringFog.decrypt(new byte[]{}, new byte[]{});
                        unionRewardVideoAdMap.put(primaryKey, AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
                        unionRewardVideoAdMap.put(secondaryKey, secondAd);
                        return unionRewardVideoAdMap;
                    } else {

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        for (int j = 0; j < AdCacheManager.rewardVideoAdsSecondary.get(slotId).size(); j++) {
                            AdDispatcher.dispatchAdEvent(slotId, j, unionRewardVideoAd);
                        }
                        unionRewardVideoAdMap.put(primaryKey, unionRewardVideoAd);
                        return unionRewardVideoAdMap;
                    }
                } else {
                    double finalCPM = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    if (unionRewardVideoAd == null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0) != null && Double.parseDouble(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getCpm()) > finalCPM && finalCPM > 0) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + finalCPM);
                        for (int j = 0; j < AdCacheManager.rewardVideoAdsSecondary.get(slotId).size(); j++) {
                            if (j != 0) {
                                AdDispatcher.dispatchAdEvent(slotId, j, AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
                            }
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + finalCPM);
                        AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getAdInfo().status = StringFog.decrypt(new byte[]{}, new byte[]{});
                        unionRewardVideoAdMap.put(primaryKey, AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
                        unionRewardVideoAdMap.put(secondaryKey, unionRewardVideoAd);
                        return unionRewardVideoAdMap;
                    }
                }

                if (unionRewardVideoAd == null) {
                    BLogger.d(StringFog.decrypt(new byte[]{-93, 99, -78, 125, -76, 107, -78, 102, -65, 108, -79, 125, -70, 109, -79}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{-87, 16, -72, 14, -66, 24, -72, 21, -75, 31, -69, 14, -80, 30, -69}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                for (int i = 0; i < AdCacheManager.rewardVideoAdsSecondary.get(slotId).size(); i++) {
                    AdDispatcher.dispatchAdEvent(slotId, i, unionRewardVideoAd);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

        }

        unionRewardVideoAdMap.put(primaryKey, unionRewardVideoAd);
        return unionRewardVideoAdMap;
    }

    /**
     * 获取Banner广告（包含瀑布流和竞价广告）
     * 
     * @param slotId 广告位ID
     * @return 选中的Banner广告
     */
    public static UnionBannerAd getBannerAd(long slotId) {
        List<UnionBannerAd> unionBannerAdList = new ArrayList<>();
        try {
            unionBannerAdList.clear();
            if (AdStatus.pruneBannerBiddingCache(slotId)) {
                AdStatus.refreshBannerBiddingCache(slotId);
                unionBannerAdList.addAll(WaterfallBannerLoader.bsoAds.get(slotId));
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).size());
            }
            if (AdStatus.pruneBannerCache(slotId)) {
                unionBannerAdList.addAll(WaterfallBannerLoader.waterfallAds.get(slotId));
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.waterfallAds.get(slotId).size());
            }
            Collections.sort(unionBannerAdList, new ComparatorSort());
            BLogger.e(
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.size());
            for (int i = 0; i < unionBannerAdList.size(); i++) {
                BLogger.e(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(i).getAdInfo().source
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(i).getAdInfo().id
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(i).getAdInfo().price
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(i).getAdInfo().status
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(i).getAdInfo().time
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(i).isValid());
            }
        } catch (Exception e) {
        }
        UnionBannerAd unionBannerAd = null;

        try {
            if (unionBannerAdList.size() > 0) {
                unionBannerAd = unionBannerAdList.get(0);
                if (unionBannerAdList.size() >= 2) {
                    unionBannerAd = unionBannerAdList.get(1);
                }
                if (WaterfallBannerLoader.bsoAds.containsKey(slotId) && WaterfallBannerLoader.bsoAds.get(slotId) != null && WaterfallBannerLoader.bsoAds.get(slotId).size() > 0) {
                    if (WaterfallBannerLoader.waterfallAds.get(slotId).size() == 0) {
                        double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        if (!(Double.parseDouble(WaterfallBannerLoader.bsoAds.get(slotId).get(0).getCpm()) > avgCpm) || !(avgCpm > 0.0)) {
                            BLogger.d(StringFog.decrypt(new byte[]{-44, -60, -59, -38, -61, -60, -49, -53, -60, -41, -34, -55, -50, -62}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm);

                            for (int i = 0; i < WaterfallBannerLoader.bsoAds.get(slotId).size(); i++) {

                                AdDispatcher.dispatchAdEvent(slotId, i, WaterfallBannerLoader.bsoAds.get(slotId).get(0));

                            }


                            return null;
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{3, -87, 18, -73, 20, -87, 24, -90, 19, -70, 9, -92, 25, -81}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm);
                        for (int i = 0; i < WaterfallBannerLoader.bsoAds.get(slotId).size(); i++) {
                            if (i == 0) {
                                AdDispatcher.handleNewAd(slotId, unionBannerAd);
                            } else {

                                AdDispatcher.dispatchAdEvent(slotId, i, WaterfallBannerLoader.bsoAds.get(slotId).get(0));
                            }
                        }
                    } else {
                        for (int i = 0; i < WaterfallBannerLoader.bsoAds.get(slotId).size(); i++) {
                            if (i == 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionBannerAdList.get(0).getAdInfo().status)) {
                                AdDispatcher.handleNewAd(slotId, unionBannerAd);
                            } else {
                                AdDispatcher.dispatchAdEvent(slotId, i, unionBannerAdList.get(0));
                            }


                        }

                    }
                    BLogger.d(StringFog.decrypt(new byte[]{-93, 13, -78, 19, -76, 13, -72, 2, -77, 30, -87, 0, -71, 11}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(0).getAdInfo().price
                                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionBannerAdList.get(0).getAdInfo().source);
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionBannerAdList.get(0).getAdInfo().status) && WaterfallBannerLoader.waterfallAds.containsKey(slotId)

                    ) {
                        if (WaterfallBannerLoader.waterfallAds.get(slotId) != null && WaterfallBannerLoader.waterfallAds.get(slotId).size() > 0) {
                            WaterfallBannerLoader.waterfallAds.get(slotId).remove(0);
                        }

                    }
                    return unionBannerAdList.get(0);
                }

            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());

        }
        if (unionBannerAdList.size() > 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionBannerAdList.get(0).getAdInfo().status) && WaterfallBannerLoader.waterfallAds.containsKey(slotId))
            if (WaterfallBannerLoader.waterfallAds.get(slotId) != null && WaterfallBannerLoader.waterfallAds.get(slotId).size() > 0) {
                WaterfallBannerLoader.waterfallAds.get(slotId).remove(0);
            }
        if (unionBannerAdList.size() > 0) {
            return unionBannerAdList.get(0);

        }
        return null;
    }

    /**
     * 获取信息流广告
     * 
     * @param slotId 广告位ID
     * @return 选中的Feed广告
     */
    public static UnionFeedAd getFeedAd(long slotId) {
        List<UnionFeedAd> unionFeedAdList = new ArrayList<>();
        try {
            unionFeedAdList.clear();
            if (AdStatus.pruneFeedBiddingCache(slotId)) {
                AdStatus.refreshFeedBiddingCache(slotId);
                unionFeedAdList.addAll(AdCacheManager.feedAdCache2.get(slotId));
            }
            if (AdStatus.pruneFeedCache(slotId))
                unionFeedAdList.addAll(AdCacheManager.feedAdCache.get(slotId));

            Collections.sort(unionFeedAdList, new ComparatorSort());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache.get(slotId).size());
            for (int i = 0; i < unionFeedAdList.size(); i++) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(i).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(i).getAdInfo().status + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(i).getAdInfo().time + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(i).isValid());
            }


            UnionFeedAd unionFeedAd = null;


            if (unionFeedAdList.size() > 0) {
                unionFeedAd = unionFeedAdList.get(0);
                if (unionFeedAdList.size() >= 2) {
                    unionFeedAd = unionFeedAdList.get(1);
                }
                if (AdCacheManager.feedAdCache2.containsKey(slotId) && AdCacheManager.feedAdCache2.get(slotId) != null && AdCacheManager.feedAdCache2.get(slotId).size() > 0) {
                    if (AdCacheManager.feedAdCache.get(slotId).size() == 0) {
                        double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                        if (Double.parseDouble(AdCacheManager.feedAdCache2.get(slotId).get(0).getCpm()) > avgCpm && avgCpm > 0.0) {
                            UnionFeedAd finalBiddingAd = unionFeedAd;
                            for (int i = 0; i < AdCacheManager.feedAdCache2.get(slotId).size(); i++) {
                                if (i == 0) {
                                    BLogger.d(StringFog.decrypt(new byte[]{114, 20, 99, 10, 97, 16, 98, 17, 120, 25, 104, 18}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    AdDispatcher.handleNewAd(slotId, finalBiddingAd);
                                } else {
                                    BLogger.d(StringFog.decrypt(new byte[]{-65, -101, -82, -123, -84, -97, -81, -98, -75, -106, -91, -99}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    AdDispatcher.dispatchAdEvent(slotId, i, AdCacheManager.feedAdCache2.get(slotId).get(0));
                                }
                            }
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),

                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                            for (int i = 0; i < AdCacheManager.feedAdCache2.get(slotId).size(); i++) {
                                AdDispatcher.dispatchAdEvent(slotId, i, AdCacheManager.feedAdCache2.get(slotId).get(0));


                            }

                            return null;
                        }
                    } else {
                        for (int i = 0; i < AdCacheManager.feedAdCache2.get(slotId).size(); i++) {
                            if (i == 0 && (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionFeedAdList.get(0).getAdInfo().status)
                                    || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionFeedAdList.get(0).getAdInfo().source))


                            ) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                AdDispatcher.handleNewAd(slotId, unionFeedAd);
                            } else {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                AdDispatcher.dispatchAdEvent(slotId, i, unionFeedAdList.get(0));
                            }

                        }

                    }

                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionFeedAdList.get(0).getAdInfo().status) && AdCacheManager.feedAdCache.containsKey(slotId)
                            && AdCacheManager.feedAdCache.get(slotId) != null && AdCacheManager.feedAdCache.get(slotId).size() > 0) {
                        AdCacheManager.feedAdCache.get(slotId).remove(0);
                    }

                    return unionFeedAdList.get(0);
                }


            }
        } catch (Exception e) {
        }

        if (unionFeedAdList.size() > 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionFeedAdList.get(0).getAdInfo().status) && AdCacheManager.feedAdCache.containsKey(slotId))
            if (AdCacheManager.feedAdCache.get(slotId) != null && AdCacheManager.feedAdCache.get(slotId).size() > 0) {
                AdCacheManager.feedAdCache.get(slotId).remove(0);
            }
        if (unionFeedAdList.size() > 0) {
            return unionFeedAdList.get(0);

        }
        return null;
    }

    /**
     * 刷新信息流广告列表
     * 
     * @param slotId 广告位ID
     */
    public static void refreshFeedAds(long slotId) {

        List<UnionFeedAd> unionFeedAdList = new ArrayList<>();
        try {
            unionFeedAdList.clear();
            if (AdStatus.pruneFeedBiddingCache(slotId)) {
                AdStatus.refreshFeedBiddingCache(slotId);
                unionFeedAdList.addAll(AdCacheManager.feedAdCache2.get(slotId));
            }
            if (AdStatus.pruneFeedCache(slotId))
                unionFeedAdList.addAll(AdCacheManager.feedAdCache.get(slotId));
            Collections.sort(unionFeedAdList, new ComparatorSort());
            try {
                if (unionFeedAdList.size() > 0 && AdCacheManager.feedAdCache2.containsKey(slotId) && AdCacheManager.feedAdCache2.get(slotId) != null && AdCacheManager.feedAdCache2.get(slotId).size() > 0) {
                    for (int i = 0; i < AdCacheManager.feedAdCache2.get(slotId).size(); i++) {

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.get(0).getAdInfo().price);
                        AdDispatcher.dispatchAdEvent(slotId, i, unionFeedAdList.get(0));
                    }


                }
            } catch (Exception e) {
            }
        } catch (Exception e) {

        }


    }
}

package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

public final class AdDispatcher {


    public static void dispatchAdEvent(long bsoId, int priority, UnionFeedAd unionFeedAd) {
        try {
            if (AdStatus.STATE_SHOWN != AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().state) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().adId +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().state);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader.reportLoss(bsoId, unionFeedAd, AdCacheManager.feedAdCache2.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source)){
                    AdLoader2.reportBiddingLoss(bsoId, unionFeedAd, AdCacheManager.feedAdCache2.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source)) {
                    UnionAdManager3.reportBidLoss(bsoId, unionFeedAd, AdCacheManager.feedAdCache2.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source)) {
                    AdPreloader.reportBiddingFail(bsoId, unionFeedAd, AdCacheManager.feedAdCache2.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source)){
                    UnionAdManager2.reportLossNotification(bsoId, unionFeedAd, AdCacheManager.feedAdCache2.get(bsoId).get(priority));
                }
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().source +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().adId +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(priority).getAdInfo().state);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void dispatchAdEvent(long bsoId, int priority, UnionFullScreenVideoAd unionFullScreenVideoAd) {
        try {
            if (AdStatus.STATE_SHOWN != AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().state) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader.reportLoss(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader2.reportBiddingLoss(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    UnionAdManager3.reportBidLoss(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    AdPreloader.reportBiddingFail(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    com.lannevel.union.sdk.loader.AdDispatcher.reportLoss(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    AdBiddingHelper.reportLoss(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().source)) {
                    QyAdBridge.reportBidWinner(bsoId, unionFullScreenVideoAd, AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority));
                }
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.fullScreenVideoAdsPending.get(bsoId).get(priority).getAdInfo().posId);
            }
        } catch (Exception e) {
        }
    }

    public static void dispatchAdEvent(long bsoId, int priority, UnionRewardVideoAd unionRewardVideoAd) {
        try {
            if (AdStatus.STATE_SHOWN != AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().state) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader.reportLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader2.reportBiddingLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    UnionAdManager3.reportBidLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    AdPreloader.reportBiddingFail(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    com.lannevel.union.sdk.loader.AdDispatcher.reportLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    RewardVideoUtils.reportBidLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    RewardVideoManager.reportLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    UnionAdManager2.reportLossNotification(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    AdBiddingHelper.reportLoss(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().source)) {
                    QyAdBridge.reportBidWinner(bsoId, unionRewardVideoAd, AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority));
                }
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.rewardVideoAdsSecondary.get(bsoId).get(priority).getAdInfo().posId);
            }
        } catch (Exception e) {
        }
    }

    public static void dispatchAdEvent(long bsoId, int priority, UnionInteractionAd unionInteractionAd) {
        try {
            if (AdStatus.STATE_SHOWN != AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().state) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().adId +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().state);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader.reportLoss(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                } else if ( StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)  ) {
                    AdLoader2.reportBiddingLoss(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)) {
                    UnionAdManager3.reportBidLoss(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)) {
                    AdPreloader.reportBiddingFail(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                } else  if ( StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)  ) {
                    com.lannevel.union.sdk.loader.AdDispatcher.reportLoss(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                } else if ( StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)  ) {
                    RewardVideoUtils.reportBidLoss(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                } else if ( StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source)  ) {
                    RewardVideoManager.reportLoss(bsoId, unionInteractionAd, AdCacheManager.interactionAdCache2.get(bsoId).get(priority));
                }
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().adType  + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().source +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().adId +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(priority).getAdInfo().state);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void dispatchAdEvent(long bsoId, int priority, UnionBannerAd unionBannerAd) {
        try {
            if (AdStatus.STATE_SHOWN != WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().state) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().adId +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().state);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)) {
                    AdLoader.reportLoss(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)){
                    AdLoader2.reportBiddingLoss(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)) {
                    UnionAdManager3.reportBidLoss(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)) {
                    AdPreloader.reportBiddingFail(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                } else  if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)){
                    com.lannevel.union.sdk.loader.AdDispatcher.reportLoss(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)) {
                    RewardVideoUtils.reportBidLoss(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source)) {
                    RewardVideoManager.reportLoss(bsoId, unionBannerAd, WaterfallBannerLoader.bsoAds.get(bsoId).get(priority));
                }
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                        WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().source +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().adId +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(priority).getAdInfo().state);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }


    public static void handleNewAd(long bsoId, UnionFeedAd unionFeedAd) {
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionFeedAd.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionFeedAd.getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionFeedAd.getAdInfo().posId);
            AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().state = AdStatus.STATE_UNSHOWN;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                AdLoader.reportWin(bsoId, AdCacheManager.feedAdCache2.get(bsoId).get(0), unionFeedAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                AdLoader2.reportWinPrice(bsoId, AdCacheManager.feedAdCache2.get(bsoId).get(0), unionFeedAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                UnionAdManager3.reportBidWin(bsoId, AdCacheManager.feedAdCache2.get(bsoId).get(0), unionFeedAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                AdPreloader.reportBiddingSuccess(bsoId, AdCacheManager.feedAdCache2.get(bsoId).get(0), unionFeedAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.feedAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                UnionAdManager2.reportWinNotification(bsoId, AdCacheManager.feedAdCache2.get(bsoId).get(0), unionFeedAd);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void handleNewAd(long bsoId, UnionInteractionAd unionInteractionAd) {
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source +StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().adType +StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionInteractionAd.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionInteractionAd.getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionInteractionAd.getAdInfo().posId);
            AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().state = AdStatus.STATE_UNSHOWN;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                AdLoader.reportWin(bsoId, AdCacheManager.interactionAdCache2.get(bsoId).get(0), unionInteractionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                AdLoader2.reportWinPrice(bsoId, AdCacheManager.interactionAdCache2.get(bsoId).get(0), unionInteractionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                UnionAdManager3.reportBidWin(bsoId, AdCacheManager.interactionAdCache2.get(bsoId).get(0), unionInteractionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                AdPreloader.reportBiddingSuccess(bsoId, AdCacheManager.interactionAdCache2.get(bsoId).get(0), unionInteractionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                com.lannevel.union.sdk.loader.AdDispatcher.reportWin(bsoId, AdCacheManager.interactionAdCache2.get(bsoId).get(0), unionInteractionAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.interactionAdCache2.get(bsoId).get(0).getAdInfo().source)) {
                RewardVideoUtils.reportBidWin(bsoId, AdCacheManager.interactionAdCache2.get(bsoId).get(0), unionInteractionAd);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void handleNewAd(long bsoId, UnionBannerAd unionBannerAd) {
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().posId + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionBannerAd.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionBannerAd.getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    unionBannerAd.getAdInfo().posId);
            WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().state = AdStatus.STATE_UNSHOWN;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source)) {
                AdLoader.reportWin(bsoId, WaterfallBannerLoader.bsoAds.get(bsoId).get(0), unionBannerAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source)) {
                AdLoader2.reportWinPrice(bsoId, WaterfallBannerLoader.bsoAds.get(bsoId).get(0), unionBannerAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source)) {
                UnionAdManager3.reportBidWin(bsoId, WaterfallBannerLoader.bsoAds.get(bsoId).get(0), unionBannerAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source)) {
                AdPreloader.reportBiddingSuccess(bsoId, WaterfallBannerLoader.bsoAds.get(bsoId).get(0), unionBannerAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source)) {
                com.lannevel.union.sdk.loader.AdDispatcher.reportWin(bsoId, WaterfallBannerLoader.bsoAds.get(bsoId).get(0), unionBannerAd);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallBannerLoader.bsoAds.get(bsoId).get(0).getAdInfo().source)) {
                RewardVideoUtils.reportBidWin(bsoId, WaterfallBannerLoader.bsoAds.get(bsoId).get(0), unionBannerAd);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

}

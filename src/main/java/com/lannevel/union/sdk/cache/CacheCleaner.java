package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;

public final class CacheCleaner {

    /**
     * 清理过期广告
     */
    public static void removeStaleAds(long slotId) {
        try {
            if (AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId) != null && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slotId).size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                for (int i = AdCacheManager.rewardVideoAdsCached.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdStatus.STATE_PENDING_REPORT == AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().state && AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).isValid()) {
                        //ignore
                    } else {
                        AdCacheManager.rewardVideoAdsCached.get(slotId).remove(i);
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void consumeAd(UnionRewardVideoAd ad) {
        try {
            long adSlotId = ad.getAdInfo().slotId;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().adType)) {
                for (int i = 0; i < AdCacheManager.rewardVideoAdsSecondary.get(ad.getAdInfo().slotId).size(); i++) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), ad.getAdInfo().slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(adSlotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(adSlotId).get(i).getCacheTime());
                }
                //清除队列广告
                purgeInvalidAds(ad.getAdInfo().slotId);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().adType)) {
                //清除待展示广告
                AdCacheManager.pendingRewardAds.remove(0);
            } else {
                if (AdCacheManager.rewardVideoAds.containsKey(ad.getAdInfo().slotId)) {
                    for (int i = 0; i < AdCacheManager.rewardVideoAds.get(ad.getAdInfo().slotId).size(); i++) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), ad.getAdInfo().slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAds.get(adSlotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAds.get(adSlotId).get(i).getCacheTime());
                    }
                }
                //最高cpm广告位
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                if (AdCacheManager.highestAdCache.containsKey(highestSlotId) && AdCacheManager.highestAdCache.get(highestSlotId).size() > 0 && ad.getAdInfo().slotId == highestSlotId) {
                    for (int i = 0; i < AdCacheManager.highestAdCache.get(highestSlotId).size(); i++) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.highestAdCache.get(highestSlotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.highestAdCache.get(highestSlotId).get(i).getCacheTime());
                    }
                    //移除第一条
                    AdCacheManager.highestAdCache.get(highestSlotId).remove(0);
                } else {
                    long slotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                    if (AdCacheManager.rewardVideoAds.containsKey(slotId) && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                        for (int i = 0; i < AdCacheManager.rewardVideoAds.get(slotId).size(); i++) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAds.get(slotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAds.get(slotId).get(i).getCacheTime());
                        }
                    }
                    //移除该广告位的第一条
                    AdCacheManager.rewardVideoAds.get(ad.getAdInfo().slotId).remove(0);
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }
    
    public static void clearExpiredSlot(long slotId) {
        try {
            if (AdCacheManager.fullScreenVideoAdsPending.containsKey(slotId) && AdCacheManager.fullScreenVideoAdsPending.get(slotId) != null && AdCacheManager.fullScreenVideoAdsPending.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).size());
                for (int i = AdCacheManager.fullScreenVideoAdsPending.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdStatus.STATE_SHOWN == AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().state && AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{32, 9, 49, 23, 51, 29, 57, 4, 42, 4, 58, 15}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).isValid());
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{43, -55, 58, -41, 56, -35, 50, -60, 33, -60, 49, -49}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).isValid());
                        AdCacheManager.fullScreenVideoAdsPending.get(slotId).remove(i);
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{112, 117, 97, 107, 99, 97, 105, 120, 122, 120, 106, 115}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
    /**
     * 清理无用广告
     */
    public static void removeUnusableAds(long slotId) {
        try {
            if (AdCacheManager.feedAdCache2.containsKey(slotId) && AdCacheManager.feedAdCache2.get(slotId) != null && AdCacheManager.feedAdCache2.get(slotId).size() > 0) {
                for (int i = AdCacheManager.feedAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdStatus.STATE_SHOWN == AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().state && AdCacheManager.feedAdCache2.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).isValid());
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).isValid());
                        AdCacheManager.feedAdCache2.get(slotId).remove(i);
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
    
    /**
     * 清理无用广告
     */
    public static void purgeInvalidAds(long slotId) {
        try {
            if (AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                for (int i = AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdStatus.STATE_SHOWN == AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().state && AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{-85, -101, -70, -123, -68, -109, -70, -98, -73, -108, -71, -123, -67, -101, -67, -110, -69, -123, -78, -107, -71}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().adId);
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{-2, -50, -17, -48, -23, -58, -17, -53, -30, -63, -20, -48, -24, -50, -24, -57, -18, -48, -25, -64, -20}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().adId);
                        AdCacheManager.rewardVideoAdsSecondary.get(slotId).remove(i);
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{-96, 39, -79, 57, -73, 47, -79, 34, -68, 40, -78, 57, -74, 39, -74, 46, -80, 57, -71, 41, -78}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
    
    /**
     * 清理无用广告
     */
    public static void purgeInvalidPoolAds(long slotId) {
        try {
            if (WaterfallBannerLoader.bsoAds.containsKey(slotId) && WaterfallBannerLoader.bsoAds.get(slotId) != null && WaterfallBannerLoader.bsoAds.get(slotId).size() > 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).size());
                for (int i = WaterfallBannerLoader.bsoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdStatus.STATE_SHOWN == WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().state && WaterfallBannerLoader.bsoAds.get(slotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{-82, -89, -65, -71, -71, -89, -75, -88, -66, -76, -92, -86, -76, -95}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().state + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).isValid());
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{76, 66, 93, 92, 91, 66, 87, 77, 92, 81, 70, 79, 86, 68}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adName + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).isValid());
                        WaterfallBannerLoader.bsoAds.get(slotId).remove(i);
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}

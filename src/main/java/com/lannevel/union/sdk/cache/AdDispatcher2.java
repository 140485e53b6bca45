package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

public final class AdDispatcher2 {

    public static void dispatchAd(long key, UnionRewardVideoAd rewardAd) {
        try {
            for (int i = 0; i < AdCacheManager.rewardVideoAdsCached.get(key).size(); i++) {
                if (AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo() != null) {
                    AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().reported = true;
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + (AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().state != AdStatus.STATE_PENDING_REPORT ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})));
                if (AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().state != AdStatus.STATE_PENDING_REPORT) {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        AdLoader.reportLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        AdLoader2.reportBiddingLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        UnionAdManager3.reportBidLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        AdPreloader.reportBiddingFail(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        AdDispatcher.reportLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        RewardVideoUtils.reportBidLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        RewardVideoManager.reportLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        UnionAdManager2.reportLossNotification(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        AdBiddingHelper.reportLoss(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    }
                    else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.rewardVideoAdsCached.get(key).get(i).getAdInfo().source)) {
                        QyAdBridge.reportBidWinner(key, rewardAd, AdCacheManager.rewardVideoAdsCached.get(key).get(i));
                    }
                }
            }
            BLogger.e(StringFog.decrypt(new byte[]{65, 121, 80, 103, 86, 113, 80, 124, 93, 118, 83, 103, 90, 125, 67, 103, 88, 119, 83}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}

package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description: 激励视频缓存
 */
final class RewardLoadTask implements Runnable {
    final AdCacheManager adCache;
    final UnionAdSlot slot;
    final long key;
    final int maxRetry;

    RewardLoadTask(AdCacheManager adCache, UnionAdSlot slot, long key, int maxRetry) {
        this.adCache = adCache;
        this.slot = slot;
        this.key = key;
        this.maxRetry = maxRetry;
    }

    @Override
    public final void run() {
        List<AdSetting.Data.As.Wf.So> soList = WaterfallSelector.getSortedSoList(slot.getSlotId());
        boolean isHeaderBidding =
                soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi());
        if (isHeaderBidding) {
            if (AdCacheManager.loadingSlots.containsKey(key)
                    && AdCacheManager.loadingSlots.get(key) != null
                    && AdCacheManager.loadingSlots.get(key)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                if (!AdCacheManager.retryCounts.containsKey(key)
                        || AdCacheManager.retryCounts.get(key) == null
                        || AdCacheManager.retryCounts.get(key) < maxRetry) {
                    //将缓存置为加载中
                    AdCacheManager.loadingSlots.put(key, true);
                    AdCacheManager.retryCounts.put(key,
                            !AdCacheManager.retryCounts.containsKey(key) ? 1 : AdCacheManager.retryCounts.get(key) + 1);
                    slot.setRty_cn(AdCacheManager.retryCounts.get(key));
                    CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> wfSoList =
                            WaterfallSelector.getWfSoListFromIndex(slot.getSlotId(), soList);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + String.valueOf(AdCacheManager.retryCounts.get(key))
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + wfSoList.size());
                    AdCacheManager.requestWaterfall(adCache, wfSoList, slot,
                            new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                                @Override
                                public void onLoad(UnionRewardVideoAd ad) {
                                    //请求成功 将缓存状态置为false
                                    try {
                                        AdCacheManager.loadingSlots.put(key, false);
                                        AdEventReporter.reportCachedSlots(slot);
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                Thread.currentThread().getName()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + slot.getSlotId()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + ad.getCpm()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + ad.getWfSort()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + ad.getAdInfo().adDetail);
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + slot.getSlotId()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + AdCacheManager.rewardVideoAds.get(slot.getSlotId())
                                                        .size());
                                        AdCacheManager.retryLoadIfNeeded(adCache, slot.getSlotId(),
                                                ad.getWfSort());
                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    //请求失败 将缓存状态置为false
                                    AdCacheManager.loadingSlots.put(key, false);
                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}) + key
                                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                    + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                    + message);

                                    AdEventReporter.reportCachedSlots(slot);
                                    AdCacheManager.retryLoadIfNeeded(adCache, slot.getSlotId(),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                                @Override
                                public void onLoad(UnionFullScreenVideoAd ad) {
                                    try {
                                        AdCacheManager.loadingSlots.put(key, false);
                                        AdEventReporter.reportCachedSlots(slot);
                                        BLogger.e(StringFog.decrypt(new byte[]{-55, 15, -40, 17, -53, 8, -61, 28,
                                                        -39, 26, -50, 23, -61, 2, -45, 9}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + ad.getCpm());
                                        //放入缓存
                                        if (AdCacheManager.fullScreenVideoAds.containsKey(
                                                slot.getSlotId())) {
                                            AdCacheManager.fullScreenVideoAds.get(slot.getSlotId())
                                                    .add(ad);
                                            Collections.sort(
                                                    AdCacheManager.fullScreenVideoAds.get(slot.getSlotId()),
                                                    new FullComparatorSort());
                                        } else {
                                            List<UnionFullScreenVideoAd> videoAdList =
                                                    new ArrayList<>();
                                            videoAdList.add(ad);
                                            AdCacheManager.fullScreenVideoAds.put(slot.getSlotId(), videoAdList);
                                        }

                                        BLogger.d(StringFog.decrypt(new byte[]{-119, 17, -104, 15, -117, 22, -125, 2,
                                                        -103, 4, -114, 9, -125, 28, -109, 23}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + slot.getSlotId()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + AdCacheManager.fullScreenVideoAds.get(slot.getSlotId())
                                                        .size());
                                        AdCacheManager.retryLoadIfNeeded(adCache, slot.getSlotId(),
                                                ad.getWfSort());
                                        BLogger.d(StringFog.decrypt(new byte[]{22, 60, 7, 34, 20, 59, 28, 47,
                                                        6, 41, 17, 36, 28, 49, 12, 58}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + soList.size());
                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                        + e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    //请求失败 将缓存状态置为false
                                    AdCacheManager.loadingSlots.put(key, false);
                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}) + key
                                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                    + String.valueOf(AdCacheManager.retryCounts.get(key))
                                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                                    + message);
                                    AdEventReporter.reportCachedSlots(slot);
                                    AdCacheManager.retryLoadIfNeeded(adCache, slot.getSlotId(),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            });
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            key + StringFog.decrypt(new byte[]{}, new byte[]{}) + maxRetry
                                    + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}

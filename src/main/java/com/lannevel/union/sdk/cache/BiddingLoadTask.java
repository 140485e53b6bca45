package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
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

final class BiddingLoadTask implements Runnable {
    final AdCacheManager adCache;

    BiddingLoadTask(AdCacheManager adCache) {
        this.adCache = adCache;
    }

    @Override
    public final void run() {
        final long slotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();

        final UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId))
                .setAdCount(1)
                .build();
        final List<AdSetting.Data.As.Wf.So> soList = WaterfallSelector.getSortedSoList(slotId);
        if ((soList == null || soList.size() == 0 || TextUtils.isEmpty(soList.get(0).getSi()))) {
            return;
        }
        final int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        // skip while a bidding load for this slot is still running
        if (AdCacheManager.loadingSlots.containsKey(slotId)) {
            if (AdCacheManager.loadingSlots.get(slotId) != null && AdCacheManager.loadingSlots.get(slotId)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // skip once the retry limit for this slot is reached
        if (AdCacheManager.retryCounts.containsKey(slotId)) {
            if (AdCacheManager.retryCounts.get(slotId) != null && AdCacheManager.retryCounts.get(slotId) >= retryCount) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount  + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        AdCacheManager.loadingSlots.put(slotId, true);
        AdCacheManager.retryCounts.put(slotId, AdCacheManager.retryCounts.containsKey(slotId) ? AdCacheManager.retryCounts.get(slotId) + 1 : -1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCacheManager.retryCounts.get(slotId)));
        slot.setBiddingSlot(true);
        slot.setBidding(true);
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> postSoList = WaterfallSelector.getBiddingSoList(soList);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + postSoList.size());
        AdCacheManager.requestWaterfall(adCache, postSoList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                try {
                    AdCacheManager.loadingSlots.put(slotId, false);
                    AdEventReporter.reportCachedSlots(slot);
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getAdInfo().adSource);
                    BLogger.d(StringFog.decrypt(new byte[]{-109, -49, -126, -47, -108, -53, -110, -36, -97, -47, -118, -63, -127}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCacheManager.retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAds.get(slot.getSlotId()).size());
                    AdCacheManager.postMainTask(adCache);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCacheManager.retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                AdCacheManager.loadingSlots.put(slotId, false);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCacheManager.retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                AdEventReporter.reportCachedSlots(slot);
                AdCacheManager.postMainTask(adCache);
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getCpm());
                    // keep the cached full screen ads of this slot sorted
                    if (AdCacheManager.fullScreenVideoAds.containsKey(slot.getSlotId())) {
                        AdCacheManager.fullScreenVideoAds.get(slot.getSlotId()).add(unionFullScreenVideoAd);
                        Collections.sort(AdCacheManager.fullScreenVideoAds.get(slot.getSlotId()), new FullComparatorSort());
                    } else {
                        List<UnionFullScreenVideoAd> unionFullScreenVideoAdList = new ArrayList<>();
                        unionFullScreenVideoAdList.add(unionFullScreenVideoAd);
                        AdCacheManager.fullScreenVideoAds.put(slot.getSlotId(), unionFullScreenVideoAdList);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAds.get(slot.getSlotId()).size());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.size());
                    AdCacheManager.loadingSlots.put(slotId, false);
                    AdCacheManager.postMainTask(adCache);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                AdCacheManager.loadingSlots.put(slotId, false);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                AdCacheManager.postMainTask(adCache);
            }
        });
    }
}

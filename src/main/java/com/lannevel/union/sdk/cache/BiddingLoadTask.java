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
    final AdCache adCache;

    BiddingLoadTask(AdCache adCache) {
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
        if (AdCache.loadingSlots.containsKey(slotId)) {
            if (AdCache.loadingSlots.get(slotId) != null && AdCache.loadingSlots.get(slotId)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // skip once the retry limit for this slot is reached
        if (AdCache.retryCounts.containsKey(slotId)) {
            if (AdCache.retryCounts.get(slotId) != null && AdCache.retryCounts.get(slotId) >= retryCount) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount  + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        AdCache.loadingSlots.put(slotId, true);
        AdCache.retryCounts.put(slotId, AdCache.retryCounts.containsKey(slotId) ? AdCache.retryCounts.get(slotId) + 1 : -1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCache.retryCounts.get(slotId)));
        slot.setBiddingSlot(true);
        slot.setBidding(true);
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> postSoList = WaterfallSelector.getBiddingSoList(soList);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + postSoList.size());
        AdCache.loadRewardVideo(adCache, postSoList, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                try {
                    AdCache.loadingSlots.put(slotId, false);
                    AdEventReporter.reportCachedSlots(slot);
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getAdInfo().adSource);
                    BLogger.d(StringFog.decrypt(new byte[]{-109, -49, -126, -47, -108, -53, -110, -36, -97, -47, -118, -63, -127}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCache.retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.rewardVideoAds.get(slot.getSlotId()).size());
                    AdCache.onBiddingFinished(adCache);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCache.retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                AdCache.loadingSlots.put(slotId, false);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(AdCache.retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                AdEventReporter.reportCachedSlots(slot);
                AdCache.onBiddingFinished(adCache);
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getCpm());
                    // keep the cached full screen ads of this slot sorted
                    if (AdCache.fullScreenVideoAds.containsKey(slot.getSlotId())) {
                        AdCache.fullScreenVideoAds.get(slot.getSlotId()).add(unionFullScreenVideoAd);
                        Collections.sort(AdCache.fullScreenVideoAds.get(slot.getSlotId()), new FullComparatorSort());
                    } else {
                        List<UnionFullScreenVideoAd> unionFullScreenVideoAdList = new ArrayList<>();
                        unionFullScreenVideoAdList.add(unionFullScreenVideoAd);
                        AdCache.fullScreenVideoAds.put(slot.getSlotId(), unionFullScreenVideoAdList);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.fullScreenVideoAds.get(slot.getSlotId()).size());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.size());
                    AdCache.loadingSlots.put(slotId, false);
                    AdCache.onBiddingFinished(adCache);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                AdCache.loadingSlots.put(slotId, false);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                AdCache.onBiddingFinished(adCache);
            }
        });
    }
}

package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BiddingRewardVideoLoadListener implements UnionRewardVideoAd.UnionRewardVideoAdListener {
    private final BiddingPreloadTask task;
    private final UnionAdSlot slot;

    BiddingRewardVideoLoadListener(BiddingPreloadTask biddingPreloadTask, UnionAdSlot unionAdSlot) {
        task = biddingPreloadTask;
        slot = unionAdSlot;
    }

    @Override
    public final void onError(int code, String message) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public final void onLoad(UnionRewardVideoAd ad) {
        try {
            if (task.preload) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + (ad.getAdInfo() != null ? ad.getAdInfo().requestId : null));
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{85, -22, 68, -12, 66, -30, 68, -17, 73, -27, 71, -12, 78, -18, 87, -12, 76, -28, 71}, new byte[]{}),
                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + (ad.getAdInfo() != null ? ad.getAdInfo().requestId : null));
            }
            if (ad.getAdInfo() != null) {
                ad.getAdInfo().cached = true;
            }
            if (AdCacheManager.rewardVideoAdsCached.containsKey(slot.getSlotId())) {
                AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).add(ad);
                Collections.sort(AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()), new ComparatorSort());
            } else {
                List<UnionRewardVideoAd> list = new ArrayList<>();
                list.add(ad);
                AdCacheManager.rewardVideoAdsCached.put(slot.getSlotId(), list);
            }
            if (!task.preload) {
                AdCacheManager.loadHighSlotIfNeeded(task.cache, slot.getSlotId(), false, ad.getCpm());
            }
            if (task.preload) {
                BLogger.d(StringFog.decrypt(new byte[]{102, 96, 119, 126, 113, 104, 119, 101, 122, 111, 116, 126, 125, 100, 100, 126, 127, 110, 116}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).size());
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{68, -1, 85, -31, 83, -9, 85, -6, 88, -16, 86, -31, 95, -5, 70, -31, 93, -15, 86}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).size());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}

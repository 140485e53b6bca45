package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FullScreenVideoLoadListener implements UnionFullScreenVideoAd.UnionFullScreenVideoAdListener {
    private final BiddingPreloadTask task;
    private final UnionAdSlot slot;

    FullScreenVideoLoadListener(BiddingPreloadTask biddingPreloadTask, UnionAdSlot unionAdSlot) {
        task = biddingPreloadTask;
        slot = unionAdSlot;
    }

    @Override
    public final void onError(int code, String msg) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
    }

    @Override
    public final void onLoad(UnionFullScreenVideoAd ad) {
        try {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
            if (AdCache.fullScreenVideoAdsPending.containsKey(slot.getSlotId())) {
                AdCache.fullScreenVideoAdsPending.get(slot.getSlotId()).add(ad);
                Collections.sort(AdCache.fullScreenVideoAdsPending.get(slot.getSlotId()), new FullComparatorSort());
            } else {
                List<UnionFullScreenVideoAd> list = new ArrayList<>();
                list.add(ad);
                AdCache.fullScreenVideoAdsPending.put(slot.getSlotId(), list);
            }
            BLogger.d(StringFog.decrypt(new byte[]{37, -20, 52, -14, 50, -28, 52, -23, 57, -29, 55, -14, 62, -24, 39, -14, 60, -30, 55}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.fullScreenVideoAdsPending.get(slot.getSlotId()).size());
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}

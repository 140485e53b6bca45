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
    final Runnable slotLoadTask;
    final UnionAdSlot slot;

    FullScreenVideoLoadListener(Runnable slotLoadTask, UnionAdSlot slot){
        this.slotLoadTask = slotLoadTask;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public final void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getAdInfo().codeId);
            if (AdCacheManager.fullScreenVideoAdsPending.containsKey(this.slot.getSlotId())) {
                AdCacheManager.fullScreenVideoAdsPending.get(this.slot.getSlotId()).add(unionFullScreenVideoAd);
                Collections.sort(AdCacheManager.fullScreenVideoAdsPending.get(this.slot.getSlotId()), new FullComparatorSort());
            } else {
                List<UnionFullScreenVideoAd> fullScreenVideoAdList = new ArrayList<>();
                fullScreenVideoAdList.add(unionFullScreenVideoAd);
                AdCacheManager.fullScreenVideoAdsPending.put(this.slot.getSlotId(), fullScreenVideoAdList);
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(this.slot.getSlotId()).size());
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}

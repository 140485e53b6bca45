/*
 * Loads one waterfall entry for an interaction-ad slot on whatever thread runs it. It takes the
 * Bso entry at index from bsoList and copies that entry's unit id and valid time onto a clone of
 * the slot. It then calls AdCacheManager.loadInteractionAdFromCache with an AdLoadListener, which
 * merges the results into the cache.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.List;

final class AdLoadTask implements Runnable {
    final AdCacheManager adCache;

    final UnionAdSlot slot;
    final List bsoList;
    /**
     * Position in bsoList of the single entry this task loads.
     */
    final int index;

    AdLoadTask(AdCacheManager adCache, UnionAdSlot slot, List bsoList, int index1) {
        this.adCache = adCache;
        this.slot = slot;
        this.bsoList = bsoList;
        this.index = index1;
    }

    @Override
    public final void run() {
        try {
            // Working on a clone means setting the unit id, valid time and switch for this entry
            // leaves the shared slot unchanged for other tasks.
            UnionAdSlot slot1 = slot.clone();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((AdSetting.Data.As.Wf.Bso) bsoList.get(index)).getSi());
            AdLoadListener callback = new AdLoadListener(this, slot1);
            slot1.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String adId = ((AdSetting.Data.As.Wf.Bso) bsoList.get(index)).getId();
            String si = ((AdSetting.Data.As.Wf.Bso) bsoList.get(index)).getSi();
            slot1.setValid_time(((AdSetting.Data.As.Wf.Bso) bsoList.get(index)).getVt());
            slot1.setUnitId(si);

            // A slot-load report is sent only when the first interaction cache already holds at
            // least one ad for this slot id.
            if (AdCacheManager.interactionAdCache.get(slot1.getSlotId()) != null && AdCacheManager.interactionAdCache.get(slot1.getSlotId()).size() > 0) {
                AdEventReporter.reportSlotLoad(slot1, adId);
            }

            AdCacheManager.loadInteractionAdFromCache(slot1, adId, callback, null);

        } catch (CloneNotSupportedException e) {
            // A failed clone is printed and the entry is skipped. Any other exception, such as an
            // index past the end of bsoList or an entry that is not a Bso, is swallowed without a
            // log.
            e.printStackTrace();
        } catch (Exception e) {
            // load failures are ignored
        }
    }
}

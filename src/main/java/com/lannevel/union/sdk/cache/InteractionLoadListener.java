/*
 * Receives the result of an interaction-ad load for one slot and writes it into AdCacheManager's
 * static shared maps. Both callbacks first clear the slot's loading flag and report cached slots.
 * onLoad then merges the returned ads into interactionAdCache, sorted by ComparatorSort. An error,
 * or any non-null result, ends with another preloadInteractionAd call for the same slot, so loads
 * chain one after another.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;

/**
 * @Description: 插屏广告缓存添加
 */
final class InteractionLoadListener implements UnionInteractionAd.UnionInteractionAdListener {
    /**
     * Instance whose preloadInteractionAd starts the next load at the end of both callbacks.
     */
    final AdCacheManager adCache;
    final UnionAdSlot slot;
    /**
     * Loading-flag key cleared by onLoad; onError clears the flag under slot.getSlotId() instead.
     */
    final long key;

    InteractionLoadListener(AdCacheManager adCache, UnionAdSlot slot, long key) {
        this.adCache = adCache;
        this.slot = slot;
        this.key = key;
    }

    @Override
    public final void onError(int code, String message) {
        // Flag is cleared before logging and reporting, so it is already false when the next
        // preload starts below.
        AdCacheManager.loadingSlots.put(slot.getSlotId(), false);
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})
                        + String.valueOf(AdCacheManager.retryCounts.get(slot.getSlotId()))
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
        AdEventReporter.reportCachedSlots(slot);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Chains the next preload after a failure, passing a decoded constant where onLoad passes
        // the first ad's wf sort.
        adCache.preloadInteractionAd(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onLoad(List<UnionInteractionAd> ad) {
        AdCacheManager.loadingSlots.put(key, false);
        AdEventReporter.reportCachedSlots(slot);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + slot.getWf_sort());
        // A null list has already cleared the flag and been reported, but nothing is cached and no
        // further preload is started.
        if (ad == null) return;
        //放入缓存
        if (AdCacheManager.interactionAdCache.get(slot.getSlotId()) != null) {
            for (int i = 0; i < ad.size(); i++) {
                AdCacheManager.interactionAdCache.get(slot.getSlotId()).add(ad.get(i));
            }
            // The whole merged list is re-sorted, so old and new ads share one ComparatorSort
            // order.
            Collections.sort(AdCacheManager.interactionAdCache.get(slot.getSlotId()), new ComparatorSort());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    AdCacheManager.interactionAdCache.get(slot.getSlotId()).size());
        } else {
            AdCacheManager.interactionAdCache.put(slot.getSlotId(), ad);
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Uses the first ad of the newly returned, unsorted list, not the head of the cache; an
        // empty list throws IndexOutOfBoundsException here.
        adCache.preloadInteractionAd(slot.getSlotId(), ad.get(0).getWfSort());
    }
}

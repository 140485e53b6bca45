/*
 * Receives the result of an interaction-ad load for one slot and merges the ads into
 * AdCacheManager.interactionAdCache2 under that slot's id, keeping each slot's list sorted by
 * ComparatorSort; errors are only logged. AdLoadTask creates one of these per load and passes the
 * cloned slot it loaded for.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;

final class AdLoadListener implements UnionInteractionAd.UnionInteractionAdListener {
    final AdLoadTask loadTask;
    final UnionAdSlot slot;

    AdLoadListener(AdLoadTask loadTask, UnionAdSlot slot) {
        this.loadTask = loadTask;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public final void onLoad(List<UnionInteractionAd> list) {
        // If a list already exists for the slot, the new ads are appended to it; otherwise the
        // received list itself becomes the cached entry, and later loads for the slot append into
        // that same list.
        if (AdCacheManager.interactionAdCache2.get(slot.getSlotId()) != null) {
            AdCacheManager.interactionAdCache2.get(slot.getSlotId()).addAll(list);
        } else {
            AdCacheManager.interactionAdCache2.put(slot.getSlotId(), list);
        }
        // The whole merged list is sorted, not just the new ads, so older and newer entries end up
        // interleaved in ComparatorSort's order.
        Collections.sort(AdCacheManager.interactionAdCache2.get(slot.getSlotId()), new ComparatorSort());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slot.getSlotId()).size());
    }
}

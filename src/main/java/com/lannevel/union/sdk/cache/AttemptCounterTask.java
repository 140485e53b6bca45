/*
 * Counts how many times it has run for one slot and logs each run against maxCount, adding one
 * extra debug line when the count reaches it.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;

final class AttemptCounterTask implements Runnable {
    final AdCacheManager adCache;

    final UnionAdSlot slot;

    final int maxCount;

    /**
     * The count is kept per instance across runs, so it only grows when this same object is run
     * again.
     */
    int count;

    AttemptCounterTask(AdCacheManager adCache, UnionAdSlot slot, int maxCount) {
        this.adCache = adCache;
        this.slot = slot;
        this.maxCount = maxCount;
    }

    @Override
    public final void run() {
        count++;
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + " " + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + count + StringFog.decrypt(new byte[]{}, new byte[]{}
        ) + maxCount);
        // Exact equality fires once: with maxCount 3, the third run logs the extra line and later
        // runs do not. A maxCount of zero or less never matches.
        if (count == maxCount) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Runs one step of a video-ad waterfall. While holding a lock on the shared AdCacheManager, it
 * builds an AdTypeInfo from the shared list, logs which kind of slot this is, and removes the
 * list's first entry. It then packages the shared load and fail counters and the caller's
 * listeners into an AdRequest. It attaches a waterfall loader that receives the same list, barrier
 * and executor, and hands the request to AdSlotRouter according to the entry's video ad type.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.callback.WaterfallAdLoader;
import com.lannevel.union.sdk.callback.WaterfallRewardLoader;

import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

final class AdShowTask implements Runnable {
    final AdCacheManager adCache;
    final UnionAdSlot slot;
    final List list;
    /**
     * These counters are shared with other tasks; this class never changes them itself and only
     * passes them into the AdRequest.
     */
    final AtomicInteger loadCount;
    final AtomicInteger failCount;
    /**
     * Always true, whatever the constructor is given.
     */
    final boolean preload;
    final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    final UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    /**
     * The barrier and executor are not used by this class directly; they are only forwarded to the
     * waterfall loader created in run.
     */
    final CyclicBarrier barrier;
    final ExecutorService executor;

    AdShowTask(AdCacheManager adCache, UnionAdSlot slot, List tagList, AtomicInteger loadCountInput,
               AtomicInteger failCountInput,
               UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener,
               UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
               CyclicBarrier barrier,
               ExecutorService executor
    ) {
        this.adCache = adCache;
        this.slot = slot;
        this.list = tagList;
        this.loadCount = loadCountInput;
        this.failCount = failCountInput;
        this.preload = true;
        this.fullScreenListener = fullScreenListener;
        this.rewardListener = rewardListener;
        this.barrier = barrier;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            UnionAdSlot slot1 = this.slot.clone();
            AdTypeInfo adTypeInfo;

            // Holding the manager's monitor makes building the AdTypeInfo and removing the first
            // entry one step. Two tasks of this class that use the same manager therefore cannot
            // interleave between the read and the removal.
            synchronized (adCache) {
                adTypeInfo = AdCacheManager.buildAdTypeInfo(list);
                // A null AdTypeInfo ends the task without removing an entry or starting a load.
                if (adTypeInfo == null) return;
                // These branches only choose a log message and are checked in order. A slot with a
                // positive getRty_cn() that is not an other-AD slot is logged by this first branch
                // even if it is also bidding or high.
                if (slot1.getRty_cn() > 0 && !slot1.isOtherAD()) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot1.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId());
                } else if (slot1.isBidding()) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot1.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId());
                } else if (slot1.isHigh()) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot1.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId());
                } else if (slot1.isOtherAD()) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot1.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId());
                } else {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot1.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId());
                }
                // Drops the first entry so the list handed to the loader below no longer holds it.
                list.remove(0);
                slot1.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}));


            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getVideoAdType());

            // The builder is given both listeners as the caller supplied them. The counters are
            // the same objects other tasks hold, so counts accumulate across the waterfall rather
            // than per request.
            AdRequest.AdRequestBuilder orderBuilder = new AdRequest.AdRequestBuilder();
            orderBuilder.loadCount = loadCount;
            orderBuilder.failCount = failCount;
            orderBuilder.preload = preload;
            orderBuilder.fullScreenListener = fullScreenListener;
            orderBuilder.rewardListener = rewardListener;
            AdRequest request = orderBuilder.build();

            // The video ad type is compared case-insensitively. The first two matching types go to
            // routeLoad and the third goes to routeExpress, all with a WaterfallAdLoader. Any
            // other value, including null, falls through to the reward loader and routeBidding.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adTypeInfo.getVideoAdType())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                request.callback = new WaterfallAdLoader(slot1, request, list, barrier, executor);
                AdSlotRouter.routeLoad(slot1, request, adTypeInfo);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adTypeInfo.getVideoAdType())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                request.callback = new WaterfallAdLoader(slot1, request, list, barrier, executor);
                AdSlotRouter.routeLoad(slot1, request, adTypeInfo);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adTypeInfo.getVideoAdType())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                request.callback = new WaterfallAdLoader(slot1, request, list, barrier, executor);
                AdSlotRouter.routeExpress(slot1, request, adTypeInfo);
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // This is the only branch that uses WaterfallRewardLoader; like the others, it
                // receives the list after the removal above.
                request.callback = new WaterfallRewardLoader(slot1, request, list, barrier, executor);
                AdSlotRouter.routeBidding(slot1, request, adTypeInfo);
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot1.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // Any failure, including a failed clone or an exception from routing, is only logged
            // by its message. If the failure comes after the removal, the removed entry is not put
            // back.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }

    }
}

/*
 * For each slot id in slotIds, the task first purges stale or expired cached ads through
 * CacheCleaner. It then issues one reward-video load request for every bid-source entry returned
 * by getBsoList. Each request gets a fresh single-ad UnionAdSlot and its own
 * RewardVideoLoadListener and FullScreenVideoLoadListener, and these write results into
 * AdCacheManager's shared maps. The only constructor sets retry to false, and the field is final,
 * so rty_cn is never set here.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;

import java.util.List;

final class SlotLoadTask implements Runnable {
    final AdCacheManager adCache;
    /**
     * The list is raw, and each element is cast to Long. A non-Long element throws
     * ClassCastException out of run and stops the remaining slots.
     */
    final List slotIds;
    final boolean retry;

    SlotLoadTask(AdCacheManager adCache, List slotIds){
        this.adCache = adCache;
        this.slotIds = slotIds;
        this.retry = false;
    }

    @Override
    public final void run() {
        // 初始化每一个场景的广告竞价缓存池
        for (int i = 0; i < slotIds.size(); ++i) {
            // 各个位置的广告请求队列
            List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList((Long) slotIds.get(i));
            // Cleaning happens before the source check, so a slot with no bid sources is still
            // purged.
            CacheCleaner.purgeInvalidAds(((Long) slotIds.get(i)).longValue());
            CacheCleaner.clearExpiredSlot((Long) slotIds.get(i));

            // A null or empty source list means no load requests are made for that slot.
            if (bsoList != null && bsoList.size() > 0) {
                for (int j = 0; j < bsoList.size(); ++j) {
                    // A new slot is built per source with adCount 1. For example, three sources
                    // give three separate requests, each with its own slot and listener pair.
                    UnionAdSlot slot = (new UnionAdSlot.Builder()).setSlotId((Long) slotIds.get(i)).setAdCount(1).build();

                    if (this.retry) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slotIds.get(i));
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slotIds.get(i));
                    }

                    if (this.retry) {
                        slot.setRty_cn(1);
                    }

                    // The listeners receive this task, so they can read retry and adCache when a
                    // result arrives.
                    RewardAdLoader.getInstance().loadRewardVideo(slot, bsoList.get(j),
                            new RewardVideoLoadListener(this, slot),
                            new FullScreenVideoLoadListener(this, slot));
                }
            }
        }
    }
}

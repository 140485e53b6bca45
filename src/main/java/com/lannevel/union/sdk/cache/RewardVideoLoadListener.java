/*
 * Receives the result of one reward-video load request and stores each loaded ad in
 * AdCacheManager.rewardVideoAdsSecondary, a shared map from slot id to a list kept sorted by
 * ComparatorSort. Before storing, it sets fromCache on the ad's info when the info is present. The
 * retry flag of the owning SlotLoadTask picks the log tag. When retry is false, the flag also lets
 * AdCacheManager.loadHighSlotIfNeeded run with the new ad's cpm after the ad is stored. Errors are
 * logged with the slot id, and nothing is stored for them.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RewardVideoLoadListener implements UnionRewardVideoAd.UnionRewardVideoAdListener {
    /**
     * Read for its retry flag and its adCache, which is handed on to loadHighSlotIfNeeded.
     */
    final SlotLoadTask slotLoadTask;
    final UnionAdSlot slot;

    RewardVideoLoadListener(SlotLoadTask slotLoadTask, UnionAdSlot slot){
        this.slotLoadTask = slotLoadTask;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public final void onLoad(UnionRewardVideoAd rewardVideoAd) {
        try {
            // Both branches log the same thread, slot, cpm and source values and differ only in
            // the tag. getAdInfo is null-checked inline so that logging cannot throw on a missing
            // info.
            if (this.slotLoadTask.retry) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + (rewardVideoAd.getAdInfo() != null ? rewardVideoAd.getAdInfo().source : null));
            } else {
                BLogger.e(StringFog.decrypt(new byte[]{111, 79, 126, 81, 120, 71, 126, 74, 115, 64, 125, 81, 118, 65, 125}, new byte[]{}),
                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + (rewardVideoAd.getAdInfo() != null ? rewardVideoAd.getAdInfo().source : null));
            }

            // getAdInfo can return null, so the fromCache mark is applied only when info exists.
            // The ad is stored either way.
            if (rewardVideoAd.getAdInfo() != null) {
                rewardVideoAd.getAdInfo().fromCache = true;
            }

            // Appending and then sorting keeps each slot's list ordered by ComparatorSort. A slot
            // without an entry gets a fresh single-ad list, which needs no sort.
            if (AdCacheManager.rewardVideoAdsSecondary.containsKey(this.slot.getSlotId())) {
                AdCacheManager.rewardVideoAdsSecondary.get(this.slot.getSlotId()).add(rewardVideoAd);
                Collections.sort(AdCacheManager.rewardVideoAdsSecondary.get(this.slot.getSlotId()), new ComparatorSort());
            } else {
                List<UnionRewardVideoAd> rewardVideoAdList = new ArrayList<>();
                rewardVideoAdList.add(rewardVideoAd);
                AdCacheManager.rewardVideoAdsSecondary.put(this.slot.getSlotId(), rewardVideoAdList);
            }

            // Runs only after the ad is already in the secondary list, and only for non-retry
            // loads. It passes false and this ad's cpm, so a retry result never triggers it.
            if (!this.slotLoadTask.retry) {
                AdCacheManager.loadHighSlotIfNeeded(this.slotLoadTask.adCache, this.slot.getSlotId(), false, rewardVideoAd.getCpm());
            }

            // Logs the slot's list size after the insert, for example 1 for the first ad stored
            // under a slot.
            if (this.slotLoadTask.retry) {
                BLogger.d(StringFog.decrypt(new byte[]{-29, 0, -14, 30, -12, 8, -14, 5, -1, 15, -15, 30, -6, 14, -15}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(this.slot.getSlotId()).size());
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{46, -56, 63, -42, 57, -64, 63, -51, 50, -57, 60, -42, 55, -58, 60}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(this.slot.getSlotId()).size());
            }
        } catch (Exception e) {
            // Once the ad has been added, an exception thrown later does not remove it. Every
            // exception is logged with its message and swallowed, so the listener never throws to
            // its caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }

    }
}

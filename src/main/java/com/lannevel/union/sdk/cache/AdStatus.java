/*
 * Inspects, prunes and ranks the per-slot ad caches held as static maps in AdCacheManager and
 * WaterfallBannerLoader, keyed by slot id. The prune methods walk one slot's list from the end.
 * Each reports every ad whose isValid() is false through AdEventReporter.reportAdCached, removes
 * it, and returns whether any valid ad remained; several also pass the former head to reportAdShow
 * when nothing survives. The price queries call those prune methods first, collect the head of
 * each surviving list, sort the heads with ComparatorSort and read the first one's price, using -1
 * and -2 as no-result codes. The refresh methods relabel bidding ads by position through
 * getAdInfo().errorCode, giving the first N ads from the ad manager config one STATE_ value and
 * the rest another. Most methods catch their own exceptions and fall back to a default value.
 */
package com.lannevel.union.sdk.cache;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AdStatus {

    /**
     * Stored into getAdInfo().errorCode by every refresh method for the entries at or beyond the
     * configured count N, which resets any label an earlier pass gave them.
     */
    public static int STATE_UNSHOWN = 0;

    /**
     * Stored into errorCode for the first N entries by refreshBiddingCache,
     * refreshBannerBiddingCache, refreshFullScreenBiddingCache, refreshFeedBiddingCache and
     * refreshInterBiddingCache; refreshBiddingCache writes it only after it has handled
     * STATE_PENDING_REPORT.
     */
    public static int STATE_SHOWN = 1;

    /**
     * Written only by refreshNewBiddingCache onto the first N ads of rewardVideoAdsCached;
     * refreshBiddingCache looks for this value on rewardVideoAdsSecondary entries and fires a
     * report event before overwriting it with STATE_SHOWN.
     */
    public static int STATE_PENDING_REPORT = 2;

    // Index of the first waterfall entry whose cpm does not exceed the best cached cpm, or the list size
    public static int getWaterfallStartIndex(long slotId, List<AdSetting.Data.As.Wf.So> soList) {
        int size = soList.size();
        // Default result: when the slot has no usable cache, or no entry is priced at or below the
        // threshold, the method returns soList.size(), one past the last index.
        int index = size;
        try {
            // The highestAdCache branch takes precedence; fullScreenVideoAdsLoaded is consulted
            // only when highestAdCache has no non-empty list for this slot id.
            if (AdCacheManager.highestAdCache.size() > 0 && AdCacheManager.highestAdCache.containsKey(slotId) && AdCacheManager.highestAdCache.get(slotId) != null && AdCacheManager.highestAdCache.get(slotId).size() > 0) {
                // Only the head of the list is read, so the threshold is whatever ad sits at index
                // 0. Its cpm string must parse as a double; otherwise the outer catch ends the
                // method with index still at size.
                double highestCpm = Double.parseDouble(AdCacheManager.highestAdCache.get(slotId).get(0).getCpm());
                // Nested try: a failure while reading the bidding price leaves highestCpm at the
                // cached value rather than aborting the whole lookup.
                try {
                    boolean biddingJD = AdTool.getAdTool().getAdxManager().isBiddingJD();
                    double biddingCpm = 0.0;
                    // hasBiddingAdForSlot chooses its cache from the bso config, but the lookup
                    // below tries rewardVideoAdsSecondary before rewardVideoAdsCached, so the
                    // secondary head supplies the price when both lists hold ads.
                    if (biddingJD && hasBiddingAdForSlot(slotId)) {
                        UnionRewardVideoAd ad;
                        if (hasBiddingCacheForSlot(slotId)) {
                            ad = AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0);
                            biddingCpm = Double.parseDouble(ad.getCpm());
                        } else if (hasFullScreenCache(slotId)) {
                            ad = AdCacheManager.rewardVideoAdsCached.get(slotId).get(0);
                            biddingCpm = Double.parseDouble(ad.getCpm());
                        }
                    }
                    // The threshold becomes the larger of the two prices: cached 5.0 and bidding
                    // 8.0 give 8.0. A bidding price left at 0.0 (flag off or no bidding ad) never
                    // lowers it.
                    if (biddingCpm > highestCpm) {
                        highestCpm = biddingCpm;
                    }
                } catch (Exception e) {
                }
                // The first index whose cpm does not exceed the threshold wins. With threshold 8.0
                // and waterfall cpms [10, 8, 6] the loop stops at i = 1; with [12, 10] nothing
                // qualifies and index stays 2.
                for (int i = 0; i < soList.size(); i++) {
                    if (Double.parseDouble(soList.get(i).getCpm()) <= highestCpm) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + size);
                        index = i;
                        break;
                    }
                }
            } else if (AdCacheManager.fullScreenVideoAdsLoaded.size() > 0 && AdCacheManager.fullScreenVideoAdsLoaded.containsKey(slotId) && AdCacheManager.fullScreenVideoAdsLoaded.get(slotId) != null && AdCacheManager.fullScreenVideoAdsLoaded.get(slotId).size() > 0) {
                for (int i = 0; i < soList.size(); i++) {
                    if (Double.parseDouble(soList.get(i).getCpm()) <= Double.parseDouble(AdCacheManager.fullScreenVideoAdsLoaded.get(slotId).get(0).getCpm())) {
                        index = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * Walks drawAdsBySlot for the slot's id from the last index down. Removing at i leaves every
     * index below i unchanged, so a backward walk never skips an entry, while a forward walk would
     * skip the element that shifts into the removed position. Each invalid ad is reported through
     * reportAdCached before removal. Example: [valid, invalid, invalid] ends as [valid] and
     * returns true; [invalid] ends empty and returns false.
     */
    public static boolean pruneSlotCache(UnionAdSlot slot) {
        boolean available = false;
        try {
            if (AdCacheManager.drawAdsBySlot.size() > 0 && AdCacheManager.drawAdsBySlot.containsKey(slot.getSlotId()) && AdCacheManager.drawAdsBySlot.get(slot.getSlotId()) != null && AdCacheManager.drawAdsBySlot.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCacheManager.drawAdsBySlot.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.drawAdsBySlot.get(slot.getSlotId()).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.drawAdsBySlot.get(slot.getSlotId()).get(i));
                        AdCacheManager.drawAdsBySlot.get(slot.getSlotId()).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, so a failure partway through returns true only if a valid ad
        // had been seen before it.
        return available;
    }

    /**
     * Same backward prune-and-report pass over splashAds for one slot id; returns true when at
     * least one ad passes isValid(), and false for a missing, null or empty list.
     */
    public static boolean pruneSplashCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.splashAds.size() > 0 && AdCacheManager.splashAds.containsKey(slotId) && AdCacheManager.splashAds.get(slotId) != null && AdCacheManager.splashAds.get(slotId).size() > 0) {
                for (int i = AdCacheManager.splashAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.splashAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.splashAds.get(slotId).get(i));
                        AdCacheManager.splashAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Backward prune-and-report pass over WaterfallBannerLoader.waterfallAds for one slot id; true
     * means at least one banner ad remains valid.
     */
    public static boolean pruneBannerCache(long slotId) {
        boolean available = false;
        try {
            if (WaterfallBannerLoader.waterfallAds.size() > 0 && WaterfallBannerLoader.waterfallAds.containsKey(slotId) && WaterfallBannerLoader.waterfallAds.get(slotId) != null && WaterfallBannerLoader.waterfallAds.get(slotId).size() > 0) {
                for (int i = WaterfallBannerLoader.waterfallAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!WaterfallBannerLoader.waterfallAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(WaterfallBannerLoader.waterfallAds.get(slotId).get(i));
                        WaterfallBannerLoader.waterfallAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Backward prune-and-report pass over WaterfallBannerLoader.bsoAds, the same list that
     * refreshBannerBiddingCache relabels by position; pruning first changes which ads fall within
     * the first N.
     */
    public static boolean pruneBannerBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (WaterfallBannerLoader.bsoAds.size() > 0 && WaterfallBannerLoader.bsoAds.containsKey(slotId) && WaterfallBannerLoader.bsoAds.get(slotId) != null && WaterfallBannerLoader.bsoAds.get(slotId).size() > 0) {
                for (int i = WaterfallBannerLoader.bsoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!WaterfallBannerLoader.bsoAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(WaterfallBannerLoader.bsoAds.get(slotId).get(i));
                        WaterfallBannerLoader.bsoAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Prunes fullScreenVideoAds for the slot. getBestFullScreenCpm calls this and then reads index
     * 0, which is valid whenever true came back, because every invalid ad has been removed.
     */
    public static boolean pruneFullScreenCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.fullScreenVideoAds.size() > 0 && AdCacheManager.fullScreenVideoAds.containsKey(slotId) && AdCacheManager.fullScreenVideoAds.get(slotId) != null && AdCacheManager.fullScreenVideoAds.get(slotId).size() > 0) {
                for (int i = AdCacheManager.fullScreenVideoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.fullScreenVideoAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.fullScreenVideoAds.get(slotId).get(i));
                        AdCacheManager.fullScreenVideoAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Prunes fullScreenVideoAdsPending for the slot; getBestFullScreenCpm uses this as its second
     * candidate source after fullScreenVideoAds.
     */
    public static boolean pruneFullScreenBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.fullScreenVideoAdsPending.size() > 0 && AdCacheManager.fullScreenVideoAdsPending.containsKey(slotId) && AdCacheManager.fullScreenVideoAdsPending.get(slotId) != null && AdCacheManager.fullScreenVideoAdsPending.get(slotId).size() > 0) {
                for (int i = AdCacheManager.fullScreenVideoAdsPending.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i));
                        AdCacheManager.fullScreenVideoAdsPending.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Prunes interactionAdCache2 for the slot; getBestInteractionCpm repeats the same pass inline
     * instead of calling this method.
     */
    public static boolean pruneInterBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.interactionAdCache2.size() > 0 && AdCacheManager.interactionAdCache2.containsKey(slotId) && AdCacheManager.interactionAdCache2.get(slotId) != null && AdCacheManager.interactionAdCache2.get(slotId).size() > 0) {
                for (int i = AdCacheManager.interactionAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.interactionAdCache2.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.interactionAdCache2.get(slotId).get(i));
                        AdCacheManager.interactionAdCache2.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Checks across every slot list in rewardVideoAds whether an ad with this adId exists for
     * which wfIsBf, given that ad's getAdInfo().id, returns true. Nothing is removed or reported.
     */
    public static boolean hasBlockedRewardAd(String adId) {
        boolean has = false;
        try {
            if (AdCacheManager.rewardVideoAds.size() > 0) {
                for (Map.Entry<Long, List<UnionRewardVideoAd>> entry : AdCacheManager.rewardVideoAds.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            // A null adId throws on equals; the catch logs it and the method
                            // returns false.
                            if (adId.equals(entry.getValue().get(i).getAdInfo().adId)) {
                                // Does not stop at a match: every entry of every list is checked,
                                // and has only ever moves from false to true.
                                if (AdTool.getAdTool().getAdxManager().wfIsBf(entry.getValue().get(i).getAdInfo().id)) {
                                    has = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        if (has) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Backward prune-and-report pass over feedAdCache for one slot; getBestCpmForSlot relies on it
     * before reading the head price.
     */
    public static boolean pruneFeedCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.feedAdCache.size() > 0 && AdCacheManager.feedAdCache.containsKey(slotId) && AdCacheManager.feedAdCache.get(slotId) != null && AdCacheManager.feedAdCache.get(slotId).size() > 0) {
                for (int i = AdCacheManager.feedAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.feedAdCache.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.feedAdCache.get(slotId).get(i));
                        AdCacheManager.feedAdCache.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Backward prune-and-report pass over feedAdCache2 for one slot; getBestCpmForSlot uses it for
     * the second price it compares.
     */
    public static boolean pruneFeedBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.feedAdCache2.size() > 0 && AdCacheManager.feedAdCache2.containsKey(slotId) && AdCacheManager.feedAdCache2.get(slotId) != null && AdCacheManager.feedAdCache2.get(slotId).size() > 0) {
                for (int i = AdCacheManager.feedAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.feedAdCache2.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.feedAdCache2.get(slotId).get(i));
                        AdCacheManager.feedAdCache2.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Backward prune-and-report pass over interactionAdCache for one slot; true means at least one
     * valid interaction ad remains.
     */
    public static boolean pruneInteractionCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.interactionAdCache.size() > 0 && AdCacheManager.interactionAdCache.containsKey(slotId) && AdCacheManager.interactionAdCache.get(slotId) != null && AdCacheManager.interactionAdCache.get(slotId).size() > 0) {
                for (int i = AdCacheManager.interactionAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.interactionAdCache.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.interactionAdCache.get(slotId).get(i));
                        AdCacheManager.interactionAdCache.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Unlike the map-keyed caches, pendingRewardAds is a single flat list. The other-ad slot id
     * serves only as an on/off gate: a negative id returns false without touching the list.
     */
    public static boolean pruneOtherSlotCache() {
        boolean available = false;
        try {
            if (AdTool.getAdTool().getAdxManager().getOtherAdSlotId() < 0) return false;
            if (AdCacheManager.pendingRewardAds.size() > 0) {
                // The head is captured before the loop because the loop may remove it. If every
                // entry turns out invalid, that removed head goes to reportAdShow. If any entry
                // survives, no show report is sent, even when the head itself was removed.
                Object first = AdCacheManager.pendingRewardAds.get(0);
                for (int i = AdCacheManager.pendingRewardAds.size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.pendingRewardAds.get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.pendingRewardAds.get(i));
                        AdCacheManager.pendingRewardAds.remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
            if (available) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Prunes both rewardVideoAdsSecondary and rewardVideoAdsCached for one slot. The second pass
     * runs whatever the first found, and true means at least one of the two lists kept a valid ad,
     * not that both did. An exception in the first pass skips the second.
     */
    public static boolean pruneBiddingCaches(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.rewardVideoAdsSecondary.size() > 0 && AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i));
                        AdCacheManager.rewardVideoAdsSecondary.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
            if (AdCacheManager.rewardVideoAdsCached.size() > 0 && AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId) != null && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAdsCached.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAdsCached.get(slotId).get(i));
                        AdCacheManager.rewardVideoAdsCached.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return available;
    }

    /**
     * Sweeps invalid ads out of the reward and full-screen caches for the given slot and the
     * configured helper slot ids, reporting each removal. It returns nothing and, unlike
     * pruneRewardCache, sends no show report.
     */
    public static void pruneAllInvalidAds(UnionAdSlot slot) {
        try {
            List<Long> slotList = new ArrayList<>();
            slotList.add(slot.getSlotId());
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            // Ids are added without a sign check, and a negative or absent id simply fails
            // containsKey. If the slot's own id equals one of these ids, its list is pruned twice,
            // and the second pass finds only valid ads.
            slotList.add(otherSlotId);
            slotList.add(biddingSlotId);
            slotList.add(highestSlotId);
            for (int j = 0; j < slotList.size(); j++) {
                if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(slotList.get(j)) && AdCacheManager.rewardVideoAds.get(slotList.get(j)) != null && AdCacheManager.rewardVideoAds.get(slotList.get(j)).size() > 0) {
                    for (int i = AdCacheManager.rewardVideoAds.get(slotList.get(j)).size() - 1; i >= 0; i--) {
                        if (!AdCacheManager.rewardVideoAds.get(slotList.get(j)).get(i).isValid()) {
                            AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAds.get(slotList.get(j)).get(i));
                            AdCacheManager.rewardVideoAds.get(slotList.get(j)).remove(i);
                        }
                    }
                }
            }
            // The two bidding reward lists are pruned only under the slot's own id, not under the
            // helper ids above.
            if (AdCacheManager.rewardVideoAdsSecondary.size() > 0 && AdCacheManager.rewardVideoAdsSecondary.containsKey(slot.getSlotId()) && AdCacheManager.rewardVideoAdsSecondary.get(slot.getSlotId()) != null && AdCacheManager.rewardVideoAdsSecondary.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAdsSecondary.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAdsSecondary.get(slot.getSlotId()).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAdsSecondary.get(slot.getSlotId()).get(i));
                        AdCacheManager.rewardVideoAdsSecondary.get(slot.getSlotId()).remove(i);
                    }
                }
            }
            if (AdCacheManager.rewardVideoAdsCached.size() > 0 && AdCacheManager.rewardVideoAdsCached.containsKey(slot.getSlotId()) && AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()) != null && AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).get(i));
                        AdCacheManager.rewardVideoAdsCached.get(slot.getSlotId()).remove(i);
                    }
                }
            }
            // The second id list holds the slot's own id plus each full-screen, feed or draw
            // bidding id greater than zero; every id in it is pruned in both
            // fullScreenVideoAdsPending and fullScreenVideoAds.
            List<Long> slotList2 = new ArrayList<>();
            slotList2.add(slot.getSlotId());
            long fullScreenBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            if (fullScreenBiddingSlotId > 0) {
                slotList2.add(fullScreenBiddingSlotId);
            }
            long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
            if (feedBiddingSlotId > 0) {
                slotList2.add(feedBiddingSlotId);
            }
            long drawBiddingSlotId = AdTool.getAdTool().getAdxManager().getDrawBiddingSlotId();
            if (drawBiddingSlotId > 0) {
                slotList2.add(drawBiddingSlotId);
            }
            for (int k = 0; k < slotList2.size(); k++) {
                if (AdCacheManager.fullScreenVideoAdsPending.size() > 0 && AdCacheManager.fullScreenVideoAdsPending.containsKey(slotList2.get(k)) && AdCacheManager.fullScreenVideoAdsPending.get(slotList2.get(k)) != null && AdCacheManager.fullScreenVideoAdsPending.get(slotList2.get(k)).size() > 0) {
                    for (int i = AdCacheManager.fullScreenVideoAdsPending.get(slotList2.get(k)).size() - 1; i >= 0; i--) {
                        if (!AdCacheManager.fullScreenVideoAdsPending.get(slotList2.get(k)).get(i).isValid()) {
                            AdEventReporter.reportAdCached(AdCacheManager.fullScreenVideoAdsPending.get(slotList2.get(k)).get(i));
                            AdCacheManager.fullScreenVideoAdsPending.get(slotList2.get(k)).remove(i);
                        }
                    }
                }
                if (AdCacheManager.fullScreenVideoAds.size() > 0 && AdCacheManager.fullScreenVideoAds.containsKey(slotList2.get(k)) && AdCacheManager.fullScreenVideoAds.get(slotList2.get(k)) != null && AdCacheManager.fullScreenVideoAds.get(slotList2.get(k)).size() > 0) {
                    for (int i = AdCacheManager.fullScreenVideoAds.get(slotList2.get(k)).size() - 1; i >= 0; i--) {
                        if (!AdCacheManager.fullScreenVideoAds.get(slotList2.get(k)).get(i).isValid()) {
                            AdEventReporter.reportAdCached(AdCacheManager.fullScreenVideoAds.get(slotList2.get(k)).get(i));
                            AdCacheManager.fullScreenVideoAds.get(slotList2.get(k)).remove(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // One exception ends the sweep, which leaves the remaining lists unpruned, and it is
            // logged.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Same pass as pruneSlotCache over drawAdsBySlot, taking the id directly instead of a
     * UnionAdSlot.
     */
    public static boolean pruneDrawCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.drawAdsBySlot.size() > 0 && AdCacheManager.drawAdsBySlot.containsKey(slotId) && AdCacheManager.drawAdsBySlot.get(slotId) != null && AdCacheManager.drawAdsBySlot.get(slotId).size() > 0) {
                for (int i = AdCacheManager.drawAdsBySlot.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.drawAdsBySlot.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.drawAdsBySlot.get(slotId).get(i));
                        AdCacheManager.drawAdsBySlot.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Returns true as soon as rewardVideoAds holds a non-empty list for the slot, then for the
     * highest, other and bidding ids, in that order. Only presence is checked, so invalid ads
     * count, and nothing is removed. An exception yields false.
     */
    private static boolean hasAnyCacheForSlot(long slotId) {
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (AdCacheManager.rewardVideoAds.containsKey(slotId) && AdCacheManager.rewardVideoAds.get(slotId) != null && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                return true;
            } else if (AdCacheManager.rewardVideoAds.containsKey(highestSlotId) && AdCacheManager.rewardVideoAds.get(highestSlotId) != null && AdCacheManager.rewardVideoAds.get(highestSlotId).size() > 0) {
                return true;
            } else if (AdCacheManager.rewardVideoAds.containsKey(otherSlotId) && AdCacheManager.rewardVideoAds.get(otherSlotId) != null && AdCacheManager.rewardVideoAds.get(otherSlotId).size() > 0) {
                return true;
            } else if (AdCacheManager.rewardVideoAds.containsKey(biddingSlotId) && AdCacheManager.rewardVideoAds.get(biddingSlotId) != null && AdCacheManager.rewardVideoAds.get(biddingSlotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reports whether rewardVideoAdsCached has a non-empty list for the slot, without checking
     * validity; getWaterfallStartIndex reads that head only after hasBiddingCacheForSlot returns
     * false.
     */
    private static boolean hasFullScreenCache(long slotId) {
        try {
            if (AdCacheManager.rewardVideoAdsCached.size() > 0 && AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId) != null && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Presence check on rewardVideoAdsSecondary for the slot that ignores validity;
     * getWaterfallStartIndex tries this list before rewardVideoAdsCached.
     */
    private static boolean hasBiddingCacheForSlot(long slotId) {
        try {
            if (AdCacheManager.rewardVideoAdsSecondary.size() > 0 && AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Prunes highestAdCache under the configured highest slot id and returns whether any valid ad
     * remains. A negative id returns false at once. When every cached ad was invalid, the former
     * head is passed to reportAdShow after its removal.
     */
    public static boolean hasValidHighestSlotAd() {
        boolean available = false;
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            if (highestSlotId < 0) return false;
            if (AdCacheManager.highestAdCache.size() > 0 && AdCacheManager.highestAdCache.containsKey(highestSlotId) && AdCacheManager.highestAdCache.get(highestSlotId) != null && AdCacheManager.highestAdCache.get(highestSlotId).size() > 0) {
                // The head is kept before pruning because it may be removed and the show report
                // below still needs it.
                Object first = AdCacheManager.highestAdCache.get(highestSlotId).get(0);
                for (int i = AdCacheManager.highestAdCache.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.highestAdCache.get(highestSlotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.highestAdCache.get(highestSlotId).get(i));
                        AdCacheManager.highestAdCache.get(highestSlotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
            if (available) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Returns from inside the try; the return after the catch runs only once an exception
            // has been logged.
            return available;
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return available;
    }

    /**
     * Same prune-and-report pass as hasValidHighestSlotAd, but over rewardVideoAds keyed by the
     * other-ad slot id. Exceptions are swallowed silently, and the log below runs only when a
     * valid ad was found.
     */
    public static boolean hasValidOtherSlotAd() {
        boolean available = false;
        try {
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            if (otherSlotId < 0) return false;
            if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(otherSlotId) && AdCacheManager.rewardVideoAds.get(otherSlotId) != null && AdCacheManager.rewardVideoAds.get(otherSlotId).size() > 0) {
                Object first = AdCacheManager.rewardVideoAds.get(otherSlotId).get(0);
                for (int i = AdCacheManager.rewardVideoAds.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAds.get(otherSlotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAds.get(otherSlotId).get(i));
                        AdCacheManager.rewardVideoAds.get(otherSlotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
        } catch (Exception e) {
        }
        if (available) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Same pass over rewardVideoAds keyed by getBiddingSlotId(). A negative id returns false, and
     * if all ads were invalid the former head is reported through reportAdShow.
     */
    public static boolean hasValidBiddingSlotAd() {
        boolean available = false;
        try {
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (biddingSlotId < 0) return false;
            if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(biddingSlotId) && AdCacheManager.rewardVideoAds.get(biddingSlotId) != null && AdCacheManager.rewardVideoAds.get(biddingSlotId).size() > 0) {
                Object first = AdCacheManager.rewardVideoAds.get(biddingSlotId).get(0);
                for (int i = AdCacheManager.rewardVideoAds.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAds.get(biddingSlotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAds.get(biddingSlotId).get(i));
                        AdCacheManager.rewardVideoAds.get(biddingSlotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
        } catch (Exception e) {
        }
        if (available) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Prunes fullScreenVideoAds under getBiddingSlotId() and returns true if any valid ad remains.
     * The id lookup and its negative-id guard sit outside the try, so an exception from the
     * manager reaches the caller. The debug log runs once for each valid ad.
     */
    public static boolean pruneInterBiddingAds() {
        long interBiddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        if (interBiddingSlotId < 0) return false;
        boolean available = false;
        try {
            if (AdCacheManager.fullScreenVideoAds.size() > 0 && AdCacheManager.fullScreenVideoAds.containsKey(interBiddingSlotId) && AdCacheManager.fullScreenVideoAds.get(interBiddingSlotId) != null && AdCacheManager.fullScreenVideoAds.get(interBiddingSlotId).size() > 0) {
                for (int i = AdCacheManager.fullScreenVideoAds.get(interBiddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.fullScreenVideoAds.get(interBiddingSlotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        available = true;
                    } else {
                        AdEventReporter.reportAdCached(AdCacheManager.fullScreenVideoAds.get(interBiddingSlotId).get(i));
                        AdCacheManager.fullScreenVideoAds.get(interBiddingSlotId).remove(i);
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    /**
     * Prunes rewardVideoAds for one slot and reports each removed ad; if all were invalid, the
     * former head also goes to reportAdShow. getBestRewardCpm and selectBestRewardAdInfo call this
     * before reading index 0, which is then valid whenever true came back.
     */
    public static boolean pruneRewardCache(long slotId) {
        boolean available = false;
        try {
            if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(slotId) && AdCacheManager.rewardVideoAds.get(slotId) != null && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                Object first = AdCacheManager.rewardVideoAds.get(slotId).get(0);
                for (int i = AdCacheManager.rewardVideoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCacheManager.rewardVideoAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAds.get(slotId).get(i));
                        AdCacheManager.rewardVideoAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return available;
    }

    /**
     * Relabels bsoAds for the slot by position: the first N entries, with N from
     * getBannerBiddingCacheSize(), get STATE_SHOWN and the rest STATE_UNSHOWN. Example: N = 2 over
     * five ads marks indexes 0 and 1 shown and 2 to 4 unshown; N = 7 over five ads marks all five
     * shown. N of zero or less returns after the log and leaves every errorCode as it was.
     */
    public static void refreshBannerBiddingCache(long slotId) {
        try {
            int invalidBannerAds = AdTool.getAdTool().getAdxManager().getBannerBiddingCacheSize();
            // Read before the N check, so a slot with no bsoAds list throws a NullPointerException
            // here, and the catch logs it.
            int allBannerAds = WaterfallBannerLoader.bsoAds.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBannerAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBannerAds);
            if (invalidBannerAds <= 0) {
                return;
            }
            for (int i = 0; i < allBannerAds; i++) {
                if (i < invalidBannerAds) {
                    WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode);
                } else {
                    WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Compares cpm against getHmpc() and, when cpm is at least that value, stores true under a
     * fixed SharedPreferences key. Nothing here ever writes false, so once the flag is set it
     * stays set for every later call. The stored flag, not this call's cpm, then decides the
     * result, and it is copied into AdCacheManager.isLoading on the way.
     */
    public static boolean isHighPriceOverHmpc(String cpm) {
        long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
        // There is no try block: a cpm string that does not parse throws NumberFormatException to
        // the caller, as does any failure from the manager or the preferences helper.
        if (highestSlotId < 0) return false;
        long hmpcPercent = AdTool.getAdTool().getAdxManager().getHmpc();
        // hmpc is a long, widened to double for the comparison: cpm "20.0" against hmpc 20 sets
        // the flag, and "19.99" does not.
        if (Double.parseDouble(cpm) >= hmpcPercent) {
            SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
        AdCacheManager.isLoading = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.isLoading);
        // With the flag set, the result is false when the highest slot holds more than one ad in
        // highestAdCache, or else more than one in fullScreenVideoAdsLoaded; otherwise it is true.
        // Example: flag set, one ad in highestAdCache and three in fullScreenVideoAdsLoaded gives
        // false.
        if (AdCacheManager.isLoading) {
            if (AdCacheManager.highestAdCache.containsKey(highestSlotId) && AdCacheManager.highestAdCache.get(highestSlotId) != null && AdCacheManager.highestAdCache.get(highestSlotId).size() > 1) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return false;
            } else if (AdCacheManager.fullScreenVideoAdsLoaded.containsKey(highestSlotId) && AdCacheManager.fullScreenVideoAdsLoaded.get(highestSlotId) != null && AdCacheManager.fullScreenVideoAdsLoaded.get(highestSlotId).size() > 1) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    // Slots loaded one request at a time: the highest-price slot (requested once unless forced)
    public static boolean isSingleReqSlot(long slotId) {
        return slotId == AdTool.getAdTool().getAdxManager().getHighestSlotId();
    }

    // Slots loaded one ad at a time: the other-ad slot that AdPreloader fills one by one
    public static boolean isSerialReqSlot(long slotId) {
        return slotId == AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
    }

    /**
     * Keeps recent prices in AdCacheManager.ecpmList as a window of getShowCount() entries, driven
     * by totalRequestCount. The counter is bumped before any check, so it also grows when the
     * count is zero or less, and in that case the method returns without touching the list.
     */
    public static void recordShowCpm(String cpm) {
        try {
            AdCacheManager.totalRequestCount += 1;
            int count = AdTool.getAdTool().getAdxManager().getShowCount();
            if (count <= 0) return;
            // Until the counter passes the count the list only grows; after that each call drops
            // the oldest entry and appends the new one. Example starting from an empty list and a
            // zero counter, with count 3 and prices 1, 2, 3, 4: the list reads [1, 2, 3] after the
            // third call and [2, 3, 4] after the fourth.
            if (AdCacheManager.totalRequestCount <= count) {
                AdCacheManager.ecpmList.add(Double.parseDouble(cpm));
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.ecpmList.toString());
            } else {
                AdCacheManager.ecpmList.remove(0);
                AdCacheManager.ecpmList.add(Double.parseDouble(cpm));
                BLogger.d(StringFog.decrypt(new byte[]{92, -35, 77, -61, 68, -45, 95, -39, 86, -48, 70, -37}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.ecpmList.toString());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Returns true only when the slot's bidding list is non-empty and none of its ads passes
     * isValid(). The bso config chooses the list: a non-empty getBsoListNew result selects
     * rewardVideoAdsCached, otherwise rewardVideoAdsSecondary. A missing, null or empty list gives
     * false, and with a non-empty config the secondary list is never examined.
     */
    private static boolean isBsoPresentAndValid(long highestSlotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> listBso = AdTool.getAdTool().getAdxManager().getBsoListNew(highestSlotId);
            if (listBso != null && listBso.size() != 0) {
                if (AdCacheManager.rewardVideoAdsCached.containsKey(highestSlotId) && AdCacheManager.rewardVideoAdsCached.get(highestSlotId) != null && AdCacheManager.rewardVideoAdsCached.get(highestSlotId).size() > 0) {
                    boolean hasInvalid = true;
                    for (int i = AdCacheManager.rewardVideoAdsCached.get(highestSlotId).size() - 1; i >= 0; i--) {
                        if (AdCacheManager.rewardVideoAdsCached.get(highestSlotId).get(i).isValid()) {
                            hasInvalid = false;
                        }
                    }
                    return hasInvalid;
                }
            } else if (AdCacheManager.rewardVideoAdsSecondary.containsKey(highestSlotId) && AdCacheManager.rewardVideoAdsSecondary.get(highestSlotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(highestSlotId).size() > 0) {
                boolean hasInvalid = true;
                for (int i = AdCacheManager.rewardVideoAdsSecondary.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.rewardVideoAdsSecondary.get(highestSlotId).get(i).isValid()) {
                        hasInvalid = false;
                    }
                }
                return hasInvalid;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Uses the same config switch as isBsoPresentAndValid: a non-empty bso list means bidding ads
     * are looked for in rewardVideoAdsCached, and a null or empty one means
     * rewardVideoAdsSecondary. Only presence counts, so invalid ads still give true.
     * getBiddingResultCode relies on this pairing when it reads the secondary head.
     */
    public static boolean hasBiddingAdForSlot(long slotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> listBso = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
            if (listBso != null && listBso.size() != 0) {
                if (AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId) != null && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
                    return true;
                }
            } else if (AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Relabels rewardVideoAdsSecondary for the slot by position, with N from
     * getBiddingCacheSize(): the first N entries end as STATE_SHOWN and the rest as STATE_UNSHOWN.
     * N of zero or less leaves the list untouched.
     */
    public static void refreshBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();
            // A slot with no secondary list throws here; the catch logs it and no entry changes.
            int allBiddingAds = AdCacheManager.rewardVideoAdsSecondary.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{61, 101, 44, 123, 42, 109, 44, 96, 33, 106, 47, 123, 43, 101, 43, 108, 45, 123, 36, 107, 47}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            // The loop bound re-reads the list size on every pass, whereas
            // refreshBannerBiddingCache uses the size read at the start.
            for (int i = 0; i < AdCacheManager.rewardVideoAdsSecondary.get(slotId).size(); i++) {
                if (i < invalidBiddingAds) {
                    // The pending check must come before the overwrite below, because once
                    // errorCode is STATE_SHOWN the report condition can no longer be seen.
                    if (AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().errorCode == STATE_PENDING_REPORT) {
                        AdInfo2 adInfo = AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo();
                        // Has its own try so that a failure to build or send the report still lets
                        // the entry be marked shown and the loop continue.
                        try {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.price);
                            Map<String, String> reportParams = AdEventReporter.buildAdParams(adInfo);
                            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportParams);
                        } catch (Exception e) {
                        }
                    }
                    AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().source);
                } else {
                    AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Positional relabel of fullScreenVideoAdsPending: the first N entries get STATE_SHOWN and the
     * rest STATE_UNSHOWN. N comes from getBiddingCacheSize(), the same count refreshBiddingCache
     * uses for reward ads. No report event is sent.
     */
    public static void refreshFullScreenBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();
            int allBiddingAds = AdCacheManager.fullScreenVideoAdsPending.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < AdCacheManager.fullScreenVideoAdsPending.get(slotId).size(); i++) {
                if (i < invalidBiddingAds) {
                    AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().adId);
                } else {
                    AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Positional relabel of feedAdCache2, with N from getFeedBiddingCacheSize(). The loop bound is
     * the size read once at the start, so the list must keep its length during the loop. Failures
     * are logged at debug level rather than error.
     */
    public static void refreshFeedBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getFeedBiddingCacheSize();
            int allBiddingAds = AdCacheManager.feedAdCache2.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < allBiddingAds; i++) {
                if (i < invalidBiddingAds) {
                    AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                } else {
                    AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                }
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Positional relabel of interactionAdCache2, with N from getInterBiddingCacheSize(): the first
     * N entries get STATE_SHOWN and the rest STATE_UNSHOWN. A slot with no list throws at the size
     * read, and the catch logs it.
     */
    public static void refreshInterBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getInterBiddingCacheSize();
            int allBiddingAds = AdCacheManager.interactionAdCache2.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < allBiddingAds; i++) {
                if (i < invalidBiddingAds) {
                    AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                } else {
                    AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Marks the first N ads of rewardVideoAdsCached, with N from getNewBiddingCacheSize(), as
     * STATE_PENDING_REPORT and the rest as STATE_UNSHOWN. It sends nothing itself;
     * refreshBiddingCache fires the report when it later finds STATE_PENDING_REPORT on a
     * rewardVideoAdsSecondary entry.
     */
    public static void refreshNewBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getNewBiddingCacheSize();
            int allBiddingAds = AdCacheManager.rewardVideoAdsCached.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < AdCacheManager.rewardVideoAdsCached.get(slotId).size(); i++) {
                if (i < invalidBiddingAds) {
                    AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().errorCode = STATE_PENDING_REPORT;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().adId);
                } else {
                    AdCacheManager.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Returns the price of the best valid reward ad reachable from this slot, or a code: -2 when
     * reward ads were cached before pruning but none survived, and -1 when none were cached or any
     * step threw. Gathering the candidates prunes invalid ads across several caches and reports
     * them, so each call changes cache state.
     */
    public static double getBestRewardCpm(long slotId) {
        List<UnionRewardVideoAd> cacheAds = new ArrayList<>();
        boolean rewardExist;
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            // Computed before pruning from raw list sizes, so invalid ads count here.
            // highestAdCache is tested as a whole map, not for this slot. A key that is present
            // with a null list throws, which lands in the catch and returns -1.
            rewardExist = (AdCacheManager.rewardVideoAds.containsKey(slotId) && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) || AdCacheManager.highestAdCache.size() > 0 || (AdCacheManager.rewardVideoAds.containsKey(biddingSlotId) && AdCacheManager.rewardVideoAds.get(biddingSlotId).size() > 0) || (AdCacheManager.rewardVideoAds.containsKey(otherSlotId) && AdCacheManager.rewardVideoAds.get(otherSlotId).size() > 0) || (AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) || (AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0);
            // Candidate order: the slot's own list, the highest slot, the bidding slot, the other
            // slot, then the two bidding lists. Each source contributes only its head, which is
            // valid because the matching call has just removed every invalid ad from that list.
            if (pruneRewardCache(slotId)) {
                cacheAds.add(AdCacheManager.rewardVideoAds.get(slotId).get(0));
            }
            if (hasValidHighestSlotAd()) {
                cacheAds.add(AdCacheManager.highestAdCache.get(highestSlotId).get(0));
            }
            if (hasValidBiddingSlotAd()) {
                cacheAds.add(AdCacheManager.rewardVideoAds.get(biddingSlotId).get(0));
            }
            if (hasValidOtherSlotAd()) {
                cacheAds.add(AdCacheManager.rewardVideoAds.get(otherSlotId).get(0));
            }
            // pruneBiddingCaches returns true if either list kept a valid ad, so each list is
            // checked again here before its head is taken.
            if (pruneBiddingCaches(slotId)) {
                if (AdCacheManager.rewardVideoAdsCached.containsKey(slotId) && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
                    cacheAds.add(AdCacheManager.rewardVideoAdsCached.get(slotId).get(0));
                }
                if (AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId) && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                    cacheAds.add(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
                }
            }
            if (cacheAds.size() > 0) {
                // The ad that ComparatorSort puts first supplies the price. Example: candidates
                // priced 3.5 and 6.0 return whichever of the two comes first after sorting. The
                // price is read from getAdInfo().price, not getCpm().
                Collections.sort(cacheAds, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), cacheAds.get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().adId);
                return Double.parseDouble(cacheAds.get(0).getAdInfo().price);
            }
        } catch (Exception e) {
            return -1;
        }
        // Reached only with an empty candidate list.
        return rewardExist ? -2 : -1;
    }

    /**
     * Picks the same kind of winner as getBestRewardCpm but returns its AdInfo2, or null when
     * nothing is valid or anything throws. The first four sources are pruned as in
     * getBestRewardCpm. rewardVideoAdsCached and rewardVideoAdsSecondary are not pruned; only
     * their heads are tested with isValid(), so a valid entry behind an invalid head is not a
     * candidate.
     */
    public static AdInfo2 selectBestRewardAdInfo(long slotId) {
        List<UnionRewardVideoAd> cacheAds = new ArrayList<>();
        try {
            if (pruneRewardCache(slotId)) {
                cacheAds.add(AdCacheManager.rewardVideoAds.get(slotId).get(0));
            }
            if (hasValidHighestSlotAd()) {
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                cacheAds.add(AdCacheManager.highestAdCache.get(highestSlotId).get(0));
            }
            if (hasValidBiddingSlotAd()) {
                cacheAds.add(AdCacheManager.rewardVideoAds.get(AdTool.getAdTool().getAdxManager().getBiddingSlotId()).get(0));
            }
            if (hasValidOtherSlotAd()) {
                long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                cacheAds.add(AdCacheManager.rewardVideoAds.get(otherSlotId).get(0));
            }
            if (AdCacheManager.rewardVideoAdsCached.size() > 0 && AdCacheManager.rewardVideoAdsCached.get(slotId) != null && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0 && AdCacheManager.rewardVideoAdsCached.get(slotId).get(0).isValid()) {
                cacheAds.add(AdCacheManager.rewardVideoAdsCached.get(slotId).get(0));
            }
            if (AdCacheManager.rewardVideoAdsSecondary.size() > 0 && AdCacheManager.rewardVideoAdsSecondary.get(slotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0 && AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).isValid()) {
                cacheAds.add(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
            }
            if (cacheAds.size() > 0) {
                Collections.sort(cacheAds, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), cacheAds.get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().adId);
                return cacheAds.get(0).getAdInfo();
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns one of three StringFog.decrypt results, checked in order, or an empty string when
     * none applies or an exception occurs. The first applies when there is no bidding ad and no
     * reward cache for the slot or the helper ids. The second applies when the bidding list holds
     * only invalid ads and so does the first non-empty reward list. The third is described at the
     * secondary-head check below.
     */
    public static String getBiddingResultCode(long slotId) {
        try {
            if (!hasBiddingAdForSlot(slotId) && !hasAnyCacheForSlot(slotId)) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            if (isBsoPresentAndValid(slotId) && hasOnlyInvalidAds(slotId)) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            if (hasBiddingAdForSlot(slotId) && !hasAnyCacheForSlot(slotId)) {
                List<AdSetting.Data.As.Wf.Bso> listBso = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
                if (listBso == null || listBso.size() == 0) {
                    double cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    // Reading the secondary head is backed by the checks above: with an empty bso
                    // list, hasBiddingAdForSlot is true only when rewardVideoAdsSecondary holds an
                    // ad. Example: an average cpm of 4.0 and a head cpm of "3.2" return the third
                    // code; an average of 0 never does.
                    if (Double.parseDouble(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0).getCpm()) <= cpm && cpm > 0) {
                        return StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Finds the first non-empty rewardVideoAds list among the slot, highest, other and bidding
     * ids, and returns true when none of its ads is valid. Later lists are not examined once one
     * is chosen. Nothing is removed, and missing lists or exceptions give false.
     */
    private static boolean hasOnlyInvalidAds(long slotId) {
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            boolean inValid = true;
            if (AdCacheManager.rewardVideoAds.containsKey(slotId) && AdCacheManager.rewardVideoAds.get(slotId) != null && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.rewardVideoAds.get(slotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            } else if (AdCacheManager.rewardVideoAds.containsKey(highestSlotId) && AdCacheManager.rewardVideoAds.get(highestSlotId) != null && AdCacheManager.rewardVideoAds.get(highestSlotId).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAds.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.rewardVideoAds.get(highestSlotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            } else if (AdCacheManager.rewardVideoAds.containsKey(otherSlotId) && AdCacheManager.rewardVideoAds.get(otherSlotId) != null && AdCacheManager.rewardVideoAds.get(otherSlotId).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAds.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.rewardVideoAds.get(otherSlotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            } else if (AdCacheManager.rewardVideoAds.containsKey(biddingSlotId) && AdCacheManager.rewardVideoAds.get(biddingSlotId) != null && AdCacheManager.rewardVideoAds.get(biddingSlotId).size() > 0) {
                for (int i = AdCacheManager.rewardVideoAds.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.rewardVideoAds.get(biddingSlotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Gated by isGetHighCpmReward(), which returns -1 when off. The full-screen price is tried
     * first and the reward price only when that result is negative, so a full-screen price of 0.0
     * is returned as is. Both lookups prune their caches.
     */
    public static double getHighCpmReward(long slotIdBest) {
        double cpmFull = -1;
        try {
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmReward()) return -1;
            cpmFull = getBestFullScreenCpm(slotIdBest);
            if (cpmFull < 0) {
                cpmFull = getBestRewardCpm(slotIdBest);
            }
        } catch (Exception e) {
        }
        return cpmFull;
    }

    /**
     * Candidates are the heads of fullScreenVideoAds and fullScreenVideoAdsPending after each is
     * pruned; the one that ComparatorSort places first gives the price. Returns -1 when neither
     * holds a valid ad or on any exception, and never returns -2.
     */
    public static double getBestFullScreenCpm(long slotId) {
        List<UnionFullScreenVideoAd> ecpmList = new ArrayList<>();
        try {
            if (pruneFullScreenCache(slotId)) {
                ecpmList.add(AdCacheManager.fullScreenVideoAds.get(slotId).get(0));
            }
            if (pruneFullScreenBiddingCache(slotId)) {
                ecpmList.add(AdCacheManager.fullScreenVideoAdsPending.get(slotId).get(0));
            }
            double cpmFullScreen = -1;
            if (ecpmList.size() > 0) {
                Collections.sort(ecpmList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), ecpmList.get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().adId);
                return Double.parseDouble(ecpmList.get(0).getAdInfo().price);
            }
            return cpmFullScreen;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Prunes interactionAdCache and interactionAdCache2 inline, reports removed ads, and returns
     * the price of the sorted head among valid candidates. Gives -1 when isGetHighCpmInsert() is
     * off, when no ads were cached, or on exception, and -2 when at least one ad was removed and
     * none remain. Example: cache one holds two invalid ads and cache two is empty, so both ads
     * are removed and -2 is returned.
     */
    public static double getBestInteractionCpm(long slotId) {
        try {
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmInsert()) return -1;
            List<UnionInteractionAd> ecpmList = new ArrayList<>();
            boolean exist1 = false;
            boolean exist2 = false;
            boolean inValid = false;
            double maxCpm = -1.0D;
            if (AdCacheManager.interactionAdCache.size() > 0 && AdCacheManager.interactionAdCache.containsKey(slotId) && AdCacheManager.interactionAdCache.get(slotId) != null && AdCacheManager.interactionAdCache.get(slotId).size() > 0) {
                for (int i = AdCacheManager.interactionAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.interactionAdCache.get(slotId).get(i).isValid()) {
                        exist1 = true;
                    } else {
                        AdEventReporter.reportAdCached(AdCacheManager.interactionAdCache.get(slotId).get(i));
                        AdCacheManager.interactionAdCache.get(slotId).remove(i);
                        inValid = true;
                    }
                }
            }
            // exist1 means a valid ad survived and every invalid one was removed, so index 0 is
            // valid here.
            if (exist1) {
                ecpmList.add(AdCacheManager.interactionAdCache.get(slotId).get(0));
            }
            if (AdCacheManager.interactionAdCache2.size() > 0 && AdCacheManager.interactionAdCache2.containsKey(slotId) && AdCacheManager.interactionAdCache2.get(slotId) != null && AdCacheManager.interactionAdCache2.get(slotId).size() > 0) {
                for (int i = AdCacheManager.interactionAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheManager.interactionAdCache2.get(slotId).get(i).isValid()) {
                        exist2 = true;
                    } else {
                        AdEventReporter.reportAdCached(AdCacheManager.interactionAdCache2.get(slotId).get(i));
                        AdCacheManager.interactionAdCache2.get(slotId).remove(i);
                        inValid = true;
                    }
                }
            }
            if (exist2) {
                ecpmList.add(AdCacheManager.interactionAdCache2.get(slotId).get(0));
            }
            if (ecpmList.size() > 0) {
                Collections.sort(ecpmList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), ecpmList.get(0).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().adId);
                return Double.parseDouble(ecpmList.get(0).getAdInfo().price);
            } else if (inValid) {
                maxCpm = -2.0;
            }
            return maxCpm;
        } catch (Exception e) {
        }
        return -1.0D;
    }

    /**
     * Compares the head prices of feedAdCache and feedAdCache2 after pruning each and returns the
     * larger; a tie or a missing second price returns the first, and 0 means neither holds a valid
     * ad. Example: 2.0 and 2.5 give 2.5; 3.0 with no second price gives 3.0. There is no try
     * block, so an unparsable price throws to the caller.
     */
    public static double getBestCpmForSlot(long slotId) {
        double cpm1 = 0;
        double cpm2 = 0;
        if (pruneFeedCache(slotId)) {
            if (AdCacheManager.feedAdCache.size() > 0 && AdCacheManager.feedAdCache.containsKey(slotId)) {
                if (AdCacheManager.feedAdCache.get(slotId) != null && AdCacheManager.feedAdCache.get(slotId).size() > 0 && AdCacheManager.feedAdCache.get(slotId).get(0).getAdInfo() != null) {
                    cpm1 = Double.parseDouble(AdCacheManager.feedAdCache.get(slotId).get(0).getAdInfo().price);
                }
            }
        }
        if (pruneFeedBiddingCache(slotId)) {
            if (AdCacheManager.feedAdCache2.size() > 0 && AdCacheManager.feedAdCache2.containsKey(slotId)) {
                if (AdCacheManager.feedAdCache2.get(slotId) != null && AdCacheManager.feedAdCache2.get(slotId).size() > 0 && AdCacheManager.feedAdCache2.get(slotId).get(0).getAdInfo() != null) {
                    cpm2 = Double.parseDouble(AdCacheManager.feedAdCache2.get(slotId).get(0).getAdInfo().price);
                    if (cpm2 > cpm1) {
                        return cpm2;
                    }
                }
            }
        }
        return cpm1;
    }

    /**
     * Runs getBestRewardCpm for each id from getSlotIdBuff() and keeps the maximum, starting from
     * -1. A -2 code never beats that start, so the result is a price or -1. Example: results [-2,
     * 3.0, 1.5] give 3.0. Every listed slot's reward caches are pruned along the way.
     */
    public static double getMaxSlotCpm() {
        double maxCpm = -1.0D;
        List<Long> slotList = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        for (int i = 0; i < slotList.size(); i++) {
            double vaCPM = getBestRewardCpm(slotList.get(i));
            if (vaCPM > maxCpm) {
                maxCpm = vaCPM;
            }
        }
        return maxCpm;
    }

}

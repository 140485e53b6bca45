/*
 * Works out which waterfall entries (So items from the ad configuration) a slot should try next,
 * by cutting the configured list at an index derived from ads already cached in AdCacheManager,
 * from CPM prices, or from moving-node rules. Every method is static and shares mutable state: the
 * public selectedIndex field plus AdCacheManager's static caches, counters and lists.
 * refreshSelectedIndex sets selectedIndex, updateMovingThresholds turns it into per-slot offsets
 * in slotAdCounts, and getSortedSoList reads those offsets to merge moving-node entries.
 * handleFeedError records unit IDs that removeErrorSis later drops inside filterFeedWfJd. Most
 * methods catch exceptions, log them, and return whatever they had built so far, or -1.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Waterfall index computation and candidate filtering helpers.
 *
 * All methods are static.
 */
public final class WaterfallSelector {

    /**
     * Written only by refreshSelectedIndex and read by updateMovingThresholds, which subtracts it
     * from each slot's moving-node position. It starts at 0, so no shift is applied until a
     * refresh has actually computed a value.
     */
    public static int selectedIndex = 0;

    // ─────────────────────────────────────────────────────────────
    // Waterfall index computation
    // ─────────────────────────────────────────────────────────────

    /**
     * Compute the upper-bound wf-sort index for the candidate list of the given slot.
     * Returns -1 when no cached ads exist for the slot.
     */
    public static int computeWfIndex(long slotId) {
        // -1 means no cached ad was found for the slot; it is also what comes back when a wfSort
        // value fails to parse, because the exception is swallowed before the assignment happens.
        int index = -1;
        try {
            // The configured request count is compared with how many ads are cached; when the
            // cache holds more than this, the index is pulled back by one.
            int cacheSize = AdTool.getAdTool().getAdxManager().getWfReqCount(slotId);
            // Only the first non-empty cache is consulted, in the order reward video, full-screen
            // video, interaction; a slot found in the reward cache never looks at the other two.
            if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(slotId)
                    && AdCacheManager.rewardVideoAds.get(slotId) != null
                    && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                // In bidding mode the index comes from the CPM of the best cached bid rather than
                // from the head ad's wfSort, and no cache-size reduction is applied.
                if (AdTool.getAdTool().getAdxManager().isBiddingJD()) {
                    index = getBiddingIndex(slotId);
                } else {
                    // Example: the head ad has wfSort "4", three ads are cached and the request
                    // count is 2; since 3 > 2 the result is 3. With exactly two cached it stays 4,
                    // because the test is strict.
                    index = Integer.parseInt(AdCacheManager.rewardVideoAds.get(slotId).get(0).getWfSort());
                    if (AdCacheManager.rewardVideoAds.get(slotId).size() > cacheSize) {
                        index = index - 1;
                    }
                }
            } else if (AdCacheManager.fullScreenVideoAds.size() > 0
                    && AdCacheManager.fullScreenVideoAds.containsKey(slotId)
                    && AdCacheManager.fullScreenVideoAds.get(slotId) != null
                    && AdCacheManager.fullScreenVideoAds.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheManager.fullScreenVideoAds.get(slotId).get(0).getWfSort());
                if (AdCacheManager.fullScreenVideoAds.get(slotId).size() > cacheSize) {
                    index = index - 1;
                }
            } else if (AdCacheManager.interactionAdCache.size() > 0
                    && AdCacheManager.interactionAdCache.containsKey(slotId)
                    && AdCacheManager.interactionAdCache.get(slotId) != null
                    && AdCacheManager.interactionAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheManager.interactionAdCache.get(slotId).get(0).getWfSort());
                if (AdCacheManager.interactionAdCache.get(slotId).size() > cacheSize) {
                    index = index - 1;
                }
            }
        } catch (Exception e) {
            // silently ignored
        }
        // The logged index is the value callers receive, so the log shows -1 both for an empty
        // cache and for a parse failure.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * Find the closest allowable index for the given display price in the waterfall list.
     * Lower ECPM values select deeper indices (with a safety margin).
     */
    private static int findIndexByCpm(List<AdSetting.Data.As.Wf.So> wfSoList, double displayPrice) {
        // The names assume an order: minCpm is taken from the first entry and maxCpm from the
        // last. An empty list throws IndexOutOfBoundsException here, outside the inner try, so the
        // exception reaches the caller.
        double minCpm = Double.parseDouble(wfSoList.get(0).getCpm());
        double maxCpm = Double.parseDouble(wfSoList.get(wfSoList.size() - 1).getCpm());
        // The two range checks repeat on every pass but can only return on the first one. After
        // that, the loop returns i-2 at the first exact CPM match or i-3 at the first CPM below
        // the price, both clamped at 0. Example: cpms [10,8,6,4,2] and price 3 give 1 (at i=4),
        // price 1 gives size-3 = 2, and price 11 gives 0.
        for (int i = 0; i < wfSoList.size(); i++) {
            try {
                double currCpm = Double.parseDouble(wfSoList.get(i).getCpm());
                if (displayPrice < maxCpm) {
                    return Math.max(wfSoList.size() - 3, 0);
                } else if (displayPrice > minCpm) {
                    return 0;
                } else if (displayPrice == currCpm) {
                    return Math.max(i - 2, 0);
                } else if (displayPrice > currCpm) {
                    return Math.max(i - 3, 0);
                }
            } catch (Exception e) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                // A malformed CPM inside the loop ends the search, and the method falls through to
                // return 0.
                break;
            }
        }
        // Also reached when no entry equals or falls below the price, so 0 doubles as a "not
        // found" result.
        return 0;
    }

    /**
     * Return the latest index the ad can still be displayed at, given a floor CPM price.
     * Returns the last index when no safe index is found.
     */
    private static int findIndexByPrice(List<AdSetting.Data.As.Wf.So> wfSoList, double displayPrice, double feedMultiple) {
        // The default is the deepest index. It is returned unchanged when displayPrice is zero or
        // negative, or when no entry's CPM times feedMultiple fits under the price.
        int latestIndex = wfSoList.size() - 1;
        double paramPrice = -1;
        for (int i = 0; i < wfSoList.size(); i++) {
            try {
                double tempPrice = Double.parseDouble(wfSoList.get(i).getCpm());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tempPrice
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + displayPrice + StringFog.decrypt(new byte[]{}, new byte[]{}) + (tempPrice * feedMultiple <= displayPrice));
                // Entries that cost too much after the multiplier are skipped without ending the
                // scan, so a leading run of expensive entries is passed over.
                if (displayPrice <= 0 || (tempPrice * feedMultiple) > displayPrice) {
                    continue;
                }
                // The first affordable entry fixes paramPrice. Later entries at that same CPM push
                // latestIndex deeper, and the first affordable entry at any other CPM ends the
                // scan. Example: cpms [10,8,5,5,3], multiple 1, price 6 skips 10 and 8, takes
                // indexes 2 and 3, and stops at 3, returning 3.
                if (tempPrice == paramPrice || paramPrice == -1) {
                    paramPrice = tempPrice;
                    latestIndex = i;
                } else if (tempPrice != paramPrice) {
                    break;
                }
            } catch (Exception e) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                break;
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + latestIndex);
        return latestIndex;
    }

    // ─────────────────────────────────────────────────────────────
    // Moving-node (移动节点) list handling
    // ─────────────────────────────────────────────────────────────

    private static List<AdSetting.Data.As.Wf.So> getMovingSoList(long slotId, String moveId) {
        // The moving configuration is a map from moving-node id to a map from slot id to So list.
        // This call sits outside the try, so an exception from it reaches the caller.
        Map<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> movingSoListMap = AdTool.getAdTool().getAdxManager().getMovingWfSoList(slotId);
        // A fresh list is returned so callers can add to or sort it without touching the
        // configuration map's lists. It stays empty when the node or slot is absent or slotId is
        // not positive.
        List<AdSetting.Data.As.Wf.So> soList = new ArrayList<>();
        try {
            if (movingSoListMap != null && movingSoListMap.size() > 0
                    && movingSoListMap.containsKey(moveId)) {
                Map<Long, List<AdSetting.Data.As.Wf.So>> soListMap = movingSoListMap.get(moveId);
                if (soListMap != null && soListMap.size() > 0 && slotId > 0
                        && soListMap.containsKey(slotId)) {
                    soList.addAll(soListMap.get(slotId));
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return soList;
    }

    /**
     * Returns the first `index` entries of wfSoList, minus any entry whose id matches a moving
     * node whose retry limit this slot has exceeded. Any exception, including a null wfSoList
     * dereferenced by the log line or a negative index rejected by subList, leaves an empty or
     * partly built result.
     */
    private static List<AdSetting.Data.As.Wf.So> filterMovingSoList(long slotId, List<AdSetting.Data.As.Wf.So> wfSoList, int index) {
        List<AdSetting.Data.As.Wf.So> tempSoList = new ArrayList<>();
        try {
            List<AdSetting.Data.As.MovingList> movingList = AdTool.getAdTool().getAdxManager().getMovingList();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.size());
            // subList is a live view of wfSoList; Math.min keeps the end within the list.
            List<AdSetting.Data.As.Wf.So> subSoList = wfSoList.subList(0, Math.min(index, wfSoList.size()));
            if (wfSoList == null || wfSoList.size() == 0) {
                return tempSoList;
            }
            if (movingList == null || movingList.isEmpty()) {
                // With no moving configuration the truncated list is returned as is, with no retry
                // filtering.
                tempSoList.addAll(subSoList);
                return tempSoList;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + movingList.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.retryCounts.toString());
            // Removals happen on this separate copy, so the view and the caller's list are never
            // changed. That separation also allows subSoList to be iterated while tempSoList
            // shrinks.
            tempSoList.addAll(subSoList);
            for (AdSetting.Data.As.MovingList moving : movingList) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + moving.getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + moving.getRty());
                // A slot with no retry count recorded is never filtered. Example: a retry count of
                // 3 against a node with rty 2 removes entries whose id matches that node's id,
                // ignoring case; a count of 2 removes nothing.
                if (AdCacheManager.retryCounts.containsKey(slotId) && AdCacheManager.retryCounts.get(slotId) != null) {
                    if (AdCacheManager.retryCounts.get(slotId) > moving.getRty()) {
                        for (AdSetting.Data.As.Wf.So wfSoMoving : subSoList) {
                            if (wfSoMoving.getId().equalsIgnoreCase(moving.getId())) {
                                // remove(Object) drops one equal occurrence per call, judged by
                                // So's equals.
                                tempSoList.remove(wfSoMoving);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempSoList.toString());
        return tempSoList;
    }

    // ─────────────────────────────────────────────────────────────
    // Sub-list extraction helpers
    // ─────────────────────────────────────────────────────────────

    public static Vector<AdSetting.Data.As.Wf.So> subListUpTo(List<AdSetting.Data.As.Wf.So> list, long slotId) {
        // Returns the first wfSort+1 entries, where wfSort is the banner cache index from
        // getSlotWfIndex. A null list throws and is caught, giving an empty Vector.
        Vector<AdSetting.Data.As.Wf.So> wfList = new Vector<>();
        try {
            int wfSort = getSlotWfIndex(slotId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSort + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A negative index (nothing cached) or one past the end selects the whole list.
            // Example: with 5 entries, index 2 yields 3 entries and index 7 yields all 5.
            if (wfSort + 1 > list.size() || wfSort < 0) {
                wfSort = list.size() - 1;
            }
            for (int i = 0; i < wfSort + 1; i++) {
                AdSetting.Data.As.Wf.So so = list.get(i);
                wfList.add(so);
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfList.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return wfList;
    }

    /**
     * Uses getCacheIndex, which reads only the reward and full-screen caches and applies no
     * cache-size adjustment, to limit how deep into wfSoList candidates are taken.
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectCandidateSos(long slotId, List<AdSetting.Data.As.Wf.So> wfSoList) {
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> candidates = new CopyOnWriteArrayList<>();
        try {
            int wfSort = getCacheIndex(slotId);
            if (wfSort >= 0) {
                // wfSort becomes a count here, the index plus one capped at the list size.
                // Example: index 3 with 10 entries takes the first 4.
                wfSort = wfSort + 1 > wfSoList.size() ? wfSoList.size() : wfSort + 1;
                for (int i = 0; i < wfSort; i++) {
                    // Once the request counter reaches a positive lcnCount, only entries whose CPM
                    // is at or below getLrqc are kept; below that threshold, or when lcnCount is 0
                    // or less, every entry in range is kept.
                    if (AdCacheManager.requestCount >= AdTool.getAdTool().getAdxManager().getLcnCount()
                            && AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                        if (Double.parseDouble(wfSoList.get(i).getCpm()) <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.get(i).getCpm());
                            candidates.add(wfSoList.get(i));
                        }
                    } else {
                        candidates.add(wfSoList.get(i));
                    }
                }
            } else {
                // With no cache index the whole list is scanned, under the same CPM limit.
                for (int i = 0; i < wfSoList.size(); i++) {
                    if (AdCacheManager.requestCount >= AdTool.getAdTool().getAdxManager().getLcnCount()
                            && AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                        if (Double.parseDouble(wfSoList.get(i).getCpm()) <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.get(i).getCpm());
                            candidates.add(wfSoList.get(i));
                        }
                    } else {
                        candidates.add(wfSoList.get(i));
                    }
                }
            }
            // In the first branch the logged wfSort is the capped count; in the second it is still
            // -1.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSort + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.size());
        } catch (Exception e) {
            // A CPM that fails to parse aborts the loop, and the candidates gathered before it are
            // still returned.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return candidates;
    }

    /**
     * Builds the candidate list for the configured bidding slot. It cuts wfSoList at the cutoff
     * from findBiddingCutoff and then applies filterMovingSoList's truncation and retry filtering.
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> getBiddingSoList(List<AdSetting.Data.As.Wf.So> wfSoList) {
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> tempSoList = new CopyOnWriteArrayList<>();
        try {
            long slotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            int sort = findBiddingCutoff(wfSoList);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sort + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // findBiddingCutoff returns a negative value only for an empty wfSoList, because its
            // default is size-1; that case yields an empty result.
            if (sort < 0) {
                return tempSoList;
            }
            if (sort + 1 > wfSoList.size()) {
                sort = wfSoList.size() - 1;
            }
            // The cutoff is inclusive, so sort+1 entries are passed on as the count. Example:
            // cutoff 2 keeps indexes 0 to 2 before moving-node filtering.
            tempSoList.addAll(filterMovingSoList(slotId, wfSoList, sort + 1));
            BLogger.d(StringFog.decrypt(new byte[]{-65, -8, -82, -26, -67, -1, -75, -21, -81, -19, -72, -32, -75, -11, -91, -2}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempSoList.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tempSoList.toString());
        return tempSoList;
    }

    // ─────────────────────────────────────────────────────────────
    // selectedIndex maintenance
    // ─────────────────────────────────────────────────────────────

    public static void refreshSelectedIndex() {
        // Derives selectedIndex from observed eCPM values, but only once totalRequestCount has
        // reached getShowCount and ecpmList holds at least one value; otherwise the previous value
        // stays.
        try {
            int minRequest = AdTool.getAdTool().getAdxManager().getShowCount();
            int maxIndex = AdTool.getAdTool().getAdxManager().getMaxScore();
            List<Double> tempLists = new ArrayList<>();
            // Sorting happens on this copy, so the shared ecpmList keeps its order.
            if (AdCacheManager.ecpmList != null && AdCacheManager.ecpmList.size() > 0) {
                tempLists.addAll(AdCacheManager.ecpmList);
            }
            // This log line reads ecpmList directly; if the list is null it throws, the catch logs
            // it, and selectedIndex keeps its old value.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.ecpmList.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.totalRequestCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempLists.toString());
            if (tempLists.size() > 0 && AdCacheManager.totalRequestCount >= minRequest) {
                Collections.sort(tempLists);
                // 计算最大值、最小值与平均值
                double max = tempLists.get(tempLists.size() - 1);
                double min = tempLists.get(0);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + max + StringFog.decrypt(new byte[]{}, new byte[]{}) + min + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempLists.toString());
                double sum = 0;
                for (double value : tempLists) {
                    sum += value;
                }
                // diff is the larger distance from the mean to either end, so it is never negative
                // and factor lies in (0, 1]. Example: [2, 4, 9] gives avg 5, diff max(4, 3) = 4,
                // factor 0.2 and avg*factor 1.0, so selectedIndex becomes 1 when getMaxScore is at
                // least 1.
                double avg = sum / tempLists.size();
                // 计算偏差值
                double diff = Math.max(max - avg, avg - min);
                // 计算1/（偏差值+1）的值
                double factor = 1 / (diff + 1);
                // 计算最终的值
                selectedIndex = (int) Math.min(maxIndex, avg * factor);
                // The clamp covers a negative getMaxScore or negative eCPM values; the int cast
                // truncates toward zero.
                if (selectedIndex <= 0) {
                    selectedIndex = 0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{120, 75, 105, 85, 96, 69, 123, 79, 114, 70, 98, 77}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedIndex);
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedIndex);
    }

    // ─────────────────────────────────────────────────────────────
    // Error handling
    // ─────────────────────────────────────────────────────────────

    public static void handleFeedError(UnionAdSlot adSlot, int errCode, String errMsg, String adType) {
        // This log line dereferences adSlot outside the try, so a null slot throws to the caller.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adType + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getWf_switch() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + errCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
        // The configured constant is the receiver of equals, so a null switch value simply fails
        // the check and the method returns.
        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
            return;
        }
        // Nothing is recorded unless a feed-error rule exists for this ad type and slot and its
        // code collection contains the error code as text.
        AdSetting.Data.As.Wf.FdWf.Fder fdError = AdTool.getAdTool().getAdxManager().getFeedError(adType, adSlot.getSlotId());
        if (fdError == null || fdError.getEr_cd() == null || !fdError.getEr_cd().contains(String.valueOf(errCode))) {
            return;
        }
        try {
            // For this ad type the unit is recorded only when errMsg contains one of the
            // configured message fragments. For the other matched type it is recorded on the code
            // alone. A null errMsg throws in contains and is caught.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adType) && fdError.getEr_msg() != null) {
                for (String msg : fdError.getEr_msg()) {
                    if (errMsg.contains(msg)) {
                        // Several fragments may match, but recordErrorSi skips duplicates, so the
                        // unit ID is stored once.
                        recordErrorSi(adSlot.getUnitId());
                    }
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adType)) {
                recordErrorSi(adSlot.getUnitId());
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.adTypeNames);
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Adds the unit ID to AdCacheManager.adTypeNames only if absent. removeErrorSis later drops
     * waterfall entries whose si is in this list.
     */
    private static void recordErrorSi(String si) {
        if (!AdCacheManager.adTypeNames.contains(si)) {
            AdCacheManager.adTypeNames.add(si);
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Sorted SO list (with moving-node injection)
    // ─────────────────────────────────────────────────────────────

    /**
     * Return the sorted So list for the given slot, injecting active moving-node bids
     * on top of the normal waterfall entries.
     */
    public static List<AdSetting.Data.As.Wf.So> getSortedSoList(long slotId) {
        // 获取基础列表
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
        // Callers get null, not an empty list, when the slot has no base waterfall.
        if (wfSoList == null || wfSoList.size() == 0) {
            return null;
        }
        // 获取所有移动节点列表
        List<AdSetting.Data.As.MovingList> baseMovingList = AdTool.getAdTool().getAdxManager().getMovingList();
        if (baseMovingList == null || baseMovingList.size() == 0) {
            return AdUnionTool.getAdTool().adSlotManager.handleWfSoList(slotId, wfSoList);
        }
        // 移动节点子列表
        List<AdSetting.Data.As.Wf.So> movingWfSoList = new ArrayList<>();
        for (AdSetting.Data.As.MovingList moving : baseMovingList) {
            // Only nodes flagged with isIsmove contribute entries. Null nodes are skipped.
            if (moving != null && moving.isIsmove()) {
                movingWfSoList.addAll(getMovingSoList(slotId, moving.getId()));
            }
        }
        // Sorting before the empty check is harmless. The order ComparatorSort gives here is what
        // the offset from slotAdCounts indexes into.
        Collections.sort(movingWfSoList, new ComparatorSort());
        if (movingWfSoList.isEmpty()) {
            return AdUnionTool.getAdTool().adSlotManager.handleWfSoList(slotId, wfSoList);
        }
        // 合并基础列表与移动列表
        List<AdSetting.Data.As.Wf.So> mergeList = new ArrayList<>(wfSoList);
        int showCount = AdTool.getAdTool().getAdxManager().getShowCount();
        try {
            // slotAdCounts is set to -1 at the start of each updateMovingThresholds pass, so
            // moving entries are merged only for slots that pass computed an offset of 0 or more.
            if (AdCacheManager.totalRequestCount >= showCount && AdCacheManager.slotAdCounts != null
                    && AdCacheManager.slotAdCounts.get(slotId) != null && AdCacheManager.slotAdCounts.get(slotId) >= 0) {
                // 删除基础列表中移动节点的bid
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.slotAdCounts.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.totalRequestCount);
                // Every base entry whose id matches any moving entry, ignoring case, is removed
                // first, so a moving bid appears only once after the merge.
                for (AdSetting.Data.As.Wf.So wfSo : wfSoList) {
                    for (AdSetting.Data.As.Wf.So movingWfSo : movingWfSoList) {
                        if (movingWfSo.getId().equalsIgnoreCase(wfSo.getId())) {
                            mergeList.remove(wfSo);
                        }
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + mergeList.toString());
                // Example: five sorted moving entries and an offset of 2 append the entries at
                // positions 2 to 4. An offset past the end makes subList throw; by then the
                // removals above are done, so the base list is returned without those entries.
                int subIndex = AdCacheManager.slotAdCounts.get(slotId) > 0 ? AdCacheManager.slotAdCounts.get(slotId) : 0;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + subIndex);
                List<AdSetting.Data.As.Wf.So> subWfSoList = movingWfSoList.subList(subIndex, movingWfSoList.size());
                BLogger.d(StringFog.decrypt(new byte[]{-97, 41, -114, 55, -121, 39, -100, 45, -107, 36, -123, 47}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + subWfSoList.toString());
                mergeList.addAll(subWfSoList);
                // The merged list is re-sorted so appended moving entries take their place among
                // the base entries.
                Collections.sort(mergeList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{-66, -14, -81, -20, -90, -4, -67, -10, -76, -1, -92, -12}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + mergeList.toString());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + mergeList.toString());
        return AdUnionTool.getAdTool().adSlotManager.handleWfSoList(slotId, mergeList);
    }

    // ─────────────────────────────────────────────────────────────
    // JD filtering (JD 竞价)
    // ─────────────────────────────────────────────────────────────

    /**
     * 按展示价与最佳价格所在区间筛选瀑布流候选列表。
     */
    public static List<AdSetting.Data.As.Wf.So> filterFeedWfJd(List<AdSetting.Data.As.Wf.So> wfSoList, long slotId) {
        // wfSoList must not be null: the log line below reads its size outside any try.
        List<?> feedWfJds = AdTool.getAdTool().getAdxManager().getFeedWfJdInfo(slotId);
        double displayFloorCpm = AdStatus.getMaxSlotCpm();
        double ecpmFloorFinal = AdStatus.getBestCpmForSlot(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + displayFloorCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmFloorFinal + StringFog.decrypt(new byte[]{}, new byte[]{}) + feedWfJds + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.size());
        // With no JD configuration, or neither a positive display price nor a positive best eCPM,
        // the method falls back to the cache-based cut in sliceWfSos.
        if (feedWfJds == null || feedWfJds.isEmpty() || (displayFloorCpm <= 0 && ecpmFloorFinal <= 0)) {
            return sliceWfSos(wfSoList, slotId);
        }
        // The range returned below is a subList view of this private copy, so it is never backed
        // by the caller's list.
        List<AdSetting.Data.As.Wf.So> tempSoList = new ArrayList<>(wfSoList);
        double feedMultiple = AdTool.getAdTool().getAdxManager().getFeedRewardMultiple(slotId);
        try {
            // startIndex is the deeper end, the last index of the first price tier that fits under
            // the display price after the multiplier. endIndex is the shallower end, taken from
            // the best eCPM.
            int startIndex = findIndexByPrice(wfSoList, displayFloorCpm, feedMultiple);
            int endIndex = findIndexByCpm(wfSoList, ecpmFloorFinal);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + endIndex + StringFog.decrypt(new byte[]{}, new byte[]{}) + startIndex);
            // Example: cpms [10,8,5,5,3], multiple 1, display price 6 give startIndex 3; best eCPM
            // 9 gives endIndex 0, so indexes 0 to 3 (four entries) pass on to error filtering. If
            // endIndex exceeds startIndex, an empty list is returned.
            if (endIndex <= startIndex) {
                List<AdSetting.Data.As.Wf.So> wfSos = tempSoList.subList(endIndex, startIndex + 1);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSos);
                return removeErrorSis(wfSos, slotId);
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        // Reached both when the range is inverted and after any exception, such as an empty list
        // or a malformed CPM in the first or last entry.
        return new ArrayList<>();
    }

    /**
     * Same selection as selectCandidateSos, but the depth comes from computeWfIndex. That index
     * covers the interaction cache and bidding mode, and is reduced by one when more ads are
     * cached than the configured request count.
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectSosUpToIndex(long slotId, List<AdSetting.Data.As.Wf.So> wfSoList) {
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> tempSoList = new CopyOnWriteArrayList<>();
        try {
            int cacheSize = computeWfIndex(slotId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheSize);
            if (cacheSize >= 0) {
                // Capping when cacheSize+1 equals the size gives the same count as taking
                // cacheSize+1. Example: index 3 with 10 entries keeps the first 4, subject to the
                // CPM limit below.
                int end = cacheSize + 1 >= wfSoList.size() ? wfSoList.size() : cacheSize + 1;
                for (int i = 0; i < end; i++) {
                    if (AdCacheManager.requestCount >= AdTool.getAdTool().getAdxManager().getLcnCount()
                            && AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                        if (Double.parseDouble(wfSoList.get(i).getCpm()) <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.get(i).getCpm());
                            tempSoList.add(wfSoList.get(i));
                        }
                    } else {
                        tempSoList.add(wfSoList.get(i));
                    }
                }
            } else {
                // With no cached index the whole list is considered, still subject to the CPM
                // limit.
                for (int i = 0; i < wfSoList.size(); i++) {
                    if (AdCacheManager.requestCount >= AdTool.getAdTool().getAdxManager().getLcnCount()
                            && AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                        if (Double.parseDouble(wfSoList.get(i).getCpm()) <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.get(i).getCpm());
                            tempSoList.add(wfSoList.get(i));
                        }
                    } else {
                        tempSoList.add(wfSoList.get(i));
                    }
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempSoList.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return tempSoList;
    }

    // ─────────────────────────────────────────────────────────────
    // Moving-node slot counts update
    // ─────────────────────────────────────────────────────────────

    public static void updateMovingThresholds(List<Long> slotIds) {
        // Recomputes, for each slot, how far into its sorted moving-node list getSortedSoList
        // should start. It does nothing until totalRequestCount reaches getShowCount and moving
        // nodes are configured. A null slotIds throws inside the try and is caught.
        try {
            if (slotIds.size() == 0) {
                return;
            }
            int minRequest = AdTool.getAdTool().getAdxManager().getShowCount();
            if (AdCacheManager.totalRequestCount < minRequest) {
                return;
            }
            List<AdSetting.Data.As.MovingList> movingList = AdTool.getAdTool().getAdxManager().getMovingList();
            if (movingList == null || movingList.isEmpty()) {
                return;
            }
            List<AdSetting.Data.As.Wf.So> movingWfSoList = new ArrayList<>();
            List<Double> tempLists = new ArrayList<>();
            // A null ecpmList throws here, before any slot is touched.
            tempLists.addAll(AdCacheManager.ecpmList);
            for (long slotId : slotIds) {
                // Resetting to -1 first means a slot with no moving entries or no eCPM data is
                // excluded from merging in getSortedSoList until a later pass computes an offset.
                AdCacheManager.slotAdCounts.put(slotId, -1);
                movingWfSoList.clear();
                BLogger.d(StringFog.decrypt(new byte[]{32, 100, 49, 122, 56, 106, 35, 96, 42, 105, 58, 98}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.totalRequestCount);
                for (AdSetting.Data.As.MovingList moving : movingList) {
                    if (moving != null && moving.isIsmove()) {
                        movingWfSoList.addAll(getMovingSoList(slotId, moving.getId()));
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{125, 76, 108, 82, 101, 66, 126, 72, 119, 65, 103, 74}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + movingWfSoList.toString());
                if (movingWfSoList.size() > 0 && tempLists.size() > 0) {
                    Collections.sort(movingWfSoList, new ComparatorSort());
                    Collections.sort(tempLists);
                    // After the ascending sort, tempEcpm is the highest eCPM observed.
                    double tempEcpm = tempLists.get(tempLists.size() - 1);
                    BLogger.d(StringFog.decrypt(new byte[]{96, -94, 113, -68, 120, -84, 99, -90, 106, -81, 122, -92}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + movingWfSoList.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempLists.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempEcpm);
                    // The default is the last moving entry. The scan stops at the first entry
                    // whose CPM equals tempEcpm (that index), or at the first one below it (the
                    // previous index, clamped at 0). Example: moving cpms in sorted order
                    // [12,9,6,3] with tempEcpm 7 stop at i=2 and give index 1.
                    int index = movingWfSoList.size() - 1;
                    for (int i = 0; i < movingWfSoList.size(); i++) {
                        if (tempEcpm == Double.parseDouble(movingWfSoList.get(i).getCpm())) {
                            index = i;
                            break;
                        } else if (tempEcpm > Double.parseDouble(movingWfSoList.get(i).getCpm())) {
                            index = Math.max(i - 1, 0);
                            break;
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedIndex);
                    // selectedIndex shifts the start toward the top of the list. Example: index 1
                    // with selectedIndex 1 stores 0, and the clamp keeps the value from going
                    // below 0. A CPM that fails to parse aborts the whole pass, leaving this slot
                    // and all later ones at -1 or their old values.
                    AdCacheManager.slotAdCounts.put(slotId, Math.max(index - selectedIndex, 0));
                    BLogger.d(StringFog.decrypt(new byte[]{107, 76, 122, 82, 115, 66, 104, 72, 97, 65, 113, 74}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.slotAdCounts.toString());
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Internal helpers — bidding index
    // ─────────────────────────────────────────────────────────────

    /**
     * Compute the waterfall index for bidding mode.
     * The upper-bound index is based on the CPM of the highest cached bid.
     */
    private static int getBiddingIndex(long slotId) {
        // -1 is returned when no bid is collected, when no waterfall entry is priced at or below
        // the best bid, or when any step throws.
        int biddingIndex = -1;
        try {
            // The outer try covers only this lookup. A null list fails at the loop below, inside
            // the inner try, and is logged there.
            List<AdSetting.Data.As.Wf.So> wfSolist = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            try {
                List<UnionRewardVideoAd> adList = new ArrayList<>();
                // The reward cache head counts only when AdStatus.pruneRewardCache returns true
                // for the slot. The secondary cache is preferred over the cached-ads map, and only
                // one head from those two is added.
                if (AdStatus.pruneRewardCache(slotId)) {
                    adList.add(AdCacheManager.rewardVideoAds.get(slotId).get(0));
                }
                if (AdStatus.hasBiddingAdForSlot(slotId)) {
                    if (AdCacheManager.rewardVideoAdsSecondary.containsKey(slotId)
                            && AdCacheManager.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                        adList.add(AdCacheManager.rewardVideoAdsSecondary.get(slotId).get(0));
                    } else if (AdCacheManager.rewardVideoAdsCached.containsKey(slotId)
                            && AdCacheManager.rewardVideoAdsCached.get(slotId).size() > 0) {
                        adList.add(AdCacheManager.rewardVideoAdsCached.get(slotId).get(0));
                    }
                }
                // adList.get(0) is whichever bid ComparatorSort places first. An empty adList
                // throws there and leaves -1.
                Collections.sort(adList, new ComparatorSort());
                // Example: waterfall cpms [10,8,5] and a best cached bid of 8 give index 1, the
                // first entry not priced above the bid.
                for (int i = 0; i < wfSolist.size(); i++) {
                    if (Double.parseDouble(wfSolist.get(i).getCpm())
                            <= Double.parseDouble(adList.get(0).getCpm())) {
                        biddingIndex = i;
                        break;
                    }
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        } catch (Exception e) {
        }
        return biddingIndex;
    }

    /**
     * Find the cutoff index for the full bidding waterfall.
     * Considers all slot caches and JD secondary caches.
     */
    private static int findBiddingCutoff(List<AdSetting.Data.As.Wf.So> wfSolist) {
        // Unlike getBiddingIndex, the default here is the last index. That value is kept when no
        // bids are collected (get(0) throws and is caught) or when no entry is priced at or below
        // the best bid. A null list throws before the try.
        int latestIndex = wfSolist.size() - 1;
        try {
            List<UnionRewardVideoAd> adList = new ArrayList<>();
            // The bidding slot's own reward head is added only when AdStatus.hasValidBiddingSlotAd
            // is true; the slots in getSlotIdBuff are then checked as well.
            if (AdStatus.hasValidBiddingSlotAd()) {
                adList.add(AdCacheManager.rewardVideoAds.get(AdTool.getAdTool().getAdxManager().getBiddingSlotId()).get(0));
            }
            List<Long> waterJdOutList = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
            boolean isBiddingJd = AdTool.getAdTool().getAdxManager().isBiddingJD();
            for (int j = 0; j < waterJdOutList.size(); j++) {
                if (AdStatus.pruneRewardCache(waterJdOutList.get(j))) {
                    adList.add(AdCacheManager.rewardVideoAds.get(waterJdOutList.get(j)).get(0));
                }
                // Secondary and cached bids from the listed slots count only in JD bidding mode,
                // with the secondary cache preferred for each slot.
                if (isBiddingJd && AdStatus.hasBiddingAdForSlot(waterJdOutList.get(j))) {
                    if (AdCacheManager.rewardVideoAdsSecondary.containsKey(waterJdOutList.get(j))
                            && AdCacheManager.rewardVideoAdsSecondary.get(waterJdOutList.get(j)).size() > 0) {
                        adList.add(AdCacheManager.rewardVideoAdsSecondary.get(waterJdOutList.get(j)).get(0));
                    } else if (AdCacheManager.rewardVideoAdsCached.containsKey(waterJdOutList.get(j))
                            && AdCacheManager.rewardVideoAdsCached.get(waterJdOutList.get(j)).size() > 0) {
                        adList.add(AdCacheManager.rewardVideoAdsCached.get(waterJdOutList.get(j)).get(0));
                    }
                }
            }
            Collections.sort(adList, new ComparatorSort());
            // Example: cpms [10,8,5,3] and a best collected bid of 6 give cutoff 2.
            for (int i = 0; i < wfSolist.size(); i++) {
                if (Double.parseDouble(wfSolist.get(i).getCpm())
                        <= Double.parseDouble(adList.get(0).getCpm())) {
                    latestIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + latestIndex);
        return latestIndex;
    }

    /**
     * Return a Vector containing all So items from index 0 up to the upper-bound wf-sort.
     */
    private static Vector<AdSetting.Data.As.Wf.So> sliceWfSos(List<AdSetting.Data.As.Wf.So> wfSoList, long slotId) {
        // Returns the first wfSort+1 entries, where wfSort comes from the feed cache via
        // getPriorityIndex.
        Vector<AdSetting.Data.As.Wf.So> sos = new Vector<>();
        try {
            int wfSort = getPriorityIndex(slotId);
            BLogger.d(StringFog.decrypt(new byte[]{45, -96, 60, -66, 62, -92, 61, -91, 39, -83, 55, -90}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSoList.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSort + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // -2 (nothing in the feed cache) or an index past the end selects the whole list,
            // while -1 survives and yields an empty Vector. -1 arises when the cached head has
            // wfSort 0 and the cache holds more ads than getCacheSize. Example: six entries and
            // index 2 give three.
            if (wfSort + 1 > wfSoList.size() || wfSort < -1) {
                wfSort = wfSoList.size() - 1;
            }
            for (int i = 0; i < wfSort + 1; i++) {
                sos.add(wfSoList.get(i));
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return sos;
    }

    // ─────────────────────────────────────────────────────────────
    // Additional helpers
    // ─────────────────────────────────────────────────────────────

    /**
     * 获取slot对应的soList
     *
     * @return soList
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> getWfSoListFromIndex(long slotId, List<AdSetting.Data.As.Wf.So> wfSoList) {
        // Cuts wfSoList at the getCutoffIndex position, inclusive, then applies
        // filterMovingSoList's retry-based removal of moving-node entries.
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> tempSoList = new CopyOnWriteArrayList<>();
        try {
            int wfSort = getCutoffIndex(slotId) + 1;
            if (wfSort >= wfSoList.size()) {
                wfSort = wfSoList.size();
            }
            // A count of 0 means the cutoff was -1: nothing cached, a failed parse, or a head at
            // wfSort 0 pulled back by one. In that case the whole list is used. Example: cutoff 2
            // keeps three entries; cutoff -1 keeps all of them.
            if (wfSort == 0) {
                wfSort = wfSoList.size();
            }
            tempSoList.addAll(filterMovingSoList(slotId, wfSoList, wfSort));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSort + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempSoList.toString());
        return tempSoList;
    }

    /**
     * Compute the upper-bound wf-sort index for the candidate list.
     * Used by getWfSoListFromIndex as the transition point (index + 1).
     */
    private static int getCutoffIndex(long slotId) {
        // Computes exactly what computeWfIndex does, with the same cache order, bidding-mode
        // branch and strict cache-size reduction. The two stay in agreement only if both are
        // changed together.
        int index = -1;
        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getWfReqCount(slotId);
            if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(slotId)
                    && AdCacheManager.rewardVideoAds.get(slotId) != null
                    && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                if (AdTool.getAdTool().getAdxManager().isBiddingJD()) {
                    index = getBiddingIndex(slotId);
                } else {
                    index = Integer.parseInt(AdCacheManager.rewardVideoAds.get(slotId).get(0).getWfSort());
                    if (AdCacheManager.rewardVideoAds.get(slotId).size() > cacheSize) {
                        index = index - 1;
                    }
                }
            } else if (AdCacheManager.fullScreenVideoAds.size() > 0
                    && AdCacheManager.fullScreenVideoAds.containsKey(slotId)
                    && AdCacheManager.fullScreenVideoAds.get(slotId) != null
                    && AdCacheManager.fullScreenVideoAds.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheManager.fullScreenVideoAds.get(slotId).get(0).getWfSort());
                if (AdCacheManager.fullScreenVideoAds.get(slotId).size() > cacheSize) {
                    index = index - 1;
                }
            } else if (AdCacheManager.interactionAdCache.size() > 0
                    && AdCacheManager.interactionAdCache.containsKey(slotId)
                    && AdCacheManager.interactionAdCache.get(slotId) != null
                    && AdCacheManager.interactionAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheManager.interactionAdCache.get(slotId).get(0).getWfSort());
                if (AdCacheManager.interactionAdCache.get(slotId).size() > cacheSize) {
                    index = index - 1;
                }
            }
        } catch (Exception e) {
            // silently ignored
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 移除出错si对应的ad
     *
     * @param wfSoList 原始列表
     * @return 移除之后的列表
     */
    private static List<AdSetting.Data.As.Wf.So> removeErrorSis(List<AdSetting.Data.As.Wf.So> wfSoList, long slotId) {
        // When no unit IDs are recorded, the input list itself is returned rather than a copy. In
        // filterFeedWfJd that input is a subList view.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.adTypeNames);
        if (AdCacheManager.adTypeNames == null || AdCacheManager.adTypeNames.size() == 0) {
            return wfSoList;
        }
        // Entries are filtered only when the draw from [0, 1) is at or below the configured
        // probability. A probability of 0 never filters and 1 or more always does. Example: p =
        // 0.3 with a draw of 0.25 filters, and a draw of 0.7 keeps everything.
        double removeFeedProbability = AdTool.getAdTool().getAdxManager().removeErrorFeedProbability(slotId);
        Random rand = new Random();
        double randomNumber = rand.nextDouble();
        List<AdSetting.Data.As.Wf.So> tempSoList = new ArrayList<>();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + removeFeedProbability + StringFog.decrypt(new byte[]{}, new byte[]{}) + randomNumber);
        if (removeFeedProbability == 0 || randomNumber > removeFeedProbability) {
            tempSoList.addAll(wfSoList);
        } else {
            for (AdSetting.Data.As.Wf.So wfSo : wfSoList) {
                // Entries are matched by their si value against the recorded unit IDs; entries not
                // matched keep their original order.
                if (!AdCacheManager.adTypeNames.contains(wfSo.getSi())) {
                    tempSoList.add(wfSo);
                }
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + tempSoList);
        return tempSoList;
    }

    /**
     * Resolve the cache wf-sort index for a given slot.
     * Used by selectCandidateSos to compute the sort boundary of ads already in cache.
     */
    private static int getCacheIndex(long slotId) {
        // Reads only the reward and full-screen caches, with no cache-size reduction. For the same
        // cached head it can therefore return one more than computeWfIndex does.
        int index = -1;
        try {
            AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            if (AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(slotId)
                    && AdCacheManager.rewardVideoAds.get(slotId) != null
                    && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                // The head ad's wfSort is used as is; a non-numeric value is swallowed and leaves
                // -1.
                index = Integer.parseInt(AdCacheManager.rewardVideoAds.get(slotId).get(0).getWfSort());
            } else if (AdCacheManager.fullScreenVideoAds.size() > 0
                    && AdCacheManager.fullScreenVideoAds.containsKey(slotId)
                    && AdCacheManager.fullScreenVideoAds.get(slotId) != null
                    && AdCacheManager.fullScreenVideoAds.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheManager.fullScreenVideoAds.get(slotId).get(0).getWfSort());
            }
        } catch (Exception e) {
            // silently ignored
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 获取slot对应的cache位置index
     *
     * @return index
     */
    private static int getSlotWfIndex(long slotId) {
        // Reads the banner loader's waterfall cache rather than AdCacheManager. It returns -1 when
        // that cache has nothing for the slot.
        int index = -1;

        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            if (WaterfallBannerLoader.waterfallAds.size() > 0 && WaterfallBannerLoader.waterfallAds.containsKey(slotId)
                    && WaterfallBannerLoader.waterfallAds.get(slotId) != null && WaterfallBannerLoader.waterfallAds.get(slotId).size() > 0) {
                index = Integer.parseInt(WaterfallBannerLoader.waterfallAds.get(slotId).get(0).getWfSort());
                // Unlike the other index helpers, this one pulls back when the cached count merely
                // equals getCacheSize. Example: wfSort 3 with two cached and a cache size of 2
                // gives 2.
                if (WaterfallBannerLoader.waterfallAds.get(slotId).size() >= cacheSize) {
                    index = index - 1;
                }
            }
        } catch (Exception e) {

        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * Resolve the priority-cache index for the given slot.
     * Used by sliceWfSos to determine where to slice the So list.
     */
    private static int getPriorityIndex(long slotId) {
        // The default of -2 lets sliceWfSos tell an empty feed cache, which takes the whole list,
        // apart from a computed -1, which takes nothing.
        int index = -2;
        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            if (AdCacheManager.feedAdCache.size() > 0 && AdCacheManager.feedAdCache.containsKey(slotId)
                    && AdCacheManager.feedAdCache.get(slotId) != null && AdCacheManager.feedAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheManager.feedAdCache.get(slotId).get(0).getWfSort());
                // Example: wfSort "0" with three cached ads and a cache size of 2 gives -1; with
                // one cached it stays 0 and sliceWfSos keeps one entry.
                if (AdCacheManager.feedAdCache.get(slotId).size() > cacheSize) {
                    index = index - 1;
                }
            }
        } catch (Exception e) {
            // silently ignored
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }
}

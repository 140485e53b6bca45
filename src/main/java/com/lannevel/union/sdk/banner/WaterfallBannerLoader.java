/*
 * Fills two static per-slot banner caches keyed by slot id. loadBsoAds starts one parallel load
 * for every entry of the slot's Bso list and merges each result into bsoAds. loadWaterfallAds
 * loads one So entry per round, appends results to waterfallAds and calls itself again from its
 * listener. Rounds for a slot are coordinated through AdCacheManager: loadingSlots blocks
 * overlapping rounds, retryCounts caps the number of rounds and loadCounts is reset each round.
 * After every merge a cache list is re-sorted with ComparatorSort.
 */
package com.lannevel.union.sdk.banner;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.callback.BannerWaterfallCallback;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.CacheCleaner;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class WaterfallBannerLoader extends BaseBannerLoader {

    /**
     * Per slot id, ads gathered by waterfall rounds; the list is created once in loadWaterfallAds
     * so that onLoad always has a target for addAll.
     */
    public static Map<Long, List<UnionBannerAd>> waterfallAds = new ConcurrentHashMap<>();
    /**
     * Per slot id, ads from Bso loads; the first result list for a slot becomes the cached list
     * itself, and later results are appended to it.
     */
    public static Map<Long, List<UnionBannerAd>> bsoAds = new ConcurrentHashMap<>();

    /**
     * Returns without loading when adSlot is null or the slot has no Bso entries; otherwise
     * submits one task per entry to pool 7, so the entries load concurrently and finish in any
     * order.
     */
    public static void loadBsoAds(final UnionAdSlot adSlot) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (adSlot == null) {
            return;
        }

        final List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool()
                .getAdxManager().getBsoList(adSlot.getSlotId());
        if (bsoList != null && bsoList.size() > 0) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoList.size());
            if (bsoList != null && bsoList.size() > 0) {
                // Runs once per call, before any task is submitted.
                CacheCleaner.purgeInvalidPoolAds(adSlot.getSlotId());
                for (int i = 0; i < bsoList.size(); i++) {
                    // Copied to a final local because the anonymous Runnable cannot capture the
                    // changing loop variable i.
                    final int index = i;
                    ExecutorServiceFactory.getThreadPool(7).submit(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // Each task works on a clone of adSlot, so the setters below are
                                // called on the clone rather than on the adSlot object that every
                                // task shares.
                                UnionAdSlot slot = adSlot.clone();
                                String source_id = "";

                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoList.get(index).getSi());

                                // onError only logs the code and message; nothing is stored and no
                                // other load is started.
                                UnionBannerAd.UnionBannerAdListener listener = new UnionBannerAd.UnionBannerAdListener() {
                                    @Override
                                    public final void onError(int i, String s) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                                    }

                                    @Override
                                    public final void onLoad(List<UnionBannerAd> list) {
                                        try {
                                            // 缓存广告信息到Map中
                                            if (bsoAds.get(slot.getSlotId()) != null) {
                                                bsoAds.get(slot.getSlotId()).addAll(list);
                                            } else {
                                                bsoAds.put(slot.getSlotId(), list);
                                            }
                                            // Sorted after every merge, so the order of the cached
                                            // list is ComparatorSort's order and not arrival
                                            // order.
                                            Collections.sort(bsoAds.get(slot.getSlotId()), new ComparatorSort());

                                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoAds.get(slot.getSlotId()).size());
                                            // Logs index, price, source and ad id for every cached
                                            // ad of the slot.
                                            for (int i = 0; i < bsoAds.get(slot.getSlotId()).size(); i++) {
                                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoAds.get(slot.getSlotId()).get(i).getAdInfo().price
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoAds.get(slot.getSlotId()).get(i).getSource()
                                                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoAds.get(slot.getSlotId()).get(i).getAdInfo().adId);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                };

                                // Configures the clone from this Bso entry: getId gives the source
                                // id, getSi the unit id, getVt the valid time, and the fetch start
                                // is the current time in milliseconds.
                                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                source_id = bsoList.get(index).getId();
                                String unitId = bsoList.get(index).getSi();
                                slot.setValid_time(bsoList.get(index).getVt());
                                slot.setUnitId(unitId);
                                slot.setStartFetchTime(System.currentTimeMillis());

                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + source_id);

                                // The load is reported before the source is matched, so it is
                                // reported even when neither branch below starts a load.
                                AdEventReporter.reportSlotLoad(slot, source_id);
                                // source_id is compared case-insensitively with two fixed strings
                                // to choose AdLoader2 or AdLoader; Bso loads pass null where the
                                // waterfall passes its callback.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source_id)) {
                                    AdLoader2.loadBannerAd(slot, listener, null, "", true);
                                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source_id)) {
                                    AdLoader.loadBannerAd(slot, listener, null, "", true);
                                }
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs one waterfall round on the pool obtained for this slot id. Each call that passes the
     * checks below loads only the first So entry; the listener calls this method again after an
     * error or a loaded batch, so rounds continue until one of the early returns stops them.
     */
    public static void loadWaterfallAds(final UnionAdSlot adSlot) {
        ExecutorServiceFactory.getThreadPool(adSlot.getSlotId(),1).submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    final UnionAdSlot slot = adSlot.clone();
                    final long slotId = slot.getSlotId();
                    List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
                    // A round needs a non-null, non-empty So list whose first entry has a
                    // non-empty unit id.
                    boolean hasSoAd = soList != null && soList.size() != 0 && !TextUtils.isEmpty(soList.get(0).getSi());
                    // retryCount is read only to build the log text. An absent entry reads as 0
                    // and is logged as round 1; a stored -1 (after the first round) fails the >= 0
                    // test and adds no prefix; a stored 2 is logged as 3.
                    int retryCount = 0;
                    if (AdCacheManager.retryCounts.containsKey(slot.getSlotId())) {
                        retryCount = AdCacheManager.retryCounts.get(slot.getSlotId());
                    }
                    String logMsg = StringFog.decrypt(new byte[]{}, new byte[]{}) + hasSoAd;
                    if (retryCount >= 0) {
                        logMsg = StringFog.decrypt(new byte[]{}, new byte[]{}) + (retryCount + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}) + logMsg;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), logMsg);

                    if (!hasSoAd) { // 没有So广告，不做处理
                        return;
                    }

                    // The Vector from subListUpTo is used both for the first entry loaded here and
                    // by the callback built below.
                    final Vector<AdSetting.Data.As.Wf.So> wfSoList = WaterfallSelector.subListUpTo(soList, slotId);
                    // Resets this slot's load count at the start of every round.
                    AdCacheManager.loadCounts.put(slotId, 0);
                    if (!waterfallAds.containsKey(slotId)) {
                        waterfallAds.put(slotId, new ArrayList<UnionBannerAd>());
                    }
                    final int maxRetryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);

                    // While a round for this slot is in flight the flag is true and further calls
                    // return here, so rounds for one slot never overlap; both listener callbacks
                    // clear it.
                    if (AdCacheManager.loadingSlots.containsKey(slotId) && AdCacheManager.loadingSlots.get(slotId) != null
                            && AdCacheManager.loadingSlots.get(slotId)) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId
                                + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // The check runs before the counter is bumped, and the counter moves on every
                    // round, success or failure. With a maximum of 3 the stored value goes absent,
                    // -1, 0, 1, 2 through five rounds, and the sixth call sees 3 and stops; in
                    // general up to max + 2 rounds run.
                    if (AdCacheManager.retryCounts.containsKey(slotId)
                            && AdCacheManager.retryCounts.get(slotId) != null
                            && AdCacheManager.retryCounts.get(slotId) >= maxRetryCount) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + maxRetryCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // Set before the load starts so that a call arriving while this round is
                    // running is turned away.
                    AdCacheManager.loadingSlots.put(slotId, true);
                    // A slot's first round stores -1 and each later round adds 1.
                    if (!AdCacheManager.retryCounts.containsKey(slotId)) { // 记录加载的次数
                        AdCacheManager.retryCounts.put(slotId, -1);
                    } else {
                        AdCacheManager.retryCounts.put(slotId, AdCacheManager.retryCounts.get(slotId) + 1);
                    }
                    // Shared by both load paths below; clearing loadingSlots first in each
                    // callback lets the recursive call pass the in-flight check.
                    final UnionBannerAd.UnionBannerAdListener adListener = new UnionBannerAd.UnionBannerAdListener() {
                        @Override
                        public final void onError(int i, String s) {
                            // 广告请求失败
                            AdCacheManager.loadingSlots.put(slotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                            // Passes the clone, which already carries this round's unit id, cpm
                            // and valid time; the next round clones it again.
                            loadWaterfallAds(slot);
                        }

                        @Override
                        public final void onLoad(List<UnionBannerAd> list) {
                            try {
                                AdCacheManager.loadingSlots.put(slotId, false);
                                // Only a non-null list with a non-null first element is cached and
                                // starts another round; an empty list makes get(0) throw, the
                                // catch below absorbs it, and the chain ends there.
                                if (list != null && list.get(0) != null) {
                                    // 缓存广告信息到Map中
                                    waterfallAds.get(slotId).addAll(list);
                                    // Re-sorted after every append, so the cache stays in
                                    // ComparatorSort's order across rounds.
                                    Collections.sort(waterfallAds.get(slotId), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                                            + waterfallAds.get(slotId).size());
                                    for (int i = 0; i < waterfallAds.get(slotId).size(); i++) {
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallAds.get(slotId).get(i).getCpm()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallAds.get(slotId).get(i).getSource()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallAds.get(slotId).get(i).getAdInfo().adId);
                                    }
                                    // Starts the next round right after a successful load;
                                    // stopping depends on the retry cap or on the So list no
                                    // longer qualifying.
                                    loadWaterfallAds(slot); // 递归自身
                                }
                            } catch (Exception e) {
                            }
                        }
                    };

                    // Built before the first entry is removed below.
                    BannerWaterfallCallback bannerWaterfallCallback = new BannerWaterfallCallback(slot, wfSoList, adListener);

                    AdTypeInfo firstWfsoData = null;
                    AdTypeInfo adTypeInfo = null;
                    // Copies unit id, placement id, source, video ad type, cpm, rpm, position,
                    // valid time and St from the first So entry.
                    if (wfSoList.size() != 0) { // Wf之So: 取出第一条So广告填充信息
                        adTypeInfo = new AdTypeInfo();
                        adTypeInfo.setUnitId(wfSoList.get(0).getSi());
                        adTypeInfo.setPlacementId(wfSoList.get(0).getPi());
                        adTypeInfo.setSource(wfSoList.get(0).getId());
                        adTypeInfo.setVideoAdType(wfSoList.get(0).getVat());
                        adTypeInfo.setCpm(wfSoList.get(0).getCpm());
                        adTypeInfo.setRpm(wfSoList.get(0).getRpm());
                        adTypeInfo.setWf_sort(wfSoList.get(0).getPos());
                        adTypeInfo.setValid_time(wfSoList.get(0).getVt());
                        adTypeInfo.setSt(wfSoList.get(0).getSt());
                        firstWfsoData = adTypeInfo;

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getSource());
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adTypeInfo.getCpm());
                    }

                    // 有Wf之So广告
                    if (firstWfsoData == null) {
                        return;
                    }
                    // Removes the entry being loaded here, leaving wfSoList with only the entries
                    // after it.
                    wfSoList.remove(0);

                    slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    String source_id = adTypeInfo.getSource();
                    String unitId = adTypeInfo.getUnitId();
                    slot.setCpm(adTypeInfo.getCpm());
                    // wf_sort is turned into a string by concatenating it with an empty string.
                    slot.setWf_sort(adTypeInfo.getWf_sort() + "");
                    slot.setValid_time(adTypeInfo.getValid_time());
                    slot.setUnitId(unitId);

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + source_id);
                    // Reported before the source is matched; a source matching neither string
                    // starts no load.
                    AdEventReporter.reportSlotLoad(slot, source_id);
                    // Same case-insensitive choice between AdLoader2 and AdLoader as in
                    // loadBsoAds, but here the waterfall callback is passed too.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source_id)) {
                        AdLoader2.loadBannerAd(slot, adListener, bannerWaterfallCallback, "", true);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source_id)) {
                        AdLoader.loadBannerAd(slot, adListener, bannerWaterfallCallback, "", true);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }
        });
    }
}

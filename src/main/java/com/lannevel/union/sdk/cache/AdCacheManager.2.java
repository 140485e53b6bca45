package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.AdLoadHelper;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdCacheManager implements UnionAdManager {
    public static boolean initialized;
    public static boolean started;
    public static Map<Long, List<UnionFeedAd>> feedAds = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAds = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAds = new ConcurrentHashMap<>();
    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();
    // -1 marks the first attempt; later attempts count up from there
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isDrawLoading = false;

    // Lazily created singleton instance
    static final class InstanceHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }

    private void loadOtherAd(long delayTime, final boolean otherAd) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAd + StringFog.decrypt(new byte[]{}, new byte[]{}) + isDrawLoading + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
        final long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
        if (otherAdSlotId < 0) {
            return;
        }
        AdPreloader.preload();
        final List<AdSetting.Data.As.Wf.So> sos = WaterfallSelector.getSortedSoList(otherAdSlotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + (sos == null || sos.size() == 0));
        if (sos == null || sos.size() == 0) {
            return;
        }
        final UnionAdSlot otherAdSlot = new UnionAdSlot.Builder()
                .setSlotId(otherAdSlotId)
                .setAdCount(1)
                .build();
        int rq_cn = AdTool.getAdTool().getAdxManager().get06RetryCount(otherAdSlotId);
        if (rq_cn <= 1) {
            rq_cn = AdTool.getAdTool().getAdxManager().getRetryCount(otherAdSlotId);
        }
        //排除重复加载的广告位
        if (loadingSlots.containsKey(otherAdSlotId)
                && loadingSlots.get(otherAdSlotId) != null
                && loadingSlots.get(otherAdSlotId)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isDrawLoading
                && retryCounts.containsKey(otherAdSlotId)
                && retryCounts.get(otherAdSlotId) == -1) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (isDrawLoading
                && retryCounts.containsKey(otherAdSlotId)
                && retryCounts.get(otherAdSlotId) >= rq_cn) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + rq_cn + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        loadingSlots.put(otherAdSlotId, true);
        isDrawLoading = true;
        retryCounts.put(otherAdSlotId, !retryCounts.containsKey(otherAdSlotId) ? -1 : retryCounts
                .get(otherAdSlotId) + 1);
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> candidateSos = WaterfallSelector.selectCandidateSos(otherAdSlot.getSlotId(), sos);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidateSos.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(otherAdSlotId)));

        otherAdSlot.setRty_cn(retryCounts.get(otherAdSlotId));
        otherAdSlot.setOtherAD(true);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlotId);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardAndFullScreenAds(candidateSos, otherAdSlot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadingSlots.put(otherAdSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        AdEventReporter.reportCachedSlots(otherAdSlot);
                        preloadFeedDialog();
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ad) {
                        try {
                            loadingSlots.put(otherAdSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().wfSort);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAds.get(otherAdSlot.getSlotId()).size());
                            AdEventReporter.reportCachedSlots(otherAdSlot);
                            preloadFeedDialog();
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        loadingSlots.put(otherAdSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onLoad(UnionFullScreenVideoAd ad) {
                        try {
                            loadingSlots.put(otherAdSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
                            if (fullScreenVideoAds.containsKey(otherAdSlot.getSlotId())) {
                                fullScreenVideoAds.get(otherAdSlot.getSlotId()).add(ad);
                                Collections.sort(fullScreenVideoAds.get(otherAdSlot.getSlotId()), new FullComparatorSort());
                            } else {
                                List<UnionFullScreenVideoAd> list = new ArrayList<>();
                                list.add(ad);
                                fullScreenVideoAds.put(otherAdSlot.getSlotId(), list);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAds.get(otherAdSlot.getSlotId()).size());
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                });
            }
        }, delayTime);
    }

    static void loadSplashAdByBso(UnionAdSlot unionAdSlot, AdSetting.Data.As.Wf.Bso bso,
            UnionSplashAd.UnionSplashAdListener splashAdListener, long delayDuration) {
        String si = bso.getSi();
        unionAdSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        unionAdSlot.setValid_time(bso.getVt());
        unionAdSlot.setUnitId(si);
        AdTypeInfo info = new AdTypeInfo();
        info.setSt(unionAdSlot.getSlotType());
        info.setUnitId(si);
        info.setValid_time(bso.getVt());
        info.setSource(bso.getId());
        loadBySource(unionAdSlot, info, splashAdListener, null, false, delayDuration);
    }

    static void loadSplashAdBySo(UnionAdSlot unionAdSlot, AdSetting.Data.As.Wf.So so,
            UnionSplashAd.UnionSplashAdListener splashAdListener, long delayDuration) {
        String si = so.getSi();
        unionAdSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        unionAdSlot.setValid_time(so.getVt());
        unionAdSlot.setUnitId(si);
        AdTypeInfo info = new AdTypeInfo();
        info.setSt(unionAdSlot.getSlotType());
        info.setUnitId(si);
        info.setValid_time(so.getVt());
        info.setSource(so.getId());
        info.setCpm(so.getCpm());
        loadBySource(unionAdSlot, info, splashAdListener, null, false, delayDuration);
    }

    private static void loadBySource(UnionAdSlot unionAdSlot, AdTypeInfo item, UnionSplashAd.UnionSplashAdListener splashAdListener, AdLoadCallback adLoadCallback, boolean isPreload, long delayDuration) {
        String source = item.getSource();
        String unitId = item.getUnitId();
        unionAdSlot.setCpm(item.getCpm());
        unionAdSlot.setWf_sort(item.getWf_sort() + "");
        unionAdSlot.setValid_time(item.getValid_time());
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            unionAdSlot.setUnitId(unitId);
            AdLoader.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            UnionAdManager3.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", isPreload);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdDispatcher.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            AdLoadHelper.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            UnionAdManager2.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        } else {
            unionAdSlot.setUnitId(unitId);
            AdLoader2.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        }
    }
}

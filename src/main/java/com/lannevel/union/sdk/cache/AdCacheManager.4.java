package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.InteractionAdLoader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {

    public static boolean initialized;

    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionSplashAd>> splashAds = new ConcurrentHashMap<>();

    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();

    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    public static Map<Long, Boolean> requestFlags = new ConcurrentHashMap<>();

    public static boolean preloadEnabled;


    static final class InstanceHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }

    private static boolean loadCachedSplash(UnionAdSlot baseSlot, UnionSplashAd.UnionSplashAdListener listener) {
        if (AdStatus.hasSplashCache(baseSlot.getSlotId()) && listener != null) {

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAds.get(baseSlot.getSlotId()).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAds.get(baseSlot.getSlotId()).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAds.get(baseSlot.getSlotId()).get(0).getWfSort());
            UnionSplashAd ad = splashAds.get(baseSlot.getSlotId()).get(0);
            if (ad == null) {
                return false;
            }

            baseSlot.setCache_time(ad.getCacheTime());
            baseSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            baseSlot.setWf_sort(ad.getWfSort());
            baseSlot.setCpm(ad.getCpm());
            baseSlot.setAdCount(1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.source());
            AdReporter.reportAdCache(ad.getAdInfo());
            listener.onLoad(ad);
            splashAds.get(ad.getAdInfo().slotId).remove(0);
            return true;
        }

        return false;
    }

    static AdTypeInfo buildAdTypeInfo(List<AdSetting.Data.As.Wf.So> wfSoList) {

        if (wfSoList != null && wfSoList.size() != 0) {

            AdTypeInfo adTypeInfo = new AdTypeInfo();
            adTypeInfo.setUnitId(wfSoList.get(0).getSi());
            adTypeInfo.setPlacementId(wfSoList.get(0).getPi());
            adTypeInfo.setSource(wfSoList.get(0).getId());
            adTypeInfo.setVideoAdType(wfSoList.get(0).getVat());
            adTypeInfo.setCpm(wfSoList.get(0).getCpm());
            adTypeInfo.setRpm(wfSoList.get(0).getRpm());
            adTypeInfo.setWf_sort(wfSoList.get(0).getPos());
            adTypeInfo.setValid_time(wfSoList.get(0).getVt());
            adTypeInfo.setSt(wfSoList.get(0).getSt());
            return adTypeInfo;
        }

        return null;
    }


    private void preloadFeedDialog() {

        long slotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        if (slotId < 0 || initialized || !DailyCounter.getInstance().getCanShowAd()) {
            return;
        }

        final List<AdSetting.Data.As.Wf.So> wfList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);

        float expressWidth = UIUtils.getScreenWidthDp(AdTool.getAdTool().getContext()) - 50;

        if (wfList == null || wfList.size() == 0) {

            return;
        }
        UnionAdSlot baseSlot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setExpressViewSize(expressWidth, 0)
                .setAdCount(1)
                .build();

        loadingSlots.put(baseSlot.getSlotId(), Boolean.FALSE);
        retryCounts.put(baseSlot.getSlotId(), -1);
        requestFlags.put(baseSlot.getSlotId(), Boolean.FALSE);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        AdReporter.reportSlotLoad(baseSlot, "");

        loadFeedAd6(baseSlot);

        loadBsoFeedAds(baseSlot);

    }

    private void preloadInteractionAd(long slotId, String scene) {
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheSize);

        // Enough cached interaction ads unless the scene asks for a fresh load
        boolean hasEnoughCache = interactionAdCache.size() > 0 && interactionAdCache.containsKey(slotId)
                && interactionAdCache.get(slotId) != null && interactionAdCache.get(slotId).size() >= 2
                && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(scene);
        boolean needLoad = !hasEnoughCache;

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (needLoad || retryCount > 1));
        if (!needLoad && retryCount <= 1) {
            return;
        }

        UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setExpressViewSize(300.0F, 234.0F)
                .setAdCount(1)
                .build();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + scene + StringFog.decrypt(new byte[]{}, new byte[]{}));
        InteractionAdPreloadListener listener = new InteractionAdPreloadListener(this, slot, slotId);
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        List<AdSetting.Data.As.Wf.So> candidates = new ArrayList<>();

        if (wfSoList != null && wfSoList.size() != 0 && !TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            if (loadingSlots.containsKey(slotId) && loadingSlots.get(slotId) != null && loadingSlots.get(slotId)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            if (retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null && retryCounts.get(slotId) >= retryCount) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            loadingSlots.put(slotId, Boolean.TRUE);
            if (!retryCounts.containsKey(slotId)) {
                retryCounts.put(slotId, 1);
            } else {
                retryCounts.put(slotId, retryCounts.get(slotId) + 1);
            }
            slot.setRty_cn(retryCounts.get(slotId));

            // Keep the waterfall sources whose cpm is not below the first cached ad's cpm
            try {
                for (int index = 0; index < wfSoList.size(); index++) {
                    if (Double.parseDouble(wfSoList.get(index).getCpm()) >= Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm())) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(wfSoList.get(index).getCpm()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm()));
                        candidates.add(wfSoList.get(index));
                    }
                }
            } catch (Exception e) {

            }
            if (getSlotMode(slot) == 1) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                candidates.remove(candidates.size() - 1);
            }
        }

        InteractionAdLoader loader = new InteractionAdLoader(slot, candidates, listener);
        AdTypeInfo adTypeInfo = buildAdTypeInfo(candidates);
        if (adTypeInfo == null) {
            return;
        }
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort("" + adTypeInfo.getWf_sort());
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setUnitId(unitId);
        slot.setSlotType(adTypeInfo.getSt());
        AdReporter.reportSlotLoad(slot, source);
        try {
            if (retryCounts.get(slotId) <= retryCount) {
                for (int index = 0; index < candidates.size(); index++) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.size());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.get(index).getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.get(index).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.get(index).getSi());
                }
            }
        } catch (Exception e) {

        }
        loadInteractionAd(slot, source, listener, loader, true);
    }

    private void loadBsoFeedAds(UnionAdSlot baseSlot) {
        if (baseSlot == null) {
            return;
        }
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(baseSlot.getSlotId());
        if (bsoList != null && bsoList.size() > 0) {

        } else {
            return;
        }
        if (bsoList != null && bsoList.size() > 0) {
            AdPreloader.prepareSlot(baseSlot.getSlotId());
        } else {
            return;
        }
        for (int i = 0; i < bsoList.size(); i++) {
            final int index = i;
            ExecutorServiceFactory.getThreadPool(baseSlot.getSlotId(), 2).submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        final UnionAdSlot slot = baseSlot.clone();

                        UnionFeedAd.UnionFeedAdListener listener = new UnionFeedAd.UnionFeedAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                //接口加载广告位广告失败

                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                            }

                            @Override
                            public void onLoad(List<UnionFeedAd> feedAds) {

                                try {

                                    if (feedAdCache2.get(slot.getSlotId()) != null) {
                                        feedAdCache2.get(slot.getSlotId()).addAll(feedAds);
                                    } else {
                                        feedAdCache2.put(slot.getSlotId(), feedAds);
                                    }

                                    Collections.sort(feedAdCache2.get(slot.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAdCache2.get(slot.getSlotId()).size());

                                } catch (Exception e) {

                                }
                            }
                        };

                        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        //直接拉取广告
                        String source = bsoList.get(index).getId();
                        slot.setValid_time(bsoList.get(index).getVt());
                        slot.setUnitId(bsoList.get(index).getSi());
                        slot.setStartFetchTime(System.currentTimeMillis());
                        loadFeedAdDirect(slot, source, listener);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

}

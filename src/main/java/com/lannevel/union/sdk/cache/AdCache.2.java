package com.lannevel.union.sdk.cache;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.UnionAdLoader;
import com.lannevel.union.sdk.callback.InteractionAdLoader;
import com.lannevel.union.sdk.callback.RewardVideoLoader;
import com.lannevel.union.sdk.callback.SplashAdCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCache implements UnionAdManager {

    public static boolean initialized;

    /**
     * 插屏广告缓存
     */
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();

    @Override
    public final void loadInteractionExpressAdAsync(final UnionAdSlot slot,
                                              final UnionInteractionAd.UnionInteractionAdListener listener) {
        //参数校验
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        boolean isWaterfallSuccess;
        if (wfSoList != null && wfSoList.size() != 0
                && !TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            isWaterfallSuccess = true;
        } else {
            isWaterfallSuccess = false;
        }
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaterfallSuccess);
        if (isWaterfallSuccess == true) {
            boolean showed = false;

            if (AdCacheHelper.pruneInteractionCache(slot.getSlotId()) && listener != null) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).getCacheTime()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).getWfSort());
                slot.setCache_time(interactionAdCache.get(slot.getSlotId()).get(0).getCacheTime());
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                slot.setWf_sort(interactionAdCache.get(slot.getSlotId()).get(0).getWfSort());
                slot.setCpm(interactionAdCache.get(slot.getSlotId()).get(0).getCpm());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).source());

                UnionInteractionAd interactionAd = AdSelector.getInteractionAd(slot.getSlotId());
                if (interactionAd != null) {

                    showed = true;
                    AdEventReporter.reportAdReady(interactionAd.getAdInfo());

                    List<UnionInteractionAd> list = new ArrayList<>();
                    list.add(interactionAd);
                    listener.onLoad(list);
                }

            } else {

                UnionInteractionAd interactionAd = AdSelector.getInteractionAd(slot.getSlotId());
                if (interactionAd != null) {

                    showed = true;
                    AdEventReporter.reportAdReady(interactionAd.getAdInfo());

                    List<UnionInteractionAd> list = new ArrayList<>();
                    list.add(interactionAd);
                    listener.onLoad(list);
                }
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + showed);
            if (showed) {
                return;
            }
        }

        slot.setWf_switch(isWaterfallSuccess ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        final InteractionAdLoader loader = new InteractionAdLoader(slot, listener);
        AdTypeInfo adTypeInfo = chooseAdTypeInfo2(slot.getSlotId());
        slot.setUnitId(adTypeInfo.getUnitId());
        slot.setSlotType(adTypeInfo.getSt());

        AdEventReporter.reportSlotLoad(slot, adTypeInfo.getSource());
        loadBySource(slot, adTypeInfo.getSource(), listener, loader, false);
    }

    @Override
    public final void loadRewardVideoAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener) {
        if (slot == null) { //参数校验
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slot.isUseLiquidOnly()) {
            UnionAdLoader.loadRewardVideoAd4(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), listener, null, false);
            return;
        }
        AdTypeInfo adTypeInfo = chooseAdTypeInfo2(slot.getSlotId());
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        String placementId = adTypeInfo.getPlacementId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setSlotType(adTypeInfo.getSt());
        slot.setScreenType(adTypeInfo.getScreenType());
        slot.setUnitId(unitId);
        slot.setPlacementId(placementId);

        AdEventReporter.reportSlotLoad(slot, source);

        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        adRequestBuilder.listener = listener;
        AdRequest request = adRequestBuilder.build();
        RewardVideoLoader loader = new RewardVideoLoader(slot, request, adTypeInfo.getSource());
        AdRequest adRequest = AdRequest.create(false, listener, null, loader, null);
        adRequest.loader = loader;

        AdLoadDispatcher.routeBidding(slot, adRequest, adTypeInfo);
    }

    @Override
    public final void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, long timeOutMs) {
        //参数校验
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean isWaterfullEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
        boolean isWaterfallSuccess = false;
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaterfullEnable);
        if (isWaterfullEnable) {
            List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
            isWaterfallSuccess = wfSoList != null && wfSoList.size() != 0
                    && !TextUtils.isEmpty(wfSoList.get(0).getSi());
            if (isWaterfallSuccess) {
                if (loadCachedSplash(slot, listener)) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }

        // 有竞价配置时走竞价加载
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        if (bsoList != null && bsoList.size() > 0) {
            try {
                loadSplashAds(slot, listener, timeOutMs);
            } catch (Exception e) {
            }
            return;
        }
        AdTypeInfo adTypeInfo = chooseAdTypeInfo2(slot.getSlotId());

        slot.setWf_switch(isWaterfallSuccess ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();

        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setSlotType(adTypeInfo.getSt());
        slot.setScreenType(adTypeInfo.getScreenType());
        slot.setUnitId(unitId);

        AdEventReporter.reportSlotLoad(slot, source);

        SplashAdCallback doubleOne = new SplashAdCallback(slot, listener, timeOutMs);
        loadBySource(slot, adTypeInfo, listener, doubleOne, false, timeOutMs);
    }

}

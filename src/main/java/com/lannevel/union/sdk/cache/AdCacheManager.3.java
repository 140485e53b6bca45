package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.AdLoader3;
import com.lannevel.union.sdk.loader.AdLoader4;
import com.lannevel.union.sdk.loader.AdLoader5;
import com.lannevel.union.sdk.loader.LiquidAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

// Loads union ads for slots and keeps the loaded ads in static caches keyed by slot id.
public final class AdCacheManager implements UnionAdManager {

    public static boolean initialized;

    public static boolean preloadEnabled;

    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionSplashAd>> splashAds = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionSplashAd>> bsoSplashAds = new ConcurrentHashMap<>();

    Handler delayHandler = new Handler(Looper.getMainLooper());

    boolean cacheFilled = false;

    private static void loadBannerAd2(UnionAdSlot slot, String adFrom,
                                      UnionBannerAd.UnionBannerAdListener listener, AdLoadCallback loadCallback, boolean fromCache) {
        AdEventReporter.reportSlotLoad(slot, adFrom);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
            AdLoader2.loadBannerAd(slot, listener, loadCallback, "", fromCache);
            return;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
            AdLoader.loadBannerAd(slot, listener, loadCallback, "", fromCache);
        }
    }

    private static void loadDrawVideoAd4(UnionAdSlot slot, String adFrom,
                                         UnionDrawVideoAd.UnionDrawVideoAdListener listener, AdLoadCallback loadCallback, boolean fromCache) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slot.isUseLiquidOnly()) {
            LiquidAdLoader.loadDrawVideoAd(slot, listener, loadCallback);
            return;
        }
        slot.setStartFetchTime(System.currentTimeMillis());
        AdEventReporter.reportSlotLoad(slot, adFrom);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            AdLoader3.loadDrawVideoAd(slot, loadCallback, listener, "", fromCache);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            AdLoader.loadDrawVideoAd(slot, loadCallback, listener, "", fromCache);
        } else {
            AdLoader2.loadDrawVideoAd(slot, loadCallback, listener, "", fromCache);
        }
    }

    static void loadFeedAdFromCache(UnionAdSlot slot, String adFrom, UnionFeedAd.UnionFeedAdListener listener) {
        loadFeedAd5(slot, adFrom, listener, null, true);
    }

    private static void loadFeedAd5(UnionAdSlot slot, String adFrom,
                                    UnionFeedAd.UnionFeedAdListener listener, AdLoadCallback loadCallback, boolean fromCache) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slot.isUseLiquidOnly()) {
            LiquidAdLoader.loadFeedAd(slot, listener, null);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adFrom);
        if (!fromCache) {
            AdEventReporter.reportSlotLoad(slot, adFrom);
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            if (slot.getAdCount() == 0) {
                slot.setAdCount(AdTool.getAdTool().getAdxManager().getFetchCount(slot.getSlotId()));
            }
            LiquidAdLoader.loadFeedAd(slot, listener, loadCallback);
        } else {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                if (slot.getSlotType() == 1) {
                    AdLoader.loadFeedAd(slot, listener, loadCallback, "");
                } else {
                    AdLoader.loadFeedAd(slot, listener, loadCallback, "", fromCache);
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                if (slot.getSlotType() == 1) {
                    AdLoader4.loadFeedAd(slot, listener, loadCallback, "", fromCache);
                } else {
                    AdLoader4.loadNativeExpressAd(slot, listener, loadCallback, "", fromCache);
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                AdLoader5.loadFeedAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                AdLoader3.loadFeedAd(slot, listener, loadCallback, "", fromCache);
            } else {
                AdLoader2.loadFeedAd(slot, listener, loadCallback, "", fromCache);
            }

        }
    }

    static void loadInteractionAdFromCache(UnionAdSlot slot, String adFrom,
                                           UnionInteractionAd.UnionInteractionAdListener listener, AdLoadCallback loadCallback) {
        loadInteractionAd(slot, adFrom, listener, loadCallback, true);
    }

    private static void loadInteractionAd(UnionAdSlot slot, String adFrom,
                                          UnionInteractionAd.UnionInteractionAdListener listener, AdLoadCallback loadCallback, boolean fromCache) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null)
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adFrom + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
            slot.setStartFetchTime(System.currentTimeMillis());

            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                AdLoader.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                AdLoader3.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                AdLoader4.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                AdLoader2.loadInteractionAd2(slot, listener, loadCallback, "", fromCache);
            } else {
                if (slot.getSlotType() == 1) {
                    AdLoader2.loadInteractionAd2(slot, listener, loadCallback, "", fromCache);
                } else {
                    AdLoader2.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
                }
            }
        } catch (Exception e) {
        }
    }

    private void loadSplashAds(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener unionSplashAdListener, long overtime) {
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        AtomicInteger atomicInteger = new AtomicInteger();
        int totalCount = bsoList != null ? bsoList.size() : 0;
        if (wfSoList != null) {
            totalCount += wfSoList.size();
        }
        final int total = totalCount;
        cacheFilled = false;
        if (bsoList != null) {

            for (int i = 0; i < bsoList.size(); i++) {
                final int index = i;
                ExecutorServiceFactory.getThreadPool(4).execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            final UnionAdSlot sltTemp = slot.clone();

                            loadSplashAdBso(sltTemp, bsoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    atomicInteger.incrementAndGet();
                                    checkSplashAdsLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onTimeout() {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sltTemp.getUnitId());
                                    atomicInteger.incrementAndGet();
                                    checkSplashAdsLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    atomicInteger.incrementAndGet();
                                    if (!bsoSplashAds.containsKey(sltTemp.getSlotId())) {
                                        List<UnionSplashAd> splashAdList = new ArrayList<UnionSplashAd>();
                                        splashAdList.add(ad);
                                        bsoSplashAds.put(sltTemp.getSlotId(), splashAdList);
                                    } else {
                                        bsoSplashAds.get(sltTemp.getSlotId()).add(ad);
                                    }
                                    Collections.sort(bsoSplashAds.get(sltTemp.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bsoSplashAds.get(sltTemp.getSlotId()).size());
                                    checkSplashAdsLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onZoomOut() {

                                }

                                @Override
                                public boolean isSupportZoomOut() {
                                    return false;
                                }
                            }, overtime);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
        if (wfSoList != null) {

            for (int i = 0; i < wfSoList.size(); i++) {
                final int index = i;
                ExecutorServiceFactory.getThreadPool(4).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UnionAdSlot sltTemp = slot.clone();
                            loadSplashAdUnion(sltTemp, wfSoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    atomicInteger.incrementAndGet();
                                    checkSplashAdsLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onTimeout() {
                                    atomicInteger.incrementAndGet();
                                    checkSplashAdsLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());

                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    if (!splashAds.containsKey(sltTemp.getSlotId())) {
                                        List<UnionSplashAd> splashAdList = new ArrayList<UnionSplashAd>();
                                        splashAdList.add(ad);
                                        splashAds.put(sltTemp.getSlotId(), splashAdList);
                                    } else {
                                        splashAds.get(sltTemp.getSlotId()).add(ad);
                                    }
                                    Collections.sort(splashAds.get(sltTemp.getSlotId()), new ComparatorSort());
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAds.get(sltTemp.getSlotId()).size());
                                    atomicInteger.incrementAndGet();
                                    checkSplashAdsLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onZoomOut() {

                                }

                                @Override
                                public boolean isSupportZoomOut() {
                                    return false;
                                }
                            }, overtime);

                        } catch (Exception e) {
                        }

                    }
                });
            }
        }
        // Once the timeout has passed, hand over the best cached splash ad or report a timeout.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    UnionSplashAd adSplash = AdSelector.getSplashAd(slot.getSlotId(), cacheFilled);
                    if (unionSplashAdListener != null && !cacheFilled && adSplash != null) {
                        markCacheFilled(AdCacheManager.this);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        unionSplashAdListener.onLoad(adSplash);
                    }
                    if (unionSplashAdListener != null && adSplash == null) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        unionSplashAdListener.onTimeout();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                }
            }
        }, overtime);
    }

}

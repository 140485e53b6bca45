package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdCache implements UnionAdManager {
    public static boolean initialized;

    public static boolean preloadEnabled;

    /**
     * 缓存Draw视频广告
     */
    public static Map<Long, List<UnionDrawVideoAd>> drawAdsBySlot = new ConcurrentHashMap<>();

    /**
     * 缓存激励视频广告
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAds = new ConcurrentHashMap<>();

    public static List<UnionRewardVideoAd> pendingRewardAds = new ArrayList<>();

    /**
     * 缓存全屏视频广告
     */
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAds = new ConcurrentHashMap<>();

    Handler mainHandler = new Handler(Looper.getMainLooper());

    Handler delayHandler = new Handler(Looper.getMainLooper());

    boolean feedDone = false;

    static final class InstanceHolder {
        private static AdCache instance = new AdCache();
    }

    static void postMainTask(AdCache manager) {
        manager.mainHandler.postDelayed(new PendingLoadTask(manager), 0L);
    }

    /**
     * 开屏请求全部返回后，在主线程回调
     */
    static void checkSplashLoaded(AdCache manager, long slotId, UnionSplashAd.UnionSplashAdListener listener,
            int total, int finished) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + total
                + StringFog.decrypt(new byte[]{}, new byte[]{})
                + finished);
        if (finished >= total) {
            Handler handler = manager.delayHandler;
            if (handler != null) {
                handler.post(new SplashLoadedTask(manager, slotId, listener));
            }
        }
    }

    /**
     * 根据缓存数量和重试次数决定是否重新请求该广告位
     */
    static void retryLoadIfNeeded(AdCache manager, long slotId, String reason) {
        long retryDelayTime = AdTool.getAdTool().getAdxManager().getRetryDelayTime(slotId);
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})
                + retryCount);
        if (retryDelayTime > 0L) {
            int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            boolean needRetry;
            if (rewardVideoAds.size() > 0 && rewardVideoAds.containsKey(slotId) && rewardVideoAds.get(slotId) != null
                    && rewardVideoAds.get(Long.valueOf(slotId)).size() == cacheSize
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reason) || fullScreenVideoAds.size() > 0
                    && fullScreenVideoAds.containsKey(slotId) && fullScreenVideoAds.get(slotId) != null
                    && fullScreenVideoAds.get(Long.valueOf(slotId)).size() == cacheSize
                    && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reason)) {
                needRetry = true;
            } else {
                needRetry = false;
            }
            if (rewardVideoAds.size() > 0 && rewardVideoAds.containsKey(slotId) && rewardVideoAds.get(slotId) != null
                    && rewardVideoAds.get(Long.valueOf(slotId)).size() == 0
                    && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reason) || fullScreenVideoAds.size() > 0
                    && fullScreenVideoAds.containsKey(slotId) && fullScreenVideoAds.get(slotId) != null
                    && fullScreenVideoAds.get(Long.valueOf(slotId)).size() == 0
                    && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reason)) {
                needRetry = true;
            }
            BLogger.d(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    new StringBuilder()
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .append(slotId)
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(needRetry || retryCount > 1)
                    .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(reason)
                    .toString());
            if (needRetry || retryCount > 1) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId)).setAdCount(1).build();
                manager.mainHandler.postDelayed(new RetryLoadTask(manager, slot, slotId, retryCount), 0L);
            }
        }
    }

    /**
     * 请求最高价广告位，非强制时只请求一次
     */
    static void loadHighSlotIfNeeded(AdCache manager, long slotId, boolean force, String reason) {
        if (AdCacheHelper.shouldLoadHighSlot(reason)) {
            boolean willLoad = !manager.feedDone || force;
            String tag;
            StringBuilder builder;
            if (force) {
                tag = StringFog.decrypt(new byte[]{-107, 94, -124, 64, -122, 86, -106, 90}, new byte[]{});
                builder = new StringBuilder();
                builder.append(slotId);
                builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tag = StringFog.decrypt(new byte[]{-34, -15, -49, -17, -51, -7, -35, -11}, new byte[]{});
                builder = new StringBuilder();
                builder.append(slotId);
                builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            BLogger.e(tag, builder.append(willLoad).toString());
            if (willLoad) {
                manager.feedDone = true;
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(highestSlotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(highestSlotId)).setAdCount(1)
                        .build();
                slot.setHighSlot(true);
                slot.setHigh(true);
                manager.mainHandler.postDelayed(new HighSlotLoadTask(manager, slot, highestSlotId, force), 0L);
            }
        }
    }

    /**
     * 按瀑布流配置并发请求激励/全屏视频广告，所有请求到达屏障后汇总结果
     */
    static void requestWaterfall(AdCache manager, List waterfallList, UnionAdSlot slot,
            UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        int wfReqCount = AdTool.getAdTool().getAdxManager().getWfReqCount(slot.getSlotId());
        if (!AdTool.getAdTool().getAdxManager().wfIsBf(slot.getSlotId())) {
            if (rewardVideoAds.get(slot.getSlotId()) != null && rewardVideoAds.get(slot.getSlotId()).size() < wfReqCount
                    && rewardVideoAds.get(slot.getSlotId()).size() > 0 || fullScreenVideoAds.get(slot.getSlotId()) != null
                    && fullScreenVideoAds.get(slot.getSlotId()).size() < wfReqCount
                    && fullScreenVideoAds.get(slot.getSlotId()).size() > 0) {
                wfReqCount = 1;
            }
            if (wfReqCount <= 0) {
                wfReqCount = 1;
            }
            if (AdCacheHelper.isSingleReqSlot(slot.getSlotId()) || AdCacheHelper.isSerialReqSlot(slot.getSlotId())) {
                wfReqCount = 1;
            }
        }
        AdTypeInfo info = getAdTypeInfo(waterfallList);
        int batchSize = (int) Math.ceil((double) waterfallList.size() / wfReqCount);
        if (info == null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = info.getSource();
        String unitId = info.getUnitId();
        slot.setWf_sort("" + info.getWf_sort());
        slot.setValid_time(info.getValid_time());
        slot.setCpm(info.getCpm());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setRpm(info.getRpm());
        }
        slot.setUnitId(unitId);
        slot.setReq_count(wfReqCount);
        slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(info.getVideoAdType()) ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportAdRequest(slot, source);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfReqCount);
        ExecutorService threadPool = ExecutorServiceFactory.getThreadPool(slot.getSlotId());
        CyclicBarrier barrier = new CyclicBarrier(wfReqCount, new WaterfallBarrierAction(manager, slot, batchSize));
        barrier.reset();
        AtomicInteger requestIndex = new AtomicInteger(0);
        AtomicInteger finishedCount = new AtomicInteger(0);
        for (int i = 0; i < wfReqCount; i++) {
            threadPool.submit(new WaterfallRequestTask(manager, slot, waterfallList, requestIndex, finishedCount,
                    fullScreenListener, rewardListener, barrier, threadPool), "");
        }
    }

    /**
     * 尝试从缓存中加载draw视频流的广告
     * @param slot slot
     * @param listener listener
     * @return true 成功加载缓存广告， false 表示没有缓存，需要从网络去加载
     */
    private static boolean tryLoadDrawVideoFromCache(final UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        if (!AdCacheHelper.pruneSlotCache(slot)) {
            return false;
        }

        if (listener != null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getCpm()
                                                       + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{})+ drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getWfSort()
                                                       + StringFog.decrypt(new byte[]{}, new byte[]{})+drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getAdInfo().reqId
                                                       + StringFog.decrypt(new byte[]{}, new byte[]{})+drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getAdInfo().adId);
            slot.setCache_time(drawAdsBySlot.get(slot.getSlotId()).get(0).getCacheTime());
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setWf_sort(drawAdsBySlot.get(slot.getSlotId()).get(0).getWfSort());
            slot.setCpm(drawAdsBySlot.get(slot.getSlotId()).get(0).getCpm());
            slot.setAdCount(1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).source());
            AdEventReporter.reportAdReady(drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getAdInfo());
            List<UnionDrawVideoAd> ads = new ArrayList<>();
            if (slot.getAdCount() < drawAdsBySlot.get(slot.getSlotId()).size()){
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(i));
                }
                for (int i = 0; i < slot.getAdCount(); i++) {
                    drawAdsBySlot.get(slot.getSlotId()).remove(0);
                }
            }else {
                ads.addAll(drawAdsBySlot.get(Long.valueOf(slot.getSlotId())));
                drawAdsBySlot.get(slot.getSlotId()).clear();
            }
            if (ads.size() < slot.getAdCount()){
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ads.size()+StringFog.decrypt(new byte[]{}, new byte[]{})+slot.getAdCount());
                return false;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ads.size());
            listener.onLoad(ads);

            return true;
        }

        return false;
    }

    private static boolean tryLoadBannerFromCache(final UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener) {
        if (AdCacheHelper.pruneBannerCache(slot.getSlotId()) && listener != null) {
            UnionBannerAd ba = SlotIds.getBannerAd(slot.getSlotId());
            if (ba == null) {
                return false;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+ ba.getCpm()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + ba.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getWfSort()+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().unitId
                    + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().reqId+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getCacheTime());
            AdEventReporter.reportAdReady(ba.getAdInfo());
            List<UnionBannerAd> ads = new ArrayList<>();
            ads.add(ba);
            listener.onLoad(ads);

            return true;
        } else {
            UnionBannerAd ba = SlotIds.getBannerAd(slot.getSlotId());
            if (ba == null) {

                return false;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+ ba.getCpm()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + ba.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getWfSort()+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().unitId
                    + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().reqId+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getCacheTime());
            AdEventReporter.reportAdReady(ba.getAdInfo());
            List<UnionBannerAd> ads = new ArrayList<>();
            ads.add(ba);
            listener.onLoad(ads);

            return true;
        }
    }
    
}

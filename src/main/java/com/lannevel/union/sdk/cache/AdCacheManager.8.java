package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdCacheManager implements UnionAdManager {
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();

    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAds = new ConcurrentHashMap<>();

    public static List<UnionRewardVideoAd> pendingAds = new ArrayList<>();

    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAds = new ConcurrentHashMap<>();


    public volatile static Map<Long, Integer> loadCounts = new ConcurrentHashMap<>();

    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();

    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    public static boolean preloadEnabled;

    public static boolean initialized;

    boolean feedDone = false;

    private boolean isDrawLoading = false;

    /**
     * 懒加载 单例模式
     */
    static final class InstanceHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }

    @Override
    public final void preLoadWfVideoAd(long delayMillis, final List<Long> slotIds, boolean loadOnInit) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        if(AdUnionTool.getAdTool().isPreloadByManual()&&loadOnInit){
            return;
        }
        try {
            final List<Long> mList = (slotIds == null || slotIds.size() == 0) ? AdTool.getAdTool().getAdxManager().getSlotIdBuff() : slotIds;
            feedDone = false;
            isDrawLoading = false;
            pendingAds.clear();
            // 初始化各广告位的状态
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    retryCounts.put(mList.get(i), 0);
                    loadingSlots.put(mList.get(i), false);
                }
            }
            //其他广告事先置为-1
            long fullSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            retryCounts.put(fullSlotId, -1);
            loadingSlots.put(fullSlotId, false);

            long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            retryCounts.put(otherAdSlotId, -1);
            loadingSlots.put(otherAdSlotId, false);

            AdPreloader.loading = false;
            ExecutorServiceFactory.createThreadPool(mList);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        final List<Long> mList = (slotIds == null || slotIds.size() == 0) ? AdTool.getAdTool().getAdxManager().getSlotIdBuff() : slotIds;

        if (mList != null && mList.size() != 0) {
            mainHandler.postDelayed(new SlotLoadTask(this,mList), delayMillis);
        }
        requestSlotsDelayed(delayMillis, slotIds);
        loadOtherAd(delayMillis,false);
        //激励视频广告
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean wfVideoAdEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + wfVideoAdEnable);
                if (wfVideoAdEnable) {
                    //加载瀑布流广告
                    final List<Long> mList = (slotIds == null || slotIds.size() == 0) ? AdTool.getAdTool().getAdxManager().getSlotIdBuff() : slotIds;
                    boolean slotIdNotEmpty = mList != null&&mList.size()!=0;
                    if (slotIdNotEmpty) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + mList.size());
                        for (int i = 0; i < mList.size(); i++) {
                            final UnionAdSlot slot = new UnionAdSlot.Builder().
                                    setSlotId(mList.get(i)).
                                    setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(mList.get(i))).
                                    setAdCount(1).
                                    build();

                            int cacheStatus = getCacheStatus(slot);
                            BLogger.d(cacheStatus == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    cacheStatus == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final List<AdSetting.Data.As.Wf.So> sos = WaterfallSelector.getSortedSoList(mList.get(i));
                            if (sos == null || sos.size() == 0 || TextUtils.isEmpty(sos.get(0).getSi())) {
                                continue;
                            }
                            CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> mSos = WaterfallSelector.selectSosUpToIndex(mList.get(i), sos);
                            loadCounts.put(mList.get(i), 0);
                            loadRewardAndFullScreen(mSos, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                                @Override
                                public void onLoad(final UnionRewardVideoAd rewardVideoAd) {
                                    try {
                                        AdEventReporter.reportCachedSlots(slot);
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getCpm()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getWfSort()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().info);
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAds.get(slot.getSlotId()).size());
                                        recordSlotResult(slot.getSlotId(), rewardVideoAd.getWfSort());
                                        tryNextSlot();
                                        finishSlot(slot.getSlotId(), false, rewardVideoAd.getCpm());
                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    AdEventReporter.reportCachedSlots(slot);
                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                    recordSlotResult(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    tryNextSlot();
                                }
                            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                                @Override
                                public void onLoad(final UnionFullScreenVideoAd ad) {
                                    try {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
                                        AdEventReporter.reportCachedSlots(slot);
                                        if (fullScreenVideoAds.containsKey(slot.getSlotId())) {
                                            fullScreenVideoAds.get(slot.getSlotId()).add(ad);
                                            Collections.sort(fullScreenVideoAds.get(slot.getSlotId()), new FullComparatorSort());
                                        } else {
                                            List<UnionFullScreenVideoAd> adList = new ArrayList<>();
                                            adList.add(ad);
                                            fullScreenVideoAds.put(slot.getSlotId(), adList);
                                        }
                                        BLogger.d(StringFog.decrypt(new byte[]{71, 52, 86, 42, 84, 32, 94, 57, 77, 57, 93, 50}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenVideoAds.get(slot.getSlotId()).size());
                                        BLogger.d(StringFog.decrypt(new byte[]{-45, -16, -62, -18, -64, -28, -54, -3, -39, -3, -55, -10}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.size());
                                        recordSlotResult(slot.getSlotId(), ad.getWfSort());
                                        //全屏视频竞价,不执行此段
                                        if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                            tryNextSlot();
                                        }
                                    } catch (Exception e) {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                    AdEventReporter.reportCachedSlots(slot);
                                    recordSlotResult(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    //全屏视频竞价,不执行此段
                                    if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                        tryNextSlot();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }, delayMillis);
    }

    @Override
    public final void preloadBannerWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        loadingSlots.put(slot.getSlotId(), false);
        retryCounts.put(slot.getSlotId(), -1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        WaterfallBannerLoader.loadBsoAds(slot);
        WaterfallBannerLoader.loadWaterfallAds(slot);
    }
}

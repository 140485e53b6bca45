package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.DefaultBannerLoader;
import com.lannevel.union.sdk.callback.BannerCallback;
import com.lannevel.union.sdk.callback.DrawVideoCallback;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {
    public static boolean initialized;
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAds = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAds = new ConcurrentHashMap<>();
    private UnionAdSlot adSlot;
    private boolean fullScreenEnabled = false;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean cacheFilled = false;

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            fullScreenEnabled = false;
        }
    };

    /**
     * Returns 2 when any reward, full screen or interaction cache of the slot holds more ads
     * than the configured cache size, otherwise 1.
     */
    static int getCacheStatus(UnionAdSlot adSlot) {
        int rdcCount = AdTool.getAdTool().getAdxManager().getCacheSize(adSlot.getSlotId());
        if ((rewardVideoAds.size() > 0 && rewardVideoAds.containsKey(adSlot.getSlotId())
                && rewardVideoAds.get(adSlot.getSlotId()) != null) && rewardVideoAds.get(adSlot.getSlotId()).size() > rdcCount
                || (fullScreenVideoAds.size() > 0 && fullScreenVideoAds.containsKey(adSlot.getSlotId())
                && fullScreenVideoAds.get(adSlot.getSlotId()) != null) && fullScreenVideoAds.get(adSlot.getSlotId()).size() > rdcCount
                || (interactionAdCache.size() > 0 && interactionAdCache.containsKey(adSlot.getSlotId())
                && interactionAdCache.get(adSlot.getSlotId()) != null) && interactionAdCache.get(adSlot.getSlotId()).size() > rdcCount) {

            return 2;
        }

        return 1;
    }

    static void cancelLoading(AdCacheManager manager) {
        manager.fullScreenEnabled = false;
        Handler handler = manager.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(manager.timeoutTask);
        }
    }

    static boolean clearLoading(AdCacheManager manager) {
        manager.fullScreenEnabled = false;
        return false;
    }

    static boolean markCacheFilled(AdCacheManager manager) {
        manager.cacheFilled = true;
        return true;
    }

    @Override
    public void fetchBannerAd(UnionAdSlot adSlot, UnionBannerAd.UnionBannerAdListener listener) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
        boolean banner_wf = false;
        if (null != list && list.size() != 0) {
            if (!TextUtils.isEmpty(list.get(0).getSi())) {
                banner_wf = true;
            }
        }
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + banner_wf);
        if (banner_wf) {
            boolean matchacache = tryLoadBannerFromCache(adSlot, listener);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + matchacache);
            if (matchacache) {
                return;
            }
        } else {

            if (AdCacheHelper.pruneBannerCache(adSlot.getSlotId())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdEventReporter.reportAdCache(DefaultBannerLoader.waterfallAds.get(adSlot.getSlotId()).get(0).getAdInfo());
                listener.onLoad(DefaultBannerLoader.waterfallAds.get(adSlot.getSlotId()));
                DefaultBannerLoader.waterfallAds.get(adSlot.getSlotId()).remove(0);
                return;
            }
        }


        adSlot.setWf_switch(banner_wf ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));
        //获取最优代码位
        String chooseAdSource = AdTool.getAdTool().getAdxManager().chooseAdSource(adSlot.getSlotId());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + chooseAdSource);
        adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), chooseAdSource));
        loadBannerAdFromSource(adSlot, chooseAdSource, listener, new BannerCallback(adSlot, listener), false);
    }


    @Override
    public void loadDrawVideoAd(UnionAdSlot adSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {

        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());

        boolean banner_wf = false;//是否启用瀑布流


        if (null != list && list.size() != 0) {
            if (!TextUtils.isEmpty(list.get(0).getSi())) {
                banner_wf = true;
            }
        }
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + banner_wf);
        if (banner_wf) {
            boolean matchacache = tryLoadDrawVideoFromCache(adSlot, listener);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + matchacache);
            if (matchacache) {
                return;
            }
        }
        adSlot.setWf_switch(banner_wf ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));

        //获取最优代码位
        UnionDrawVideoAd.UnionDrawVideoAdListener listener1 = listener;
        DrawVideoCallback callback1 = new DrawVideoCallback(adSlot, listener);
        String chooseAdSource = AdTool.getAdTool().getAdxManager().chooseAdSource(adSlot.getSlotId());
        adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), chooseAdSource));

        loadDrawVideoAdFromSource(adSlot, chooseAdSource, listener1, callback1, false);
    }

    @Override
    public double getHCpmFromCacheInsert(long slotId) {
        double maxinstertcpm = AdCacheHelper.getBestInteractionCpm(slotId);
        if (maxinstertcpm < -1) {
            UnionAdSlot slot = adSlot;
            if (slot != null) {
                preloadInteractionAdWf(slot);
            }
        }
        return maxinstertcpm;
    }

    @Override
    public double getHCpmFromCacheReward(long slotId) {
        double maxinstertcpm = AdCacheHelper.getHighCpmReward(slotId);
        if (maxinstertcpm < -1) {
            List<Long> slotIds = new ArrayList<>();
            slotIds.add(slotId);
            preLoadWfVideoAd(0, slotIds, true);
        }
        return maxinstertcpm;
    }

    @Override
    public boolean isReady(long slotId) {
        double noRwdCacheCpm = AdTool.getAdTool().getAdxManager().getNoRwdCacheCpm(slotId);
        double feedRewardMultiple = AdTool.getAdTool().getAdxManager().getFeedRewardMultiple(slotId);
        double maxCpm = AdCacheHelper.getMaxSlotCpm();
        double cachedCpm = AdCacheHelper.getBestCpmForSlot(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + noRwdCacheCpm
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + feedRewardMultiple
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + maxCpm
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + cachedCpm);
        double theBidOperationPrice = maxCpm > 0 ? maxCpm : noRwdCacheCpm;
        boolean isReady = cachedCpm > 0 && cachedCpm * feedRewardMultiple >= theBidOperationPrice;

        //log-- start
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(cachedCpm));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(theBidOperationPrice));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(noRwdCacheCpm));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(isReady));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        //log-- end

        if (isReady) {
            return true;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdSelector.refreshFeedAds(slotId);
        CacheCleaner.removeUnusableAds(slotId);
        return false;
    }


    @Override
    public UnionBannerAd loadBannerAd(UnionAdSlot adSlot) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        if (!DefaultBannerLoader.waterfallAds.containsKey(adSlot.getSlotId())) {
            DefaultBannerLoader.waterfallAds.put(adSlot.getSlotId(), new ArrayList<>());
        }
        if (DefaultBannerLoader.waterfallAds.containsKey(adSlot.getSlotId())) {
            List<UnionBannerAd> objects = DefaultBannerLoader.waterfallAds.get(adSlot.getSlotId());
            UnionBannerAd bannerAd = null;
            if (objects != null && objects.size() > 0) {
                bannerAd = objects.remove(0);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + objects.size());
            }
            if (objects.size() < 2) {
                UnionBannerAd.UnionBannerAdListener adListener = new UnionBannerAd.UnionBannerAdListener() {
                    @Override
                    public void onLoad(List<UnionBannerAd> objects2) {
                        if (objects != null) {
                            objects.addAll(objects2);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + objects.size());
                        }
                    }

                    @Override
                    public void onError(int selectFailure, String fillBelowFloorPrice) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + selectFailure
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + fillBelowFloorPrice);
                    }
                };
                if (adSlot == null) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    //获取最优代码位
                    adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    String chooseAdSource = AdTool.getAdTool().getAdxManager().chooseAdSource(adSlot.getSlotId());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + chooseAdSource);
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), chooseAdSource));
                    BannerCallback callback = new BannerCallback(adSlot, adListener);
                    loadBannerAdFromSource(adSlot, chooseAdSource, adListener, callback, true);
                }
            }
            return bannerAd;
        }
        return null;
    }

}

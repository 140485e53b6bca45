package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {
    static final class InstanceHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }
    public static boolean preloadEnabled = false;
    public static boolean initialized = false;
    private UnionAdSlot adSlot;
    public static int requestCount = 0;
    private boolean fullScreenEnabled = false;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Handler delayHandler = new Handler(Looper.getMainLooper());
    boolean cacheFilled = false;
    boolean feedDone = false;
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache2 =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionSplashAd>> splashAds = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionSplashAd>> bsoSplashAds = new ConcurrentHashMap<>();
    private boolean isDrawLoading = false;
    public static Map<Long, List<UnionDrawVideoAd>> drawAdsBySlot = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAds = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> pendingRewardAds = new ArrayList<>();
    public static List<UnionFullScreenVideoAd> fullScreenVideoAdList = new ArrayList<>();
    public static List<UnionRewardVideoAd> pendingAds = new ArrayList<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdsSecondary =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdsCached =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAds =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdsPending =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> highestAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdsLoaded =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionAdSlot>> slotAdsBuffer = new ConcurrentHashMap<>();
    public static boolean isLoading = false;
    public static Map<Long, Integer> slotRetryCounts = new ConcurrentHashMap<>();
    public static int retryRound = 0;
    public static Map<Long, Integer> slotFillCounts = new ConcurrentHashMap<>();
    public static List<Double> prices = new ArrayList<>();
    public static Map<Long, Boolean> slotReadyFlags = new ConcurrentHashMap<>();
    public static List<String> adIds = new ArrayList<>();
    // Hands the best cached reward ad of the bidding slot to the dispatcher, then schedules the next request.
    RewardAdLoader.CountdownCallback loadCallback =
            new RewardAdLoader.CountdownCallback() {
                @Override
                public final void onCountdownFinished() {
                    RewardAdLoader rewardAdLoader;
                    long sid;
                    int requestFrequencyTime;
                    try {
                        BLogger.e(
                                StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}));
                        AdSetting.Data.As.Brc biddingRequestControl =
                                AdTool.getAdTool()
                                        .getAdxManager()
                                        .getBiddingRequestControl();
                        requestFrequencyTime = biddingRequestControl.getBrt();
                        sid = biddingRequestControl.getSid();
                        AdCacheHelper.refreshNewBiddingCache(sid);
                        rewardAdLoader = RewardAdLoader.getInstance();
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}) + e.getMessage());
                        return;
                    }
                    try {
                        AdSetting.Data.As.Brc biddingRequestControl =
                                AdTool.getAdTool()
                                        .getAdxManager()
                                        .getBiddingRequestControl();
                        if (biddingRequestControl != null) {
                            long currentSid = biddingRequestControl.getSid();

                            BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                    StringFog.decrypt(new byte[] {}, new byte[] {}) + currentSid);
                            if (AdCacheManager.rewardVideoAdsCached != null
                                    && AdCacheManager.rewardVideoAdsCached.containsKey(currentSid)
                                    && AdCacheManager.rewardVideoAdsCached.get(currentSid) != null
                                    && AdCacheManager
                                                    .rewardVideoAdsCached
                                                    .get(
                                                            currentSid)
                                                    .size()
                                            > 0) {
                                rewardAdLoader.pendingAds.addAll(
                                        AdCacheManager.rewardVideoAdsCached.get(currentSid));
                            }
                            if (AdCacheManager.rewardVideoAds != null
                                    && AdCacheManager.rewardVideoAds.containsKey(currentSid)
                                    && AdCacheManager.rewardVideoAds.get(currentSid) != null
                                    && AdCacheManager.rewardVideoAds.get(currentSid).size() > 0) {
                                rewardAdLoader.pendingAds.addAll(
                                        AdCacheManager.rewardVideoAds.get(currentSid));
                            }
                            if (AdCacheManager.highestAdCache != null
                                    && AdCacheManager.highestAdCache.containsKey(currentSid)
                                    && AdCacheManager.highestAdCache.get(currentSid) != null
                                    && AdCacheManager.highestAdCache.get(currentSid).size() > 0) {
                                rewardAdLoader.pendingAds.addAll(
                                        AdCacheManager.highestAdCache.get(currentSid));
                            }
                            if (AdCacheManager.rewardVideoAdsSecondary != null
                                    && AdCacheManager.rewardVideoAdsSecondary.containsKey(currentSid)
                                    && AdCacheManager.rewardVideoAdsSecondary.get(currentSid) != null
                                    && AdCacheManager
                                                    .rewardVideoAdsSecondary
                                                    .get(
                                                            currentSid)
                                                    .size()
                                            > 0) {
                                rewardAdLoader.pendingAds.addAll(
                                        AdCacheManager.rewardVideoAdsSecondary.get(currentSid));
                            }
                            Collections.sort(rewardAdLoader.pendingAds, new ComparatorSort());
                            for (int i = 0; i < rewardAdLoader.pendingAds.size(); i++) {
                                BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                        StringFog.decrypt(new byte[] {}, new byte[] {})
                                        + rewardAdLoader.pendingAds.get(i).getAdInfo().adSource
                                        + StringFog.decrypt(new byte[] {}, new byte[] {})
                                        + rewardAdLoader.pendingAds.get(i).getAdInfo().ecpm
                                        + StringFog.decrypt(new byte[] {}, new byte[] {})
                                        + rewardAdLoader.pendingAds.get(i).getAdInfo().adUnitId);
                            }

                            AdDispatcher2.dispatchAd(currentSid, rewardAdLoader.pendingAds.get(0));

                            CacheCleaner.removeStaleAds(currentSid);

                            rewardAdLoader.pendingAds.clear();
                        }

                    } catch (Exception e) {
                    }
                    try {
                        final List<Long> oids = new ArrayList<>();
                        oids.add(sid);
                        requestSlotsDelayed(requestFrequencyTime * 1000, oids);
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}) + e.getMessage());
                    }
                }
            };
    private Runnable timeoutTask =
            new Runnable() {
                @Override
                public final void run() {
                    preloadFeedDialog();
                }
            };
    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();
    private static AdTypeInfo chooseAdTypeInfo2(long sid) {
        return AdTool.getAdTool().getAdxManager().chooseAdTypeInfo(sid);
    }
    public static AdCacheManager getInstance() {
        return InstanceHolder.instance;
    }
    public static void cacheRewardVideoAd(final long sid, UnionRewardVideoAd ad) {
        try {
            if (rewardVideoAds.containsKey(sid)) {
                rewardVideoAds.get(sid).add(ad);
                Collections.sort(rewardVideoAds.get(sid), new ComparatorSort());
            } else {
                List<UnionRewardVideoAd> ads = new ArrayList<>();
                ads.add(ad);
                rewardVideoAds.put(sid, ads);
            }
            BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}), sid + StringFog.decrypt(new byte[] {}, new byte[] {}) + ad.getAdInfo().adUnitId + StringFog.decrypt(new byte[] {}, new byte[] {}) + ad.getAdInfo().ecpm);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}) + e.getMessage());
        }
    }
    public static volatile Map<Long, Integer> loadCounts = new ConcurrentHashMap<>();
    private void requestSlotsDelayed(long delayMs, List<Long> slotIds) {
        if (slotIds == null || slotIds.size() == 0) {
            slotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        }
        if (slotIds != null && slotIds.size() != 0) {
            mainHandler.postDelayed(new BiddingPreloadTask(this, slotIds), delayMs);
        }
    }
}

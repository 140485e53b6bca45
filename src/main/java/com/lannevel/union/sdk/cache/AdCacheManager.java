/*
 * Serves banner, draw, feed, interaction, splash, reward and full-screen video ads and keeps
 * preloaded ones in public static maps keyed by slot id. Most load calls first let AdStatus prune
 * a slot's cache and AdSelector pick from it; on a miss they take a source and unit id from the
 * AdxManager config and pass the slot to a per-source loader. Preload methods walk a slot's
 * waterfall (So) and bidding (Bso) lists on ExecutorServiceFactory pools, with the shared
 * loadingSlots, retryCounts and requestFlags maps limiting in-flight requests and retries.
 * Main-looper handlers run delayed preloads and timeouts.
 */
package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.callback.BannerCallback;
import com.lannevel.union.sdk.callback.DrawVideoCallback;
import com.lannevel.union.sdk.callback.DrawVideoLoader;
import com.lannevel.union.sdk.callback.FeedAdCallback;
import com.lannevel.union.sdk.callback.FeedCallback;
import com.lannevel.union.sdk.callback.FullScreenBackupLoader;
import com.lannevel.union.sdk.callback.InteractionAdLoader;
import com.lannevel.union.sdk.callback.InteractionAdWaterfall;
import com.lannevel.union.sdk.callback.RewardVideoLoader;
import com.lannevel.union.sdk.callback.SplashAdCallback;
import com.lannevel.union.sdk.callback.SplashAdLoader;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdLoader;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.utils.FullComparatorSort;
import com.lannevel.union.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

// Loads union ads for slots and keeps the loaded ads in static caches keyed by slot id.
/**
 * 保存已获取的广告（广告位id，多个广告）
 */
public final class AdCacheManager implements UnionAdManager {

    // Lazily created singleton instance
    /**
     * 懒加载 单例模式
     */
    static final class InstanceHolder {
        /**
         * Created once, when getInstance first touches InstanceHolder. The JVM runs class
         * initialisation only once, so the single instance needs no locking.
         */
        private static AdCacheManager instance = new AdCacheManager();
    }
    public static boolean preloadEnabled = false;
    /**
     * When true, preloadFeedDialog returns at once, so none of its many callers starts a feed
     * dialog preload.
     */
    public static boolean initialized = false;
    /**
     * Slot last passed to preloadInteractionAdWf. getHCpmFromCacheInsert reuses it to restart the
     * interaction preload. It stays null until that method has run once.
     */
    private UnionAdSlot adSlot;
    public static int requestCount = 0;
    /**
     * Single-flight flag for the network path of loadUnionVideoAd. It is set before a load starts
     * and cleared by cancelLoading when a listener fires, or by timeoutTask five seconds later.
     * While it is set, later network loads from that method return without calling any listener.
     * It is also passed to reportSlotFlag.
     */
    private boolean fullScreenEnabled = false;
    /**
     * Both handlers post to the main looper, so every runnable scheduled through them runs on the
     * UI thread. mainHandler carries preloads, retries and timeoutTask. delayHandler carries only
     * the splash timeout and the task posted by checkSplashLoaded.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * loadSplashAds resets this before its requests start, and markCacheFilled sets it when the
     * splash timeout hands an ad over. It is passed to AdSelector.getSplashAd, and it stops the
     * timeout runnable from handing over a second ad.
     */
    boolean cacheFilled = false;
    /**
     * Limits loadHighSlotIfNeeded to one non-forced high-price load per preload cycle. That method
     * sets the flag and preLoadWfVideoAd clears it.
     */
    boolean feedDone = false;
    /* ==========================================================
     * 缓存容器（Feed、Draw）
     * ========================================================== */
    // Feed 和开屏广告结构体
    // key: slot id   value: ads
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    /**
     * Only loadBsoFeedAds fills this, with ads from the bidding (Bso) list. It is kept apart from
     * feedAdCache, which fillFeedAdCache fills from the waterfall and loadFeedAd drains.
     */
    public static Map<Long, List<UnionFeedAd>> feedAdCache2 = new ConcurrentHashMap<>();
    /**
     * 插屏广告缓存池
     */
    /**
     * 插屏广告缓存
     */
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache =
            new ConcurrentHashMap<>();
    /**
     * Second interaction cache. preloadInteractionAdWf prunes it before its bidding tasks start.
     * Only entries that are valid and whose errorCode equals AdStatus.STATE_SHOWN are kept.
     */
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache2 =
            new ConcurrentHashMap<>();
    /**
     * Splash ads from waterfall sources. loadSplashAds and preloadSplashAdWf append to it, and
     * loadCachedSplash takes from index 0. bsoSplashAds holds the ones from the bidding list.
     */
    public static Map<Long, List<UnionSplashAd>> splashAds = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionSplashAd>> bsoSplashAds = new ConcurrentHashMap<>();
    /**
     * Set by loadOtherAd once its first request has been queued, and cleared by preLoadWfVideoAd.
     * The retry-count guards in loadOtherAd apply only while it is true.
     */
    private boolean isDrawLoading = false;
    /**
     * 缓存Draw视频广告
     */
    public static Map<Long, List<UnionDrawVideoAd>> drawAdsBySlot = new ConcurrentHashMap<>();
    /**
     * 缓存激励视频广告
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAds = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> pendingRewardAds = new ArrayList<>();
    public static List<UnionFullScreenVideoAd> fullScreenVideoAdList = new ArrayList<>();
    /**
     * Cleared at the start of every preload cycle and after each cache hit in loadUnionVideoAd and
     * loadFullScreenVideoAd.
     */
    public static List<UnionRewardVideoAd> pendingAds = new ArrayList<>();
    /**
     * Holds reward ads whose head loadUnionVideoAd may mark unshown and report as the bid winner.
     * The countdown callback also merges this map into its dispatch list.
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdsSecondary =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdsCached =
            new ConcurrentHashMap<>();
    /**
     * 缓存全屏视频广告
     */
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAds =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdsPending =
            new ConcurrentHashMap<>();
    /**
     * Reward ads of the highest-price slot. For that slot, the list size is copied into the
     * impression info as highestCount. The countdown callback merges this cache into its dispatch
     * list.
     */
    public static Map<Long, List<UnionRewardVideoAd>> highestAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenVideoAdsLoaded =
            new ConcurrentHashMap<>();
    public static Map<Long, List<UnionAdSlot>> slotAdsBuffer = new ConcurrentHashMap<>();
    public static boolean isLoading = false;
    public static Map<Long, Integer> slotRetryCounts = new ConcurrentHashMap<>();
    public static int totalRequestCount = 0;
    public static Map<Long, Integer> slotFillCounts = new ConcurrentHashMap<>();
    public static List<Double> ecpmList = new ArrayList<>();
    public static Map<Long, Boolean> slotReadyFlags = new ConcurrentHashMap<>();
    public static List<String> adTypeNames = new ArrayList<>();
    // Hands the best cached reward ad of the bidding slot to the dispatcher, then schedules the next request.
    RewardAdLoader.CountdownCallback loadCallback =
            new RewardAdLoader.CountdownCallback() {
                @Override
                public final void onCountdownFinished() {
                    RewardAdLoader rewardAdLoader;
                    long sid;
                    int requestFrequencyTime;
                    // Reads the bidding request control once for the reschedule values: brt
                    // becomes the delay and sid the slot to request again. Any exception here,
                    // including a missing control, returns before both the dispatch and the
                    // reschedule, so the cycle ends with this call.
                    try {
                        BLogger.e(
                                StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}));
                        // getBiddingRequestControl is dereferenced without a check here, so a
                        // missing control throws into the catch below.
                        AdSetting.Data.As.Brc biddingRequestControl =
                                AdTool.getAdTool()
                                        .getAdxManager()
                                        .getBiddingRequestControl();
                        requestFrequencyTime = biddingRequestControl.getBrt();
                        sid = biddingRequestControl.getSid();
                        // Called before the merge, so whatever it changes in the slot's caches is
                        // already in place when they are read.
                        AdStatus.refreshNewBiddingCache(sid);
                        rewardAdLoader = RewardAdLoader.getInstance();
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}) + e.getMessage());
                        return;
                    }
                    // Reads the control again and merges every non-empty reward cache of the
                    // current slot id into the shared pendingAds list of RewardAdLoader. An ad
                    // held in two caches appears twice. Failures in this block are swallowed, so
                    // the reschedule below still runs.
                    try {
                        AdSetting.Data.As.Brc biddingRequestControl =
                                AdTool.getAdTool()
                                        .getAdxManager()
                                        .getBiddingRequestControl();
                        // The second read is null-checked, so a missing control skips the merge
                        // but still reaches the reschedule.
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
                            // Sorting puts the ComparatorSort head at index 0, and that head is
                            // the only ad dispatched. The loop after the sort only logs each
                            // entry's source, ecpm and id.
                            Collections.sort(rewardAdLoader.pendingAds, new ComparatorSort());
                            for (int i = 0; i < rewardAdLoader.pendingAds.size(); i++) {
                                BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                        StringFog.decrypt(new byte[] {}, new byte[] {})
                                        + rewardAdLoader.pendingAds.get(i).getAdInfo().source
                                        + StringFog.decrypt(new byte[] {}, new byte[] {})
                                        + rewardAdLoader.pendingAds.get(i).getAdInfo().ecpm
                                        + StringFog.decrypt(new byte[] {}, new byte[] {})
                                        + rewardAdLoader.pendingAds.get(i).getAdInfo().adId);
                            }

                            // When nothing was merged, get(0) throws. The empty catch then skips
                            // the dispatch, the stale-ad cleanup and the clear, and control moves
                            // on to the reschedule.
                            AdDispatcher2.dispatchAd(currentSid, rewardAdLoader.pendingAds.get(0));

                            // The slot's caches are cleaned only after the chosen ad has been
                            // handed to the dispatcher.
                            CacheCleaner.removeStaleAds(currentSid);

                            // The list lives on the shared RewardAdLoader instance. It is emptied
                            // so the next countdown does not merge on top of this one's entries.
                            rewardAdLoader.pendingAds.clear();
                        }

                    } catch (Exception e) {
                    }
                    try {
                        final List<Long> oids = new ArrayList<>();
                        oids.add(sid);
                        // brt counts seconds: a value of 30 queues a BiddingPreloadTask for this
                        // one slot 30000 ms later. Both values come from the first block, so the
                        // reschedule runs even when the dispatch failed.
                        requestSlotsDelayed(requestFrequencyTime * 1000, oids);
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}) + e.getMessage());
                    }
                }
            };
    /**
     * loadUnionVideoAd posts this 5000 ms after a network load starts. clearLoading only resets
     * fullScreenEnabled, so a load whose listener never fires stops blocking new loads after five
     * seconds. cancelLoading removes the task when a listener does fire.
     */
    private Runnable timeoutTask =
            new Runnable() {
                @Override
                public final void run() {
                    clearLoading(AdCacheManager.this);
                }
            };
    /* ==========================================================
     * 按 slotId 记录的预加载状态
     * ========================================================== */
    // 针对每个广告位，是否正在加载广告
    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();
    /**
     * Asks the AdxManager which source, unit and pricing to use for the slot.
     * loadFullScreenVideoAd, loadUnionVideoAd, loadInteractionExpressAdAsync, loadRewardVideoAd
     * and loadSplashAd all use its fields without a null check.
     */
    private static AdTypeInfo chooseAdTypeInfo2(long sid) {
        return AdTool.getAdTool().getAdxManager().chooseAdTypeInfo(sid);
    }
    /**
     * Always returns the one instance built by InstanceHolder.
     */
    public static AdCacheManager getInstance() {
        return InstanceHolder.instance;
    }
    /**
     * Inserts a reward ad into the slot's list and keeps that list in ComparatorSort order; a new
     * list holds a single ad and needs no sort. Exceptions are logged, not thrown, so a caller
     * cannot tell whether the ad was stored.
     */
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
            BLogger.d(StringFog.decrypt(new byte[] {}, new byte[] {}), sid + StringFog.decrypt(new byte[] {}, new byte[] {}) + ad.getAdInfo().adId + StringFog.decrypt(new byte[] {}, new byte[] {}) + ad.getAdInfo().ecpm);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}) + e.getMessage());
        }
    }
    // 针对每个广告位的请求广告次数
    public static volatile Map<Long, Integer> loadCounts = new ConcurrentHashMap<>();
    /**
     * Schedules a BiddingPreloadTask on the main handler after delayMs. A null or empty list falls
     * back to the configured slot id buffer. If that buffer is empty too, nothing is posted.
     */
    private void requestSlotsDelayed(long delayMs, List<Long> slotIds) {
        if (slotIds == null || slotIds.size() == 0) {
            slotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        }
        if (slotIds != null && slotIds.size() != 0) {
            mainHandler.postDelayed(new BiddingPreloadTask(this, slotIds), delayMs);
        }
    }
    public static boolean started;
    public static Map<Long, List<UnionFeedAd>> feedAds = new ConcurrentHashMap<>();
    // -1 marks the first attempt; later attempts count up from there
    // 针对每个广告位的重试次数
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    /**
     * Preloads the configured other-ad slot. After delayTime it runs requestWaterfall over
     * candidate sources, keeps at most one request in flight and bounds repeats with retryCounts.
     * otherAd is only logged. Reward results just end the in-flight state and chain into
     * preloadFeedDialog. Full-screen results are stored in fullScreenVideoAds.
     */
    private void loadOtherAd(long delayTime, final boolean otherAd) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAd + StringFog.decrypt(new byte[]{}, new byte[]{}) + isDrawLoading + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
        final long otherAdSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
        // A negative slot id means no other-ad slot is configured, so nothing starts.
        if (otherAdSlotId < 0) {
            return;
        }
        AdPreloader.preload();
        // WaterfallSelector returns the sources already sorted for this slot. An empty result ends
        // the call before any shared state is touched.
        final List<AdSetting.Data.As.Wf.So> sos = WaterfallSelector.getSortedSoList(otherAdSlotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + (sos == null || sos.size() == 0));
        if (sos == null || sos.size() == 0) {
            return;
        }
        // Count 1: each waterfall step asks for one ad.
        final UnionAdSlot otherAdSlot = new UnionAdSlot.Builder()
                .setSlotId(otherAdSlotId)
                .setAdCount(1)
                .build();
        // The limit is the get06RetryCount value, falling back to the general retry count when
        // that value is 1 or less. Before the retry guards, a slot already marked loading in
        // loadingSlots returns at once.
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
        // Both retry guards act only after a first request has been queued in this cycle
        // (isDrawLoading true). A counter still at -1, or one that has reached the limit, stops a
        // further request.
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
        // Marks the slot busy and advances its counter. preLoadWfVideoAd leaves the counter at -1,
        // so the first request runs with 0. With a limit of 2, later calls run with 1 and 2, and
        // the next one stops at the guard above. A slot missing from the map starts at -1.
        loadingSlots.put(otherAdSlotId, true);
        isDrawLoading = true;
        retryCounts.put(otherAdSlotId, !retryCounts.containsKey(otherAdSlotId) ? -1 : retryCounts
                .get(otherAdSlotId) + 1);
        // Candidates are picked from the sorted list for this slot. Code can iterate a
        // CopyOnWriteArrayList while others write to it without a ConcurrentModificationException.
        final CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> candidateSos = WaterfallSelector.selectCandidateSos(otherAdSlot.getSlotId(), sos);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidateSos.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(otherAdSlotId)));

        // The counter value travels with the slot as rty_cn, and setOtherAD marks the request as
        // coming from this path.
        otherAdSlot.setRty_cn(retryCounts.get(otherAdSlotId));
        otherAdSlot.setOtherAD(true);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlotId);
        // The guards and the counter update above have already run on the caller's thread, so the
        // slot counts as loading during the delay. Only the request itself waits for delayTime on
        // the main looper.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // requestWaterfall runs on the main thread here and submits the actual requests to
                // the slot's thread pool.
                requestWaterfall(AdCacheManager.this, candidateSos, otherAdSlot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Every result path first clears loadingSlots for this slot, so the next
                        // call is not turned away as a duplicate.
                        loadingSlots.put(otherAdSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getRty_cn() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        AdEventReporter.reportCachedSlots(otherAdSlot);
                        preloadFeedDialog();
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ad) {
                        // This listener stores nothing itself; the logged size comes from
                        // rewardVideoAds. If that list is absent, the exception is caught and
                        // logged, which skips the report and the feed dialog preload.
                        try {
                            loadingSlots.put(otherAdSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + otherAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().deepLinkUrl);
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
                        // Unlike the reward error path, a full-screen failure neither reports the
                        // slot nor starts preloadFeedDialog.
                        loadingSlots.put(otherAdSlotId, false);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onLoad(UnionFullScreenVideoAd ad) {
                        try {
                            // loadingSlots is cleared before the cache update, so the slot is free
                            // again even if the update fails.
                            loadingSlots.put(otherAdSlotId, false);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
                            // Adds the ad to the slot's full-screen list and re-sorts it with
                            // FullComparatorSort. A new list holds the single ad unsorted.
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

    /**
     * Copies a bidding entry's unit id and valid time onto both the slot and a fresh AdTypeInfo,
     * then loads through loadBySource without a load callback. No cpm is copied, so the AdTypeInfo
     * keeps whatever cpm its constructor sets.
     */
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

    /**
     * Same as loadSplashAdByBso, but for a waterfall entry, and the entry's cpm is copied too.
     */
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

    /**
     * Writes cpm, waterfall position, valid time and fetch start time onto the slot. It then picks
     * a loader by comparing the source case-insensitively against five fixed names; any other
     * source goes to AdLoader2. Only the first branch also sets the app id. adLoadCallback may be
     * null.
     */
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
            com.lannevel.union.sdk.loader.AdPreloader.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            unionAdSlot.setUnitId(unitId);
            UnionAdManager2.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        } else {
            unionAdSlot.setUnitId(unitId);
            AdLoader2.loadSplashAd(unionAdSlot, splashAdListener, adLoadCallback, "", delayDuration, isPreload);
        }
    }

    /**
     * Reports the load, then loads a banner through AdLoader2 or AdLoader, depending on which of
     * two fixed source names matches. For any other source no loader runs, and neither the
     * listener nor the callback is called.
     */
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

    /**
     * Loads draw video ads for a chosen source. A null slot fails at once with code -1. A
     * liquid-only slot bypasses source selection and reporting and goes to UnionAdLoader.
     * Otherwise the fetch time is stamped, the load is reported and one of three loaders is
     * chosen, with AdLoader2 taking any unmatched source.
     */
    private static void loadDrawVideoAd4(UnionAdSlot slot, String adFrom,
                                         UnionDrawVideoAd.UnionDrawVideoAdListener listener, AdLoadCallback loadCallback, boolean fromCache) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Liquid-only slots skip the start time and the load report.
        if (slot.isUseLiquidOnly()) {
            UnionAdLoader.loadDrawVideoAds(slot, listener, loadCallback);
            return;
        }
        slot.setStartFetchTime(System.currentTimeMillis());
        AdEventReporter.reportSlotLoad(slot, adFrom);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            UnionAdManager3.loadDrawAd2(slot, loadCallback, listener, "", fromCache);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            AdLoader.loadDrawVideoAd(slot, loadCallback, listener, "", fromCache);
        } else {
            AdLoader2.loadDrawVideoAd(slot, loadCallback, listener, "", fromCache);
        }
    }

    /**
     * Loads with fromCache true, so loadFeedAd5 skips reportSlotLoad and passes a null
     * AdLoadCallback to the loader.
     */
    static void loadFeedAdFromCache(UnionAdSlot slot, String adFrom, UnionFeedAd.UnionFeedAdListener listener) {
        loadFeedAd5(slot, adFrom, listener, null, true);
    }

    /**
     * Shared feed loader. A null slot fails with -1, and a liquid-only slot goes straight to
     * UnionAdLoader. The first fixed source goes to UnionAdLoader after a zero ad count is
     * replaced with the configured fetch count. The others pick a loader by source, two of them
     * also by slot type 1, and AdLoader2 takes any unmatched source.
     */
    private static void loadFeedAd5(UnionAdSlot slot, String adFrom,
                                    UnionFeedAd.UnionFeedAdListener listener, AdLoadCallback loadCallback, boolean fromCache) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The liquid-only path ignores the given callback and always passes null.
        if (slot.isUseLiquidOnly()) {
            UnionAdLoader.loadFeedAds(slot, listener, null);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adFrom);
        // Cached loads skip reportSlotLoad, because the preload method that starts them
        // (preloadFeedWf or preloadFeedDialog) has already reported the slot.
        if (!fromCache) {
            AdEventReporter.reportSlotLoad(slot, adFrom);
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
            if (slot.getAdCount() == 0) {
                slot.setAdCount(AdTool.getAdTool().getAdxManager().getFetchCount(slot.getSlotId()));
            }
            UnionAdLoader.loadFeedAds(slot, listener, loadCallback);
        } else {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                // Slot type 1 selects a different loader method for two of the sources.
                if (slot.getSlotType() == 1) {
                    AdLoader.loadFeedAd(slot, listener, loadCallback, "");
                } else {
                    AdLoader.loadFeedAd(slot, listener, loadCallback, "", fromCache);
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                if (slot.getSlotType() == 1) {
                    com.lannevel.union.sdk.loader.AdPreloader.loadFeedAd3(slot, listener, loadCallback, "", fromCache);
                } else {
                    com.lannevel.union.sdk.loader.AdPreloader.loadNativeExpressAd(slot, listener, loadCallback, "", fromCache);
                }
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                UnionAdManager2.loadFeedAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                UnionAdManager3.loadFeedAd(slot, listener, loadCallback, "", fromCache);
            } else {
                AdLoader2.loadFeedAd(slot, listener, loadCallback, "", fromCache);
            }

        }
    }

    /**
     * Interaction counterpart of loadFeedAdFromCache: loads with fromCache true and passes the
     * given callback through.
     */
    static void loadInteractionAdFromCache(UnionAdSlot slot, String adFrom,
                                           UnionInteractionAd.UnionInteractionAdListener listener, AdLoadCallback loadCallback) {
        loadInteractionAd(slot, adFrom, listener, loadCallback, true);
    }

    /**
     * Picks an interaction loader by comparing adFrom against four fixed source names. Any other
     * source goes to AdLoader2, using loadInteractionAd2 for slot type 1. A null slot fails with
     * -1 when a listener exists. An exception from a loader is swallowed, so the caller then hears
     * nothing. Callers report the load before calling this method.
     */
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
            // Only the fetch start time is stamped here; the cpm, position and unit id already on
            // the slot are used as they are.
            slot.setStartFetchTime(System.currentTimeMillis());

            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                AdLoader.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                UnionAdManager3.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                com.lannevel.union.sdk.loader.AdPreloader.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adFrom)) {
                AdLoader2.loadInteractionAd2(slot, listener, loadCallback, "", fromCache);
            } else {
                // Unmatched sources go to AdLoader2: loadInteractionAd2 for slot type 1,
                // loadInteractionAd otherwise.
                if (slot.getSlotType() == 1) {
                    AdLoader2.loadInteractionAd2(slot, listener, loadCallback, "", fromCache);
                } else {
                    AdLoader2.loadInteractionAd(slot, listener, loadCallback, "", fromCache);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads splash ads from every bidding and waterfall entry at once on a pool of 4 threads. Each
     * request works on its own clone of the slot. Every result (load, error or timeout) bumps one
     * shared counter and calls checkSplashLoaded, which posts a SplashLoadTask once the counter
     * reaches the total. Separately, after overtime ms the delayHandler gives the listener the
     * best cached splash ad or reports a timeout.
     */
    private void loadSplashAds(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener unionSplashAdListener, long overtime) {
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        // Every request callback of this call increments this counter atomically.
        AtomicInteger atomicInteger = new AtomicInteger();
        // The total counts both lists: 2 bidding and 3 waterfall entries give 5, so the fifth
        // callback to arrive triggers the completion task. With both lists empty, no request
        // starts and only the timeout runnable answers.
        int totalCount = bsoList != null ? bsoList.size() : 0;
        if (wfSoList != null) {
            totalCount += wfSoList.size();
        }
        final int total = totalCount;
        // Reset before any request starts, so a hand-over from an earlier call does not block this
        // one.
        cacheFilled = false;
        if (bsoList != null) {

            for (int i = 0; i < bsoList.size(); i++) {
                final int index = i;
                // Every bidding and waterfall request of this call is submitted to the pool that
                // getThreadPool(4) returns.
                ExecutorServiceFactory.getThreadPool(4).execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Each request writes its own unit id, cpm and timing into the slot,
                            // so it needs a private copy. If cloning or the load call throws, the
                            // empty catch drops that request, and it never adds to the counter.
                            final UnionAdSlot sltTemp = slot.clone();

                            loadSplashAdByBso(sltTemp, bsoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    atomicInteger.incrementAndGet();
                                    checkSplashLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onTimeout() {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sltTemp.getUnitId());
                                    atomicInteger.incrementAndGet();
                                    checkSplashLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    // In the bidding path the counter is bumped before the ad is
                                    // stored in bsoSplashAds. The list is re-sorted with
                                    // ComparatorSort after each insert.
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
                                    checkSplashLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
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
                            loadSplashAdBySo(sltTemp, wfSoList.get(index), new UnionSplashAd.UnionSplashAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    atomicInteger.incrementAndGet();
                                    checkSplashLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
                                }

                                @Override
                                public void onTimeout() {
                                    atomicInteger.incrementAndGet();
                                    checkSplashLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());

                                }

                                @Override
                                public void onLoad(UnionSplashAd ad) {
                                    // Waterfall ads go to splashAds instead. Here the counter is
                                    // bumped only after the ad is stored and the list re-sorted.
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
                                    checkSplashLoaded(AdCacheManager.this, sltTemp.getSlotId(), unionSplashAdListener, total, atomicInteger.get());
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
                    // Runs after overtime ms, whatever the requests have done. An ad is handed
                    // over only while cacheFilled is still false, and markCacheFilled is set first
                    // so the hand-over cannot repeat. A null pick reports onTimeout instead. Both
                    // outcomes need a non-null listener.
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

    // 请求标记  key 广告id  value 是否正在请求 true 正在请求，false没有请求广告
    public static Map<Long, Boolean> requestFlags = new ConcurrentHashMap<>();

    /**
     * Serves the head of the slot's splashAds list when AdStatus.pruneSplashCache returns true and
     * a listener exists. The head's cache time, waterfall position and cpm are copied onto the
     * slot with an ad count of 1. The impression is then reported and the listener called. Returns
     * false when nothing is served.
     */
    private static boolean loadCachedSplash(UnionAdSlot baseSlot, UnionSplashAd.UnionSplashAdListener listener) {
        if (AdStatus.pruneSplashCache(baseSlot.getSlotId()) && listener != null) {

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
            AdEventReporter.reportAdImpression(ad.getAdInfo());
            listener.onLoad(ad);
            // The head is removed after the listener call. The lookup uses the ad's own info id
            // rather than the slot id.
            splashAds.get(ad.getAdInfo().id).remove(0);
            return true;
        }

        return false;
    }

    /**
     * Turns the first entry of a waterfall list into an AdTypeInfo: unit, placement, source, video
     * type, cpm, rpm, position, valid time and slot type. A null or empty list gives null, which
     * every caller here treats as nothing to load. The list itself is not changed, so callers that
     * want the remaining entries remove the head themselves.
     */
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


    /**
     * Starts the feed dialog preload: resets the slot's loading, retry (-1) and request flags,
     * then runs the waterfall fill and the bidding fill. It returns early when no dialog slot is
     * configured (negative id), when initialized is set, when the daily counter forbids showing,
     * or when the waterfall list is empty. Each call resets the flags, so the in-flight and retry
     * guards in fillFeedAdCache start over every time.
     */
    private void preloadFeedDialog() {

        long slotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        if (slotId < 0 || initialized || !DailyCounter.getInstance().getCanShowAd()) {
            return;
        }

        final List<AdSetting.Data.As.Wf.So> wfList = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);

        // The express width is the screen width in dp less 50, so 360 dp gives 310. Height 0 is
        // passed as the second size value.
        float expressWidth = UIUtils.getScreenWidthDp(AdTool.getAdTool().getContext()) - 50;

        if (wfList == null || wfList.size() == 0) {

            return;
        }
        UnionAdSlot baseSlot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setExpressViewSize(expressWidth, 0)
                .setAdCount(1)
                .build();

        // The dialog slot starts each call with nothing in flight and a counter of -1, so the
        // first request of fillFeedAdCache runs with 0.
        loadingSlots.put(baseSlot.getSlotId(), Boolean.FALSE);
        retryCounts.put(baseSlot.getSlotId(), -1);
        requestFlags.put(baseSlot.getSlotId(), Boolean.FALSE);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        AdEventReporter.reportSlotLoad(baseSlot, "");

        // The waterfall fill runs first, then the bidding fill on its own pool.
        fillFeedAdCache(baseSlot);

        loadBsoFeedAds(baseSlot);

    }

    /**
     * Tops up the interaction cache of a slot with one waterfall load. scene comes from the
     * preload listeners: a fixed error scene from onError, or the waterfall position of the first
     * loaded ad. Only sources whose cpm is at least the first cached ad's cpm are tried. The last
     * candidate is dropped unless getCacheStatus reports 1. The loader gets the whole candidate
     * list, with InteractionAdWaterfall as its callback.
     */
    void preloadInteractionAd(long slotId, String scene) {
        // retryCount bounds the counter below and, when above 1, forces a load even with a full
        // cache. cacheSize is only logged here.
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheSize);

        // Enough cached interaction ads unless the scene asks for a fresh load
        boolean hasEnoughCache = interactionAdCache.size() > 0 && interactionAdCache.containsKey(slotId)
                && interactionAdCache.get(slotId) != null && interactionAdCache.get(slotId).size() >= 2
                && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(scene);
        // The cache counts as full at 2 ads, unless scene equals a fixed value, which forces a
        // load. For example, 3 cached ads and any other scene give needLoad false.
        boolean needLoad = !hasEnoughCache;

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (needLoad || retryCount > 1));
        // A full cache still loads when the configured retry count is above 1. Only a full cache
        // with a retry count of 1 or less returns here.
        if (!needLoad && retryCount <= 1) {
            return;
        }

        // Fixed express size of 300 by 234, and one ad per request.
        UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(slotId)
                .setExpressViewSize(300.0F, 234.0F)
                .setAdCount(1)
                .build();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + scene + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // InteractionLoadListener is bound to this manager, the slot and its id.
        InteractionLoadListener listener = new InteractionLoadListener(this, slot, slotId);
        List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        List<AdSetting.Data.As.Wf.So> candidates = new ArrayList<>();

        // The guards and the candidate selection run only when the first waterfall entry has a
        // unit id. Otherwise candidates stays empty and the method returns at the buildAdTypeInfo
        // check.
        if (wfSoList != null && wfSoList.size() != 0 && !TextUtils.isEmpty(wfSoList.get(0).getSi())) {
            // Only one request per slot at a time: a slot already marked loading is skipped.
            if (loadingSlots.containsKey(slotId) && loadingSlots.get(slotId) != null && loadingSlots.get(slotId)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // Stops once the counter has reached the configured retry count. This path starts a
            // missing counter at 1; preloadInteractionAdWf sets it to 0 first, so the first call
            // here runs with 1. With a retry count of 2, the second call runs with 2 and the third
            // stops.
            if (retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null && retryCounts.get(slotId) >= retryCount) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + retryCount + StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // Marked in flight before the request is built.
            loadingSlots.put(slotId, Boolean.TRUE);
            if (!retryCounts.containsKey(slotId)) {
                retryCounts.put(slotId, 1);
            } else {
                retryCounts.put(slotId, retryCounts.get(slotId) + 1);
            }
            // The counter is passed along with the request as rty_cn.
            slot.setRty_cn(retryCounts.get(slotId));

            // Keep the waterfall sources whose cpm is not below the first cached ad's cpm; all of them while none is cached
            if (interactionAdCache.get(slotId) == null || interactionAdCache.get(slotId).isEmpty()) {
                candidates.addAll(wfSoList);
            }
            // Compares each source's cpm, parsed as a double, with the first cached ad's cpm.
            // Sources at 50, 30 and 10 against a cached 30 give candidates 50 and 30. With no
            // cached ad, get(0) or the null list throws on the first pass, the catch ends the
            // loop, and candidates keeps the full list added just before. A non-numeric cpm also
            // ends the loop early.
            try {
                for (int index = 0; index < wfSoList.size(); index++) {
                    if (Double.parseDouble(wfSoList.get(index).getCpm()) >= Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm())) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(wfSoList.get(index).getCpm()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(interactionAdCache.get(slotId).get(0).getCpm()));
                        candidates.add(wfSoList.get(index));
                    }
                }
            } catch (Exception e) {

            }
            // getCacheStatus gives 2 when some cache of the slot holds more ads than its
            // configured size; only then is the last candidate removed.
            if (getCacheStatus(slot) == 1) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (candidates.size() > 0) {
                    candidates.remove(candidates.size() - 1);
                }
            }
        }

        // Built before the null check, so an empty candidate list returns without loading
        // anything.
        InteractionAdWaterfall loader = new InteractionAdWaterfall(slot, candidates, listener);
        AdTypeInfo adTypeInfo = buildAdTypeInfo(candidates);
        if (adTypeInfo == null) {
            return;
        }
        // The slot carries the first candidate's source data. Unlike preloadInteractionAdWf, the
        // head is not removed from the list handed to the waterfall.
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort("" + adTypeInfo.getWf_sort());
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setUnitId(unitId);
        slot.setSlotType(adTypeInfo.getSt());
        // The load is reported here; loadInteractionAd itself reports nothing.
        AdEventReporter.reportSlotLoad(slot, source);
        try {
            // Logging only: lists each candidate while the counter is within the retry count. A
            // missing counter throws, and the exception is swallowed.
            if (retryCounts.get(slotId) <= retryCount) {
                for (int index = 0; index < candidates.size(); index++) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(retryCounts.get(slotId)) + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.size());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.get(index).getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.get(index).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + candidates.get(index).getSi());
                }
            }
        } catch (Exception e) {

        }
        // With fromCache true and the waterfall as callback, the request goes through the first
        // candidate's source.
        loadInteractionAd(slot, source, listener, loader, true);
    }

    /**
     * Loads feed ads from every bidding (Bso) entry of the slot in parallel, on the slot's own
     * pool of 2 threads. Results are collected in feedAdCache2 in ComparatorSort order. Unusable
     * cached ads are removed first. Failures are only logged, and nothing retries here.
     */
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
            CacheCleaner.removeUnusableAds(baseSlot.getSlotId());
        } else {
            return;
        }
        for (int i = 0; i < bsoList.size(); i++) {
            final int index = i;
            // Each task clones the base slot, so the unit id and valid time it writes stay private
            // to that request.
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

                                    // The first result list is stored as it arrives, so later
                                    // results are appended to the list the loader passed in.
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
                        // Loaded through loadFeedAdFromCache, with the bidding entry's id as the
                        // source name. The load is neither reported nor given a callback.
                        loadFeedAdFromCache(slot, source, listener);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Returns 2 when any reward, full screen or interaction cache of the slot holds more ads
     * than the configured cache size, otherwise 1.
     */
    static int getCacheStatus(UnionAdSlot adSlot) {
        // With a configured size of 3, a list of 3 ads still gives 1; a fourth ad in any of the
        // three caches gives 2. Lists of other slots and missing lists do not count.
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

    /**
     * Clears the single-flight flag and removes the pending five-second timeoutTask, so the
     * timeout does not fire after a listener has already answered.
     */
    static void cancelLoading(AdCacheManager manager) {
        manager.fullScreenEnabled = false;
        Handler handler = manager.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(manager.timeoutTask);
        }
    }

    /**
     * Called from timeoutTask. It only clears the flag, and timeoutTask does not read the return
     * value.
     */
    static boolean clearLoading(AdCacheManager manager) {
        manager.fullScreenEnabled = false;
        return false;
    }

    /**
     * Called by the splash timeout runnable just before it hands an ad over.
     */
    static boolean markCacheFilled(AdCacheManager manager) {
        manager.cacheFilled = true;
        return true;
    }

    /**
     * Serves a banner from cache when it can, else loads one. When the first waterfall entry has a
     * unit id, tryLoadBannerFromCache decides. Otherwise, a pruned WaterfallBannerLoader cache
     * serves its head. A miss in either case falls through to a network load from the source the
     * AdxManager chooses, with BannerCallback as the callback.
     */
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
        // Waterfall mode needs a non-empty list whose first entry has a unit id.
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

            // When pruneBannerCache returns true, the code reads the head of the slot's list and
            // calls the listener without a null check.
            if (AdStatus.pruneBannerCache(adSlot.getSlotId())) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The head's impression is reported before the listener gets it.
                AdEventReporter.reportAdImpression(WaterfallBannerLoader.waterfallAds.get(adSlot.getSlotId()).get(0).getAdInfo());
                // A subList is a view of the backing list, so the head is copied into a new list
                // before remove(0) changes that backing list.
                listener.onLoad(new ArrayList<>(WaterfallBannerLoader.waterfallAds.get(adSlot.getSlotId()).subList(0, 1)));
                // The served banner leaves the cache only after the listener returns.
                WaterfallBannerLoader.waterfallAds.get(adSlot.getSlotId()).remove(0);
                return;
            }
        }


        // The slot records which of two fixed switch values applies, waterfall or not, before the
        // source is chosen.
        adSlot.setWf_switch(banner_wf ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));
        //获取最优代码位
        String chooseAdSource = AdTool.getAdTool().getAdxManager().chooseAdSource(adSlot.getSlotId());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + chooseAdSource);
        // The unit id is the one configured for the chosen source.
        adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), chooseAdSource));
        // fromCache false, with BannerCallback wrapping the caller's listener.
        loadBannerAd2(adSlot, chooseAdSource, listener, new BannerCallback(adSlot, listener), false);
    }


    /**
     * Draw video counterpart of fetchBannerAd. Waterfall slots try the draw cache first. A miss
     * loads from the chosen source with DrawVideoCallback and reports the load.
     */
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

        // Same waterfall test as for banners.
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
            // Returns true only when a listener exists and a cached draw ad was handed over.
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
        // The source and its unit id both come from the AdxManager choice for this slot.
        String chooseAdSource = AdTool.getAdTool().getAdxManager().chooseAdSource(adSlot.getSlotId());
        adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), chooseAdSource));

        // fromCache false is passed to the loader for this direct request.
        loadDrawVideoAd4(adSlot, chooseAdSource, listener1, callback1, false);
    }

    /**
     * Returns the best cached interaction cpm. A value below -1 also restarts the interaction
     * preload, using the slot saved by the last preloadInteractionAdWf call, if there is one. The
     * synchronous part of that restart runs before the value is returned.
     */
    @Override
    public double getHCpmFromCacheInsert(long slotId) {
        double maxinstertcpm = AdStatus.getBestInteractionCpm(slotId);
        if (maxinstertcpm < -1) {
            UnionAdSlot slot = adSlot;
            if (slot != null) {
                preloadInteractionAdWf(slot);
            }
        }
        return maxinstertcpm;
    }

    /**
     * Reward counterpart. A best cpm below -1 starts preLoadWfVideoAd for this one slot, with no
     * delay and loadOnInit true; that method skips it while preloading is manual. The value is
     * returned unchanged either way.
     */
    @Override
    public double getHCpmFromCacheReward(long slotId) {
        double maxinstertcpm = AdStatus.getHighCpmReward(slotId);
        if (maxinstertcpm < -1) {
            List<Long> slotIds = new ArrayList<>();
            slotIds.add(slotId);
            preLoadWfVideoAd(0, slotIds, true);
        }
        return maxinstertcpm;
    }

    /**
     * Decides whether the cached ad of a slot is worth showing. The bar is the highest slot cpm
     * when positive, else the configured no-reward cache cpm. The slot is ready when its best
     * cached cpm is positive and, multiplied by the feed reward multiple, reaches that bar. When
     * the slot is not ready, feed ads are refreshed and unusable ads removed.
     */
    @Override
    public boolean isReady(long slotId) {
        // noRwdCacheCpm is the fallback bar when the highest slot cpm is not positive.
        double noRwdCacheCpm = AdTool.getAdTool().getAdxManager().getNoRwdCacheCpm(slotId);
        double feedRewardMultiple = AdTool.getAdTool().getAdxManager().getFeedRewardMultiple(slotId);
        double maxCpm = AdStatus.getMaxSlotCpm();
        double cachedCpm = AdStatus.getBestCpmForSlot(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + noRwdCacheCpm
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + feedRewardMultiple
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + maxCpm
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + cachedCpm);
        double theBidOperationPrice = maxCpm > 0 ? maxCpm : noRwdCacheCpm;
        // Example: cached 8, multiple 1.5, highest 0 and no-reward cpm 10 give a bar of 10, and 12
        // >= 10, so the slot is ready. Cached 6 gives 9 < 10, not ready. A cached cpm of 0 or less
        // is never ready.
        boolean isReady = cachedCpm > 0 && cachedCpm * feedRewardMultiple >= theBidOperationPrice;

        //log-- start
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(cachedCpm));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(theBidOperationPrice));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(noRwdCacheCpm));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(isReady));
        // The event is sent on every call, ready or not, with the slot, cached cpm, bar, fallback
        // cpm and result.
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        //log-- end

        if (isReady) {
            return true;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A slot that is not ready refreshes its feed ads and drops unusable cached ads before
        // false is returned.
        AdSelector.refreshFeedAds(slotId);
        CacheCleaner.removeUnusableAds(slotId);
        return false;
    }


    /**
     * Synchronous banner fetch. It removes and returns the head of the slot's
     * WaterfallBannerLoader list, or null when the list is empty. When fewer than two ads remain,
     * it starts a background load whose results are appended to that same list. The refill
     * listener holds the list object itself, so results land there even if the map entry is
     * replaced.
     */
    @Override
    public UnionBannerAd loadBannerAd(UnionAdSlot adSlot) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        // An empty list is created first, so the refill listener always has a list to append to.
        if (!WaterfallBannerLoader.waterfallAds.containsKey(adSlot.getSlotId())) {
            WaterfallBannerLoader.waterfallAds.put(adSlot.getSlotId(), new ArrayList<>());
        }
        if (WaterfallBannerLoader.waterfallAds.containsKey(adSlot.getSlotId())) {
            List<UnionBannerAd> objects = WaterfallBannerLoader.waterfallAds.get(adSlot.getSlotId());
            UnionBannerAd bannerAd = null;
            if (objects != null && objects.size() > 0) {
                bannerAd = objects.remove(0);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + objects.size());
            }
            // Checked after the removal: a list of 2 drops to 1 and triggers a refill, while a
            // list of 3 drops to 2 and does not.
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
                    // The refill picks its source from the AdxManager, as a direct load does.
                    String chooseAdSource = AdTool.getAdTool().getAdxManager().chooseAdSource(adSlot.getSlotId());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + chooseAdSource);
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), chooseAdSource));
                    BannerCallback callback = new BannerCallback(adSlot, adListener);
                    // fromCache true, with BannerCallback wrapping the refill listener.
                    loadBannerAd2(adSlot, chooseAdSource, adListener, callback, true);
                }
            }
            // May be null while the refill started above is still running.
            return bannerAd;
        }
        return null;
    }

    /**
     * Synchronous feed fetch that mirrors loadBannerAd, using feedAdCache. It pops the head, and
     * when fewer than two ads remain it starts a reported network load whose results are appended
     * to the same list.
     */
    @Override
    public final UnionFeedAd loadFeedAd(UnionAdSlot unionAdSlot) {
        UnionFeedAd unionFeedAd = null;
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        // An empty list is created first, so the refill listener always has a list to append to.
        if (!feedAdCache.containsKey(unionAdSlot.getSlotId())) {
            feedAdCache.put(unionAdSlot.getSlotId(), new ArrayList<>());
        }
        if (feedAdCache.containsKey(unionAdSlot.getSlotId())) {
            List<UnionFeedAd> unionFeedAdList = feedAdCache.get(unionAdSlot.getSlotId());
            if (unionFeedAdList != null && unionFeedAdList.size() > 0) {
                // The head is removed before it is returned, so this list never hands out the same
                // ad twice.
                unionFeedAd = unionFeedAdList.remove(0);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.size());
            }
            // Refill the cached list in the background when it runs low
            if (unionFeedAdList.size() < 2) {
                UnionFeedAd.UnionFeedAdListener compositeFeedAdListener = new UnionFeedAd.UnionFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onLoad(List<UnionFeedAd> list) {
                        if(unionFeedAdList != null){
                            unionFeedAdList.addAll(list);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.size());
                        }
                    }
                 };
                // FeedCallback wraps the refill listener, which appends the loaded ads to the list
                // captured above.
                FeedCallback feedCallback = new FeedCallback(unionAdSlot, compositeFeedAdListener);
                String adHostChannelName = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
                String adUnitId = AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adHostChannelName);
                unionAdSlot.setUnitId(adUnitId);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // fromCache false, so loadFeedAd5 reports this refill, unlike the banner refill.
                loadFeedAd5(unionAdSlot, adHostChannelName, compositeFeedAdListener, feedCallback, false);
            }
        }
        return unionFeedAd;
    }

    /**
     * Asynchronous feed fetch. For waterfall slots it first offers the ad that
     * AdSelector.getFeedAd picks: it reports the impression, calls the listener with a one-element
     * list and removes unusable ads. The prune result only decides which branch runs; the first
     * requires a non-null listener, the second assumes one. Without a cached ad, it loads from the
     * chosen source with FeedCallback.
     */
    @Override
    public final void loadFeedAdAsync(UnionAdSlot unionAdSlot, UnionFeedAd.UnionFeedAdListener feedAdListener) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (feedAdListener != null) {
                feedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // reportSlotFlag gets false here, while the video paths pass fullScreenEnabled.
        AdEventReporter.reportSlotFlag(unionAdSlot, false);
        List<AdSetting.Data.As.Wf.So> mWfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(unionAdSlot.getSlotId());
        // A slot counts as waterfall only when its first entry has a non-empty unit id.
        boolean isWf = mWfSoList != null && mWfSoList.size() != 0 && !TextUtils.isEmpty(mWfSoList.get(0).getSi());
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWf);
        boolean isCache = false;

        if (isWf) {
            if (AdStatus.pruneFeedCache(unionAdSlot.getSlotId()) && feedAdListener != null) {
                UnionFeedAd unionFeedAd = AdSelector.getFeedAd(unionAdSlot.getSlotId());
                if (null != unionFeedAd) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().adId);
                    List<UnionFeedAd> feedAdList = new ArrayList<>();
                    feedAdList.add(unionFeedAd);
                    AdEventReporter.reportAdImpression(unionFeedAd.getAdInfo());
                    feedAdListener.onLoad(feedAdList);
                    // Unusable ads are removed after the listener has been given its ad.
                    CacheCleaner.removeUnusableAds(unionAdSlot.getSlotId());
                    isCache = true;
                }
            } else {
                UnionFeedAd unionFeedAd = AdSelector.getFeedAd(unionAdSlot.getSlotId());
                if (null != unionFeedAd) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.source() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{})
                             + unionFeedAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{})
                             + unionFeedAd.getAdInfo().adId);
                    AdEventReporter.reportAdImpression(unionFeedAd.getAdInfo());
                    List<UnionFeedAd> feedAdList = new ArrayList<>();
                    feedAdList.add(unionFeedAd);
                    feedAdListener.onLoad(feedAdList);
                    CacheCleaner.removeUnusableAds(unionAdSlot.getSlotId());
                    isCache = true;
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isCache);
            // Only a served cached ad ends the call; otherwise the network load below runs.
            if (isCache) {
                return;
            }
        }

        unionAdSlot.setWf_switch((isWf ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})));

        // Network path: FeedCallback wraps the caller's listener.
        FeedCallback feedCallback = new FeedCallback(unionAdSlot, feedAdListener);
        String adHostChannelName = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
        String adUnitId = AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adHostChannelName);
        unionAdSlot.setUnitId(adUnitId);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adHostChannelName);
        // fromCache false, so loadFeedAd5 reports the load.
        loadFeedAd5(unionAdSlot, adHostChannelName, feedAdListener, feedCallback, false);
    }

    /**
     * Full-screen video fetch. After invalid ads are pruned, AdSelector picks from the slot's
     * caches; a primary ad is handed over through AdSelector2.fillFullScreenSlot, and pendingAds
     * is cleared. Otherwise the slot takes the chosen source's cpm, position, valid time, types
     * and unit id, and AdSlotRouter.routeLoad receives it with FullScreenBackupLoader as the
     * request callback. This path never checks or sets fullScreenEnabled.
     */
    @Override
    public final void loadFullScreenVideoAd(UnionAdSlot unionAdSlot, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenVideoListener) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (fullScreenVideoListener != null) {
                fullScreenVideoListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // reportSlotFlag gets the current single-flight flag, although this method never sets that
        // flag.
        AdEventReporter.reportSlotFlag(unionAdSlot, fullScreenEnabled);
        // Invalid ads are pruned from the slot's caches before AdSelector looks at them.
        AdStatus.pruneAllInvalidAds(unionAdSlot);
        boolean usedCache = false;
        long slotId = unionAdSlot.getSlotId();
        // The result map is read by key: only the primaryKey entry decides a hit.
        Map<String, UnionFullScreenVideoAd> result = AdSelector.getFullScreenVideoAds(slotId, AdSelector2.pickFullScreenVideo(slotId));
        if (result.get(AdSelector.primaryKey) != null) {
            AdSelector2.fillFullScreenSlot(unionAdSlot, result, fullScreenVideoListener);
            usedCache = true;
        }

        if (usedCache) {
            // pendingAds is cleared after a hit, as in loadUnionVideoAd.
            pendingAds.clear();
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Network path: the AdxManager's choice for the slot supplies the source, unit id and
        // pricing.
        AdTypeInfo adTypeInfo = chooseAdTypeInfo2(slotId);
        unionAdSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String adHostChannelName = adTypeInfo.getSource();
        String adUnitId = adTypeInfo.getUnitId();
        unionAdSlot.setCpm(adTypeInfo.getCpm());
        unionAdSlot.setWf_sort("" + adTypeInfo.getWf_sort());
        unionAdSlot.setValid_time(adTypeInfo.getValid_time());
        unionAdSlot.setSlotType(adTypeInfo.getSt());
        unionAdSlot.setScreenType(adTypeInfo.getScreenType());
        unionAdSlot.setUnitId(adUnitId);
        // is_fs is set to a fixed value for this full-screen request.
        unionAdSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotLoad(unionAdSlot, adHostChannelName);
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.fullScreenListener = fullScreenVideoListener;
        builder.preload = false;
        AdRequest request = builder.build();
        // The callback needs the built request, so it is attached after build().
        request.callback = new FullScreenBackupLoader(unionAdSlot, request, adTypeInfo.getSource());
        AdSlotRouter.routeLoad(unionAdSlot, request, adTypeInfo);
    }

  /**
   * Shows a reward or full-screen video for a slot. With bidding on, it looks in the caches first.
   * A cached reward ad may lose to a pricier full-screen ad from the full-screen or feed bidding
   * slot; otherwise it is handed over with win reports and counts. With no reward ad, a cached
   * full-screen ad is used. A miss, or any exception during a hit, falls back to one network load
   * guarded by fullScreenEnabled and a five-second timeout.
   */
  @Override
  public final void loadUnionVideoAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener
                          ,final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
    // Called before the null check, so it also receives a null slot.
    AdEventReporter.reportSlotFlag(slot, fullScreenEnabled);
    if (slot == null){
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        if (listener != null) {
            listener.onError(-1,StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        if (fullScreenListener != null) {
            fullScreenListener.onError(-1,StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return;
    }

    // RewardAdLoader's retry counter restarts at 0 on every call.
    RewardAdLoader.getInstance().retryCount = 0;
    boolean isBiddingSwitch = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isBiddingSwitch);
    // With bidding off, the caches are not consulted and the call goes straight to the network
    // path.
    if (isBiddingSwitch) {
        // true once the request was answered from the cache
        boolean isCached = true;
        // The bidding result code is stored on the slot before the cache lookup.
        slot.setAd_online_staus(AdStatus.getBiddingResultCode(slot.getSlotId()));
        AdStatus.pruneAllInvalidAds(slot);
        // AdSelector2.pickRewardVideo chooses from the slot's reward caches. getRewardVideoAds
        // returns a map read by primaryKey and secondaryKey.
        Map<String,UnionRewardVideoAd> rewardVideoAds = AdSelector.getRewardVideoAds(slot.getSlotId(), AdSelector2.pickRewardVideo(slot.getSlotId()));
        // Without a reward primary ad, the slot's own full-screen caches are tried. With one, the
        // contest below may still pick a full-screen ad.
        if (rewardVideoAds.get(AdSelector.primaryKey) == null) {
          Map<String, UnionFullScreenVideoAd> fullScreenVideoAds = AdSelector.getFullScreenVideoAds(slot.getSlotId(), AdSelector2.pickFullScreenVideo(slot.getSlotId()));
          // With neither a reward nor a full-screen primary ad, the call moves on to the network
          // path.
          if (fullScreenVideoAds.get(AdSelector.primaryKey) == null) {
              isCached = false;
          } else {
              AdSelector2.fillFullScreenSlot(slot, fullScreenVideoAds, fullScreenListener);
          }
        } else {
          try {
              UnionRewardVideoAd ad = rewardVideoAds.get(AdSelector.primaryKey);
              // This secondary entry is passed to the win reports below, next to the head of
              // rewardVideoAdsSecondary.
              UnionRewardVideoAd secondaryRewardVideoAd = rewardVideoAds.get(AdSelector.secondaryKey);
              boolean reportFeed = false;
              boolean fullScreenWins = false;
              // A positive full-screen bidding slot id enables the price contest; 0 or less skips
              // it, and the reward ad is served.
              long fullScreenSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
              if(fullScreenSlotId > 0) {
                  Map<String, UnionFullScreenVideoAd> fullScreenRewardVideoAdMap = AdSelector.getFullScreenVideoAds(fullScreenSlotId, AdSelector2.pickFullScreenVideo(fullScreenSlotId));
                  UnionFullScreenVideoAd fullScreenRewardVideoAd = fullScreenRewardVideoAdMap.get(AdSelector.primaryKey);
                  // The feed bidding slot is only consulted when it has a positive id.
                  long feedSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
                  if (feedSlotId > 0) {
                      Map<String, UnionFullScreenVideoAd> feedFullScreenRewardVideoAdMap = AdSelector.getFullScreenVideoAds(feedSlotId, AdSelector2.pickFullScreenVideo(feedSlotId));
                      UnionFullScreenVideoAd feedRewardVideoAd = feedFullScreenRewardVideoAdMap.get(AdSelector.primaryKey);
                      // The feed bidding slot replaces the full-screen candidate when its price is
                      // higher, or when the full-screen slot has no primary ad; reportFeed records
                      // which slot won. Prices are strings parsed as doubles, so a non-numeric
                      // price throws into the outer catch and falls back to a network load.
                      if (feedRewardVideoAd != null && feedRewardVideoAd.getAdInfo() != null && fullScreenRewardVideoAd != null && fullScreenRewardVideoAd.getAdInfo() != null) {
                          if (Double.parseDouble(feedRewardVideoAd.getAdInfo().price) > Double.parseDouble(fullScreenRewardVideoAd.getAdInfo().price)) {
                              fullScreenRewardVideoAd = feedRewardVideoAd;
                              fullScreenRewardVideoAdMap = feedFullScreenRewardVideoAdMap;
                              reportFeed = true;
                          }
                      }
                      if (fullScreenRewardVideoAd == null && feedRewardVideoAd != null) {
                          fullScreenRewardVideoAd = feedRewardVideoAd;
                          fullScreenRewardVideoAdMap = feedFullScreenRewardVideoAdMap;
                          reportFeed = true;
                      }
                  }
                  // The full-screen candidate wins only with a strictly higher price; equal prices
                  // keep the reward ad.
                  if(fullScreenRewardVideoAd != null && ad != null && fullScreenRewardVideoAd.getAdInfo() != null
                          && ad.getAdInfo() != null
                          && Double.parseDouble(fullScreenRewardVideoAd.getAdInfo().price) > Double.parseDouble(ad.getAdInfo().price)){
                      // Example: full-screen 15.0 against reward 12.5 stores a priceGap of 2.5 and
                      // sets isTop on the winner.
                      double priceGap = Double.parseDouble(fullScreenRewardVideoAd.getAdInfo().price) - Double.parseDouble(ad.getAdInfo().price);
                      fullScreenRewardVideoAd.getAdInfo().priceGap = priceGap;
                      fullScreenRewardVideoAd.getAdInfo().isTop = true;
                      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenRewardVideoAd.getAdInfo().priceGap);
                      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +fullScreenRewardVideoAd.getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{})+ad.getAdInfo().price);
                      // The requesting slot id is kept in the winner's lastClickTime field before
                      // the slot is switched to the winning slot's id for fillFullScreenSlot.
                      fullScreenRewardVideoAd.getAdInfo().lastClickTime = slot.getSlotId();
                      // The slot takes the id of the winning slot, feed or full-screen.
                      if(reportFeed) {
                          slot.setSlotId(feedSlotId);
                      }else {
                          slot.setSlotId(fullScreenSlotId);
                      }
                      // fullScreenWins, set next, keeps the reward ad from also being served.
                      AdSelector2.fillFullScreenSlot(slot, fullScreenRewardVideoAdMap, fullScreenListener);
                      fullScreenWins = true;
                  }
              }
              if (!fullScreenWins) {
                  // Win reporting runs when videoCoverUrl equals a first fixed value, or a second
                  // fixed value together with a matching fixed source name.
                  if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().videoCoverUrl) || (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().videoCoverUrl)
                          && StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(ad.getAdInfo().source))) {

                      // This is the requesting slot's id, used as the key into
                      // rewardVideoAdsSecondary.
                      long biddingSlotId = slot.getSlotId();
                      try {
                          // The head of rewardVideoAdsSecondary for this slot is marked unshown
                          // and reported as the winner to the handler whose source matches, out of
                          // ten fixed names; an unmatched source reports nothing. A missing list
                          // throws and is swallowed, which skips only this report.
                          rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().errorCode = AdStatus.STATE_UNSHOWN;
                          if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              AdLoader.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              AdLoader2.reportWinPrice(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              UnionAdManager3.reportBidWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              com.lannevel.union.sdk.loader.AdPreloader.reportBiddingSuccess(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              AdDispatcher.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              RewardVideoUtils.reportBidWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              RewardVideoManager.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              UnionAdManager2.reportWinNotification(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              AdBiddingHelper.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().source)) {
                              QyAdBridge.reportBidResult(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          }
                      }catch (Exception e){}
                  }
                  // The slot takes the served ad's cache time, position, cpm and an ad count of 1.
                  // The switch value comes from the ad's videoCoverUrl field.
                  slot.setCache_time(ad.getCacheTime());
                  slot.setWf_switch(ad.getAdInfo().videoCoverUrl);
                  slot.setWf_sort(ad.getWfSort());
                  slot.setCpm(ad.getCpm());
                  slot.setAdCount(1);
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.source());
                  // For sources other than two fixed names, the ad info gets the force and
                  // watch-again settings plus the cache sizes of the highest, bidding, other-ad
                  // and current slots, and the impression is reported. For those two names,
                  // neither happens here.
                  if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.source()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.source())){
                      if(ad.getAdInfo() != null) {
                          ad.getAdInfo().isClicked = slot.isIs_force();
                          ad.getAdInfo().adWatchAgain = slot.getAdWatchAgain();
                          long slotId = slot.getSlotId();
                          // The highest, bidding and other-ad slot ids are looked up only to
                          // annotate the ad with their cache sizes.
                          long safeSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                          long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                          long normalSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                          if (highestAdCache.containsKey(safeSlotId) && highestAdCache.get(safeSlotId) != null && highestAdCache.get(safeSlotId).size() > 0) {
                              ad.getAdInfo().highestCount = highestAdCache.get(safeSlotId).size();
                          }
                          if (AdCacheManager.rewardVideoAds.containsKey(biddingSlotId) && AdCacheManager.rewardVideoAds.get(biddingSlotId) != null && AdCacheManager.rewardVideoAds.get(biddingSlotId).size() > 0) {
                              ad.getAdInfo().biddingCount = AdCacheManager.rewardVideoAds.get(biddingSlotId).size();
                          }
                          if (AdCacheManager.rewardVideoAds.containsKey(normalSlotId) && AdCacheManager.rewardVideoAds.get(normalSlotId) != null && AdCacheManager.rewardVideoAds.get(normalSlotId).size() > 0) {
                              // When both the bidding slot and the other-ad slot hold ads, this
                              // count replaces the one just set.
                              ad.getAdInfo().biddingCount = AdCacheManager.rewardVideoAds.get(normalSlotId).size();
                          }
                          if (AdCacheManager.rewardVideoAds.containsKey(slotId) && AdCacheManager.rewardVideoAds.get(slotId) != null && AdCacheManager.rewardVideoAds.get(slotId).size() > 0) {
                              ad.getAdInfo().slotCount = AdCacheManager.rewardVideoAds.get(slotId).size();
                          }
                      }
                      AdEventReporter.reportAdImpression(ad.getAdInfo());
                  }

                  // The listener is called without a null check, and CacheCleaner.consumeAd runs
                  // after it. An exception from either lands in the catch and falls back to a
                  // network load.
                  listener.onLoad(ad);
                  CacheCleaner.consumeAd(ad);
              }

          }catch (Exception e){
              // Any exception during the hit is reported and treated as a miss.
              AdEventReporter.reportMessageAlt(StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
              isCached = false;
          }
        }

        // A hit clears pendingAds and starts the feed dialog preload before returning.
        if (isCached) {
            pendingAds.clear();
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            preloadFeedDialog();
            return;
        }
    }

      // While a network load is pending, the call returns without calling either listener. The
      // flag is cleared by either listener wrapper or by timeoutTask.
      if (fullScreenEnabled) return;
      fullScreenEnabled = true;
        // The AdxManager's choice supplies the slot's source data. Its video ad type decides below
        // between a full-screen load and a reward load.
        AdTypeInfo typeInfo = chooseAdTypeInfo2(slot.getSlotId());
        slot.setWf_switch(isBiddingSwitch ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String type = typeInfo.getSource();
        String unitID = typeInfo.getUnitId();
        String codeID = typeInfo.getPlacementId();
        slot.setCpm(typeInfo.getCpm());
        slot.setWf_sort(typeInfo.getWf_sort() + "");
        slot.setValid_time(typeInfo.getValid_time());
        slot.setSlotType(typeInfo.getSt());
        slot.setScreenType(typeInfo.getScreenType());
        slot.setUnitId(unitID);
        slot.setPlacementId(codeID);
        // A video type equal to a fixed value selects the full-screen path, routed by routeLoad
        // with FullScreenBackupLoader. Anything else takes the reward path, routed by routeBidding
        // with RewardVideoLoader.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeInfo.getVideoAdType()) ) {
            //加载全屏视频广告
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotLoad(slot, type);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The full-screen request is not a preload and carries only the full-screen listener,
            // wrapped so both results pass through.
            AdRequest adRequest = AdRequest.create(false, null, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                // Each wrapper clears the flag and the pending timeout before forwarding, so the
                // next call can load again.
                cancelLoading(AdCacheManager.this);
                if (fullScreenListener != null) {
                    fullScreenListener.onError(code, message);
                }
            }

            @Override
            public final void onLoad(UnionFullScreenVideoAd ad) {
                cancelLoading(AdCacheManager.this);
                if (fullScreenListener != null) {
                    fullScreenListener.onLoad(ad);
                }
            }
        }, null, "");
            adRequest.callback = new FullScreenBackupLoader(slot, adRequest, typeInfo.getSource());
            AdSlotRouter.routeLoad(slot, adRequest, typeInfo);
        } else {
            //不是全屏视频广告的加载
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotLoad(slot, type);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The reward request carries only the reward listener, wrapped the same way.
            AdRequest adRequest = AdRequest.create(false,new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                cancelLoading(AdCacheManager.this);
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
            @Override
            public final void onLoad(UnionRewardVideoAd ad) {
                cancelLoading(AdCacheManager.this);
                if (listener != null) {
                    listener.onLoad(ad);
                }
            }
        },null,null,null);
            adRequest.callback = new RewardVideoLoader(slot, adRequest, typeInfo.getSource());
            // Reward loads go through routeBidding, full-screen loads through routeLoad.
            AdSlotRouter.routeBidding(slot, adRequest, typeInfo);
        }
    // Posted after routing starts. If no listener fires within 5000 ms, timeoutTask clears the
    // flag. The feed dialog preload then starts alongside the load.
    mainHandler.postDelayed(timeoutTask, 5000L);
    preloadFeedDialog();
  }
  public static Map<Long, List<UnionRewardVideoAd>> rewardAdCache = new ConcurrentHashMap<>();
  public static Map<Long, List<UnionAdSlot>> allSlots = new ConcurrentHashMap<>();
  public static Map<Long, Integer> slotStatus = new ConcurrentHashMap<>();

    /**
     * Starts a preload cycle for reward and full-screen video slots. It resets the per-slot guards
     * and cycle flags, then schedules four things on the main handler with the same delay: a
     * SlotLoadTask, a BiddingPreloadTask, the other-ad preload, and a waterfall pass that calls
     * requestWaterfall for each slot with a usable first source. Successful loads feed the retry,
     * feed dialog and high-price chains.
     */
    @Override
    public final void preLoadWfVideoAd(long delayMillis, final List<Long> slotIds, boolean loadOnInit) {
        // A negative delay is treated as 0.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // While preloading is manual, calls made at init are skipped; calls with loadOnInit false
        // still run.
        if(AdUnionTool.getAdTool().isPreloadByManual()&&loadOnInit){
            return;
        }
        try {
            // A null or empty list means all slots in the configured slot id buffer.
            final List<Long> mList = (slotIds == null || slotIds.size() == 0) ? AdTool.getAdTool().getAdxManager().getSlotIdBuff() : slotIds;
            // The cycle flags are reset first: feedDone allows one high-price load again,
            // isDrawLoading lets the first request of loadOtherAd through, and stale pending ads
            // are dropped.
            feedDone = false;
            isDrawLoading = false;
            pendingAds.clear();
            // 初始化各广告位的状态
            if (mList != null && mList.size() > 0) {
                // Listed slots start at 0 with nothing in flight. The bidding and other-ad slots
                // below start at -1, which loadOtherAd turns into 0 on its first request.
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

            // AdPreloader's loading flag is reset and thread pools are built for the listed slots
            // before the tasks below are scheduled.
            AdPreloader.loading = false;
            ExecutorServiceFactory.createThreadPool(mList);
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        // Recomputed here because the list above is scoped to the try block; the same fallback
        // applies.
        final List<Long> mList = (slotIds == null || slotIds.size() == 0) ? AdTool.getAdTool().getAdxManager().getSlotIdBuff() : slotIds;

        if (mList != null && mList.size() != 0) {
            // SlotLoadTask receives the resolved list, not the raw argument.
            mainHandler.postDelayed(new SlotLoadTask(this,mList), delayMillis);
        }
        // Gets the original slotIds, so requestSlotsDelayed applies its own fallback.
        requestSlotsDelayed(delayMillis, slotIds);
        // Its guards run now, on the caller's thread, against the counters just reset; only the
        // request itself is delayed.
        loadOtherAd(delayMillis,false);
        //激励视频广告
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, so a config change during the delay takes effect.
                // The slot list is re-read at that point too.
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
                            // Each slot gets a fresh one-ad slot of its configured waterfall slot
                            // type.
                            final UnionAdSlot slot = new UnionAdSlot.Builder().
                                    setSlotId(mList.get(i)).
                                    setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(mList.get(i))).
                                    setAdCount(1).
                                    build();

                            // Computed for logging only; it does not gate the request.
                            int cacheStatus = getCacheStatus(slot);
                            BLogger.d(cacheStatus == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    cacheStatus == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final List<AdSetting.Data.As.Wf.So> sos = WaterfallSelector.getSortedSoList(mList.get(i));
                            // Slots whose first sorted source lacks a unit id are skipped.
                            if (sos == null || sos.size() == 0 || TextUtils.isEmpty(sos.get(0).getSi())) {
                                continue;
                            }
                            // Sources are cut to those up to an index that WaterfallSelector
                            // chooses. loadCounts for the slot restarts at 0 before the waterfall.
                            CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> mSos = WaterfallSelector.selectSosUpToIndex(mList.get(i), sos);
                            loadCounts.put(mList.get(i), 0);
                            // requestWaterfall gets both a reward and a full-screen listener for
                            // the same slot.
                            requestWaterfall(AdCacheManager.this, mSos, slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                                @Override
                                public void onLoad(final UnionRewardVideoAd rewardVideoAd) {
                                    try {
                                        AdEventReporter.reportCachedSlots(slot);
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getCpm()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getWfSort()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().extraInfo);
                                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAds.get(slot.getSlotId()).size());
                                        // A loaded reward ad triggers a possible retry, with its
                                        // waterfall position as the reason. It also starts the
                                        // feed dialog preload and a high-price slot load that
                                        // tests the ad's cpm.
                                        retryLoadIfNeeded(AdCacheManager.this, slot.getSlotId(), rewardVideoAd.getWfSort());
                                        preloadFeedDialog();
                                        loadHighSlotIfNeeded(AdCacheManager.this, slot.getSlotId(), false, rewardVideoAd.getCpm());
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
                                    // Failures pass a fixed reason string to retryLoadIfNeeded
                                    // instead of a waterfall position.
                                    retryLoadIfNeeded(AdCacheManager.this, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    preloadFeedDialog();
                                }
                            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                                @Override
                                public void onLoad(final UnionFullScreenVideoAd ad) {
                                    try {
                                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm());
                                        AdEventReporter.reportCachedSlots(slot);
                                        // Full-screen results are cached here in
                                        // FullComparatorSort order. The full-screen bidding slot
                                        // does not start the feed dialog preload.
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
                                        // A full-screen result also feeds retryLoadIfNeeded, with
                                        // its waterfall position as the reason.
                                        retryLoadIfNeeded(AdCacheManager.this, slot.getSlotId(), ad.getWfSort());
                                        //全屏视频竞价,不执行此段
                                        if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                            preloadFeedDialog();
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
                                    retryLoadIfNeeded(AdCacheManager.this, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    //全屏视频竞价,不执行此段
                                    if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() != slot.getSlotId()) {
                                        preloadFeedDialog();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Resets the banner slot's loading flag and counter (-1), then starts the bidding banner
     * preload and the waterfall banner preload, in that order.
     */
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

    /* ==========================================================
     * 核心预加载入口
     * ========================================================== */
    @Override
    public final void preloadDrawAdWf(UnionAdSlot slot) {
        // Preloads draw video ads for a waterfall slot unless its cache already holds enough: at
        // least adCount ads, or any ad when adCount is 0. The first waterfall entry is loaded
        // directly. DrawVideoLoader receives the entry list and the listener, which appends
        // results to drawAdsBySlot and re-sorts it.
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Draw preload needs a non-empty waterfall whose first entry has a unit id.
        List<AdSetting.Data.As.Wf.So> sos = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        boolean isSosExist = false;
        if (sos != null && sos.size() != 0) {
            isSosExist = !TextUtils.isEmpty(sos.get(0).getSi());
        }
        if (!isSosExist) return;
        if (drawAdsBySlot.containsKey(slot.getSlotId())) {
            List<UnionDrawVideoAd> drawVideoAds = drawAdsBySlot.get(slot.getSlotId());
            // Example: adCount 3 with 3 cached returns, while 2 cached loads. A negative adCount
            // with a non-empty list passes both checks and loads.
            if (drawVideoAds != null && slot.getAdCount() > 0 && drawVideoAds.size() >= (slot.getAdCount())) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            } else if (drawVideoAds != null && drawVideoAds.size() > 0 && (slot.getAdCount() == 0)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A copy, so removing the head below leaves the configured list unchanged.
        List<AdSetting.Data.As.Wf.So> wfSos = new ArrayList<>();
        for (int i = 0; i < sos.size(); i++) {
            wfSos.add(sos.get(i));
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSos.size());
        if (!drawAdsBySlot.containsKey(slot.getSlotId())) {
            drawAdsBySlot.put(slot.getSlotId(), new ArrayList<UnionDrawVideoAd>());
        }
        if (!drawAdsBySlot.containsKey(slot.getSlotId())) {
            return;
        }
        List<UnionDrawVideoAd> drawVideoAds = drawAdsBySlot.get(slot.getSlotId());

        if (drawVideoAds != null && ((slot.getAdCount() > 0 && drawVideoAds.size() >= (slot.getAdCount())) ||
                (slot.getAdCount() == 0 && drawVideoAds.size() > 0))) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The listener only caches results; failures are logged and nothing retries.
        final UnionDrawVideoAd.UnionDrawVideoAdListener adListener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // 广告加载失败
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onLoad(List<UnionDrawVideoAd> ads) {
                // Results are dropped if the slot's list has been removed from the map in the
                // meantime.
                if (drawAdsBySlot.get(slot.getSlotId()) != null) {
                    drawAdsBySlot.get(slot.getSlotId()).addAll(ads);
                    // Sorted with ComparatorSort after each batch.
                    Collections.sort(drawAdsBySlot.get(slot.getSlotId()), new ComparatorSort());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                            + drawAdsBySlot.get(slot.getSlotId()).size());
                }
            }
        };
        // The loader gets this list object. Its head is removed once the first entry has been
        // turned into source data.
        DrawVideoLoader adDrawVideoLoader = new DrawVideoLoader(slot, wfSos, adListener);
        AdTypeInfo firAdTypeInfo = buildAdTypeInfo(wfSos);
        if (firAdTypeInfo == null) return;

        // 移除第一个广告位信息
        wfSos.remove(0);
        // The slot takes the first entry's source, unit id, cpm, position and valid time.
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String platformName = firAdTypeInfo.getSource();
        String slotId = firAdTypeInfo.getUnitId();
        slot.setCpm(firAdTypeInfo.getCpm());
        slot.setWf_sort("" + firAdTypeInfo.getWf_sort());
        slot.setValid_time(firAdTypeInfo.getValid_time());
        slot.setUnitId(slotId);
        // fromCache true is passed to the loader; loadDrawVideoAd4 reports the load itself.
        loadDrawVideoAd4(slot, platformName, adListener, adDrawVideoLoader, true);
    }

    /**
     * Preloads feed ads through the waterfall fill and the bidding fill, after resetting the
     * slot's flags. The feed dialog slot and the feed bidding slot are excluded, and this method
     * does nothing for either of them.
     */
    @Override
    public final void preloadFeedWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            return;
        }
        // Both ids are read from the AdxManager on each call.
        long feedDialogSlotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
        // 不能是弹窗广告也不能是出价广告
        if (feedDialogSlotId != slot.getSlotId() && feedBiddingSlotId != slot.getSlotId()) {
            // Resets the slot so the first request of fillFeedAdCache runs with counter 0.
            loadingSlots.put(slot.getSlotId(), false);
            retryCounts.put(slot.getSlotId(), -1);
            requestFlags.put(slot.getSlotId(), false);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            // Reported once with an empty source name. Both fills load with fromCache true and
            // report nothing themselves.
            AdEventReporter.reportSlotLoad(slot, "");
            fillFeedAdCache(slot);
            loadBsoFeedAds(slot);
        }
    }

    public static Map<Long, Integer> slotAdCounts = new ConcurrentHashMap<>();

    /**
     * Preloads interaction ads for a slot and remembers the slot for getHCpmFromCacheInsert. With
     * a usable waterfall, it prunes interactionAdCache2 and submits one AdLoadTask per bidding
     * entry. Then, on the main thread, it trims the waterfall list, prepares interactionAdCache
     * and starts the first source on a pool of 6. Results call preloadInteractionAd to keep
     * topping up the cache.
     */
    @Override
    public  void preloadInteractionAdWf(UnionAdSlot adSlot) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }else {
            this.adSlot = adSlot;
        }
        final long slotId = adSlot.getSlotId();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The counter starts at 0 here; preloadInteractionAd raises it to 1 on its first request.
        retryCounts.put(slotId, 0);
        loadingSlots.put(slotId, false);
        // The runnable below captures this list and copies a prefix of it.
        final List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
        final boolean isWfSoListValid = soList != null
                && soList.size() != 0
                && !TextUtils.isEmpty(soList.get(0).getSi()) ? true : false;
        if (!isWfSoListValid) {
            return;
        } else {
            if(adSlot != null){
                // Bidding entries are optional; the waterfall part below runs either way.
                List<AdSetting.Data.As.Wf.Bso> bsoList=AdTool.getAdTool().getAdxManager().getBsoList(adSlot.getSlotId());
                if (bsoList!=null && bsoList.size()>0){
                    // 检查并清理该广告位缓存中的无效广告
                    if(bsoList!=null && bsoList.size()>0){
                        long uuid =adSlot.getSlotId();
                        try {
                            if(interactionAdCache2.containsKey(uuid)){
                                List<UnionInteractionAd> ads = interactionAdCache2.get(uuid);
                                if (ads != null && ads.size() > 0) {
                                    BLogger.d( StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAdCache2.get(uuid).size());
                                    // Walks backwards, so removals do not shift entries not yet
                                    // visited. An entry stays only when its errorCode equals
                                    // STATE_SHOWN and it is still valid; every other entry is
                                    // removed.
                                    for (int i = interactionAdCache2.get(uuid).size() - 1; i >= 0; i--) {
                                        if (AdStatus.STATE_SHOWN == interactionAdCache2.get(uuid).get(i).getAdInfo().errorCode && interactionAdCache2.get(uuid).get(i).isValid()) {
                                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{})+
                                                            interactionAdCache2.get(uuid).get(i).getAdInfo().deepLinkUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).get(i).getAdInfo().errorCode + StringFog.decrypt(new byte[]{}, new byte[]{})+ interactionAdCache2.get(uuid).get(i).getAdInfo().price +StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAdCache2.get(uuid).get(i).isValid());
                                        }else{
                                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{})+
                                                    interactionAdCache2.get(uuid).get(i).getAdInfo().deepLinkUrl + StringFog.decrypt(new byte[]{}, new byte[]{})+ interactionAdCache2.get(uuid).get(i).getAdInfo().price +StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAdCache2.get(uuid).get(i).isValid());
                                            interactionAdCache2.get(uuid).remove(i);
                                        }
                                    }
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).size());
                                }
                            }
                        }catch (Exception e){
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                        for (int i = 0; i < bsoList.size(); i++) {
                            // Each bidding entry gets its own task on the slot's pool of 4
                            // threads.
                            ExecutorServiceFactory.getThreadPool(adSlot.getSlotId(),4).submit(new AdLoadTask(AdCacheManager.this, adSlot,bsoList, i));
                        }
                    }
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Trimming the list and building the first request run on the main thread; the load
            // itself then runs on a pool of 6.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A non-negative index n keeps the first n + 1 entries, and a negative one
                    // keeps all. Index 2 on 5 entries keeps 3. Index 7 on 5 entries keeps all 5,
                    // since positions past the end are skipped.
                    int computeWfIndex=WaterfallSelector.computeWfIndex(adSlot.getSlotId());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + computeWfIndex);
                    
                    // 下标有效时只取前 computeWfIndex + 1 个瀑布流配置，否则全部取用
                    List<AdSetting.Data.As.Wf.So> newSoList = new ArrayList<>();
                    if(computeWfIndex>=0){
                        for(int i=0;i<computeWfIndex+1;i++){
                            if(computeWfIndex+1<=soList.size() || i<soList.size()){
                                newSoList.add(soList.get(i));
                            }
                        }
                    }else {
                        for(int i=0;i<soList.size();i++){
                            newSoList.add(soList.get(i));
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newSoList.size());

                    // An empty list is created so the listener's null check passes.
                    if (!interactionAdCache.containsKey(adSlot.getSlotId())) {
                        interactionAdCache.put(adSlot.getSlotId(), new ArrayList<UnionInteractionAd>());
                    }
                    UnionInteractionAd.UnionInteractionAdListener listener = new UnionInteractionAd.UnionInteractionAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code+ StringFog.decrypt(new byte[]{}, new byte[]{})+message);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // On failure the cache is topped up with a fixed scene.
                            preloadInteractionAd(adSlot.getSlotId(),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onLoad(List<UnionInteractionAd> ads) {
                            // A null list or a null first ad is ignored and does not call
                            // preloadInteractionAd. An empty list makes get(0) throw.
                            if (ads != null
                                    && ads.get(0) != null
                                    && interactionAdCache.get(adSlot.getSlotId()) != null) {
                                for (int i = 0; i < ads.size(); i++) {
                                    interactionAdCache.get(adSlot.getSlotId()).add(ads.get(i));
                                }
                                // Sorted with ComparatorSort after each batch, so the head is the
                                // ad whose cpm preloadInteractionAd compares against.
                                Collections.sort(interactionAdCache.get(adSlot.getSlotId()), new ComparatorSort());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(adSlot.getSlotId()).size());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(adSlot.getSlotId()).get(0).getCpm());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // The first loaded ad's waterfall position becomes the scene for
                                // the next top-up.
                                preloadInteractionAd(adSlot.getSlotId(), ads.get(0).getWfSort());
                            }

                        }
                    };



                    ExecutorServiceFactory.getThreadPool(6).submit(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                // Works on a clone, so the source data written here does not touch
                                // the saved slot.
                                UnionAdSlot loadSlot = adSlot.clone();
                                AdTypeInfo adTypeInfo = buildAdTypeInfo(newSoList);
                                // An empty trimmed list gives no source data, and the task ends.
                                if (adTypeInfo == null) return;
                                // Once the head is the slot's source data, the waterfall is handed
                                // only the remaining entries.
                                newSoList.remove(0);
                                loadSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                String source = adTypeInfo.getSource();
                                String unitId = adTypeInfo.getUnitId();
                                loadSlot.setCpm(adTypeInfo.getCpm());
                                loadSlot.setWf_sort(adTypeInfo.getWf_sort() + "");
                                loadSlot.setValid_time(adTypeInfo.getValid_time());
                                loadSlot.setUnitId(unitId);
                                loadSlot.setSlotType(adTypeInfo.getSt());
                                AdEventReporter.reportSlotLoad(loadSlot,source);
                                List<AdSetting.Data.As.Wf.So> list = newSoList;
                                final UnionAdSlot reportSlot = loadSlot;
                                final InteractionAdWaterfall waterfall = new InteractionAdWaterfall(
                                        reportSlot, list, listener);
                                // fromCache true; the load was reported just above rather than in
                                // loadInteractionAd.
                                loadInteractionAdFromCache(reportSlot, source,listener, waterfall);
                            }catch (Exception e){}
                        }
                    });



                }
            });
        }
    }

    /**
     * Preloads one splash ad for a waterfall slot unless splashAds already holds one. The first
     * waterfall entry is loaded through loadBySource with isPreload true. SplashAdLoader gets the
     * remaining entries and the timeout. Loaded ads are appended to splashAds without sorting;
     * timeouts and errors are only logged.
     */
    @Override
    public final void preloadSplashAdWf(UnionAdSlot slot, long timeout) {

        if(slot == null){
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Splash preload needs a non-empty waterfall whose first entry has a unit id.
        List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        boolean hasWf = list != null && list.size() != 0 && !TextUtils.isEmpty(list.get(0).getSi());
        if(!hasWf){
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));

        // A copy, so removing its head later leaves the configured list unchanged.
        List<AdSetting.Data.As.Wf.So> newList = new ArrayList<>();
        // 拷贝一份数据
        for (int i = 0; i < list.size(); i++) {
            newList.add(list.get(i));
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+newList.size());

        // An empty list is placed first so the listener has a list to append to. Any ad already
        // cached stops the preload.
        if (!splashAds.containsKey(slot.getSlotId())) {// 没有广告
            splashAds.put(slot.getSlotId(), new ArrayList<UnionSplashAd>());
        }

        if (splashAds.containsKey(slot.getSlotId())) {
            // 当前广告位已经包括了的，不处理
            List<UnionSplashAd> currentSplashAds = splashAds.get(slot.getSlotId());
            if(currentSplashAds != null && currentSplashAds.size() > 0){
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            return;
        }

        UnionSplashAd.UnionSplashAdListener splashAdListener = new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public final void onLoad(UnionSplashAd ad) {
                // Results are dropped if the slot's list has been removed in the meantime.
                if(splashAds.get(slot.getSlotId()) != null){
                    splashAds.get(slot.getSlotId()).add(ad);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+splashAds.get(slot.getSlotId()).size());
                }
            }
            @Override
            public final void onZoomOut() {

            }

            @Override
            public final boolean isSupportZoomOut() {
                return false;
            }

            @Override
            public final void onTimeout() {
                // 广告超时
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public final void onError(int errCode, String errMsg) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + errCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
            }
        };

        // SplashAdLoader is handed newList and the timeout. The list's head is removed right after
        // source data is taken from it.
        SplashAdLoader splashAdLoader = new SplashAdLoader(slot,newList,splashAdListener,timeout);

        // 取第一个请求
        AdTypeInfo info = buildAdTypeInfo(newList);
        if(info == null){
            return;
        }

        // 抽离出结构体 处理结构体数据
        newList.remove(0);
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = info.getSource();
        String unitId = info.getUnitId();
        slot.setCpm(info.getCpm());
        slot.setWf_sort(""+info.getWf_sort());
        slot.setValid_time(info.getValid_time());
        slot.setUnitId(unitId);

        AdEventReporter.reportSlotLoad(slot,source);

        // The loader is the AdLoadCallback, and isPreload is true.
        loadBySource(slot,info,splashAdListener,splashAdLoader,true,timeout);
    }

    /**
     * Forwards the event key and params straight to ReportHandler.
     */
    @Override
    public final void reportEventBySDK(String key, HashMap<String, String> params) {
        ReportHandler.onEvent(key,params);
    }

    /**
     * Fills feedAdCache for a slot from the waterfall, one request at a time. Each completion,
     * load or error, clears the in-flight flags and calls this method again with the same slot
     * clone. The chain runs until the counter reaches the configured retry count or a load returns
     * no ads. Each request starts at the filtered list's first entry, with FeedAdCallback holding
     * the rest.
     */
    public final void fillFeedAdCache(UnionAdSlot slot) {
        try{
            // A clone, so the source data written below stays off the caller's slot.
            final UnionAdSlot adSlot = slot.clone();

            final long slotId = adSlot.getSlotId();

            List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            boolean hasWf = list != null && list.size() != 0 && !TextUtils.isEmpty(list.get(0).getSi());

            int retryCount = 0;
            if(retryCounts.containsKey(slotId)){
                retryCount = retryCounts.get(slotId);
            }
            // When the counter is 0 or more, it is logged one higher as the attempt number.
            if(retryCount >= 0 ){
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +(retryCount + 1)+StringFog.decrypt(new byte[]{}, new byte[]{})+hasWf);
            }else{
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + hasWf);
            }

            // 没有命中广告瀑布流，直接不处理
            if(!hasWf){
                return;
            }
            // From here on the filtered list is used; a slot without a waterfall has already
            // returned.
            list = WaterfallSelector.filterFeedWfJd(list, slotId);

            // loadCounts for the slot restarts at 0 on every call in the chain.
            loadCounts.put(slotId,0);

            // An empty list is ensured before the first request, so onLoad can append without a
            // null check.
            if (!feedAdCache.containsKey(slotId)) {
                feedAdCache.put(slotId, new ArrayList<UnionFeedAd>());
            }
            // 最大重试次数
            int retries = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);

            // 如果没有在加载广告，且重试次数未达到上限，才继续

            // 是否正在加载广告
            boolean isprecessing = loadingSlots.containsKey(slotId) && loadingSlots.get(slotId) != null && loadingSlots.get(slotId);

            // A request already in flight for this slot stops this call.
            if(isprecessing){

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) );

                return ;
            }

            // 重试次数大于等于
            boolean isNeedRetry = retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null && (retryCounts.get(slotId) >= retries);
            // Example: preloadFeedWf sets -1, and the retry count is 2. The calls run with 0, 1
            // and 2, each after the previous request has finished, and the fourth call stops here
            // with the counter at 2.
            if(isNeedRetry){

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId+StringFog.decrypt(new byte[]{}, new byte[]{})+retries+ StringFog.decrypt(new byte[]{}, new byte[]{})+ String.valueOf(retryCounts.get(slotId)));

                return ;
            }

            // requestFlags is a second in-flight mark, set and cleared together with loadingSlots.
            boolean isSameRequest = requestFlags.containsKey(slotId) && requestFlags.get(slotId) != null && (requestFlags.get(slotId) == true);

            // 当前C请求是正在请求的，就过滤不处理；
            if(isSameRequest){

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId+StringFog.decrypt(new byte[]{}, new byte[]{}) );

                return ;
            }else {
                // Both in-flight marks are set before the request is built; the listener clears
                // both on load and on error.
                loadingSlots.put(slotId,true);
                requestFlags.put(slotId,true);
            }

            // A slot missing from the map starts at -1; otherwise the counter goes up by one.
            retryCounts.put(slotId,(!retryCounts.containsKey(slotId) ? -1 : (retryCounts.get(slotId) + 1)));
            // 第一次从-1开始
            adSlot.setRty_cn(retryCounts.get(slotId));

            // 取第一个请求
            AdTypeInfo info = buildAdTypeInfo(list);
            // The head becomes this request's source data and is then removed, so FeedAdCallback
            // is built with only the later entries.
            if(info == null){
                return;
            }
            // 移除第一个数据
            list.remove(0);

            UnionFeedAd.UnionFeedAdListener feedAdListener = new UnionFeedAd.UnionFeedAdListener() {
                @Override
                public final void onLoad(List<UnionFeedAd> ads) {
                    try{

                        // 加载完成，但把loadingslots 和正在请求的标记位都处理完成
                        loadingSlots.put(slotId,false);
                        requestFlags.put(slotId,false);

                        // A null list or a null first ad ends the chain without another call. An
                        // empty list throws at get(0); the catch logs the exception, and the chain
                        // ends there too.
                        if (ads == null || ads.get(0) == null) {
                            return;
                        }

                        // New ads join the slot's cache, and the list is re-sorted with
                        // ComparatorSort.
                        feedAdCache.get(slotId).addAll(ads);

                        Collections.sort(feedAdCache.get(slotId),new ComparatorSort());

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ feedAdCache.get(slotId).size());

                        // 每满一个广告，就是重新设置广告(检测是否重新请求)
                        fillFeedAdCache(adSlot);
                    }catch (Exception e){
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ e.getMessage());
                    }
                }

                @Override
                public final void onError(int errCode, String errMsg) {

                    loadingSlots.put(slotId,false);
                    requestFlags.put(slotId,false);

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ errCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);

                    // Errors also continue the chain, which stops at the retry limit.
                    fillFeedAdCache(adSlot);
                }
            };

            // FeedAdCallback holds the remaining entries and the same listener.
            FeedAdCallback feedAdCallback = new FeedAdCallback(adSlot,list,feedAdListener);
            adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));

            String source = info.getSource();
            String unitId = info.getUnitId();
            adSlot.setCpm(info.getCpm());
            adSlot.setWf_sort("" + info.getWf_sort());
            adSlot.setValid_time(info.getValid_time());
            adSlot.setUnitId(unitId);

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) );

            // fromCache true, so loadFeedAd5 does not report this load; the preload method that
            // started the chain has already reported the slot.
            loadFeedAd5(adSlot, source, feedAdListener, feedAdCallback,true);

        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }catch (Exception e){

        }
    }

    static void postMainTask(AdCacheManager manager) {
        // Posts a BiddingLoadTask to the main looper with no delay, so it runs after the current
        // message finishes.
        manager.mainHandler.postDelayed(new BiddingLoadTask(manager), 0L);
    }

    /**
     * 开屏请求全部返回后，在主线程回调
     */
    static void checkSplashLoaded(AdCacheManager manager, long slotId, UnionSplashAd.UnionSplashAdListener listener,
            int total, int finished) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + total
                + StringFog.decrypt(new byte[]{}, new byte[]{})
                + finished);
        // Because the test is >=, each callback that arrives once the count has reached the total
        // posts its own SplashLoadTask.
        if (finished >= total) {
            Handler handler = manager.delayHandler;
            if (handler != null) {
                handler.post(new SplashLoadTask(manager, slotId, listener));
            }
        }
    }

    /**
     * 根据缓存数量和重试次数决定是否重新请求该广告位
     */
    static void retryLoadIfNeeded(AdCacheManager manager, long slotId, String reason) {
        // The retry delay only gates the check: zero or less means no retry, and a retry that does
        // run is posted with no delay.
        long retryDelayTime = AdTool.getAdTool().getAdxManager().getRetryDelayTime(slotId);
        int retryCount = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);
        BLogger.d(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{})
                + retryCount);
        if (retryDelayTime > 0L) {
            // cacheSize is the configured number of ads the slot should hold.
            int cacheSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            boolean needRetry;
            // && binds tighter than ||, so this reads as (the reward list size equals the cache
            // size and the reason differs from a fixed value) or (the same for the full-screen
            // list). Cache size 2 with 2 cached reward ads and a waterfall position as reason
            // gives true.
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
            // The second test can only turn needRetry on: it does so for an empty reward or
            // full-screen list whose reason equals the fixed value.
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
            // A configured retry count above 1 forces the retry, whatever the cache holds.
            // RewardLoadTask gets a fresh one-ad slot of the waterfall slot type, plus the retry
            // count.
            if (needRetry || retryCount > 1) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(slotId)).setAdCount(1).build();
                manager.mainHandler.postDelayed(new RewardLoadTask(manager, slot, slotId, retryCount), 0L);
            }
        }
    }

    /**
     * 请求最高价广告位，非强制时只请求一次
     */
    static void loadHighSlotIfNeeded(AdCacheManager manager, long slotId, boolean force, String reason) {
        // reason carries a cpm string; nothing happens unless AdStatus says it passes the
        // high-price threshold.
        if (AdStatus.isHighPriceOverHmpc(reason)) {
            // Without force, only the first qualifying call in a preload cycle loads, because
            // feedDone stays true until preLoadWfVideoAd clears it.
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
                // feedDone is set before posting, so any later non-forced call sees it at once.
                manager.feedDone = true;
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(highestSlotId)
                        .setSlotType(AdTool.getAdTool().getAdxManager().getWfSlotType(highestSlotId)).setAdCount(1)
                        .build();
                // Both high flags are set on a slot for the configured highest slot id, and the
                // load runs as a RewardVideoLoadTask posted with no delay.
                slot.setHighSlot(true);
                slot.setHigh(true);
                manager.mainHandler.postDelayed(new RewardVideoLoadTask(manager, slot, highestSlotId, force), 0L);
            }
        }
    }

    /**
     * 按瀑布流配置并发请求激励/全屏视频广告，所有请求到达屏障后汇总结果
     */
    static void requestWaterfall(AdCacheManager manager, List waterfallList, UnionAdSlot slot,
            UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        // Request concurrency starts from the configured count. Unless wfIsBf is true, it drops to
        // 1 in three cases: a partly filled cache (between 1 and count-1 ads in the reward or
        // full-screen list), a count of 0 or less, and single or serial request slots.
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
            // Single and serial request slots run one request at a time.
            if (AdStatus.isSingleReqSlot(slot.getSlotId()) || AdStatus.isSerialReqSlot(slot.getSlotId())) {
                wfReqCount = 1;
            }
        }
        // The first entry supplies the slot's source data for reporting and for the first request.
        AdTypeInfo info = buildAdTypeInfo(waterfallList);
        // The batch size is the list size divided by the count, rounded up: 7 entries with 3
        // requests give 3, and with 1 request give 7.
        int batchSize = (int) Math.ceil((double) waterfallList.size() / wfReqCount);
        // An empty list gives no source data, and nothing is requested.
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
        // Rpm is copied only for two fixed source names.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            slot.setRpm(info.getRpm());
        }
        slot.setUnitId(unitId);
        // The final count travels with the slot as req_count. is_fs becomes one of two fixed
        // values, depending on the first entry's video type.
        slot.setReq_count(wfReqCount);
        slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(info.getVideoAdType()) ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportSlotLoad(slot, source);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + wfReqCount);
        // Requests run on the slot's own pool from ExecutorServiceFactory.
        ExecutorService threadPool = ExecutorServiceFactory.getThreadPool(slot.getSlotId());
        // The barrier waits for wfReqCount tasks, so it needs a count of at least 1. When all of
        // them reach it, AttemptCounterTask runs with the batch size.
        CyclicBarrier barrier = new CyclicBarrier(wfReqCount, new AttemptCounterTask(manager, slot, batchSize));
        barrier.reset();
        // requestIndex and finishedCount are shared by all tasks of this call; each call gets its
        // own pair.
        AtomicInteger requestIndex = new AtomicInteger(0);
        AtomicInteger finishedCount = new AtomicInteger(0);
        // One AdShowTask per parallel request, all on the slot's pool; each task gets both
        // listeners, the barrier and the pool.
        for (int i = 0; i < wfReqCount; i++) {
            threadPool.submit(new AdShowTask(manager, slot, waterfallList, requestIndex, finishedCount,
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
        // Nothing is touched when pruneSlotCache returns false.
        if (!AdStatus.pruneSlotCache(slot)) {
            return false;
        }

        // Without a listener, the cache is left as it is and false is returned.
        if (listener != null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getCpm()
                                                       + StringFog.decrypt(new byte[]{}, new byte[]{}) + drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getCacheTime() + StringFog.decrypt(new byte[]{}, new byte[]{})+ drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getWfSort()
                                                       + StringFog.decrypt(new byte[]{}, new byte[]{})+drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getAdInfo().adId2
                                                       + StringFog.decrypt(new byte[]{}, new byte[]{})+drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getAdInfo().adId);
            slot.setCache_time(drawAdsBySlot.get(slot.getSlotId()).get(0).getCacheTime());
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setWf_sort(drawAdsBySlot.get(slot.getSlotId()).get(0).getWfSort());
            slot.setCpm(drawAdsBySlot.get(slot.getSlotId()).get(0).getCpm());
            // The ad count is forced to 1 just before the take, so one ad is handed over. With 3
            // cached, the head moves out and 2 remain. With 1 cached, the list is emptied.
            slot.setAdCount(1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).source());
            AdEventReporter.reportAdImpression(drawAdsBySlot.get(Long.valueOf(slot.getSlotId())).get(0).getAdInfo());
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

    /**
     * Returns true whenever AdSelector.getBannerAd yields a banner, after reporting its impression
     * and passing it to the listener. The prune result only picks which of two matching branches
     * runs, and only the first checks the listener for null.
     */
    private static boolean tryLoadBannerFromCache(final UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener) {
        if (AdStatus.pruneBannerCache(slot.getSlotId()) && listener != null) {
            UnionBannerAd ba = AdSelector.getBannerAd(slot.getSlotId());
            if (ba == null) {
                return false;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+ ba.getCpm()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + ba.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getWfSort()+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().adId
                    + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().adId2+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getCacheTime());
            AdEventReporter.reportAdImpression(ba.getAdInfo());
            List<UnionBannerAd> ads = new ArrayList<>();
            ads.add(ba);
            listener.onLoad(ads);

            return true;
        } else {
            UnionBannerAd ba = AdSelector.getBannerAd(slot.getSlotId());
            if (ba == null) {

                return false;
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+ ba.getCpm()
                    + StringFog.decrypt(new byte[]{}, new byte[]{}) + ba.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getWfSort()+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().adId
                    + StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getAdInfo().adId2+StringFog.decrypt(new byte[]{}, new byte[]{})+ba.getCacheTime());
            AdEventReporter.reportAdImpression(ba.getAdInfo());
            List<UnionBannerAd> ads = new ArrayList<>();
            ads.add(ba);
            listener.onLoad(ads);

            return true;
        }
    }

    /**
     * Interaction counterpart of loadFeedAdAsync. Waterfall slots try the cache and serve
     * AdSelector.getInteractionAd's pick with an impression report. A miss loads from the
     * AdxManager choice with InteractionAdLoader as the callback and reports the load.
     */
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
        // Waterfall mode needs a non-empty list whose first entry has a unit id.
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

            if (AdStatus.pruneInteractionCache(slot.getSlotId()) && listener != null) {

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).getCpm()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).getCacheTime()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).getWfSort());
                // After a successful prune, the slot takes the cache head's cache time, position
                // and cpm before AdSelector picks the ad to serve.
                slot.setCache_time(interactionAdCache.get(slot.getSlotId()).get(0).getCacheTime());
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                slot.setWf_sort(interactionAdCache.get(slot.getSlotId()).get(0).getWfSort());
                slot.setCpm(interactionAdCache.get(slot.getSlotId()).get(0).getCpm());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(Long.valueOf(slot.getSlotId())).get(0).source());

                // The served ad is the one AdSelector.getInteractionAd returns. A null pick leaves
                // showed false, and the network load runs.
                UnionInteractionAd interactionAd = AdSelector.getInteractionAd(slot.getSlotId());
                if (interactionAd != null) {

                    showed = true;
                    AdEventReporter.reportAdImpression(interactionAd.getAdInfo());

                    List<UnionInteractionAd> list = new ArrayList<>();
                    list.add(interactionAd);
                    listener.onLoad(list);
                }

            } else {

                // Without a successful prune the selector is still asked, and its pick is served
                // the same way.
                UnionInteractionAd interactionAd = AdSelector.getInteractionAd(slot.getSlotId());
                if (interactionAd != null) {

                    showed = true;
                    AdEventReporter.reportAdImpression(interactionAd.getAdInfo());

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
        // InteractionAdLoader wraps the listener as the fallback callback.
        final InteractionAdLoader loader = new InteractionAdLoader(slot, listener);
        AdTypeInfo adTypeInfo = chooseAdTypeInfo2(slot.getSlotId());
        slot.setUnitId(adTypeInfo.getUnitId());
        slot.setSlotType(adTypeInfo.getSt());

        AdEventReporter.reportSlotLoad(slot, adTypeInfo.getSource());
        // fromCache false: this is a direct request.
        loadInteractionAd(slot, adTypeInfo.getSource(), listener, loader, false);
    }

    /**
     * Direct reward video load with no cache lookup. Liquid-only slots go to UnionAdLoader with a
     * fixed source name and no callback. Every other slot takes the AdxManager's source data and
     * is routed through AdSlotRouter.routeBidding, with RewardVideoLoader as the callback.
     */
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
        // The AdxManager's choice supplies the source, unit and placement ids, pricing and types.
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

        // The builder request only serves to construct the RewardVideoLoader. The request that is
        // routed is the one AdRequest.create builds below, which gets the same loader as its
        // callback.
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        adRequestBuilder.rewardListener = listener;
        AdRequest request = adRequestBuilder.build();
        RewardVideoLoader loader = new RewardVideoLoader(slot, request, adTypeInfo.getSource());
        request.callback = loader;
        AdRequest adRequest = AdRequest.create(false, listener, null, loader, null);
        adRequest.callback = loader;

        AdSlotRouter.routeBidding(slot, adRequest, adTypeInfo);
    }

    /**
     * Splash fetch in three steps. With waterfall on and a usable first entry, it serves a cached
     * splash ad. Else, when bidding entries exist, it loads all sources in parallel through
     * loadSplashAds. Else it loads the single chosen source with SplashAdCallback and the same
     * timeout.
     */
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
        // The cache step only applies when the AdxManager reports waterfall enabled.
        boolean isWaterfullEnable = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
        boolean isWaterfallSuccess = false;
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWaterfullEnable);
        if (isWaterfullEnable) {
            List<AdSetting.Data.As.Wf.So> wfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
            isWaterfallSuccess = wfSoList != null && wfSoList.size() != 0
                    && !TextUtils.isEmpty(wfSoList.get(0).getSi());
            if (isWaterfallSuccess) {
                // A served cached ad ends the call.
                if (loadCachedSplash(slot, listener)) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }

        // 有竞价配置时走竞价加载
        List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoList(slot.getSlotId());
        // The parallel path returns even when it throws; the exception is dropped.
        if (bsoList != null && bsoList.size() > 0) {
            try {
                loadSplashAds(slot, listener, timeOutMs);
            } catch (Exception e) {
            }
            return;
        }
        // Single-source path, using the AdxManager's choice for the slot.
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

        // SplashAdCallback gets the slot, the listener and the timeout, and is passed as the load
        // callback with isPreload false.
        SplashAdCallback doubleOne = new SplashAdCallback(slot, listener, timeOutMs);
        loadBySource(slot, adTypeInfo, listener, doubleOne, false, timeOutMs);
    }
}

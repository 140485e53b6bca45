/*
 * Runs a waterfall of ad platform entries for one reward-video slot. Each loadNext call takes the
 * head of the waterfall list, copies its settings onto the slot, and passes the slot to a platform
 * loader picked by the entry's id. Platform loaders report back through the AdLoadCallback
 * methods, which raise the shared loadCount or failCount on the AdRequest and then wait on the
 * CyclicBarrier, so parallel loaders sharing that barrier meet before deciding anything. Once they
 * meet, onLoad hands the ad to the listener when successes plus failures reach the slot's request
 * count, and handleError reports the error when failures alone reach it. Every barrier wait runs
 * as an executor task, never on the calling thread.
 */
package com.lannevel.union.sdk.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.HwAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdLoader;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;

/**
 * 瀑布流 - 广告加载
 */
public final class WaterfallRewardLoader implements AdLoadCallback {

    /**
     * Handler bound to the main looper; loadNext rebuilds it if it is null before dispatching.
     */
    Handler mainHandler;

    /**
     * Mutable slot that loadNext overwrites with the head entry's settings before each dispatch,
     * then passes to the platform loader.
     */
    UnionAdSlot slot;
    /**
     * Shared request state: the listener, the success and failure counters, the preload flag and
     * adId that the platform loaders read.
     */
    AdRequest state;

    /**
     * Number of entries dispatched so far, raised inside the lock in loadNext.
     */
    int dispatchCount = 0;

    /**
     * Waterfall entries consumed from the front: each dispatch reads index 0 and removes it, so
     * size() is the number of platforms still untried, which isExhausted and handleError test.
     */
    List<AdSetting.Data.As.Wf.So> waterfallItems;
    /**
     * Barrier shared with sibling loaders; when null, no task waits and handleError reports to the
     * listener at once.
     */
    CyclicBarrier barrier;
    /**
     * Runs every barrier wait and dispatch off the calling thread.
     */
    private ExecutorService executor;

    /**
     * Count of executor tasks started, used only in log output.
     */
    int runCount;

    /**
     * Keeps the arguments and falls back to a thread pool keyed by the slot id when no executor is
     * given; any exception here is swallowed, so fields assigned after the failing step stay null.
     */
    public WaterfallRewardLoader(UnionAdSlot slot, AdRequest state, List<AdSetting.Data.As.Wf.So> waterfallItems, CyclicBarrier barrier, ExecutorService executor) {
        try {
            this.slot = slot;
            this.state = state;
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.barrier = barrier;

            this.executor = executor;
            if (this.executor == null) {
                // Pool chosen by slot id, so loaders for the same slot can end up on the same
                // pool.
                this.executor = ExecutorServiceFactory.getThreadPool(slot.getSlotId());
            }

            this.waterfallItems = waterfallItems;

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + hashCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getReq_count());
        } catch (Exception e) {
        }
    }

    /**
     * Impression tracker lists are ignored by this loader.
     */
    @Override
    public void setSdkList(List<String> impTks, UnionRewardVideoAd ad) {
    }

    /**
     * Caches the ad on the calling thread, then on the executor records one success, waits for the
     * other barrier parties, and forwards the ad only when the combined count reaches the slot's
     * request count.
     */
    @Override
    public void onLoad(final Object ad) {
        try {
            // If ad is not a UnionRewardVideoAd, the cast throws here, the outer catch reports it,
            // and no task is submitted, so this loader never reaches the barrier.
            AdCacheManager.cacheRewardVideoAd(slot.getSlotId(), (UnionRewardVideoAd) ad);// 瀑布流-预加载，缓存
            this.executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + runCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + state.loadCount.get());

                        // 计数 +
                        state.loadCount.incrementAndGet();
                        // Without a barrier the threshold check below runs right after counting.
                        if (barrier != null) {
                            barrier.await();
                        }

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + state.loadCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + state.failCount.get());
                        // Checked after the barrier so all parties have counted; for example, with
                        // req_count 3, one success and two failures give 1 + 2 = 3 and the ad is
                        // delivered.
                        if (state.rewardListener != null && (state.loadCount.get() + state.failCount.get()) >= slot.getReq_count()) {
                            state.rewardListener.onLoad((UnionRewardVideoAd) ad);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Covers a rejected submission or a failed cache or cast; the error is only reported,
            // not passed to the listener.
            AdEventReporter.reportMessageAlt(e.getMessage());
        }
    }

    /**
     * Tries the next waterfall entry on the executor; when a barrier exists, the call first counts
     * as a failure of the previous attempt and may end the waterfall if a sibling succeeded.
     */
    @Override
    public void loadNext(final String adSource) {
        // With no listener there is nowhere to deliver a result, so nothing is dispatched.
        if (slot == null || state.rewardListener == null) {
            return;
        }
        // An empty list returns here without releasing the barrier; emptiness found later, under
        // the lock, does release it.
        if (waterfallItems == null || waterfallItems.size() == 0) {
            return;
        }
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                // Only barrier mode waits; without a barrier the next entry is dispatched straight
                // away.
                if (barrier != null) {
                    try {
                        runCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + runCount);
                        // Counted before waiting so every party sees this failure once the barrier
                        // trips.
                        state.failCount.incrementAndGet();
                        barrier.await();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + state.loadCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + state.failCount.get());

                        // Any success from a sibling loader stops the waterfall, since onLoad has
                        // already handled delivery.
                        if (state.loadCount.get() > 0) {// 说明前面的请求有成功 ，结束
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String rit_Id;
                String unit_id;
                // Locks the barrier when shared, otherwise the list, so concurrent loadNext tasks
                // cannot read and remove the same head entry.
                synchronized (barrier != null ? barrier : waterfallItems) {
                    // Another task may have taken the last entry after the earlier size check;
                    // releaseBarrier then counts a failure and joins the barrier so siblings are
                    // not left waiting for this party.
                    if (waterfallItems.size() <= 0) {
                        releaseBarrier();
                        return;
                    }

                    // The entry id selects the platform loader below; si becomes the slot's unit
                    // id.
                    rit_Id = waterfallItems.get(0).getId();
                    unit_id = waterfallItems.get(0).getSi();
                    String pi = waterfallItems.get(0).getPi();

                    String logTag;
                    String logMsg;
                    // This branch picks only the log tag and message; dispatch does not depend on
                    // it.
                    if (slot.getRty_cn() > 0 && !slot.isOtherAD()) {
                        logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        logMsg = StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallItems.size();
                    } else if (slot.isBidding()) {
                        logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        logMsg = StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallItems.size();
                    } else if (slot.isHigh()) {
                        logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        logMsg = StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallItems.size();
                    } else if (slot.isOtherAD()) {
                        logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        logMsg = (slot.getRty_cn() > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallItems.size();
                    } else {
                        logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        logMsg = StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallItems.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + state.loadCount.get();
                    }
                    BLogger.d(logTag, logMsg);
                    dispatchCount++;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rit_Id + StringFog.decrypt(new byte[]{}, new byte[]{}) + unit_id + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfallItems.get(0).getPos() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallRewardLoader.this.hashCode());

                    // Copies the head entry's sort position, valid time, cpm and placement id onto
                    // the slot, requesting a single ad.
                    slot.setAdCount(1);
                    slot.setWf_sort(waterfallItems.get(0).getPos() + "");
                    slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    slot.setValid_time(waterfallItems.get(0).getVt());
                    slot.setCpm(waterfallItems.get(0).getCpm());
                    slot.setPlacementId(pi);
                    // rpm is copied only for the two platform ids tested here, and only when the
                    // entry's rpm is non-empty and differs from the decoded constant.
                    if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(rit_Id) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(rit_Id)) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(waterfallItems.get(0).getRpm()) && !TextUtils.isEmpty(waterfallItems.get(0).getRpm())) {
                        slot.setRpm(waterfallItems.get(0).getRpm());
                    }
                    // Removed after its fields are read, so the next loadNext call sees the
                    // following entry.
                    waterfallItems.remove(0);
                }

                // Cleared after taking an entry so failures counted for earlier entries do not
                // count toward handleError's threshold for this dispatch.
                state.failCount.set(0);

                // 按平台 id 分发到对应的加载器
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                // Set outside the lock; the slot is shared, so a later dispatch can overwrite it.
                slot.setUnitId(unit_id);
                // Each branch compares rit_Id with one decoded platform id, sets that platform's
                // app id, calls its loader and returns; some loaders receive this callback, the
                // listener and the preload flag, others receive the whole AdRequest.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdLoader.loadRewardVideoAd4(slot, adSource, state.rewardListener, WaterfallRewardLoader.this, state.preload);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Only this branch records adSource on the state before loading.
                    state.adId = adSource;
                    AdPreloader.loadRewardVideoAd(slot, state);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader.loadRewardAd(slot, state);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader2.loadRewardVideoAd3(slot, state);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    RewardVideoManager.loadRewardVideo(slot, state.rewardListener, WaterfallRewardLoader.this, adSource, state.preload);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    RewardVideoUtils.loadAd2(slot, state);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdBiddingHelper.loadRewardVideo(slot, state);
                    return;
                }
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdDispatcher.loadRewardVideo(slot, state);
                    return;
                }
                // Ids equal to neither decoded value go through three more checks and then the
                // default loader; ids equal to either of them fall through to QyAdBridge at the
                // end.
                if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        UnionAdManager2.loadRewardVideoAd(slot, state);
                        return;
                    }
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        UnionAdManager3.loadRewardVideoAd2(slot, state);
                        return;
                    }
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rit_Id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        HwAdLoader.loadRewardAd(slot, state.rewardListener, WaterfallRewardLoader.this, adSource, state.preload);
                        return;
                    }
                    // Default for any id not matched above, which reuses the same loader as the
                    // first branch.
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdLoader.loadRewardVideoAd4(slot, adSource, state.rewardListener, WaterfallRewardLoader.this, state.preload);
                    return;
                }
                // Reached only when rit_Id equals one of the two values excluded above.
                slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                QyAdBridge.loadRewardVideo(slot, state);
            }
        });
    }

    /**
     * A retry is handled the same as moving to the next entry, so it consumes a new waterfall
     * item.
     */
    @Override
    public void retry(String adSource) {
        loadNext(adSource);
    }

    /**
     * adSource is ignored; the waterfall continues with originalSource.
     */
    @Override
    public void loadFallback(String adSource, String originalSource) {
        // 瀑布流 - 不处理 - 由loadNext处理
        loadNext(originalSource);
    }

    /**
     * 队列中仍有平台时返回 false，否则释放等待并返回 true
     */
    @Override
    public boolean isExhausted() {
        // Without a slot or listener it returns true and releases nothing.
        if (slot != null && state.rewardListener != null) {
            if (waterfallItems != null && waterfallItems.size() != 0) {
                return false;
            }
            // Releasing still takes this loader's barrier slot, counted as a failure, so siblings
            // can proceed.
            releaseBarrier();
        }
        return true;
    }

    /**
     * Returns false while entries remain. Once none remain, with a barrier it counts a failure,
     * waits, and reports the error once failures reach req_count, clearing failCount under the
     * barrier lock so only the first task past the threshold reports. For example, with req_count
     * 2 and both failing, the first task sees 2, resets to 0 and reports; the second sees 0 and
     * skips.
     */
    @Override
    public boolean handleError(final int errCode, final String errMsg) {
        if (slot != null && state.rewardListener != null) {
            if (waterfallItems != null && waterfallItems.size() != 0) {
                return false;
            }
            if (barrier != null) {
                try {
                    this.executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runCount++;
                                state.failCount.incrementAndGet();
                                barrier.await();
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + runCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + state.failCount.get());
                                if (state.rewardListener != null) {
                                    synchronized (barrier) {
                                        if (state.failCount.get() >= slot.getReq_count()) {
                                            // 发生过错误 清除状态
                                            state.failCount.set(0);
                                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + errCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                                            state.rewardListener.onError(errCode, errMsg);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    AdEventReporter.reportMessageAlt(e.getMessage());
                }
            } else {
                // Without a barrier there is no one to wait for, so the error goes to the listener
                // immediately.
                state.rewardListener.onError(errCode, errMsg);
            }
        }

        // Also returns true when the slot or listener is missing, though nothing is reported then.
        return true;
    }

    /**
     * Counts a success on the calling thread, before any task is submitted, then takes its barrier
     * slot on the executor; it never calls the listener itself.
     */
    @Override
    public void onPrepared() {

        try {
            state.loadCount.incrementAndGet();
            this.executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + runCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + state.loadCount.get());
                        if (barrier != null) {
                            barrier.await();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            AdEventReporter.reportMessageAlt(e.getMessage());
        }
    }

    /**
     * Makes this loader count as one failed party at the barrier when it has nothing left to load;
     * without a barrier it does nothing.
     */
    void releaseBarrier() {
        if (barrier != null) {
            try {
                this.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runCount++;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + runCount);
                            // failCount is null-checked here so the await still runs and the
                            // barrier slot is still taken.
                            if (state.failCount != null) {
                                state.failCount.incrementAndGet();
                            }
                            barrier.await();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                AdEventReporter.reportMessageAlt(e.getMessage());
            }
        }
    }

}

/*
 * Runs a waterfall of full-screen ad requests for one slot. loadNext takes the head entry of
 * pendingAds, writes its price, position and placement into the slot, and hands the slot to the
 * network loader chosen by the entry's id and type. The callback methods add to the load and
 * failure counters in loadState. When a CyclicBarrier is given, each callback waits on it on the
 * executor, so parallel requests meet before a result is chosen. A loaded ad reaches the
 * full-screen listener once loads plus failures reach the slot's request count, and an error
 * reaches it only once no entries remain.
 */
package com.lannevel.union.sdk.callback;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;

public final class WaterfallAdLoader implements AdLoadCallback {

    /**
     * Runs every callback task and every waterfall step off the caller's thread. Barrier waits
     * block the pool threads, not the caller.
     */
    private ExecutorService executor;
    /**
     * Request state shared with the network loaders. Its loadCount, failCount, fullScreenListener
     * and adId are read and written here, and it is passed to every loader call in loadNext.
     */
    AdRequest loadState;
    /**
     * Counts waterfall entries taken from the head of pendingAds in loadNext.
     */
    int handledCount = 0;
    /**
     * Counts callback tasks run for this loader. Each submitted task adds one, and the value is
     * only logged.
     */
    int attemptCount;
    UnionAdSlot slot;
    /**
     * Remaining waterfall entries in order. loadNext consumes index 0 and removes it, and the
     * bidding check clears the whole list to end the waterfall early.
     */
    List<AdSetting.Data.As.Wf.So> pendingAds;
    /**
     * Optional meeting point for parallel requests. When null, no callback waits and handleError
     * reports at once.
     */
    CyclicBarrier barrier;

    /**
     * Returns true when the best cached full-screen price for this slot id beats the slot's own
     * cpm. For example, a best price of 12.5 against a cpm of "10" gives true.
     */
    static boolean isPriceAboveCpm(UnionAdSlot slot) {
        try {
            double fullRewardBidding = AdStatus.getBestFullScreenCpm(slot.getSlotId());
            // Any exception, such as a cpm string that will not parse as a double, falls through
            // to the catch and yields false, so the waterfall carries on.
            if (fullRewardBidding > Double.parseDouble(slot.getCpm())) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fullRewardBidding + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getCpm());
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Returns true when the highest cached reward price across the buffered slot ids beats the
     * slot's cpm. If the manager's full-bidding slot id is negative, the check is skipped and
     * false is returned.
     */
    static boolean isBiddingAboveCpm(UnionAdSlot slot) {
        try {
            if (AdTool.getAdTool().getAdxManager().getFullBiddingSlotId() < 0L) {
                return false;
            }

            // Starting at 0.0 means a non-positive cached price can never win. For example,
            // buffered prices of 3.0 and 8.0 against a cpm of "5" give a max of 8.0, so the result
            // is true.
            double maxCpm = 0.0D;
            List<Long> slotIdBuff = AdTool.getAdTool().getAdxManager().getSlotIdBuff();

            for(int i = 0; i < slotIdBuff.size(); ++i) {
                double cpm = AdStatus.getBestRewardCpm(slotIdBuff.get(i));
                if (cpm > maxCpm) {
                    maxCpm = cpm;
                }
            }

            // A parse failure on the cpm is caught below and returns false, the same as a lower
            // bid.
            if (maxCpm > Double.parseDouble(slot.getCpm())) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + maxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getCpm());
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Keeps the shared request state, the slot, the entry list and the optional barrier. Any
     * exception is swallowed, so fields assigned before it stay set and later ones stay null.
     */
    public WaterfallAdLoader(UnionAdSlot slot, AdRequest state, List<AdSetting.Data.As.Wf.So> ads, CyclicBarrier barrier, ExecutorService executor) {
        try {
            this.loadState = state;
            this.slot = slot;
            this.barrier = barrier;
            this.executor = executor;
            // Without a caller-supplied executor, a pool obtained per slot id is used, so loaders
            // of the same slot can share it.
            if (this.executor == null) {
                this.executor = ExecutorServiceFactory.getThreadPool(slot.getSlotId());
            }

            this.pendingAds = ads;
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + this.hashCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getReq_count());
        } catch (Exception e) {
        }

    }

    /**
     * A network reported a loaded ad. The task counts the load, waits for the other parallel
     * requests if there is a barrier, and then decides whether to deliver.
     */
    @Override
    public final void onLoad(final Object o) {
        try {
            this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        WaterfallAdLoader.this.attemptCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallAdLoader.this.slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.attemptCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.loadCount.get());
                        // The count is raised before the barrier wait, so every party sees this
                        // load once they all pass the barrier.
                        WaterfallAdLoader.this.loadState.loadCount.incrementAndGet();
                        if (WaterfallAdLoader.this.barrier != null) {
                            WaterfallAdLoader.this.barrier.await();
                        }
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.loadCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.failCount.get());
                        // Delivery needs loads plus failures to reach the request count. For
                        // example, with a request count of 3, one load and two failures give 3 >=
                        // 3, so the ad is passed on.
                        if (WaterfallAdLoader.this.loadState.fullScreenListener != null && WaterfallAdLoader.this.loadState.loadCount.get() + WaterfallAdLoader.this.loadState.failCount.get() >= WaterfallAdLoader.this.slot.getReq_count()) {
                            // The ad is cast to the full-screen type. A different type throws
                            // inside the task and is only printed.
                            WaterfallAdLoader.this.loadState.fullScreenListener.onLoad((UnionFullScreenVideoAd)o);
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
     * Has an empty body: retries are not handled by this loader.
     */
    @Override
    public final void retry(String s) {
    }

    /**
     * Has an empty body: SDK lists are not used by the full-screen waterfall.
     */
    @Override
    public final void setSdkList(List<String> list, UnionRewardVideoAd ad) {
    }

    /**
     * Counts a prepared ad right away on the caller's thread, then only joins the barrier. The
     * listener is not called from here.
     */
    @Override
    public final void onPrepared() {
        try {
            this.loadState.loadCount.incrementAndGet();
            // The barrier wait runs on the executor, so the caller is never blocked while the
            // other parties arrive.
            this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        WaterfallAdLoader.this.attemptCount++;
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallAdLoader.this.slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.attemptCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.loadCount.get());
                        if (WaterfallAdLoader.this.barrier != null) {
                            WaterfallAdLoader.this.barrier.await();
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
     * Advances the waterfall by one entry. Nothing is submitted when slot, listener or entries are
     * missing, or the list is empty.
     */
    @Override
    public final void loadNext(final String req_id) {
        if (this.slot != null && this.loadState.fullScreenListener != null && this.pendingAds != null && this.pendingAds.size() != 0) {
            this.executor.submit(new Runnable() {

                @Override
                public final void run() {
                    // Wait for the parallel requests; stop once any of them has loaded
                    if (WaterfallAdLoader.this.barrier != null) {
                        try {
                            // This branch is reached because the previous attempt failed, so it
                            // counts one failure before waiting with the other parallel requests.
                            WaterfallAdLoader.this.attemptCount++;
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallAdLoader.this.slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.attemptCount);
                            WaterfallAdLoader.this.loadState.failCount.incrementAndGet();
                            WaterfallAdLoader.this.barrier.await();
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.loadCount.get() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.failCount.get());
                            if (WaterfallAdLoader.this.loadState.loadCount.get() > 0) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String id;
                    String unit;
                    String reaLoadType;
                    String reloadtype;
                    // Locking on the barrier when there is one serializes this block with
                    // handleError's block on the same barrier. Without a barrier, the entry list
                    // itself is the lock.
                    synchronized(WaterfallAdLoader.this.barrier != null ? WaterfallAdLoader.this.barrier : WaterfallAdLoader.this.pendingAds) {
                        // Reads the head entry's network id, unit id, placement id and type into
                        // locals, so the dispatch after the lock does not touch the list again.
                        if (WaterfallAdLoader.this.pendingAds.size() > 0) {
                            id = WaterfallAdLoader.this.pendingAds.get(0).getId();
                            unit = WaterfallAdLoader.this.pendingAds.get(0).getSi();
                            reaLoadType = WaterfallAdLoader.this.pendingAds.get(0).getPi();
                            reloadtype = WaterfallAdLoader.this.pendingAds.get(0).getVat();
                            // The branches below only choose which log line describes this step.
                            // None of them changes state.
                            if (WaterfallAdLoader.this.slot.getRty_cn() > 0 && !WaterfallAdLoader.this.slot.isOtherAD()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.pendingAds.size());
                            } else if (WaterfallAdLoader.this.slot.isBidding()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.pendingAds.size());
                            } else if (WaterfallAdLoader.this.slot.isHigh()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.pendingAds.size());
                            } else if (WaterfallAdLoader.this.slot.isOtherAD()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), (WaterfallAdLoader.this.slot.getRty_cn() > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.pendingAds.size());
                            }else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(reloadtype)) {
                            	BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})  + WaterfallAdLoader.this.pendingAds.size());
                            	BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}) + unit+ StringFog.decrypt(new byte[]{}, new byte[]{}) +  WaterfallAdLoader.this.pendingAds.get(0).getPos()+ StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.hashCode());
                            }else {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})  +WaterfallAdLoader.this.pendingAds.size()+StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.loadCount.get());
                            }


                            // The slot is reused for every step, so each field below is
                            // overwritten with the current entry's values before dispatch.
                            ++WaterfallAdLoader.this.handledCount;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}) + unit+ StringFog.decrypt(new byte[]{}, new byte[]{}) +  WaterfallAdLoader.this.pendingAds.get(0).getPos()+ StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.hashCode());
                            WaterfallAdLoader.this.slot.setAdCount(1);
                            WaterfallAdLoader.this.slot.setWf_sort(WaterfallAdLoader.this.pendingAds.get(0).getPos() + "");
                            WaterfallAdLoader.this.slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            WaterfallAdLoader.this.slot.setValid_time(WaterfallAdLoader.this.pendingAds.get(0).getVt());
                            // The slot's cpm now holds this entry's price, which is the value the
                            // bidding checks below compare against.
                            WaterfallAdLoader.this.slot.setCpm(WaterfallAdLoader.this.pendingAds.get(0).getCpm());
                            WaterfallAdLoader.this.slot.setPlacementId(reaLoadType);
                            // The rpm is copied only for the two listed ids, when it differs from
                            // the set string and is not empty. Otherwise the slot keeps its
                            // earlier rpm.
                            if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(id) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(id)) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(WaterfallAdLoader.this.pendingAds.get(0).getRpm())) {
                                if (!TextUtils.isEmpty(WaterfallAdLoader.this.pendingAds.get(0).getRpm())) {
                                    WaterfallAdLoader.this.slot.setRpm(WaterfallAdLoader.this.pendingAds.get(0).getRpm());
                                }
                            }

                            // The entry is removed while still under the lock, so a concurrent
                            // step on the same lock cannot take it again.
                            WaterfallAdLoader.this.pendingAds.remove(0);
                            // Stop the waterfall when a cached bidding ad already pays more than this entry
                            if (AdTool.getAdTool().getAdxManager().isFullScene(WaterfallAdLoader.this.slot.getSlotId())) {
                                // Clearing the list before handleError lets that call pass its
                                // non-empty check and report code 60007 to the listener.
                                if (WaterfallAdLoader.isPriceAboveCpm(WaterfallAdLoader.this.slot)) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    WaterfallAdLoader.this.pendingAds.clear();
                                    WaterfallAdLoader.this.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    return;
                                }
                            } else if (WaterfallAdLoader.isBiddingAboveCpm(WaterfallAdLoader.this.slot)) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                WaterfallAdLoader.this.pendingAds.clear();
                                WaterfallAdLoader.this.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }
                        } else {
                            // No entry was left, so this attempt only counts as a failure at the
                            // barrier, keeping the other parties from waiting forever.
                            WaterfallAdLoader.this.signalFailure();
                            return;
                        }
                    }

                    // A new attempt starts, so failures counted for earlier entries no longer
                    // count toward the request total.
                    WaterfallAdLoader.this.loadState.failCount.set(0);
                    // Entries of this type take the express loaders. The others fall through to
                    // the full-screen loaders below.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(reloadtype)) {
                        WaterfallAdLoader.this.slot.setUnitId(unit);
                        WaterfallAdLoader.this.loadState.adId = req_id;
                        // Each matched id gets its own app id and loader and returns. Ids that
                        // match none of them, or the excluded id, go to the default express
                        // loader.
                        if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                                WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                AdLoader.loadExpressAd(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                                return;
                            }
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                                WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                AdPreloader.loadExpressFeedAd(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                                return;
                            }
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                                WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                UnionAdManager3.loadExpressFeedAd(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                                return;
                            }
                        }
                        // Default express path for ids not matched above.
                        AdLoader2.loadExpressAd(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                        return;
                    }

                    // Full-screen path: the unit id and request id are set before dispatch, so the
                    // chosen loader reads them from the slot and state.
                    WaterfallAdLoader.this.slot.setUnitId(unit);
                    WaterfallAdLoader.this.loadState.adId = req_id;
                    // Same dispatch rule as the express path. The first matching id picks its
                    // loader, and anything else goes to the default full-screen loader at the end.
                    if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdLoader.loadFullScreenAd(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdPreloader.loadExpressInterstitialAd(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            UnionAdManager3.loadFullScreenVideoAd2(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdDispatcher.loadInterstitial(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdBiddingHelper.loadInterstitial(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                            return;
                        }
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            WaterfallAdLoader.this.slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            QyAdBridge.loadFullScreenVideo(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);
                            return;
                        }
                    }
                    // Default full-screen loader for unmatched or excluded ids.
                    AdLoader2.loadFullScreenVideo(WaterfallAdLoader.this.slot, WaterfallAdLoader.this.loadState);

                }
            });
        }
    }

    /**
     * Reports whether the waterfall has no entries left. When it is empty and a listener exists,
     * it also signals a failure at the barrier.
     */
    @Override
    public final boolean isExhausted() {
        if (this.slot != null && this.loadState.fullScreenListener != null) {
            // Entries remain, so the caller can still call loadNext.
            if (this.pendingAds != null && this.pendingAds.size() != 0) {
                return false;
            }
            // Only runs when slot and listener are set. Otherwise true is returned without
            // touching the barrier.
            this.signalFailure();
        }
        return true;
    }

    /**
     * Returns false while entries remain, leaving the waterfall to continue. Once the list is
     * empty, it reports the error and returns true.
     */
    @Override
    public final boolean handleError(final int main_code, final String msg) {
        if (this.slot != null && this.loadState.fullScreenListener != null) {
            if (this.pendingAds != null && this.pendingAds.size() != 0) {
                return false;
            }
            // With a barrier, the error is reported only after all parallel requests meet. Without
            // one, it goes to the listener at once.
            if (this.barrier != null) {
                try {
                    this.executor.submit(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                WaterfallAdLoader.this.attemptCount++;
                                // Each failing request adds one before waiting, so after the
                                // barrier the count covers every failed party.
                                WaterfallAdLoader.this.loadState.failCount.incrementAndGet();
                                WaterfallAdLoader.this.barrier.await();
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.attemptCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.loadState.failCount.get());
                                if (WaterfallAdLoader.this.loadState.fullScreenListener != null) {
                                    // Only one party may report. For example, with a request count
                                    // of 2, the first task through the lock sees 2, resets it to 0
                                    // and calls onError, and the second sees 0 and stays silent.
                                    synchronized(WaterfallAdLoader.this.barrier) {
                                        if (WaterfallAdLoader.this.loadState.failCount.get() >= WaterfallAdLoader.this.slot.getReq_count()) {
                                            WaterfallAdLoader.this.loadState.failCount.set(0);
                                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + main_code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                                            WaterfallAdLoader.this.loadState.fullScreenListener.onError(main_code, msg);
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
                // Without a barrier, this loader is the only request, so the error goes straight
                // to the listener.
                this.loadState.fullScreenListener.onError(main_code, msg);
            }
        }

        // Also returned when slot or listener is missing, in which case nothing is reported.
        return true;
    }

    /**
     * Has an empty body: fallback loads are not handled by this loader.
     */
    @Override
    public final void loadFallback(String s, String s1) {
    }

    /**
     * Counts one failure and joins the barrier on the executor, so the other parallel requests can
     * pass it. Without a barrier, nothing happens.
     */
    final void signalFailure() {
        if (this.barrier != null) {
            try {
                this.executor.submit(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            WaterfallAdLoader.this.attemptCount++;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallAdLoader.this.attemptCount);
                            // The failure count is checked for null before use here, unlike the
                            // other callback tasks.
                            if (WaterfallAdLoader.this.loadState.failCount != null) {
                                WaterfallAdLoader.this.loadState.failCount.incrementAndGet();
                            }

                            // Arrives at the barrier without a listener call. Delivery or error
                            // reporting is left to the parties that check the counts after it.
                            WaterfallAdLoader.this.barrier.await();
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

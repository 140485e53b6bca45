/*
 * Wraps the Heytap MobAd reward-video API for the union SDK. init2 starts the network. loadAd2
 * creates a RewardVideoAd whose listener turns network callbacks into AdInfo2 data, event reports
 * and calls on the request's callback or reward listener. reportBidWin and reportBidLoss pass
 * auction prices back to a loaded network ad. The static initialized flag gates loadAd2 and
 * exitSdk, so loads only proceed after an init callback has arrived, and playStartTime is shared
 * by every ad's listener to measure watch time.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * 激励广告工具类
 */
public final class RewardVideoUtils {

    /**
     * Millisecond timestamp of the latest video start, shared by all loaded ads. If a second ad
     * starts before the first closes, the first ad's reported duration is measured from the later
     * start.
     */
    private static long playStartTime;


    /**
     * Set to true in both init callbacks, so it means init has finished, not that it succeeded. It
     * stays false if appId is empty or init throws.
     */
    private static boolean initialized;


    /**
     * Skips work when appId is empty or init has already finished. The flag is only set inside the
     * asynchronous callback, so a second call made before that callback arrives passes the check
     * again.
     */
    public static void init2(Context activity, String appId, boolean debug) {
        if (!TextUtils.isEmpty(appId) && !initialized) {
            try {
                final boolean forbidPerm = AdTool.getAdTool().getAdxManager().isForbidPerm();
                InitParams.Builder builder = new InitParams.Builder().setDebug(debug);
                // Advance model 2 is selected only when the ADX manager reports isForbidPerm.
                // Otherwise the builder keeps its default.
                if (forbidPerm) {
                    builder.setAdvanceModel(2);
                }
                InitParams params = builder.build();
                // The result arrives asynchronously, so init2 returns before initialized changes,
                // and a loadAd2 call in between takes the not-initialized path.
                MobAdManager.getInstance().init(activity, appId, params, new IInitListener() {
                    @Override
                    public void onSuccess() {
                        RewardVideoUtils.initialized = true;
                        // Success is reported with status 1 and an empty message.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failure also marks init as finished. From then on, loadAd2 goes ahead
                        // and attempts loads, and the status is reported as 0 with the network's
                        // message.
                        RewardVideoUtils.initialized = true;
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, msg);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + msg, true);
                    }
                });
            } catch (Exception e) {
                // Exceptions from building params or calling init are only logged, leaving
                // initialized false so a later call can retry.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the network's exit only after init finished and while a non-ad activity is current.
     * Any exception is swallowed.
     */
    public static void exitSdk() {
        try {
            if (initialized && UnionActivityUtils.getInstance().getCurrentNotAdActivity() != null) {
                MobAdManager.getInstance().exit(UnionActivityUtils.getInstance().getCurrentNotAdActivity());
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Tells the winning network ad the price it won at. The price comes from the runner-up when
     * one is given, otherwise from the slot's average cpm. It is multiplied by 100 and truncated
     * to int, e.g. a runner-up price of "3.456" gives 345.6 and notifies 345.
     */
    public static void reportBidWin(long slotId, Object winner, Object secondPrice) {
        try {
            if (winner instanceof UnionRewardVideoAd && winner != null && ((UnionRewardVideoAd) winner).getAdInfo() != null) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winner).getAdInfo().ecpm, true);
                double winPrice = 0;
                if (secondPrice != null && secondPrice instanceof UnionRewardVideoAd) {
                    // When the runner-up's price string equals the constant compared here, the ADX
                    // lowest cpm for that ad's id is used in its place.
                    int adxCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) secondPrice).getAdInfo().id);
                    // A non-numeric price makes parseDouble throw. The catch below turns that into
                    // a simple event, so no win notice is sent.
                    winPrice = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) secondPrice).getAdInfo().price) ? String.valueOf(adxCpm) : ((UnionRewardVideoAd) secondPrice).getAdInfo().price) * 100;

                    // When the mixed bidding report names a source, its report cpm replaces the
                    // price. The runner-up's AdInfo then records the price back in units (e.g. 350
                    // becomes "3.5") as sessionToken and the source as requestTag.
                    BiddingReportData data = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) winner), (UnionRewardVideoAd) secondPrice);
                    if (!TextUtils.isEmpty(data.getSource())) {
                        winPrice = data.getReportCpm() * 100;
                        ((UnionRewardVideoAd) secondPrice).getAdInfo().sessionToken = winPrice / 100 + "";
                        ((UnionRewardVideoAd) secondPrice).getAdInfo().requestTag = data.getSource();
                    }
                } else {
                    // With no runner-up, e.g. an average cpm of 2.4 notifies 240.
                    winPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winPrice, true);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winner).getAdInfo().ecpm, true);
                ((RewardVideoAdImpl) winner).oppoAd.notifyRankWin((int) winPrice);
                // The price event carries the winner's AdInfo and the raw runner-up object, which
                // may be null.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winner).getAdInfo(), secondPrice, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any failure, whether parsing, casting or a null AdInfo on the runner-up, is reported
            // with the exception message instead of being rethrown.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Sends a loss notice to the network ad passed as maxPriceAd, reporting the price of the
     * competitor passed as secondPrice. Prices are scaled by 100 as in reportBidWin.
     */
    public static void reportBidLoss(long slotId, Object secondPrice, Object maxPriceAd) {
        try {
            // Either argument being a UnionRewardVideoAd is enough to enter. Casts below that do
            // not match throw into the catch.
            if (secondPrice instanceof UnionRewardVideoAd || maxPriceAd instanceof UnionRewardVideoAd) {
                if (secondPrice != null && ((UnionRewardVideoAd) secondPrice).getAdInfo() != null) {
                    int adxCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) secondPrice).getAdInfo().id);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) secondPrice).getAdInfo().price) ? String.valueOf(adxCpm) : ((UnionRewardVideoAd) secondPrice).getAdInfo().price) * 100;
                    // Starts from a default label and replaces it when the competitor's source
                    // matches one of the two compared values. Otherwise the default stays.
                    String adx = StringFog.decrypt(new byte[]{}, new byte[]{});
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) secondPrice).getAdInfo().source)) {
                        adx = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) secondPrice).getAdInfo().source)) {
                        adx = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price + StringFog.decrypt(new byte[]{}, new byte[]{}) + adx, true);

                    // A non-empty source from the bidding report overrides both price and label.
                    // That price is written back to maxPriceAd's AdInfo (price / 100 as
                    // sessionToken) along with the source as requestTag.
                    BiddingReportData data = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) secondPrice), (UnionRewardVideoAd) maxPriceAd);
                    if (!TextUtils.isEmpty(data.getSource())) {
                        price = data.getReportCpm() * 100;
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getSource())) {
                            adx = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(data.getSource())) {
                            adx = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        ((UnionRewardVideoAd) maxPriceAd).getAdInfo().sessionToken = price / 100 + "";
                        ((UnionRewardVideoAd) maxPriceAd).getAdInfo().requestTag = data.getSource();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price + StringFog.decrypt(new byte[]{}, new byte[]{}) + adx, true);
                    }
                    ((RewardVideoAdImpl) maxPriceAd).oppoAd.notifyRankLoss(1, adx, (int) price);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) secondPrice).getAdInfo(), (UnionRewardVideoAd) maxPriceAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (secondPrice == null && maxPriceAd != null) {
                    double adxCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    ((RewardVideoAdImpl) maxPriceAd).oppoAd.notifyRankLoss(1, StringFog.decrypt(new byte[]{}, new byte[]{}), (int) (adxCpm * 100));
                    // The event has no winner AdInfo here because no competitor exists.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, maxPriceAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            // Both logging and event reporting include the exception message. Nothing is rethrown
            // to the caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * 加载广告
     */
    public static void loadAd2(final UnionAdSlot slot, final AdRequest request) {
        // A null request has no callback or listener to notify, so it returns silently.
        if (request == null) return;
        // Fails fast without contacting the network. A callback chain that is not exhausted moves
        // to the next source. Otherwise the reward listener gets 60006. Only non-preload requests
        // are reported, with code 60001 when init has finished (so the slot was null) and 60006
        // otherwise, using slot id 0 for a null slot.
        if (slot == null || !initialized) {
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.rewardListener != null) {
                request.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), initialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Each load asks for exactly one ad.
        slot.setAdCount(1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId(), !request.preload);

        // A preload for a unit whose reward ad is blocked is treated as done. The callback hears
        // onPrepared and nothing is loaded.
        if (request.preload && AdStatus.hasBlockedRewardAd(slot.getUnitId())) {
            if (request.callback != null) {
                request.callback.onPrepared();
            }
            return;
        }

        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);

        // Created before the listener because every callback closes over it. Its oppoAd is filled
        // in only after the listener exists, so callbacks read it at call time.
        final RewardVideoAdImpl rewardAd = new RewardVideoAdImpl(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

        IRewardVideoAdListener videoAdListener = new IRewardVideoAdListener() {

            // Per-load flag so the click handling below runs its token branch at most once per ad.
            private boolean rewarded = false;

            @Override
            public void onReward(Object... object) {
                AdEventReporter.reportAdPause(rewardAd.getAdInfo());
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onRewardVerify(true,
                            AdCacheManager.initialized ? 2 : 1, 3000, "");
                }
            }

            @Override
            public void onLandingPageOpen() {

            }

            // Runs the same close steps as onVideoPlayClose: show the again dialog, report the
            // close and the watch time since playStartTime, then preload bidding ads. Exceptions
            // are swallowed so they never leave the listener.
            @Override
            public void onLandingPageClose() {
                try {
                    FeedDialogUtils.showAgainDialog(rewardAd.getAdInteractionListener(), rewardAd.getAdInfo());
                    AdEventReporter.reportAdClose(rewardAd.getAdInfo());
                    AdEventReporter.reportAdEventWithTime(rewardAd.getAdInfo(), System.currentTimeMillis() - playStartTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId());
                    AdSlotRouter.preloadBiddingAds(rewardAd.getAdInfo());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onVideoPlayStart() {
                // Overwrites the shared start time that the close handlers subtract from.
                playStartTime = System.currentTimeMillis();
                AdEventReporter.reportAdRewardTips(rewardAd.getAdInfo());
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onVideoPlayComplete() {
                AdEventReporter.reportAdRemoveTips(rewardAd.getAdInfo());
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onVideoComplete();
                }
            }


            // Either close path can fire, and each one repeats the full set of close reports.
            @Override
            public void onVideoPlayClose(long closeMills) {
                try {
                    FeedDialogUtils.showAgainDialog(rewardAd.getAdInteractionListener(), rewardAd.getAdInfo());
                    AdEventReporter.reportAdClose(rewardAd.getAdInfo());
                    AdEventReporter.reportAdEventWithTime(rewardAd.getAdInfo(), System.currentTimeMillis() - playStartTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId());
                    AdSlotRouter.preloadBiddingAds(rewardAd.getAdInfo());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // The preload branch adds no report, so only non-preload failures reach
                // reportSlotError.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + msg, !request.preload);
                if (request.preload) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
                }
                if (request.callback != null) {
                    // The callback chain gets the first chance with code 60007. If handleError
                    // returns true, the chain stops. Otherwise it falls through to the next
                    // source. Without a callback, the reward listener receives 60007 directly.
                    if (request.callback.handleError(60007, msg)) {
                        return;
                    }
                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (request.rewardListener != null) {
                    request.rewardListener.onError(60007, msg);
                }
            }

            // This overload is empty, so failures delivered through it reach no callback or
            // listener.
            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdSuccess() {

                // Builds the ad data from the network ad, then copies request and slot values into
                // it.
                final AdInfo2 adInfo = AdInfo2.fromHeytapRewardVideo(slot.getSlotId(), slot.getUnitId(), rewardAd.oppoAd);

                adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfo.adId2 = request.adId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
                try {
                    String cpm;
                    // When wf_switch equals the compared constant, the live network ECPM is used.
                    // The raw value is stored in ecpm and the value / 100 (e.g. 350 gives 3.5) is
                    // formatted with a pattern and a character substitution. Otherwise the slot's
                    // configured cpm string is used.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adInfo.ecpm = rewardAd.oppoAd.getECPM();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (rewardAd.oppoAd.getECPM() / 100f))
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = slot.getCpm();
                    }

                    adInfo.price = cpm;
                } catch (Exception e) {
                    // A formatting failure is only logged and leaves price as built.
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                // These fields carry slot settings regardless of their names. expireTime2 holds
                // the fetch latency in ms measured from the slot's start fetch time.
                adInfo.videoCoverUrl = slot.getWf_switch();
                adInfo.deepLinkUrl = slot.getWf_sort();
                adInfo.expireTime = slot.getValid_time();
                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                adInfo.version = slot.getReq_count();
                adInfo.price2 = slot.getRty_cn();
                adInfo.isClicked = slot.isIs_force();

                rewardAd.setAdInfo(adInfo);

                // The first report sees the fetch latency, and the reset below keeps it out of
                // later reports.
                AdEventReporter.reportAdEvent(adInfo);

                adInfo.expireTime2 = 0;
                // Impressions are reported here only for direct loads. Preloaded ads are not
                // counted at load time.
                if (!request.preload) {
                    AdEventReporter.reportAdImpression(adInfo);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                // Preload results go only to the callback and direct loads only to the reward
                // listener. A preload without a callback falls back to the listener.
                if (request.callback != null && request.preload) {
                    request.callback.onLoad(rewardAd);
                } else if (request.rewardListener != null) {
                    request.rewardListener.onLoad(rewardAd);
                }
            }

            @Override
            public void onVideoPlayError(String msg) {
                // Play errors are reported with code 60009 before the interaction listener hears
                // onVideoError.
                AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, msg);
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onVideoError();
                }
            }

            @Override
            public void onAdClick(long eventTime) {
                if (rewardAd.getAdInteractionListener() != null) {
                    rewardAd.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdInstalled(rewardAd.getAdInfo());
                if (rewardAd.getAdInfo() != null && rewardAd.getAdInfo().hasToken && !rewarded) {
                    AdEventReporter.reportAdSkip(rewardAd.getAdInfo());
                    AdDispatcher.cacheAdInfo(rewardAd.getAdInfo().appPackage, rewardAd.getAdInfo());
                    rewarded = true;
                }
            }
        };
        // Bound to the current non-ad activity and the slot's unit id. loadAd then starts the
        // request with a 2000 ms fetch timeout, and results arrive through the listener above.
        rewardAd.oppoAd = new RewardVideoAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), videoAdListener);

        // 加载广告
        rewardAd.oppoAd.loadAd(new RewardVideoAdParams.Builder().setFetchTimeout(2000L).build());
    }

    /**
     * A null ad is ignored. Otherwise the network ad is shown as loaded.
     */
    public static void showAd(RewardVideoAd rewardVideoAd) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd();
        }
    }

}

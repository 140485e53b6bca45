/*
 * Loads Sigmob rewarded-video and interstitial ads for a union ad slot, turns each load result
 * into an AdInfo2 record, and reports Sigmob bidding wins and losses with a computed price.
 * initSdk must succeed first, because it sets the static sdkInitialized flag that both load
 * methods check before any Sigmob object is built. Each load method builds a wrapper
 * (RewardVideoAdImpl or FullScreenAdWrapper), attaches an anonymous listener that closes over the
 * slot, the request and the wrapper, stores the Sigmob ad on the wrapper and then starts the load.
 * The stored Sigmob ad is read later by the load-success listener for its eCPM and by reportWin
 * and reportLoss to send win and loss notifications.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob 激励视频与插屏广告的初始化、加载及竞价结果上报辅助类
 */
public final class AdBiddingHelper {
    /**
     * Set only after startWithOptions returns without throwing; it is never reset, so initSdk
     * configures the SDK at most once per process, and loadRewardVideo and loadInterstitial refuse
     * to load while it is false.
     */
    private static boolean sdkInitialized = false;

    /**
     * 初始化Sigmob SDK
     *
     * @param ctx       上下文
     * @param appConfig 由分隔符连接的 appId 与 appKey
     */
    public static void initSdk(Context ctx, String appConfig) {
        try {
            // An empty or null config, or a second call after a successful start, returns at once
            // without reporting anything; only a call that reaches startWithOptions produces a
            // status report.
            if (TextUtils.isEmpty(appConfig)) {
                return;
            }
            if (sdkInitialized) {
                return;
            }
            // The config is expected to hold exactly two parts, appId then appKey, joined by the
            // decoded separator; one part, three parts, or an empty half each return silently.
            String[] appInfo = appConfig.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (appInfo == null || appInfo.length != 2) {
                return;
            }
            String appId = appInfo[0];
            String appKey = appInfo[1];
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                return;
            }
            // startWithOptions runs before the flag is set, so if it throws the flag stays false
            // and a later call can retry the start.
            WindAds.sharedAds().
                    startWithOptions(ctx,
                            new WindAdOptions(appId, appKey));
            sdkInitialized = true;
            // Success is reported with status 1 and an empty message; the catch below reports
            // status 0 with the exception message, or an empty string when the message is null.
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , 1, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0,
                    e.getMessage() != null ?
                            e.getMessage() : "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})
                    + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 加载激励视频广告
     *
     * @param unionAdSlot 广告位信息
     * @param adRequest   广告请求
     */
    public static void loadRewardVideo(final UnionAdSlot unionAdSlot, final AdRequest adRequest) {
        // step1: 校验参数
        if (adRequest == null) {
            return;
        }
        // With a missing slot or an SDK not yet started, the request still has to be answered so
        // the caller's waterfall does not stall: the fallback chain is advanced first, and the
        // reward listener only gets error 60006 when there is no chain or it is exhausted.
        if (unionAdSlot == null || !sdkInitialized) {
            if (adRequest.callback != null && !adRequest.callback.isExhausted()) {
                adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adRequest.rewardListener != null) {
                adRequest.rewardListener.onError(60006,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Preloads skip the custom-event report; foreground loads report 60001 when the SDK is
            // running (so the slot was null) and 60006 when it is not, with slot id 0 standing in
            // for a null slot.
            if (adRequest.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId()
                        , StringFog.decrypt(new byte[]{}, new byte[]{})
                        , sdkInitialized ? 60001 : 60006, "");
            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Each Sigmob request asks for a single ad, so the slot's count is pinned to 1 before the
        // request is built.
        unionAdSlot.setAdCount(1);
        // step2: 打印加载日志
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                        + unionAdSlot.getUnitId(), !adRequest.preload);
        // 静默加载且该广告位已熔断时，直接回调失败
        if (adRequest.preload && AdStatus.hasBlockedRewardAd(unionAdSlot.getUnitId())) {
            // Only a request with a callback hears about the blocked unit: handleError gets code
            // 60007, and if it returns false the chain moves to the next source. A blocked preload
            // with no callback returns without any answer.
            if (adRequest.callback != null) {
                if (!adRequest.callback.handleError(60007,
                        unionAdSlot.getUnitId() +
                                StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }

        // step3: 调用Sigmob加载激励视频
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                adRequest.preload);
        // The wrapper is created before the listener because every listener method reads it; its
        // Sigmob field is filled in just before loadAd, after the listener is attached.
        final RewardVideoAdImpl rewardVideoAd = new RewardVideoAdImpl(null,
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The unit id from the slot is the Sigmob placement id; the other two request arguments
        // are left null.
        WindRewardAdRequest request =
                new WindRewardAdRequest(unionAdSlot.getUnitId(), null, null);

        WindRewardVideoAd wmRewardVideoAd = new WindRewardVideoAd(request);

        // One listener instance serves one ad, so its fields (the click flag and the play start
        // time) track a single load and show.
        wmRewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            // Becomes true on the first click of an ad whose info has a token, so the skip report
            // and app caching below run once per loaded ad.
            public boolean mVideoClicked;
            // Set when playback starts and read when the ad closes to compute how long it was on
            // screen; it stays 0 until onRewardAdPlayStart runs.
            private long playStartTime = 0;

            @Override
            public final void onRewardAdLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);

                // Builds the record that every later report and callback for this ad reads; it is
                // attached to the wrapper with setAdInfo before any caller is notified.
                AdInfo2 adInfos =
                        new AdInfo2(unionAdSlot.getSlotId(), unionAdSlot.getUnitId());
                adInfos.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Type 3 is the same value the interstitial path uses, so both Sigmob formats
                // share one type code in reports.
                adInfos.adType = 3;
                adInfos.adId2 = adRequest.adId;
                adInfos.adNetwork = unionAdSlot.getAppInfo();
                adInfos.creativeId2 = unionAdSlot.getWebInfo();
                try {
                    String price;
                    // When the slot's waterfall switch matches the decoded marker, the price comes
                    // from Sigmob's own eCPM: ecpm keeps the raw integer and price is that value
                    // divided by 100 and formatted, e.g. "1250" becomes 12.5 before formatting.
                    // Otherwise the slot's configured cpm is used as the price.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                        // A non-numeric eCPM throws here, before price is assigned, so the catch
                        // only logs and adInfos.price keeps whatever the constructor left in it.
                        adInfos.ecpm = Integer.parseInt(rewardVideoAd.sigmobAd.getEcpm());
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.
                                parseFloat(rewardVideoAd.sigmobAd.getEcpm()) / 100.0f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        price = unionAdSlot.getCpm();
                    }
                    adInfos.price = price;
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                // The remaining fields copy slot settings (waterfall switch and sort, validity,
                // request and retry counts, force flag) into the record so reports carry the slot
                // context.
                adInfos.videoCoverUrl = unionAdSlot.getWf_switch();
                adInfos.deepLinkUrl = unionAdSlot.getWf_sort();
                adInfos.expireTime = unionAdSlot.getValid_time();
                // Fetch latency is the time since the slot started fetching, e.g. a fetch started
                // 850 ms ago gives 850; it is set only for the load report below.
                adInfos.expireTime2 = System.currentTimeMillis() -
                        unionAdSlot.getStartFetchTime();
                adInfos.version = unionAdSlot.getReq_count();
                adInfos.retryCount = unionAdSlot.getRty_cn();
                adInfos.isClicked = unionAdSlot.isIs_force();
                rewardVideoAd.setAdInfo(adInfos);
                AdEventReporter.reportAdEvent(adInfos);
                // Cleared after the load report so later reports built from the same record do not
                // repeat the fetch latency.
                adInfos.expireTime2 = 0L;
                // Only foreground loads report an impression on load; preloaded ads are counted
                // when they are actually used.
                if (!adRequest.preload) {
                    AdEventReporter.reportAdImpression(adInfos);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.preload);

                // A preload answers through the fallback chain and stops there; a foreground load,
                // or a preload with no chain, goes to the reward listener. The two are never both
                // called.
                if (adRequest.callback != null && adRequest.preload) {
                    adRequest.callback.onLoad(rewardVideoAd);
                    return;
                }
                if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onLoad(rewardVideoAd);
                }
            }

            @Override
            public final void onRewardAdPreLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public final void onRewardAdPreLoadFail(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public final void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                // Any exception while reporting or dispatching the error is swallowed so the
                // Sigmob callback thread never sees it.
                try {
                    if (!adRequest.preload) {
                        // Foreground failures are reported against the slot as "code + separator +
                        // message"; preload failures are not reported.
                        AdEventReporter.reportSlotError(
                                unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                                windAdError.getErrorCode()
                                        + StringFog.decrypt(new byte[]{}, new byte[]{})
                                        + windAdError.getMessage());
                    } else {
                        // 静默加载时不上报错误
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(windAdError.getErrorCode())
                                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(windAdError.getMessage());
                    }
                    // The chain gets first chance: handleError returning false means it did not
                    // consume the error and the next source is tried. Only requests without a
                    // chain tell the reward listener.
                    if (adRequest.callback != null) {
                        if (!adRequest.callback.handleError(windAdError.getErrorCode(),
                                windAdError.getMessage())) {
                            adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.rewardListener != null) {
                        adRequest.rewardListener.onError(windAdError.getErrorCode(),
                                windAdError.getMessage());
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + placementId
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getErrorCode()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public final void onRewardAdPlayStart(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // The show report reads the record set in onRewardAdLoadSuccess, so it relies on
                // that callback having run for this ad.
                AdEventReporter.reportAdShow(rewardVideoAd.getAdInfo());

                // Recorded after the show report; onRewardAdClosed subtracts it to get the display
                // time.
                playStartTime = System.currentTimeMillis();
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public final void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                try {
                    // Play errors are reported with code 60009 and the Sigmob code and message,
                    // then passed to the host as a video error.
                    AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), 60009,
                            windAdError.getErrorCode()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getMessage());
                    if (rewardVideoAd.getAdInteractionListener() != null) {
                        rewardVideoAd.getAdInteractionListener().onVideoError();
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + placementId
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getErrorCode()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public final void onRewardAdClicked(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // Every click is reported and forwarded to the host as a bar click, including
                // repeat clicks.
                AdEventReporter.reportAdClick(rewardVideoAd.getAdInfo());
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onAdVideoBarClick();
                }
                // 应用类广告只在首次点击时记录并缓存
                if (rewardVideoAd.getAdInfo() != null && rewardVideoAd.getAdInfo().hasToken
                        && !mVideoClicked) {
                    // Only the first click of an ad whose info has a token reaches here; the ad is
                    // cached by its app package so later steps can find it, and mVideoClicked
                    // blocks repeats for this listener.
                    AdEventReporter.reportAdSkip(rewardVideoAd.getAdInfo());
                    AdLoader.cacheAd(rewardVideoAd.getAdInfo().appPackage, rewardVideoAd.getAdInfo());
                    mVideoClicked = true;
                }
            }

            @Override
            public final void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                try {
                    // Only a confirmed reward is reported and forwarded; onRewardVerify receives
                    // true, a second argument of 2 when AdCacheManager is initialized and 1
                    // otherwise, then 0 and an empty string.
                    if (windRewardInfo.isReward()) {
                        AdEventReporter.reportAdPause(rewardVideoAd.getAdInfo());
                        if (rewardVideoAd.getAdInteractionListener() != null) {
                            rewardVideoAd.getAdInteractionListener().
                                    onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 0, "");
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windRewardInfo.isReward());

                } catch (Exception e) {
                }
            }

            @Override
            public final void onRewardAdPlayEnd(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // Playback end is reported and then forwarded to the host as video completion.
                AdEventReporter.reportAdRemoveTips(rewardVideoAd.getAdInfo());
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onVideoComplete();
                }

            }

            @Override
            public final void onRewardAdClosed(String placementId) {
                try {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                    AdEventReporter.reportAdClose(rewardVideoAd.getAdInfo());
                    // The difference to playStartTime is the display time only when
                    // onRewardAdPlayStart ran before the close, since that callback is what sets
                    // it.
                    long displayDuration =
                            System.currentTimeMillis() - playStartTime;
                    AdEventReporter.reportAdEventWithTime(rewardVideoAd.getAdInfo(), displayDuration);
                    // The host listener and ad record go to the again-dialog helper after the
                    // close reports.
                    FeedDialogUtils.showAgainDialog(rewardVideoAd.getAdInteractionListener(), rewardVideoAd.getAdInfo());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId());
                    // After the dialog step, the next bidding ads are preloaded from this ad's
                    // record and the keyboard status check is stopped.
                    AdSlotRouter.preloadBiddingAds(rewardVideoAd.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception e) {
                }
            }
        });

        // Stored before loadAd so that onRewardAdLoadSuccess can read the eCPM from it, and so
        // reportWin and reportLoss can later send notifications through this wrapper.
        rewardVideoAd.sigmobAd = wmRewardVideoAd;

        // Loading is asynchronous; the method returns at once and results arrive only through the
        // listener above.
        wmRewardVideoAd.loadAd();
    }


    /**
     * 上报Sigmob广告竞价胜出
     *
     * @param requestTime 请求开始时间
     * @param ownAd       胜出的Sigmob广告
     * @param otherAd     竞争广告
     */

    public static void reportWin(long requestTime, Object ownAd, Object otherAd) {
        try {
            // Only the two union ad types are handled; any other ownAd type falls through both
            // branches and the method does nothing.
            if (ownAd instanceof UnionRewardVideoAd) {
                if (ownAd == null || ((UnionRewardVideoAd) ownAd).getAdInfo() == null) {
                    return;
                }
                double wmPrice;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + ((UnionRewardVideoAd) ownAd).getAdInfo().ecpm);
                // With no usable competitor the second price falls back to the ADX manager's
                // average cpm for this request time, multiplied by 100.
                if (otherAd == null || !(otherAd instanceof UnionRewardVideoAd) || (
                        ((UnionRewardVideoAd) otherAd).getAdInfo() == null)) {
                    wmPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime) * 100.0;
                } else {
                    // The competitor's lowest cpm from the ADX manager is looked up first; it is
                    // used only when the competitor's price string equals the decoded marker,
                    // otherwise the competitor's own price is parsed.
                    int appPrice = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd)
                            otherAd).getAdInfo().id);
                    // Prices are kept scaled by 100 for Sigmob, e.g. a competitor price of "3.5"
                    // gives 350.0; a non-numeric price throws and ends in the catch below.
                    wmPrice = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionRewardVideoAd) otherAd).getAdInfo().price)
                            ? String.valueOf(appPrice) : ((UnionRewardVideoAd) otherAd).getAdInfo().price)
                            * 100.0;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + wmPrice);
                    // The mixed bidding report can replace the computed price: when it names a
                    // source, its report cpm times 100 is used, and the competitor's record is
                    // tagged with that price back in unscaled form (350.0 gives "3.5") and the
                    // source.
                    BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            (UnionRewardVideoAd) ownAd, (UnionRewardVideoAd) otherAd);
                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        wmPrice = reportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) otherAd).getAdInfo().sessionToken = (wmPrice / 100.0) + "";
                        ((UnionRewardVideoAd) otherAd).getAdInfo().requestTag = reportData.getSource();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                                , StringFog.decrypt(new byte[]{}, new byte[]{}) + wmPrice, true);
                    }
                }
                // The win notice carries two entries: the winning ad's own ecpm and the scaled
                // second price.
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , ((UnionRewardVideoAd) ownAd).getAdInfo().ecpm);
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , wmPrice);
                // ownAd is cast to RewardVideoAdImpl here; the notice is sent only when a Sigmob
                // ad was stored on it during loading.
                if (((RewardVideoAdImpl) ownAd).sigmobAd != null) {
                    ((RewardVideoAdImpl) ownAd).sigmobAd.
                            sendWinNotificationWithInfo(infoMap);
                }
                // The price event is reported whether or not a Sigmob notice could be sent.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        requestTime, ((UnionRewardVideoAd) ownAd).getAdInfo(), otherAd,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ownAd instanceof UnionFullScreenVideoAd) {
                if (ownAd == null || ((UnionFullScreenVideoAd) ownAd).getAdInfo() == null) {
                    return;
                }
                // For interstitials the starting second price is the highest slot cpm times 100,
                // e.g. 2.0 gives 200.0.
                double wmPrice = AdStatus.getMaxSlotCpm() * 100.0;
                // A competitor with a record replaces that start value with its own price times
                // 100, even when lower.
                if (otherAd != null && otherAd instanceof UnionFullScreenVideoAd && ((UnionFullScreenVideoAd) otherAd).getAdInfo() != null) {
                    wmPrice = Double.parseDouble(((UnionFullScreenVideoAd) otherAd).getAdInfo().price) * 100.0;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + wmPrice);
                }
                // A zero or negative result, e.g. a competitor price of "0", falls back to the
                // average cpm for this request time, times 100.
                if (wmPrice <= 0) {
                    wmPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime) * 100.0;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + wmPrice);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{})
                                + ((UnionFullScreenVideoAd) ownAd).getAdInfo().ecpm, true);
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , ((UnionFullScreenVideoAd) ownAd).getAdInfo().ecpm);
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , wmPrice);
                // ownAd is cast to FullScreenAdWrapper and the win notice is sent through its
                // stored Sigmob interstitial, when present.
                if (((FullScreenAdWrapper) ownAd).sigmobInterstitialAd != null) {
                    ((FullScreenAdWrapper) ownAd).sigmobInterstitialAd.
                            sendWinNotificationWithInfo(infoMap);
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , requestTime, ((UnionFullScreenVideoAd) ownAd).getAdInfo(),
                        otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));

            }
        } catch (Exception e) {

            // Any exception, including a failed cast or price parse, is logged and reported as a
            // simple event with the request time instead of reaching the caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{}) + e.
                            getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime,
                    StringFog.decrypt(new byte[]{}, new byte[]{})
                    , e.getLocalizedMessage());

        }
    }

    /**
     * 上报Sigmob广告竞价失败
     *
     * @param requestTime 请求开始时间
     * @param ownAd       胜出的广告
     * @param otherAd     落败的Sigmob广告
     */

    public static void reportLoss(long requestTime, Object ownAd, Object otherAd) {
        try {
            // Here ownAd is the winner and otherAd the losing Sigmob ad; either one being a reward
            // ad selects this branch, and both are then treated as reward ads.
            if ((ownAd instanceof UnionRewardVideoAd) || (otherAd instanceof UnionRewardVideoAd)) {
                // A winner with a record gives the full loss notice; a null winner is handled
                // below; a winner without a record matches neither case and nothing is sent.
                if (ownAd != null && ((UnionRewardVideoAd) ownAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{-76, -8, -91, -26, -93, -16, -91, -3, -88, -9,
                                    -90, -26, -83, -10, -90}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + ((UnionRewardVideoAd) ownAd).getAdInfo().ecpm, true);
                    // Same price rule as reportWin but applied to the winner: its lowest ADX cpm
                    // replaces its price when the price equals the decoded marker.
                    int appPrice = AdTool.getAdTool().getAdxManager().
                            getLowestCpm(((UnionRewardVideoAd) ownAd).getAdInfo().id);
                    String priceText;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ownAd).
                            getAdInfo().price)) {
                        priceText = String.valueOf(appPrice);
                    } else {
                        priceText = ((UnionRewardVideoAd) ownAd).getAdInfo().price;
                    }
                    // Scaled by 100 for Sigmob, e.g. a winner price of "4.2" gives 420.0.
                    double wmPrice = Double.parseDouble(priceText) * 100.0;
                    // As in reportWin, a report naming a source overrides the scaled price and
                    // tags the losing ad's record with the unscaled price and the source.
                    BiddingReportData reportData = BiddingCpmCalculator.buildBiddingReport(
                            StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) ownAd,
                            (UnionRewardVideoAd) otherAd);
                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        wmPrice = reportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) otherAd).getAdInfo().sessionToken = (wmPrice / 100.0) + "";
                        ((UnionRewardVideoAd) otherAd).getAdInfo().requestTag = reportData.getSource();
                    }
                    // The loss notice carries the winning price, the low-price loss reason code
                    // and a channel label.
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , wmPrice);
                    infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , WindAdBiddingLossReason.
                                    LOSS_REASON_LOW_PRICE.getCode());
                    // 按胜出广告的来源换算上报给Sigmob的渠道标识
                    String source = StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionRewardVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionRewardVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionRewardVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionRewardVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{});
                    infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , source);
                    // The losing ad is cast to RewardVideoAdImpl and notified only if its Sigmob
                    // ad was stored during loading.
                    if (((RewardVideoAdImpl) otherAd).sigmobAd != null) {
                        ((RewardVideoAdImpl) otherAd).sigmobAd.
                                sendLossNotificationWithInfo(infoMap);
                    }
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            requestTime, ((UnionRewardVideoAd) ownAd).
                            getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Returning here keeps the null-winner case below from also running.
                    return;
                }
                // With no winner at all, the average cpm for the request time is the fair price,
                // scaled by 100 in the notice and paired with a fixed channel label.
                if (ownAd == null && otherAd != null) {
                    double fairPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                                    , StringFog.decrypt(new byte[]{}, new byte[]{}) + fairPrice,
                            true);
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , fairPrice * 100.0);
                    infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , WindAdBiddingLossReason.
                                    LOSS_REASON_LOW_PRICE.getCode());
                    infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (((RewardVideoAdImpl) otherAd).sigmobAd != null) {
                        ((RewardVideoAdImpl) otherAd).sigmobAd.
                                sendLossNotificationWithInfo(infoMap);
                    }
                    // The price event is reported with a null winner record in this case.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , requestTime, null, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (ownAd instanceof UnionFullScreenVideoAd || otherAd instanceof UnionFullScreenVideoAd) {
                // Starts from the highest slot cpm times 100 and only moves up: a winner price
                // higher than that replaces it, e.g. 200.0 against "3" becomes 300.0.
                double wmPrice = AdStatus.getMaxSlotCpm() * 100.0;
                String source;
                AdInfo2 adInfo2;
                // The channel label below follows the same four-way mapping as the reward branch;
                // without a winner record the label is empty and no record is available yet.
                if (ownAd != null && ((UnionFullScreenVideoAd) ownAd).getAdInfo() != null) {
                    adInfo2 = ((UnionFullScreenVideoAd) ownAd).getAdInfo();

                    if (wmPrice < Double.parseDouble(adInfo2.price) * 100.0) {
                        wmPrice = Double.parseDouble(adInfo2.price) * 100.0;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                                , StringFog.decrypt(new byte[]{}, new byte[]{}) + wmPrice);
                    }
                    // 按胜出广告的来源换算上报给Sigmob的渠道标识
                    source = StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionFullScreenVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionFullScreenVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionFullScreenVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(((UnionFullScreenVideoAd) ownAd).getAdInfo().source)
                            ? StringFog.decrypt(new byte[]{}, new byte[]{})
                            : StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    source = "";
                    adInfo2 = null;
                }
                // A zero or negative price after the winner check falls back to the average cpm
                // for the request time, times 100.
                if (wmPrice <= 0) {
                    wmPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime) * 100.0;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + wmPrice);
                }
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , wmPrice);
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , WindAdBiddingLossReason.
                                LOSS_REASON_LOW_PRICE.getCode());
                infoMap.put(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , source);
                // The losing ad is cast to FullScreenAdWrapper; a failed cast ends in the catch
                // below.
                if (((FullScreenAdWrapper) otherAd).sigmobInterstitialAd != null) {
                    ((FullScreenAdWrapper) otherAd).sigmobInterstitialAd.
                            sendLossNotificationWithInfo(infoMap);
                }
                // The price event needs a record, so when there was no winner one is made holding
                // only the price unscaled, e.g. 250.0 gives "2.5".
                if (adInfo2 == null) {
                    adInfo2 = new AdInfo2();
                    adInfo2.price = wmPrice / 100.0 + "";
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , requestTime, adInfo2, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Failures are logged and reported as a simple event, so callers never see an
            // exception from this method.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime,
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    e.getLocalizedMessage());
        }
    }

    /**
     * 加载插屏广告
     *
     * @param unionAdSlot 广告位信息
     * @param adRequest   广告请求
     */
    public static void loadInterstitial(final UnionAdSlot unionAdSlot, final AdRequest adRequest) {
        // step1: 校验参数
        if (adRequest == null) {
            return;
        }
        // Same guard as the rewarded path, but the error goes to the full-screen listener, and the
        // log also includes the unit id (empty for a null slot) and the preload flag.
        if (unionAdSlot == null || !sdkInitialized) {
            if (adRequest.callback != null && !adRequest.callback.isExhausted()) {
                adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adRequest.fullScreenListener != null) {
                adRequest.fullScreenListener.onError(60006,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequest.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ?
                                0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})
                        , sdkInitialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{})
                            + (unionAdSlot == null ? "" : unionAdSlot.getUnitId()) +
                            StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            adRequest.preload, true);
            return;
        }
        // Unlike the rewarded path, there is no blocked-unit check for preloads before the
        // interstitial is requested.
        unionAdSlot.setAdCount(1);
        // step2: 打印加载日志
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                        + unionAdSlot.getUnitId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload);

        // step3: 调用Sigmob加载插屏广告
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                adRequest.preload);

        // Created before the listener so every callback can read it; its Sigmob field is set just
        // before loadAd.
        final FullScreenAdWrapper interstitialAd = new FullScreenAdWrapper(null,
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(
                unionAdSlot.getUnitId(), null, null);
        WindNewInterstitialAd sWindNewInterstitialAd = new WindNewInterstitialAd(request);

        // One listener per ad: showTime and mVideoClicked track a single show of this
        // interstitial.
        sWindNewInterstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            // Set in onInterstitialAdShow and read on close to get the display time that decides
            // the reward.
            private long showTime = 0;
            // Ensures the first-click skip report and app caching run once per loaded ad.
            private boolean mVideoClicked = false;

            @Override
            public final void onInterstitialAdLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                AdInfo2 adInfos = new AdInfo2(unionAdSlot.getSlotId(), unionAdSlot.getUnitId());
                adInfos.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfos.adType = 3;
                adInfos.adId2 = adRequest.adId;
                adInfos.adNetwork = unionAdSlot.getAppInfo();
                adInfos.creativeId2 = unionAdSlot.getWebInfo();
                try {
                    String price;
                    // Same pricing rule as the rewarded path: with the matching waterfall switch,
                    // ecpm is Sigmob's integer eCPM and price is that value over 100, formatted;
                    // otherwise the slot's cpm is used.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(
                            unionAdSlot.getWf_switch())) {
                        // A non-numeric eCPM throws before price is set; the catch only logs.
                        adInfos.ecpm = Integer.parseInt(
                                interstitialAd.sigmobInterstitialAd.getEcpm());
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{})
                                , Float.parseFloat(
                                        interstitialAd.sigmobInterstitialAd.getEcpm()) / 100.0f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        price = unionAdSlot.getCpm();
                    }
                    adInfos.price = price;
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adInfos.expireTime =
                        unionAdSlot.getValid_time();
                adInfos.videoCoverUrl =
                        unionAdSlot.getWf_switch();
                adInfos.deepLinkUrl = unionAdSlot.getWf_sort();
                // Beyond the rewarded fields, interstitial records also carry a decoded signature
                // value and the slot's online status in landingPageUrl.
                adInfos.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfos.landingPageUrl = unionAdSlot.getAd_online_staus();
                adInfos.expireTime2 = System.currentTimeMillis() -
                        unionAdSlot.getStartFetchTime();
                adInfos.version = unionAdSlot.getReq_count();
                adInfos.retryCount = unionAdSlot.getRty_cn();
                adInfos.isClicked =
                        unionAdSlot.isIs_force();
                interstitialAd.setAdInfo(adInfos);
                AdEventReporter.reportAdEvent(adInfos);
                // Cleared after the load report, as in the rewarded path, so only that report
                // carries the fetch latency.
                adInfos.expireTime2 = 0L;
                if (!adRequest.preload) {
                    AdEventReporter.reportAdImpression(adInfos);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.preload);
                // A preload is handed to the fallback chain and stops; otherwise the full-screen
                // listener gets the ad.
                if (adRequest.callback != null && adRequest.preload) {
                    adRequest.callback.onLoad(interstitialAd);
                    return;
                }
                if (adRequest.fullScreenListener != null) {
                    adRequest.fullScreenListener.onLoad(interstitialAd);
                }
            }

            @Override
            public final void onInterstitialAdPreLoadSuccess(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public final void onInterstitialAdPreLoadFail(String placementId) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
            }

            @Override
            public final void onInterstitialAdShowError(WindAdError windAdError, String placementId) {
                try {
                    // Show failures are reported with code 60009 and forwarded to the host as a
                    // video error; exceptions in this path are swallowed.
                    AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), 60009,
                            windAdError.getErrorCode()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getMessage());
                    if (interstitialAd.getAdInteractionListener() != null) {
                        interstitialAd.getAdInteractionListener().onVideoError();
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + placementId
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getErrorCode()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public final void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                try {
                    if (!adRequest.preload) {
                        AdEventReporter.reportSlotError(unionAdSlot,
                                StringFog.decrypt(new byte[]{}, new byte[]{}), windAdError.getErrorCode() +
                                        StringFog.decrypt(new byte[]{}, new byte[]{}) + windAdError.getMessage());
                    } else {
                        // 静默加载时不上报错误
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(windAdError.getErrorCode())
                                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(windAdError.getMessage());
                    }
                    // The chain is tried first and advanced when handleError returns false; the
                    // full-screen listener hears the error only when there is no chain.
                    if (adRequest.callback != null) {
                        if (!adRequest.callback.handleError(windAdError.getErrorCode(),
                                windAdError.getMessage())) {
                            adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(windAdError.getErrorCode(),
                                windAdError.getMessage());
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + placementId
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getErrorCode()
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + windAdError.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public final void onInterstitialAdShow(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // Recorded before the show report so the close handler can measure the time on
                // screen.
                showTime = System.currentTimeMillis();
                AdEventReporter.reportAdShow(interstitialAd.getAdInfo());
                if (interstitialAd.getAdInteractionListener() != null) {
                    interstitialAd.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public final void onInterstitialAdClicked(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                // Every click is reported and forwarded; exceptions here are swallowed.
                try {
                    AdEventReporter.reportAdClick(interstitialAd.getAdInfo());
                    if (interstitialAd.getAdInteractionListener() != null) {
                        interstitialAd.getAdInteractionListener().onAdVideoBarClick();
                    }
                    // 应用类广告只在首次点击时记录并缓存
                    if (interstitialAd.getAdInfo() != null &&
                            interstitialAd.isApp() && !mVideoClicked) {
                        // Only the first click of an app ad reaches here, checked through isApp
                        // rather than the token flag used by rewarded ads; the ad is cached by its
                        // app package.
                        AdEventReporter.reportAdSkip(interstitialAd.getAdInfo());
                        AdLoader.cacheAd(interstitialAd.getAdInfo().appPackage, interstitialAd.getAdInfo());
                        mVideoClicked = true;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final void onInterstitialAdClosed(String placementId) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                        , StringFog.decrypt(new byte[]{}, new byte[]{}) + placementId);
                try {
                    // Time on screen since onInterstitialAdShow set showTime; it decides whether a
                    // reward is granted.
                    long displayDuration =
                            System.currentTimeMillis() - showTime;
                    AdEventReporter.reportAdClose(interstitialAd.getAdInfo());
                    AdEventReporter.reportAdEventWithTime(interstitialAd.getAdInfo(), displayDuration);
                    AdEventReporter.reportAdRemoveTips(interstitialAd.getAdInfo());
                    // 插屏广告按展示时长判断是否发放奖励
                    boolean ruledReward =
                            AdSelector2.isRewardTimeReached(interstitialAd.getAdInfo(), displayDuration);
                    if (ruledReward) {
                        AdEventReporter.reportAdPause(interstitialAd.getAdInfo());
                    }
                    // The host receives completion, then the reward verdict, then close, in that
                    // order, and only when it set an interaction listener.
                    if (interstitialAd.getAdInteractionListener() != null) {
                        interstitialAd.getAdInteractionListener().onVideoComplete();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                                , StringFog.decrypt(new byte[]{}, new byte[]{}) + ruledReward);
                        interstitialAd.getAdInteractionListener().onRewardVerify(ruledReward, 0, "");
                        interstitialAd.getAdInteractionListener().onAdClose();
                    }
                    // After the close callbacks, bidding ads are preloaded from this ad's record
                    // and the keyboard status check is stopped.
                    AdSlotRouter.preloadBiddingAds(interstitialAd.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception e) {
                }
            }
        });
        // Stored before loadAd so onInterstitialAdLoadSuccess can read the eCPM and reportWin and
        // reportLoss can send notifications through this wrapper.
        interstitialAd.sigmobInterstitialAd = sWindNewInterstitialAd;
        sWindNewInterstitialAd.loadAd();
    }
}

/*
 * Wraps the com.qq.e ad SDK for a UnionAdSlot: it starts the SDK, loads banner, feed,
 * interstitial, splash, draw-video, express full-screen, reward-video and full-screen interstitial
 * ads, and sends bidding win and loss notices. Each load method builds an SDK ad object with an
 * anonymous listener, and when the SDK reports a load that listener builds an AdInfo2 from slot
 * fields, stores it on a wrapper and hands the wrapper to the caller. On a failure, a callback
 * that can still load another source is asked to loadNext; only otherwise does the caller's
 * listener get onError. Static state is shared by every call: the SDK start flag and app id, the
 * time of the last open or show used for durations on close, and a weak map of clicked ads keyed
 * by package name.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.NativeBannerAd;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import com.lannevel.adx.sdk.base.AdConstant;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UIUtils;
import android.app.Activity;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.union.sdk.ad.RewardVideoListener;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.ViewUtils;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

/**
 * 优量汇广告加载器
 */
public final class AdLoader {

    /**
     * Holds the NativeUnifiedAD from the latest call to the four-argument loadFeedAd or to
     * loadDrawVideoAd; each such call replaces it, so only the newest request is referenced here.
     */
    private static NativeUnifiedAD nativeAd;

    /**
     * Ads stored by cacheAd on a first click of an ad that has a token, keyed by package name and
     * taken back out by removeCachedAd. It is created on the first put, and as a WeakHashMap an
     * entry can vanish once its key string is no longer strongly held elsewhere.
     */
    private static WeakHashMap<String, AdInfo2> adCache;

    /**
     * Becomes true only in onStartSuccess; while it is false, initSdk with a non-empty app id
     * starts the SDK again.
     */
    private static boolean loading;

    /**
     * Bound to the main looper; showInterstitialWhenValid posts its delayed retry through it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock time of the last interstitial onADOpened or reward-video onADShow. Close handlers
     * subtract it from the current time to report how long the ad stayed up, and since one value
     * serves all ads the latest open or show sets it.
     */
    private static long lastClickTime = 0;

    /**
     * App id of the last successful SDK start. initSdk compares a new id against it to decide on a
     * restart, and loadRewardAd passes it into the server-side verification custom data.
     */
    private static String appId;

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});


    /**
     * Sends the SDK a bidding win notice for adWin and records a price event, with adLose, when
     * present, supplying the second price. The branch follows the winner's type, and apart from
     * reward video the loser must be of the same type or nothing is sent. Any exception, such as a
     * price string that does not parse, is caught and reported as a simple event carrying
     * startTime.
     */
    public static void reportWin(long startTime, Object adWin, Object adLose) {

        try {

            // Reward video is the only branch that accepts a null or differently typed loser; in
            // that case the second price falls back to the average cpm for startTime.
            if (adWin instanceof UnionRewardVideoAd) {

                if (null == adWin || null == ((UnionRewardVideoAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionRewardVideoAd) adWin).getAdInfo().ecpm, true);

                double secondECPM_fen;

                if (null != adLose && adLose instanceof UnionRewardVideoAd) {

                    // The lowest cpm for the loser's id replaces the loser's price only when that
                    // price equals the StringFog string compared on the next line.
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adLose).getAdInfo().id);

                    String cpm1 = ((UnionRewardVideoAd) adLose).getAdInfo().price;

                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(cpm1))
                        cpm1 = String.valueOf(lowestCpm);

                    // The price string is parsed and scaled by 100 for the SDK, so a loser price
                    // of "3.5" gives 350.0.
                    double loseCpm = Double.parseDouble(cpm1) * 100.0;
                    // buildMixedBiddingReport may supply a different price to report; a non-empty
                    // source means it did, and then its cpm replaces the loser's own.
                    BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) adWin, (UnionRewardVideoAd) adLose);
                    
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loseCpm, true);

                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        // The report cpm is scaled by 100 for the SDK and written back unscaled
                        // onto the loser, with the report source as requestTag, so later reporting
                        // of the loser carries the sent value; e.g. a report cpm of 2.5 gives
                        // loseCpm 250.0 and sessionToken "2.5".
                        loseCpm = reportData.getReportCpm() * 100;

                        ((UnionRewardVideoAd) adLose).getAdInfo().sessionToken = (loseCpm / 100) + "";
                        ((UnionRewardVideoAd) adLose).getAdInfo().requestTag = reportData.getSource();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loseCpm, true);

                    }

                    // Whichever path ran, the scaled loser price becomes the second price.
                    secondECPM_fen = loseCpm;
                } else {
                    // Without a reward-video loser, the average cpm since startTime, times 100,
                    // serves as the second price; e.g. an average of 1.2 gives 120.0.
                    secondECPM_fen = AdTool.getAdTool().getAdxManager().getAvgCpm(startTime) * 100;
                }

                // The first key carries the winner's own ecpm and the second the second price; the
                // SDK receives both in one map through sendWinNotification.
                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adWin).getAdInfo().ecpm);
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), secondECPM_fen);

                ((RewardVideoAdImpl) adWin).gdtAd.sendWinNotification(data);

                // Every branch ends with a price event whose first argument is a short
                // type-specific StringFog string, which keeps the events of the ad types apart.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{59, -105, 40}, new byte[]{}), startTime, ((UnionRewardVideoAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionInteractionAd && adLose instanceof UnionInteractionAd) {
                if (null == adWin || null == ((UnionInteractionAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionInteractionAd) adWin).getAdInfo().ecpm, true);
                ((InteractionAdImpl) adWin).getUnifiedInterstitialAD().sendWinNotification(((UnionInteractionAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-112, -94, -125}, new byte[]{}), startTime, ((UnionInteractionAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionSplashAd && adLose instanceof UnionSplashAd) {
                if (null == adWin || null == ((UnionSplashAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionSplashAd) adWin).getAdInfo().ecpm, true);
                ((UnionSplashAd) adWin).getSplashAD().sendWinNotification(((UnionSplashAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{43, 94, 56}, new byte[]{}), startTime, ((UnionSplashAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionBannerAd && adLose instanceof UnionBannerAd) {
                if (null == adWin || null == ((UnionBannerAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionBannerAd) adWin).getAdInfo().ecpm, true);
                ((NativeBannerAd) adWin).bannerView.sendWinNotification(((UnionBannerAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-49, -123, -36}, new byte[]{}), startTime, ((UnionBannerAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionFeedAd && adLose instanceof UnionFeedAd) {
                if (null == adWin || null == ((UnionFeedAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionFeedAd) adWin).getAdInfo().ecpm, true);
                ((UnionFeedAd) adWin).getGdtExpressFeedAd().sendWinNotification(((UnionFeedAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-119, 1, -102}, new byte[]{}), startTime, ((UnionFeedAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionFullScreenVideoAd && adLose instanceof UnionFullScreenVideoAd) {
                if (null == adWin || null == ((UnionFullScreenVideoAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionFullScreenVideoAd) adWin).getAdInfo().ecpm, true);
                // A full-screen wrapper holds either an interstitial or an express view, depending
                // on which load method built it; the interstitial takes the ecpm as a number and
                // the express view takes it inside a one-entry map.
                if (((FullScreenAdWrapper) adWin).gdtInterstitialAd != null) {
                    ((FullScreenAdWrapper) adWin).gdtInterstitialAd.sendWinNotification(((UnionFullScreenVideoAd) adWin).getAdInfo().ecpm);
                } else if (((FullScreenAdWrapper) adWin).gdtNativeExpressView != null) {
                    Map<String, Object> dataFull = new HashMap<>();
                    dataFull.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) adWin).getAdInfo().ecpm);
                    ((FullScreenAdWrapper) adWin).gdtNativeExpressView.sendWinNotification(dataFull);
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-115, 20, -98}, new byte[]{}), startTime, ((UnionFullScreenVideoAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Failures anywhere above end here as a reported event, so a bidding notice never
            // throws to the caller.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), startTime, StringFog.decrypt(new byte[]{}, new byte[]{}),
                    e.getLocalizedMessage());
        }
    }


    /**
     * 初始化优量汇SDK
     */
    public static void initSdk(Context context, final String appId) {
        try {
            // Personalisation follows the ADX manager's forbid flag: when permissions are
            // forbidden, install-status collection and all four privacy entries are set to false,
            // otherwise to true.
            boolean isPersonilize = !AdTool.getAdTool().getAdxManager().isForbidPerm();
            GlobalSetting.setEnableCollectAppInstallStatus(isPersonilize);

            // The same four-key map, every value equal, is passed both as the privacy agreement
            // and as the conversion optimisation info, on every call and before any start
            // decision.
            Map<String, Boolean> privacy = new HashMap<>();
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            GlobalSetting.setAgreeReadPrivacyInfo(privacy);
            GlobalSetting.setConvOptimizeInfo(privacy);

            // start the SDK on first use, or again when the app id has changed
            if (!TextUtils.isEmpty(appId) && !loading ||
                    !TextUtils.isEmpty(AdLoader.appId) && !AdLoader.appId.equals(appId)) {
                // By operator precedence the condition reads (new id non-empty and not yet
                // started) or (stored id non-empty and different from the new one); e.g. stored
                // "a" and new "b" restart even after a success, while a first call with an empty
                // id does nothing.
                final boolean forbidPerm = !isPersonilize;
                // initWithoutStart registers the app id, and start then runs asynchronously and
                // answers through the listener below.
                GDTAdSdk.initWithoutStart(context, appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        // Only a successful start marks the SDK started and records the id, so
                        // after a failure the next initSdk call tries again.
                        loading = true;
                        AdLoader.appId = appId;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + forbidPerm, true);
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        // Failures are reported with status 0 and the exception message, or an
                        // empty string when it has none; success reports status 1.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                });
            }
        } catch (Exception e) {
            // A failure thrown while applying settings or registering the id takes the same report
            // path as an asynchronous start failure, and the stack trace is also printed.
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    /**
     * Shows a splash that loadSplashAd has only fetched, into the given container; a null ad is
     * silently ignored.
     */
    public static void showSplashAd(ViewGroup container, SplashAD splashAD) {
        if (null != splashAD)
            splashAD.showAd(container);
    }

    /**
     * Loads one banner view for the slot and hands it to the listener as a one-item list.
     * skipReport suppresses only the impression report made on load.
     */
    public static void loadBannerAd(final UnionAdSlot adSlot,
                                    final UnionBannerAd.UnionBannerAdListener listener,
                                    final AdLoadCallback callback,
                                    final String adId,
                                    final boolean skipReport) {
        // Error code 60001 marks a missing slot here and in every load method; the report uses
        // slot id 0 because there is no slot to read.
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Request logging and the slot request report happen before the SDK view exists, so they
        // are sent even if construction fails.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The wrapper is built before the SDK view so the listener can capture it; its bannerView
        // is assigned after the view is constructed and before loadAD, which is where onADReceive
        // reads it.
        final NativeBannerAd bannerAd = new NativeBannerAd(adSlot);

        // The banner is tied to the current activity that UnionActivityUtils reports as not being
        // an ad activity.
        final UnifiedBannerView bv = new UnifiedBannerView(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId(), new UnifiedBannerADListener() {
            // Set in onADReceive and read by the exposure, close and click callbacks; those report
            // with a null record if they run before a load.
            private AdInfo2 adInfo;

            @Override
            public final void onNoAD(final AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + hashCode());
                // the callback takes the failure over until it is finished
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                // The slot error is reported whether the callback takes over or the listener
                // receives onError.
                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public final void onADReceive() {
                // The record is built from the loaded view, then slot settings are copied into
                // AdInfo2 fields as named, such as getAppInfo into adNetwork and getWebInfo into
                // creativeId2, for the reporters.
                adInfo = AdInfo2.fromUnifiedBanner(adSlot.getSlotId(), adSlot.getUnitId(), bannerAd.bannerView);
                adInfo.adId2 = adId;
                adInfo.adNetwork = adSlot.getAppInfo();
                adInfo.creativeId2 = adSlot.getWebInfo();
                adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                try {
                    // When the slot's wf_switch equals the StringFog string, the SDK's live ecpm
                    // is stored and divided by 100 for the price, e.g. 350 gives 3.5F before
                    // formatting and a replace; otherwise the slot's configured cpm string is
                    // used. Any failure is only logged and leaves the price unset.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = bannerAd.bannerView.getECPM();
                        adInfo.ecpmLevel = bannerAd.bannerView.getECPMLevel();
                        String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(bannerAd.bannerView.getECPM() / 100.0F));
                        adInfo.price = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                    } else {
                        adInfo.price = adSlot.getCpm();
                    }
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                // The wf_switch value is also kept in videoCoverUrl, which later reports and the
                // splash log read.
                adInfo.videoCoverUrl = adSlot.getWf_switch();
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.expireTime = adSlot.getValid_time();
                // expireTime2 holds the time since the slot's fetch start only while reportAdEvent
                // runs, and is reset to 0 right after so later reports do not carry it; e.g. a
                // fetch started 800 ms ago reports 800.
                adInfo.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                adInfo.version = adSlot.getReq_count();
                adInfo.price2 = adSlot.getRty_cn();
                adInfo.isClicked = adSlot.isIs_force();
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0;
                // skipReport suppresses only the impression report; the ad event above is sent
                // regardless.
                if (!skipReport) {
                    AdEventReporter.reportAdImpression(adInfo);
                }
                // The record is attached to the wrapper only when a listener exists; without one
                // the loaded banner is reported but handed to no one.
                if (listener != null) {
                    bannerAd.setAdInfo(adInfo);
                    List<UnionBannerAd> ads = new ArrayList<>();
                    ads.add(bannerAd);
                    listener.onLoad(ads);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().videoCoverUrl);
                }
            }

            @Override
            public final void onADExposure() {
                // Interaction callbacks are forwarded only when the app has set an interaction
                // listener on the wrapper.
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdShow();
                }
                AdEventReporter.reportAdRewardTips(adInfo);
                // Each exposure asks AdCacheManager to preload another banner for this slot.
                AdCacheManager.getInstance().preloadBannerWf(adSlot);
            }

            @Override
            public final void onADClosed() {
                // Closing is reported before the app's listener hears of it, so the report goes
                // out even if the listener throws.
                AdEventReporter.reportAdClose(adInfo);
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdClose();
                }
            }

            @Override
            public final void onADClicked() {
                AdEventReporter.reportAdInstalled(adInfo);
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdClick();
                }
            }

            @Override
            public final void onADLeftApplication() {

            }
        });
        // Has to be set before loadAD, because onADReceive reads the view back from the wrapper
        // rather than from a local.
        bannerAd.bannerView = bv;
        // 0 turns automatic refresh off
        bv.setRefresh(0);
        // The load result arrives through the listener above; this call returns at once.
        bv.loadAD();
    }

    /**
     * Loads self-rendered native feed items through NativeUnifiedAD, asking for the slot's ad
     * count, and turns each item into a UnionFeedAdImpl with its own AdInfo2. Unlike the express
     * variant it reads no live ecpm and sets no price.
     */
    public static void loadFeedAd(final UnionAdSlot adSlot,
                                  final UnionFeedAd.UnionFeedAdListener listener,
                                  final AdLoadCallback callBack,
                                  final String adId) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());
        if (adSlot.getExpressViewWidth() != 0) {
            adSlot.getExpressViewWidth();
        }
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Stored in the static nativeAd, replacing any earlier instance from this method or
        // loadDrawVideoAd.
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // An empty success becomes error -1 for the listener and report code 60008; unlike
                // onNoAD it does not hand over to callBack.
                if (ads == null || ads.size() == 0) {
                    if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ads.size());
                List<UnionFeedAd> feedAds = new ArrayList<>();
                // Each item gets the slot's template as rank, express width as ratio and express
                // height as scale, besides the id fields.
                for (int i = 0; i < ads.size(); i++) {
                    AdInfo2 temAdInfo = AdInfo2.fromNativeUnifiedData(adSlot.getSlotId(), adSlot.getUnitId(), ads.get(i));
                    temAdInfo.adId2 = adId;
                    temAdInfo.adNetwork = adSlot.getAppInfo();
                    temAdInfo.creativeId2 = adSlot.getWebInfo();
                    temAdInfo.rank = adSlot.getTemplate();
                    temAdInfo.ratio = adSlot.getExpressViewWidth();
                    temAdInfo.scale = adSlot.getExpressViewHeight();
                    temAdInfo.price2 = adSlot.getRty_cn();
                    UnionFeedAdImpl ad = new UnionFeedAdImpl(ads.get(i), temAdInfo);
                    // Items are reported even when there is no listener; only the list passed back
                    // depends on one.
                    if (listener != null) {
                        feedAds.add(ad);
                    }
                    AdEventReporter.reportAdEvent(temAdInfo);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                }
                if (listener != null) {
                    listener.onLoad(feedAds);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // WaterfallSelector sees the error code first, before the callback or listener
                // decides what happens next.
                WaterfallSelector.handleFeedError(adSlot, adError.getErrorCode(), adError.getErrorMsg(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // the callback takes the failure over until it is finished
                if (callBack != null && !callBack.isExhausted()) {
                    callBack.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        });

        // The request size comes from the slot; the listener receives however many items the SDK
        // returns, one record each.
        nativeAd.loadData(adSlot.getAdCount());
    }

    /**
     * Loads one template-rendered express feed ad sized from the slot and AdConstant flags.
     * isPreload suppresses the impression report at exposure and the slot error report on failure;
     * every other report is still sent.
     */
    public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadCallback callback, final String adSource, final boolean isPreload) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());

        // A zero slot width falls back to 300; the slot height is used as given unless auto height
        // is on.
        float expressWidth = adSlot.getExpressViewWidth() == 0 ? 300 : adSlot.getExpressViewWidth();

        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // -1 fills the parent's width, -2 wraps the content's height
        int feedWidth = AdConstant.isAdFullWidth ? -1 : (int) expressWidth;
        int feedHeight = AdConstant.isAdAutoHeight ? -2 : (int) adSlot.getExpressViewHeight();
        // With both flags off and a 0x0 slot this requests 300 by 0.
        ADSize adSize = new ADSize(feedWidth, feedHeight);

        NativeExpressAD adManager = new NativeExpressAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSize, adSlot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {

            // The listener keeps a single feedAdImpl and adInfo, the last built in onADLoaded;
            // render, exposure, click and close callbacks use those fields whichever view the SDK
            // passes in.
            private UnionFeedAdImpl feedAdImpl;
            private AdInfo2 adInfo;
            // Set after the first click on an ad with a token, so the skip report and caching
            // happen once per listener.
            private boolean clicked;

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty list goes to the callback when it can still load another source,
                // otherwise to the listener as -1; report code 60008 is sent in either case.
                if (list == null || list.size() == 0) {
                    if (callback != null && !callback.isExhausted()) {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());

                List<UnionFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Both fields are overwritten on each pass, so with several views they end up
                    // describing the last one.
                    feedAdImpl = new UnionFeedAdImpl(list.get(i));
                    adInfo = AdInfo2.fromNativeExpressView(adSlot.getSlotId(), adSlot.getUnitId(), list.get(i), false);
                    adInfo.adId2 = adSource;
                    adInfo.adNetwork = adSlot.getAppInfo();
                    adInfo.creativeId2 = adSlot.getWebInfo();
                    adInfo.rank = adSlot.getTemplate();
                    adInfo.ratio = adSlot.getExpressViewWidth();
                    adInfo.scale = adSlot.getExpressViewHeight();

                    try {
                        // Same price rule as the banner: live ecpm divided by 100 when wf_switch
                        // matches, the slot's cpm otherwise, and a failure is only logged.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                            adInfo.ecpm = feedAdImpl.getGdtExpressFeedAd().getECPM();
                            adInfo.ecpmLevel = feedAdImpl.getGdtExpressFeedAd().getECPMLevel();
                            String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAdImpl.getGdtExpressFeedAd().getECPM() / 100f);
                            adInfo.price = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                        } else {
                            adInfo.price = adSlot.getCpm();
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adInfo.videoCoverUrl = adSlot.getWf_switch();
                    adInfo.deepLinkUrl = adSlot.getWf_sort();
                    adInfo.expireTime = adSlot.getValid_time();
                    adInfo.price2 = adSlot.getRty_cn();

                    // Without a listener nothing is handed back and the record is not attached,
                    // though the ad event is still sent.
                    if (listener != null) {
                        feedAdImpl.setAdInfo(adInfo);
                        ads.add(feedAdImpl);
                    }
                    AdEventReporter.reportAdEvent(adInfo);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAdImpl.toString());
                }
                if (listener != null) {
                    listener.onLoad(ads);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // applyExpressView's result is assigned back to adInfo, and the slot fields and
                // price are then applied again to that record after rendering.
                adInfo = AdInfo2.applyExpressView(adInfo, nativeExpressADView);
                adInfo.adId2 = adSource;
                adInfo.adNetwork = adSlot.getAppInfo();
                adInfo.creativeId2 = adSlot.getWebInfo();
                adInfo.rank = adSlot.getTemplate();
                adInfo.ratio = adSlot.getExpressViewWidth();
                adInfo.scale = adSlot.getExpressViewHeight();

                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        // The live ecpm is read from feedAdImpl, not from the rendered view passed
                        // in.
                        adInfo.ecpm = feedAdImpl.getGdtExpressFeedAd().getECPM();
                        adInfo.ecpmLevel = feedAdImpl.getGdtExpressFeedAd().getECPMLevel();
                        String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAdImpl.getGdtExpressFeedAd().getECPM() / 100f);
                        adInfo.price = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    } else {
                        adInfo.price = adSlot.getCpm();
                    }
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adInfo.videoCoverUrl = adSlot.getWf_switch();
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.expireTime = adSlot.getValid_time();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (feedAdImpl != null && feedAdImpl.getInteractionListener() != null) {
                    feedAdImpl.getInteractionListener().onAdShow(adInfo, 7, feedAdImpl.getType());
                }
                // source is set at exposure, after the load-time ad event has gone out.
                if (adInfo != null) {
                    adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                // A preloaded ad skips the impression report but still sends the reward tips
                // report and triggers another feed preload for the slot.
                if (!isPreload) {
                    AdEventReporter.reportAdImpression(adInfo);
                }
                AdEventReporter.reportAdRewardTips(adInfo);
                AdCacheManager.getInstance().preloadFeedWf(adSlot);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (feedAdImpl != null && feedAdImpl.getInteractionListener() != null) {
                    feedAdImpl.getInteractionListener().onAdValidClick(adInfo);
                }
                AdEventReporter.reportAdInstalled(adInfo);
                // only the first click is reported
                if (adInfo != null && adInfo.hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(adInfo);
                    // The ad is cached under its package name so removeCachedAd can find it later.
                    AdLoader.cacheAd(adInfo.appPackage, adInfo);
                    clicked = true;
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A close is passed to the dislike callback as selection 1 with an empty reason
                // and true.
                if (feedAdImpl != null && feedAdImpl.getDislikeCallback() != null) {
                    feedAdImpl.getDislikeCallback().onSelected(1, "", true);
                }
            }


            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // As in the native variant, WaterfallSelector sees the error before the callback
                // or listener.
                WaterfallSelector.handleFeedError(adSlot, adError.getErrorCode(), adError.getErrorMsg(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                // Preload failures are logged but not reported as slot errors.
                if (!isPreload) {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        });

        // Every feed request uses the same video options: play policy 0 and muted playback.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        // Exactly one ad is requested, whatever the slot's ad count says.
        adManager.loadAD(1);
    }

    /**
     * Loads a unified interstitial and hands it to the listener as a one-item list once
     * onRenderSuccess fires, not on onADReceive. fromCache suppresses the slot error and
     * impression reports.
     */
    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, AdLoadCallback callback, final String adId, final boolean fromCache) {

        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (fromCache) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The slot request is reported before the SDK object exists, so it counts even if the load
        // never starts.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The wrapper is created first so the listener can read the SDK object back through
        // getUnifiedInterstitialAD; setUnifiedInterstitialAD must therefore run before loadAD.
        final UnionInteractionAd interactionAd = new InteractionAdImpl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        final UnifiedInterstitialAD unifiedAd = new UnifiedInterstitialAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new UnifiedInterstitialADListener() {
            // Guards the one-time skip report and caching on a click of an ad with a token.
            private boolean reported;
            boolean handled = false;

            @Override
            public void onNoAD(AdError adError) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fromCache + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
                    if (fromCache) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(adError.getErrorCode()).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                    } else {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    }

                    // A callback that can still load another source takes over and the listener
                    // hears nothing; otherwise the listener gets the SDK error. Exceptions in this
                    // path are swallowed.
                    if (callback != null) {
                        if (!callback.isExhausted()) {
                            callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRenderSuccess() {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                // The record is built from the SDK object held by the wrapper, with false as the
                // last flag, whereas loadFullScreenAd passes true to the same factory.
                AdInfo2 adInfo = AdInfo2.fromUnifiedInterstitial(slot.getSlotId(),
                        slot.getUnitId(),
                        interactionAd.getUnifiedInterstitialAD(),
                        false);
                adInfo.adId2 = adId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
                adInfo.downloadStatus = slot.getScreenType();
                adInfo.rank = slot.getTemplate();
                adInfo.ratio = slot.getExpressViewWidth();
                adInfo.scale = slot.getExpressViewHeight();
                try {
                    String s;
                    // Same price rule as the other loaders; a failure is ignored and leaves the
                    // price unset.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adInfo.ecpm = interactionAd.getUnifiedInterstitialAD().getECPM();
                        adInfo.ecpmLevel = interactionAd.getUnifiedInterstitialAD().getECPMLevel();
                        s = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), interactionAd.getUnifiedInterstitialAD().getECPM() / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        s = slot.getCpm();
                    }
                    adInfo.price = s;
                } catch (Exception ignored) {

                }
                adInfo.videoCoverUrl = slot.getWf_switch();
                adInfo.deepLinkUrl = slot.getWf_sort();
                adInfo.expireTime = slot.getValid_time();
                adInfo.price2 = slot.getRty_cn();
                // As in the banner, the load time since the slot's fetch start is carried only by
                // the ad event and then cleared.
                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                interactionAd.setAdInfo(adInfo);
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0L;
                // Ads loaded for the cache skip the impression report; the ad event above is sent
                // either way.
                if (!fromCache) {
                    AdEventReporter.reportAdImpression(adInfo);
                }
                if (listener != null) {
                    List<UnionInteractionAd> list = new ArrayList<UnionInteractionAd>();
                    list.add(interactionAd);
                    listener.onLoad(list);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdRewardTips(interactionAd.getAdInfo());
            }

            @Override
            public void onADClicked() {
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onAdClick(null);
                }
                AdEventReporter.reportAdInstalled(interactionAd.getAdInfo());

                // The skip report and package-name caching run only on the first click of an ad
                // whose record has a token.
                if (interactionAd.getAdInfo() != null && interactionAd.getAdInfo().hasToken) {

                    if (!reported) {
                        AdEventReporter.reportAdSkip(interactionAd.getAdInfo());
                        AdLoader.cacheAd(interactionAd.getAdInfo().appPackage, interactionAd.getAdInfo());
                        reported = true;
                    }
                }
            }

            @Override
            public void onADClosed() {
                try {
                    if (interactionAd.getInteractionListener() != null) {
                        interactionAd.getInteractionListener().onAdClose();
                    }
                    // Time on screen is measured from onADOpened through the shared lastClickTime;
                    // after the close reports, another interstitial is preloaded for the slot.
                    AdEventReporter.reportAdEventWithTime(interactionAd.getAdInfo(), System.currentTimeMillis() - lastClickTime);
                    AdEventReporter.reportAdClose(interactionAd.getAdInfo());
                    AdCacheManager.getInstance().preloadInteractionAdWf(slot);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onADOpened() {
                // Stored for the duration report in onADClosed.
                lastClickTime = System.currentTimeMillis();
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure goes to the interaction listener when one is set; only without
                // it may the callback load another source, and failing that the load listener gets
                // -1.
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onRenderFail(null, "", 0);
                } else if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Has to precede loadAD, since the listener reads the SDK object back from the wrapper.
        interactionAd.setUnifiedInterstitialAD(unifiedAd);
        // Interstitial video plays with sound.
        unifiedAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build());
        unifiedAd.loadAD();
    }

    /**
     * Fetches a splash without showing it and hands the wrapper to the listener on load;
     * showSplashAd displays it later. timeout is cast to int for the SDK, and reportOnly
     * suppresses the slot error report.
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener splashListener,
                                    final AdLoadCallback callback, final String s, final long timeout, final boolean reportOnly) {

        if (slot == null) {
            if (splashListener != null) {
                splashListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);

        // The wrapper receives the SplashAD after construction and before fetchAdOnly, and
        // onADLoaded reads it back through getSplashAD.
        final UnionSplashAd sw = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SplashAD splashAd = new SplashAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new SplashADZoomOutListener() {
            @Override
            public void onZoomOut() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (null != splashListener) {
                    splashListener.onZoomOut();
                }
            }

            @Override
            public void onZoomOutPlayFinish() {
            }

            // Zoom-out support is left to the caller's listener; without one it is off.
            @Override
            public boolean isSupportZoomOut() {
                if (null != splashListener) {
                    return splashListener.isSupportZoomOut();
                }
                return false;
            }

            // Guards the one-time skip report and caching on a click of an ad with a token.
            private boolean clicked;
            private long startTime = System.currentTimeMillis();
            @Override
            public void onADDismissed() {
                // Dismissal is reported through reportAdClick and passed on to the interaction
                // listener as onAdSkip.
                AdEventReporter.reportAdClick(sw.getAdInfo());
                if (null != sw.getInteractionListener()) {
                    sw.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (reportOnly) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg(), true);
                // The error is reported and logged before the callback may take over; only when it
                // cannot does the listener get onError, with a StringFog prefix before the SDK
                // message.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (null != splashListener) {
                    splashListener.onError(adError.getErrorCode(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoaded(long l) {
                // The record starts from the SplashAD held by the wrapper.
                AdInfo2 info = AdInfo2.fromSplash(slot.getSlotId(), slot.getUnitId(), sw.getSplashAD());
                info.adId2 = s;
                try {
                    // 重新获取最新的 cpm
                    String cpm;
                    // Same price rule as the other loaders; an exception is ignored and leaves the
                    // price unset.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        info.ecpm = sw.getSplashAD().getECPM();
                        info.ecpmLevel = sw.getSplashAD().getECPMLevel();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (sw.getSplashAD().getECPM() / 100f))
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = slot.getCpm();
                    }
                    info.price = cpm;
                } catch (Exception e) {
                }
                info.deepLinkUrl = slot.getWf_sort();
                info.videoCoverUrl = slot.getWf_switch();
                info.adNetwork = slot.getAppInfo();
                info.creativeId2 = slot.getWebInfo();

                // adId is set to the unit id after fromSplash has built the record.
                info.adId = slot.getUnitId();
                info.expireTime = slot.getValid_time();
                // The load time is carried only by the ad event below, then cleared.
                info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                sw.setAdInfo(info);
                AdEventReporter.reportAdEvent(info);
                info.expireTime2 = 0;
                // The splash listener receives the wrapper itself, not a list.
                if (null != splashListener) {
                    splashListener.onLoad(sw);
                }
                String tag;
                String message;
                // The log tag and message depend on whether the wf_switch copy in videoCoverUrl
                // matches the StringFog string; both print the price.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(info.videoCoverUrl)) {
                    tag = StringFog.decrypt(new byte[]{}, new byte[]{});
                    message = StringFog.decrypt(new byte[]{}, new byte[]{}) + info.price;
                } else {
                    tag = StringFog.decrypt(new byte[]{}, new byte[]{});
                    message = StringFog.decrypt(new byte[]{}, new byte[]{}) + info.price;
                }
                BLogger.d(tag, message);
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdRewardTips(sw.getAdInfo());
            }

            @Override
            public void onADPresent() {
                if (null != sw.getInteractionListener()) {
                    sw.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onADClicked() {
                if (null != sw.getInteractionListener()) {
                    sw.getInteractionListener().onAdClick(null);
                }
                AdEventReporter.reportAdInstalled(sw.getAdInfo());
                // The skip report and package-name caching run once per listener, on the first
                // click of an ad with a token.
                if (null != sw.getAdInfo() && sw.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(sw.getAdInfo());
                    cacheAd(sw.getAdInfo().appPackage, sw.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

        }, (int) timeout);
        // Must come before fetchAdOnly so onADLoaded can find the SplashAD on the wrapper.
        sw.setSplashAd(splashAd);
        // Only fetches; nothing appears until showSplashAd is called with a container.
        splashAd.fetchAdOnly();

    }

    /**
     * 加载Draw信息流视频
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdLoadCallback callback,
                                       final UnionDrawVideoAd.UnionDrawVideoAdListener drawVideoAdListener,
                                       final String s, final boolean reportOnly) {
        if (slot == null) {
            if (drawVideoAdListener != null) {
                drawVideoAdListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        // Items are requested in the slot's ad count, and reportOnly suppresses the empty-result
        // and slot error reports.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Stored in the same static nativeAd as the four-argument loadFeedAd, so a draw request
        // replaces a feed request's reference and the other way round.
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty list is handled like onNoAD: the callback may load another source,
                // otherwise the listener gets -1.
                if (list == null || list.size() == 0) {
                    if (callback != null && !callback.isExhausted()) {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (drawVideoAdListener != null) {
                            drawVideoAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!reportOnly) {
                        AdEventReporter.reportCustomEvent(slot.getSlotId(),
                                StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());
                    List<UnionDrawVideoAd> ads = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Draw items always take the slot's configured cpm; no live ecpm is read
                        // for them.
                        AdInfo2 adInfo2 = AdInfo2.fromNativeUnified(slot.getSlotId(), slot.getUnitId(), list.get(i));
                        adInfo2.adId2 = s;
                        adInfo2.adNetwork = slot.getAppInfo();
                        adInfo2.creativeId2 = slot.getWebInfo();
                        adInfo2.ratio = slot.getExpressViewWidth();
                        adInfo2.scale = slot.getExpressViewHeight();

                        adInfo2.downloadStatus = slot.getScreenType();
                        adInfo2.rank = slot.getTemplate();

                        adInfo2.ratio = slot.getExpressViewWidth();
                        adInfo2.scale = slot.getExpressViewHeight();
                        adInfo2.price = slot.getCpm();
                        adInfo2.videoCoverUrl = slot.getWf_switch();
                        adInfo2.deepLinkUrl = slot.getWf_sort();

                        adInfo2.expireTime = slot.getValid_time();
                        // The load time since the slot's fetch start is carried only by the ad
                        // event of this item, then cleared.
                        adInfo2.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                        // Each DrawVideoAdImpl also keeps the slot and the slot's scene.
                        DrawVideoAdImpl drawVideoAd = new DrawVideoAdImpl(list.get(i),
                                adInfo2, slot.getScene(), slot);
                        ads.add(drawVideoAd);
                        AdEventReporter.reportAdEvent(adInfo2);
                        adInfo2.expireTime2 = 0;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAd.toString());
                    }
                    // Items are collected even without a listener; the list is then dropped.
                    if (drawVideoAdListener != null) {
                        drawVideoAdListener.onLoad(ads);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The callback takes precedence over the listener here too, and the slot error is
                // reported unless reportOnly is set.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (drawVideoAdListener != null) {
                        drawVideoAdListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                if (!reportOnly) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        });
        nativeAd.loadData(slot.getAdCount());

    }

    private static WeakHashMap<String, AdInfo2> adInfoCache;
    private static NativeUnifiedAD nativeUnifiedAD;
    private static boolean statusFlag;
    private static String extraInfo;
    private static long lastTime = 0L;

    /**
     * 加载信息流广告
     * @param adSlot  广告请求参数，即 {@link UnionAdSlot}
     * @param request 广告加载回调，即 {@link AdRequest}.
     */
    public static void loadExpressAd(final UnionAdSlot adSlot, final AdRequest request) {
        // Loads one template express ad for full-screen use, wrapped in FullScreenAdWrapper. A
        // null request returns at once with nothing reported. A preload with a callback hands the
        // wrapper to request.callback; every other case uses request.fullScreenListener.
        if (request == null) {
            return;
        }
        if (adSlot == null) {
            if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (adSlot != null) {
                    adSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // cacheSlot registers the request with the preload flag, in place of the reportSlotRequest
        // call made by the banner, feed, interstitial and splash loaders.
        AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        final FullScreenAdWrapper wrapper = new FullScreenAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        float width = 0;
        // A zero slot width falls back to the screen width in dp from AdUnionTool's context.
        if (adSlot.getExpressViewWidth() == 0) {
            width = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        } else {
            width = adSlot.getExpressViewWidth();
        }
        /**
         * 宽高由 AdConstant 的开关决定是否全宽、是否自动高度<br>
         * 宽度如果要自适应，使用{@link com.qq.e.ads.nativ.ADSize#FULL_WIDTH}<br>
         */
        int widthPX = AdConstant.isAdFullWidth ? ADSize.FULL_WIDTH : (int) width;
        int heightPX = AdConstant.isAdAutoHeight ? ADSize.AUTO_HEIGHT : (int) adSlot.getExpressViewHeight();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + width);
        // With both AdConstant flags off and a slot of 0 by 200 on a 360 dp screen, this requests
        // 360 by 200.
        ADSize adSize = new ADSize(widthPX, heightPX); // 是否全宽由 AdConstant.isAdFullWidth 控制
        NativeExpressAD expressAD = new NativeExpressAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSize, adSlot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {
            private boolean clicked;

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (request == null) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    if (request.callback != null) {
                        // handleError returning false means the callback did not absorb the error,
                        // so it is told to load the next source; true ends the handling there.
                        if (!request.callback.handleError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first view is used, and true is passed as the last flag, whereas the
                // feed loader passes false to the same factory.
                AdInfo2 adInfo = AdInfo2.fromNativeExpressView(adSlot.getSlotId(), adSlot.getUnitId(), list.get(0), true);
                adInfo.adId2 = request.adId;
                adInfo.adNetwork = adSlot.getAppInfo();
                adInfo.creativeId2 = adSlot.getWebInfo();
                try {
                    String cpm;
                    // Same price rule as the other loaders, reading the live ecpm from the first
                    // view; an exception leaves the price unset.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = list.get(0).getECPM();
                        adInfo.ecpmLevel = list.get(0).getECPMLevel();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(list.get(0).getECPM() / 100.0F))
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = adSlot.getCpm();
                    }
                    adInfo.price = cpm;
                } catch (Exception e) {
                }
                adInfo.expireTime = adSlot.getValid_time();
                adInfo.videoCoverUrl = adSlot.getWf_switch();
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.channel = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfo.landingPageUrl = adSlot.getAd_online_staus();
                // The load time is carried only by the ad event, or by reportAdSimple for a
                // rejected duplicate, then cleared on the success path.
                adInfo.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                adInfo.version = adSlot.getReq_count();
                adInfo.retryCount = adSlot.getRty_cn();
                adInfo.isClicked = adSlot.isIs_force();
                wrapper.setAdInfo(adInfo);
                wrapper.gdtNativeExpressView = list.get(0);
                // Duplicate detection compares the loaded view against the slot; a duplicate fails
                // with 60007 and sends reportAdSimple instead of the ad event.
                boolean duplicate = AdSelector2.isDuplicateFullScreenAd(adSlot.getSlotId(), wrapper.gdtNativeExpressView);
                // 仅缓存时，重复的广告不再回调成功
                if (request.preload && duplicate) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(adInfo);
                    if (request.callback != null && !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0L;
                if (!request.preload) {
                    AdEventReporter.reportAdImpression(adInfo);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.price);
                // A preload with a callback returns after onLoad; a preload without a callback
                // falls through to the full-screen listener, as does every normal load.
                if (request.callback != null && request.preload) {
                    request.callback.onLoad(wrapper);
                    return;
                }
                if (request.fullScreenListener != null) {
                    request.fullScreenListener.onLoad(wrapper);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg() +
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, !request.preload);
                    if (! request.preload) {
                        AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    }
                    // When a callback is present, the full-screen listener is never told of the
                    // error.
                    if (request.callback != null) {
                        if (!request.callback.handleError(error.getErrorCode(), error.getErrorMsg())) {
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                // Render results go only to the wrapper's renderListener; without one they are
                // dropped.
                if (wrapper.renderListener != null) {
                    wrapper.renderListener.onRenderFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (wrapper.renderListener != null) {
                    wrapper.renderListener.onRenderSuccess();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // showTimeMillis records the moment of exposure on the wrapper.
                wrapper.showTimeMillis = System.currentTimeMillis();
                if (wrapper.getAdInfo() != null) {
                    wrapper.getAdInfo().source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                    // As at load, a preloaded ad skips the impression report but still sends
                    // reward tips and exposure tracking.
                    if (! request.preload) {
                        AdEventReporter.reportAdImpression(wrapper.getAdInfo());
                    }

                AdEventReporter.reportAdRewardTips(wrapper.getAdInfo());
                if (wrapper.getAdInfo() != null) {
                        // 标记曝光
                    AdExposureTracker.trackExposure(wrapper.getAdInfo().appPackage);
                }

                if (wrapper != null && wrapper.getAdInteractionListener() != null) {
                wrapper.getAdInteractionListener().onAdShow();
                }
                    }

            @Override
            public void onADClicked(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdInstalled(wrapper.getAdInfo());

                // The skip report and package-name caching run once per listener, on the first
                // click of an ad with a token.
                if (wrapper.getAdInfo() != null && wrapper.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(wrapper.getAdInfo());
                    cacheAd(wrapper.getAdInfo().appPackage, wrapper.getAdInfo());
                    clicked = true;
                }
            }


            @Override
            public void onADClosed(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A close only dismisses the feed dialog from FeedDialogUtils; no close report or
                // listener call is made here.
                FeedDialogUtils.dismissFeedDialog();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        // Video plays with sound, and a single ad is requested.
        expressAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).build());
        expressAD.loadAD(1);

    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitial(UnifiedInterstitialAD interstitial, final Activity context) {

        // Shows the ad full screen without checking validity; a null ad only sends an event with a
        // null record.
        if (interstitial != null) {
            interstitial.showFullScreenAD(context);
        } else {
            AdEventReporter.reportAdEventWithMessage((AdInfo2) null,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告就绪时直接显示插屏广告，否则延迟一秒后显示
     */
    public static void showInterstitialWhenValid(final UnifiedInterstitialAD interstitial, final AdInfo2 adInfo2, final Activity context) {

        // A valid ad shows at once; otherwise one retry is posted to the main thread after 1000
        // ms, which shows without checking validity again and swallows any exception. A null ad
        // sends an event with the given record instead.
        if (interstitial != null) {

                if (interstitial.isValid()) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    interstitial.show(context);

                } else {

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                                interstitial.show(context);
                            } catch (Exception e) {
                                ;
                            }

                        }
                    }, 1000L);
                }

        } else {
            AdEventReporter.reportAdEventWithMessage(adInfo2,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示广告
     */

    public static void showRewardVideo(RewardVideoAD rewardVideoAD) {

        // showAD runs first and validity is read afterwards; if the ad is then not valid, a map
        // with its validity, ecpm and network name is sent to ReportHandler.
        if (rewardVideoAD != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            rewardVideoAD.showAD();

            //如果广告不是有效的状态,上报统计数据
            if (rewardVideoAD == null || !rewardVideoAD.isValid()) {
                Map<String, String> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.isValid());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getECPM());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getAdNetWorkName());
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }

        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdEventWithMessage((AdInfo2) null,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 保存广告对象
     *
     * @param newsId        缓存Key
     * @param unifiedNative 广告对象
     */
    public static void cacheAd(String newsId, AdInfo2 unifiedNative) {
        // Empty keys and null ads are ignored, and a second ad for the same package replaces the
        // first.
        if (!TextUtils.isEmpty(newsId) && unifiedNative != null) {
            if (adCache == null) {
                adCache = new WeakHashMap<>();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newsId);
            adCache.put(newsId, unifiedNative);
        }
    }

    /**
     * 去除缓存的广告对象
     *
     * @param newsId 缓存Key
     * @return 是否删除成功
     */
    public static boolean removeCachedAd(String newsId) {
        // Returns true only when an entry existed for the key, and that removed ad is reported as
        // flagged; a cache never created or already empty returns false.
        if (adCache != null && adCache.size() != 0) {
            AdInfo2 unifiedNative = adCache.remove(newsId);
            if (unifiedNative != null) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newsId);
                AdEventReporter.reportAdFlagged(unifiedNative);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the SDK a bidding loss notice for lossAd carrying the winning price, then records a
     * price event. Unlike reportWin, a branch is chosen when either argument has the type, and
     * winAd may be null, in which case the average cpm since adCacheTime is sent as the winning
     * price. Any exception is caught, logged and reported as a simple event.
     */
    public static void reportLoss(long adCacheTime, Object winAd, Object lossAd) {
        try {
            if (winAd instanceof UnionRewardVideoAd || lossAd instanceof UnionRewardVideoAd) {
                if (winAd != null && ((UnionRewardVideoAd) winAd).getAdInfo() != null) {
                    byte[] tagBytes = new byte[15];
                    tagBytes[0] = -51;
                    tagBytes[1] = -102;
                    tagBytes[2] = -36;
                    tagBytes[3] = -124;
                    tagBytes[4] = -38;
                    tagBytes[5] = -110;
                    tagBytes[6] = -36;
                    tagBytes[7] = -97;
                    tagBytes[8] = -47;
                    tagBytes[9] = -107;
                    tagBytes[10] = -33;
                    tagBytes[11] = -124;
                    tagBytes[12] = -44;
                    tagBytes[13] = -108;
                    tagBytes[14] = -33;
                    // The logged value parses the winner's price directly, so a price that is not
                    // a number throws here, before the lowest-cpm fallback below is reached.
                    BLogger.d(StringFog.decrypt(tagBytes, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionRewardVideoAd) winAd).getAdInfo().price) * 100, true);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) winAd).getAdInfo().id);
                    // The winner's price, or its lowest cpm when the price equals the StringFog
                    // string, scaled by 100; e.g. "4.5" gives 450.0.
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) winAd).getAdInfo().price) * 100;
                    // buildBiddingReport, not the mixed variant reportWin uses, may override the
                    // price; its source and unscaled price are then written onto the loser's
                    // record.
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) lossAd);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        price = biddingReportData.getReportCpm() * 100;
                        ((UnionRewardVideoAd) lossAd).getAdInfo().sessionToken = price / 100 + "";
                        ((UnionRewardVideoAd) lossAd).getAdInfo().requestTag = biddingReportData.getSource();
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
                    // Besides the price, the map carries the constant 1 and a key whose flag is 1
                    // or 2, both chosen by whether the winner's source equals the StringFog
                    // string.
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    String sourceKey;
                    Integer sourceFlag;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().source)) {
                        sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                        sourceFlag = 1;
                    } else {
                        sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                        sourceFlag = 2;
                    }
                    map.put(sourceKey, sourceFlag);
                    ((RewardVideoAdImpl) lossAd).gdtAd.sendLossNotification(map);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionRewardVideoAd) winAd).getAdInfo(), (UnionRewardVideoAd) lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    // With no winner, the average cpm is sent truncated to an int, e.g. 3.457
                    // gives 345.7 and is sent as 345, with 1 and an empty string.
                    double maxSlotCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + maxSlotCpm, true);
                    ((RewardVideoAdImpl) lossAd).gdtAd.sendLossNotification((int) (maxSlotCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionInteractionAd || lossAd instanceof UnionInteractionAd) {
                if (winAd != null && ((UnionInteractionAd) winAd).getAdInfo() != null) {
                    byte[] tagBytes = new byte[15];
                    tagBytes[0] = 80;
                    tagBytes[1] = 97;
                    tagBytes[2] = 65;
                    tagBytes[3] = 127;
                    tagBytes[4] = 71;
                    tagBytes[5] = 105;
                    tagBytes[6] = 65;
                    tagBytes[7] = 100;
                    tagBytes[8] = 76;
                    tagBytes[9] = 110;
                    tagBytes[10] = 66;
                    tagBytes[11] = 127;
                    tagBytes[12] = 73;
                    tagBytes[13] = 111;
                    tagBytes[14] = 66;
                    BLogger.d(StringFog.decrypt(tagBytes, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionInteractionAd) winAd).getAdInfo().price) * 100, true);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionInteractionAd) winAd).getAdInfo().id);
                    // Interstitial loss notices take the price truncated to an int, e.g. "1.25" is
                    // sent as 125, with 1 and one of two StringFog strings chosen by the winner's
                    // source.
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionInteractionAd) winAd).getAdInfo().price) * 100;
                    ((UnionInteractionAd) lossAd).getUnifiedInterstitialAD().sendLossNotification((int) price, 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winAd).getAdInfo().source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionInteractionAd) winAd).getAdInfo(), lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((UnionInteractionAd) lossAd).getUnifiedInterstitialAD().sendLossNotification((int) (avgCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionSplashAd || lossAd instanceof UnionSplashAd) {
                Map<String, Object> properties = new HashMap<>();
                // The splash branch builds one map in every case: the winning price is the
                // winner's parsed price, or the average cpm when there is no winner, scaled by
                // 100.
                double winBidPrice = (winAd != null ? Double.parseDouble(((UnionSplashAd) winAd).getAdInfo().price) : AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime)) * 100;
                properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                String sourceKey;
                Integer sourceFlag;
                // Flag 1 needs a winner whose source matches and whose price is strictly above the
                // loser's; a tie, a lower price or a null winner gives flag 2.
                if (winAd != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) winAd).getAdInfo().source) && Double.parseDouble(((UnionSplashAd) winAd).getAdInfo().price) > Double.parseDouble(((UnionSplashAd) lossAd).getAdInfo().price)) {
                    sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                    sourceFlag = 1;
                } else {
                    sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                    sourceFlag = 2;
                }
                properties.put(sourceKey, sourceFlag);
                properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), winBidPrice);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winBidPrice, true);
                ((UnionSplashAd) lossAd).getSplashAD().sendLossNotification(properties);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, winAd != null ? ((UnionSplashAd) winAd).getAdInfo() : null, (UnionSplashAd) lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (winAd instanceof UnionBannerAd || lossAd instanceof UnionBannerAd) {
                // Banner losses follow the interstitial rule, with the notice sent through the
                // loser's bannerView.
                if (winAd != null && ((UnionBannerAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionBannerAd) winAd).getAdInfo().price) * 100);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionBannerAd) winAd).getAdInfo().id);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionBannerAd) winAd).getAdInfo().price) * 100;
                    ((NativeBannerAd) lossAd).bannerView.sendLossNotification((int) price, 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winAd).getAdInfo().source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionBannerAd) winAd).getAdInfo(), lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((NativeBannerAd) lossAd).bannerView.sendLossNotification((int) (avgCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionFeedAd || lossAd instanceof UnionFeedAd) {
                // Feed losses follow the same rule, with the notice sent through the loser's
                // express feed view.
                if (winAd != null && ((UnionFeedAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionFeedAd) winAd).getAdInfo().price) * 100);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionFeedAd) winAd).getAdInfo().id);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionFeedAd) winAd).getAdInfo().price) * 100;
                    ((UnionFeedAd) lossAd).getGdtExpressFeedAd().sendLossNotification((int) price, 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winAd).getAdInfo().source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionFeedAd) winAd).getAdInfo(), lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((UnionFeedAd) lossAd).getGdtExpressFeedAd().sendLossNotification((int) (avgCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionFullScreenVideoAd || lossAd instanceof UnionFullScreenVideoAd) {
                // The price starts from AdStatus's maximum slot cpm times 100; a winner with a
                // record replaces it with its own price, or its lowest cpm when the price equals
                // the StringFog string, and also picks the source string.
                double loss_cpm = AdStatus.getMaxSlotCpm() * 100;
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});

                AdInfo2 reportInfo = null;
                if (winAd != null && ((UnionFullScreenVideoAd) winAd).getAdInfo() != null) {
                    reportInfo = ((UnionFullScreenVideoAd) winAd).getAdInfo();
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(reportInfo.id);
                    loss_cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportInfo.price) ? String.valueOf(lowestCpm) : reportInfo.price) * 100;
                    source = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportInfo.source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                // fall back to the average cpm when no usable price is known
                if (loss_cpm <= 0) {
                    // e.g. a winner priced "0" yields 0 here, so the average cpm since
                    // adCacheTime, times 100, is sent instead.
                    loss_cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime) * 100;
                }
                Map<String, Object> reportParams = new HashMap<>();
                reportParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), loss_cpm);
                reportParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                reportParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                // The loser gets the map through whichever SDK object its wrapper holds; a wrapper
                // with neither gets no notice, though the price event below is still recorded.
                if (((FullScreenAdWrapper) lossAd).gdtInterstitialAd != null) {
                    ((FullScreenAdWrapper) lossAd).gdtInterstitialAd.sendLossNotification(reportParams);
                } else if (((FullScreenAdWrapper) lossAd).gdtNativeExpressView != null) {
                    ((FullScreenAdWrapper) lossAd).gdtNativeExpressView.sendLossNotification(reportParams);
                }
                // With no winner, a new record carrying the final price unscaled, e.g. 260.0 gives
                // "2.6", is built so the price event still has a winner record.
                if (reportInfo == null) {
                    reportInfo = new AdInfo2();
                    reportInfo.price = (loss_cpm / 100) + "";
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loss_cpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, reportInfo, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception exception) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + exception.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, StringFog.decrypt(new byte[]{}, new byte[]{}), exception.getLocalizedMessage());
        }
    }

    private static boolean initialized;




    /**
     * Loads a reward video through a RewardVideoListener whose holder wraps the SDK ad. A preload
     * for a unit that AdStatus has blocked fails at once with 60007 and never reaches the SDK. A
     * preload with a callback hands the holder to the callback; otherwise the reward listener gets
     * it.
     */
    public static void loadRewardAd(UnionAdSlot unionAdSlot, AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        if (unionAdSlot == null) {
            if (adRequest.rewardListener != null) {
                adRequest.rewardListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequest.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // The callback's handleError decides whether the blocked unit simply ends the request or
        // the next source is loaded.
        if (adRequest.preload && AdStatus.hasBlockedRewardAd(unionAdSlot.getUnitId())) {
            if (adRequest.callback != null && !adRequest.callback.handleError(60007, unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // cacheSlot registers the request with the preload flag, and the log line is uploaded only
        // for a normal load.
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.preload);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId(), !adRequest.preload);
        
        // The listener's holder is the wrapper every callback works on; its gdtAd is assigned
        // below once the RewardVideoAD exists, which onADLoad relies on.
        RewardVideoListener listener = new RewardVideoListener() {
            
            @Override
            public void onADLoad() {
                AdInfo2 info = AdInfo2.fromRewardVideo(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), holder.gdtAd);
                info.adId2 = adRequest.adId;
                info.adNetwork = unionAdSlot.getAppInfo();
                info.creativeId2 = unionAdSlot.getWebInfo();
                try {
                    String price;
                    // Same price rule as the other loaders, reading the live ecpm from
                    // holder.gdtAd; an exception is ignored and leaves the price unset.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                        info.ecpm = holder.gdtAd.getECPM();
                        info.ecpmLevel = holder.gdtAd.getECPMLevel();
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), holder.gdtAd.getECPM() / 100f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        price = unionAdSlot.getCpm();
                    }
                    info.price = price;
                } catch (Exception ignored) {}
                info.landingPageUrl = unionAdSlot.getAd_online_staus();
                info.videoCoverUrl = unionAdSlot.getWf_switch();
                info.deepLinkUrl = unionAdSlot.getWf_sort();
                info.expireTime = unionAdSlot.getValid_time();
                // The load time is carried only by the ad event, or by reportAdSimple for a
                // rejected duplicate, then cleared on the success path.
                info.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();
                info.version = unionAdSlot.getReq_count();
                info.price2 = unionAdSlot.getRty_cn();
                info.isClicked = unionAdSlot.isIs_force();
                holder.setAdInfo(info);
                
                // A duplicate matters only for preloads, which then fail with 60007 and report
                // through reportAdSimple instead of the ad event.
                boolean isDuplicate = AdSelector2.isDuplicateRewardVideoAd(unionAdSlot.getSlotId(), holder.gdtAd);
                if (adRequest.preload && isDuplicate) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(info);
                    if (adRequest.callback != null && !adRequest.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdEventReporter.reportAdEvent(info);
                info.expireTime2 = 0;
                if (!adRequest.preload) {
                    AdEventReporter.reportAdImpression(info);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.preload);
                if (adRequest.callback != null && adRequest.preload) {
                    adRequest.callback.onLoad(holder);
                } else if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onLoad(holder);
                }
            }

            @Override
            public void onVideoCached() {
                
            }

            @Override
            public void onADShow() {
                // Stored for the duration report in onADClose.
                lastClickTime = System.currentTimeMillis();
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                if (holder.getAdInfo() != null) {
                    // At exposure the holder's cache time is copied into nativeTemplate, and
                    // keyboard status checks start until onADClose stops them.
                    holder.getAdInfo().nativeTemplate = holder.getCacheTime();
                }
                AdEventReporter.reportAdRewardTips(holder.getAdInfo());
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if (holder.getAdInfo() != null) {
                    AdExposureTracker.trackExposure(holder.getAdInfo().appPackage);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (holder.getAdInteractionListener() != null) {
                    // onRewardVerify always reports true, with 2 when AdCacheManager.initialized
                    // is set and 1 otherwise.
                    holder.getAdInteractionListener().onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 0, "");
                }
                AdInfo2 info = holder.getAdInfo();
                
                // The reward id is read from the SDK map and concatenated to text, so a missing
                // key gives the string "null".
                String rewardId = "" + map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                
                // Any reward switches AdCacheManager.preloadEnabled on.
                AdCacheManager.preloadEnabled = true;

                Map<String, String> params = AdEventReporter.buildAdParams(info);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), rewardId);
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                
                // For adType 3 the click and full countdown tips are removed.
                if (info != null && info.adType == 3) {
                    ViewUtils.removeClickViewTips();
                    ViewUtils.removeFullCountdownViewTips();
                }
            }

            @Override
            public void onVideoComplete() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onVideoComplete();
                }
                AdEventReporter.reportAdRemoveTips(holder.getAdInfo());
            }

            @Override
            public void onError(AdError adError) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId());
                if (adRequest.preload) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                // reportAdSlotUpdate runs for every error, preload or not.
                AdEventReporter.reportAdSlotUpdate(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode(), adError.getErrorMsg());
                // When a callback is present, the reward listener never hears of the error.
                if (adRequest.callback != null) {
                    if (!adRequest.callback.handleError(adError.getErrorCode(), adError.getErrorMsg())) {
                        adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADClose() {
                try {
                    // Close first offers the again dialog, then reports the close and the time
                    // since onADShow, preloads bidding ads and stops keyboard checks; any
                    // exception stops the rest silently.
                    FeedDialogUtils.showAgainDialog(holder.getAdInteractionListener(), holder.getAdInfo());
                    AdEventReporter.reportAdClose(holder.getAdInfo());
                    AdEventReporter.reportAdEventWithTime(holder.getAdInfo(), System.currentTimeMillis() - lastClickTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId());
                    AdSlotRouter.preloadBiddingAds(holder.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception ignored) {}
            }

            @Override
            public void onADClick() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdInstalled(holder.getAdInfo());
                // The skip report and package-name caching run only on the first click of an ad
                // with a token.
                if (holder.getAdInfo() != null && holder.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(holder.getAdInfo());
                    AdLoader.cacheAd(holder.getAdInfo().appPackage, holder.getAdInfo());
                    clicked = true;
                }
            }
        };
        
        // The SDK ad is tied to the current activity that is not an ad activity and reports
        // through the listener above.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), unionAdSlot.getUnitId(), listener);
        try {
            // Server-side verification uses the device id as user id and custom data built from
            // the stored appId and the slot; if building it throws, the ad loads without these
            // options.
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setUserId(GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()))
                    .setCustomData(ExtraParamsUtils.getExtraParams(appId, unionAdSlot))
                    .build());
        } catch (Exception ignored) {}
        // Has to happen before loadAD, since onADLoad reads holder.gdtAd.
        listener.holder.gdtAd = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    /**
     * 加载全屏广告
     */
    public static void loadFullScreenAd(UnionAdSlot slot, final AdRequest request) {
        // Loads a unified interstitial for full-screen display in FullScreenAdWrapper and hands it
        // over in onADReceive, with the same preload and callback rules as loadExpressAd. On close
        // it decides from the time on screen whether the close counts as rewarded.
        if (request == null) {
            return;
        }

        if (slot == null) {
            if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60001, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
            if (request.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);


            return;
        }


        // cacheSlot registers the request with the preload flag, as in loadExpressAd.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                request.preload);
        final FullScreenAdWrapper wrapper = new FullScreenAdWrapper(null,
                StringFog.decrypt(new byte[]{}, new byte[]{}));

        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(
                UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                slot.getUnitId(), new UnifiedInterstitialADListener() {


            private boolean clicked = false;

            @Override
            public void onADReceive() {
                // wrapper.gdtInterstitialAd is assigned after construction and before
                // loadFullScreenAD, so the record can be built from it here.
                AdInfo2 adInfo = AdInfo2.fromUnifiedInterstitial(slot.getSlotId(),
                        slot.getUnitId(),
                        wrapper.gdtInterstitialAd,
                        true);
                adInfo.adId2 = request.adId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
                // Same price rule as the other loaders; an exception is ignored and leaves the
                // price unset.
                try {
                    String price;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{})
                            .equals(slot.getWf_switch())) {
                        adInfo.ecpm = wrapper.gdtInterstitialAd.getECPM();
                        adInfo.ecpmLevel = wrapper.gdtInterstitialAd.getECPMLevel();
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                wrapper.gdtInterstitialAd.getECPM() / 100f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        price = slot.getCpm();
                    }
                    adInfo.price = price;
                } catch (Exception e) {
                    // ignore
                }
                adInfo.expireTime = slot.getValid_time();
                adInfo.videoCoverUrl = slot.getWf_switch();
                adInfo.deepLinkUrl = slot.getWf_sort();
                adInfo.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfo.landingPageUrl = slot.getAd_online_staus();
                // The load time is carried only by the ad event, or by reportAdSimple for a
                // rejected duplicate, then cleared on the success path.
                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                adInfo.version = slot.getReq_count();
                adInfo.price2 = slot.getRty_cn();
                adInfo.isClicked = slot.isIs_force();
                wrapper.setAdInfo(adInfo);

                // Despite the variable's name, it holds the duplicate check on the loaded
                // interstitial, and only preloads treat a duplicate as failure 60007.
                boolean shouldReportSenseConversion = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), wrapper.gdtInterstitialAd);
                if (request.preload && shouldReportSenseConversion) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(adInfo);
                    if (request.callback != null) {
                        if (!request.callback.handleError(60007,
                                StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0L;
                if (!request.preload) {
                    AdEventReporter.reportAdImpression(adInfo);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                // A preload with a callback goes to the callback; anything else goes to the
                // full-screen listener when set.
                if (request.callback != null && request.preload) {
                    request.callback.onLoad(wrapper);
                } else if (request.fullScreenListener != null) {
                    request.fullScreenListener.onLoad(wrapper);
                }
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdRewardTips(wrapper.getAdInfo());
                // Keyboard status checks start at exposure and stop in onADClosed.
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if (wrapper.getAdInfo() != null) {
                    AdExposureTracker.trackExposure(wrapper.getAdInfo().appPackage);
                }
            }

            @Override
            public void onADClicked() {
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdInstalled(wrapper.getAdInfo());

                // 只在首次点击时处理
                if (wrapper.getAdInfo() != null && wrapper.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(wrapper.getAdInfo());
                    AdLoader.cacheAd(wrapper.getAdInfo().appPackage, wrapper.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {
                // Stored so onADClosed can measure the time on screen.
                lastClickTime = System.currentTimeMillis();
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                try {
                    // The duration since onADOpened is handed to AdSelector2.isRewardTimeReached,
                    // e.g. an ad open 20 s passes 20000 ms; a positive verdict also sends
                    // reportAdPause.
                    long duration = System.currentTimeMillis() - lastClickTime;
                    AdEventReporter.reportAdRemoveTips(wrapper.getAdInfo());
                    // 上报广告时长
                    AdEventReporter.reportAdEventWithTime(wrapper.getAdInfo(), duration);
                    AdEventReporter.reportAdClose(wrapper.getAdInfo());
                    boolean isRewardAdverts = AdSelector2.isRewardTimeReached(wrapper.getAdInfo(), duration);
                    if (isRewardAdverts) {
                        AdEventReporter.reportAdPause(wrapper.getAdInfo());
                    }

                    // On every close the listener hears video complete, then the reward verdict,
                    // then close, in that order.
                    if (wrapper.getAdInteractionListener() != null) {
                        wrapper.getAdInteractionListener().onVideoComplete();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + isRewardAdverts);
                        wrapper.getAdInteractionListener().onRewardVerify(isRewardAdverts, 0, "");
                        wrapper.getAdInteractionListener().onAdClose();
                    }
                    AdSlotRouter.preloadBiddingAds(wrapper.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception e) {
                    // ignore
                }
            }


            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + request.preload, !request.preload);
                    if (request.preload) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(adError.getErrorCode())
                                .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                    } else {
                        AdEventReporter.reportSlotError(slot,
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + adError.getErrorMsg());
                    }

                    // handleError returning true ends the handling; otherwise the next source is
                    // loaded. The full-screen listener hears the error only when there is no
                    // callback.
                    if (request.callback != null) {
                        if (request.callback.handleError(adError.getErrorCode(), adError.getErrorMsg())) {
                            return;
                        }
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                } catch (Exception e) {
                    // ignore
                }

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Has to come before loadFullScreenAD, because onADReceive reads the SDK object from the
        // wrapper.
        wrapper.gdtInterstitialAd = unifiedInterstitialAD;
        // Full-screen video plays with sound.
        unifiedInterstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false).build());
        // loadFullScreenAD is used here, where loadInteractionAd calls loadAD.
        unifiedInterstitialAD.loadFullScreenAD();
    }
}

/*
 * Connects the union ad layer to TTAdSdk. It starts the SDK for an app id, turns each UnionAdSlot
 * into an AdSlot request for the banner, feed, interaction, splash, draw, reward and full-screen
 * formats, and wraps the returned ads with AdInfo2 records filled from the slot's settings. Shared
 * static state links these steps: enabled turns true only in the SDK start success callback and
 * gates seven of the nine public loaders, appId from initSdk feeds the reward request extras, and
 * adCache is filled by putAdCache. Most loaders record the request, call the SDK, and on failure
 * hand over to AdLoadCallback.loadNext before falling back to the format listener. reportWinPrice
 * and reportBiddingLoss later push bidding prices, scaled by 100, to the underlying TT ad objects
 * and record price events.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.UnionCustomController;
import com.lannevel.adx.sdk.base.GlobalConfig;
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
import com.lannevel.union.sdk.ad.NativeBannerAd;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import java.util.WeakHashMap;
import android.util.Log;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import java.util.ArrayList;
import java.util.List;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import org.json.JSONObject;

/**
 * Holds only static members, so every field below is shared by all callers in the process.
 */
public final class AdLoader2 {
    /**
     * Set to true only inside the TTAdSdk.start success callback and never set back to false in
     * this class. The guarded loaders read it to refuse requests before the SDK has started, and
     * initSdk reads it to skip a repeat start for an app id that is already running.
     */
    static boolean enabled;
    /**
     * Weak-keyed map from ad name to AdInfo2. It stays null until the first putAdCache call
     * creates it. Because of WeakHashMap semantics, an entry can disappear once nothing else
     * strongly references its key string.
     */
    public static WeakHashMap<String, AdInfo2> adCache;
    /**
     * Config built by the last initSdk pass that got past the guard. After being handed to
     * TTAdSdk.init it is only kept here.
     */
    private static TTAdConfig adConfig;
    /**
     * App id from the last initSdk pass that got past the guard. It is written before the SDK
     * starts, so it changes even if the start later fails, and loadRewardVideoAd3 passes it to
     * ExtraParamsUtils for the request's media extra.
     */
    private static String appId;

    /**
     * Reads the app label through the PackageManager for the SDK config. Any failure returns the
     * empty string instead of throwing, including a label that is not a plain String and so fails
     * the cast, which means initSdk never aborts at this step.
     */
    private static String getAppName(Context context) {
        String appName = "";
        try {
            appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * Tells the TT ad that won (winObject) the price it beat, scaled by 100, then sets the
     * winner's own ecpm as its price and records a price event. The branches are tried in the
     * order reward, splash, interaction, banner, feed, full-screen, and the first match runs.
     * Every branch except reward requires biddingObject to share the winner's type, so a
     * mismatched pair in those branches sends nothing.
     */
    public static void reportWinPrice(long requestTimestamp, Object winObject, Object biddingObject) {
        try {
            // The reward branch is chosen on winObject alone. It therefore also handles a null or
            // non-reward competitor, which falls back to the average CPM below.
            if (winObject instanceof UnionRewardVideoAd) {
                if (winObject != null && ((UnionRewardVideoAd) winObject).getAdInfo() != null) {
                    // 激励视频的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winObject).getAdInfo().ecpm, true);
                    if (biddingObject != null && (biddingObject instanceof UnionRewardVideoAd)) {
                        // The lowest CPM for the competitor's id is always fetched, but it is only
                        // used when the competitor's price string equals the fixed string.
                        // Otherwise the competitor's own price is parsed, and a price that is not
                        // a number throws into the catch block below, so no win is sent.
                        int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) biddingObject).getAdInfo().id);
                        double cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) biddingObject).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) biddingObject).getAdInfo().price);
                        // Example: a competitor price of "3.5" gives cpm 3.5 and a default
                        // winPrice of 350.0 before the mixed report is checked.
                        winPrice = cpm * 100;
                        // If the mixed bidding report has a non-empty source, its report CPM
                        // replaces the parsed price. The competitor's AdInfo2 then gets that price
                        // back in sessionToken as winPrice / 100 (420.0 becomes "4.2") and the
                        // source in requestTag, so the price event below carries both.
                        BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winObject, (UnionRewardVideoAd) biddingObject);
                        if (!TextUtils.isEmpty(reportData.getSource())) {
                            winPrice = reportData.getReportCpm() * 100.0;
                            ((UnionRewardVideoAd) biddingObject).getAdInfo().sessionToken = (winPrice / 100) + "";
                            ((UnionRewardVideoAd) biddingObject).getAdInfo().requestTag = reportData.getSource();
                        }
                    } else {
                        // With no reward competitor, the average CPM the ADX manager holds for
                        // this request timestamp is used, also multiplied by 100; for example 1.2
                        // gives 120.0.
                        winPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTimestamp) * 100.0;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winPrice, true);
                    // After this log, win() receives the scaled competitor price and setPrice()
                    // receives the winner's own ecpm unscaled. The cast to RewardVideoAdImpl
                    // expects that concrete class; any other implementation throws into the catch
                    // block.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winObject).getAdInfo().ecpm, true);
                    ((RewardVideoAdImpl) winObject).ttAd.win(winPrice);
                    ((RewardVideoAdImpl) winObject).ttAd.setPrice((double) ((UnionRewardVideoAd) winObject).getAdInfo().ecpm);
                    // The price event gets the winner's AdInfo2 and the raw competitor object,
                    // which is null on the average-CPM path.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionRewardVideoAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionSplashAd && (biddingObject instanceof UnionSplashAd)) {
                if (winObject != null && ((UnionSplashAd) winObject).getAdInfo() != null) {
                    // 开屏的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) winObject).getAdInfo().ecpm, true);
                    // Splash, interaction, banner and feed all parse the competitor's price
                    // directly, with no fixed-string or average fallback. For example, "2.10"
                    // becomes 210.0. A competitor without AdInfo2, or with an unparsable price,
                    // throws into the catch block and no win is sent.
                    winPrice = Double.parseDouble(((UnionSplashAd) biddingObject).getAdInfo().price) * 100;
                    ((UnionSplashAd) winObject).getTTSplashAd().win(winPrice);
                    ((UnionSplashAd) winObject).getTTSplashAd().setPrice((double) ((UnionSplashAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionSplashAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionInteractionAd && (biddingObject instanceof UnionInteractionAd)) {
                if (winObject != null && ((UnionInteractionAd) winObject).getAdInfo() != null) {
                    // 插全屏的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) winObject).getAdInfo().ecpm, true);
                    // Same steps as splash; the win goes to the TTFullScreenVideoAd returned by
                    // the interaction ad's getter.
                    winPrice = Double.parseDouble(((UnionInteractionAd) biddingObject).getAdInfo().price) * 100;
                    ((UnionInteractionAd) winObject).getTTFullScreenVideoAd().win(winPrice);
                    ((UnionInteractionAd) winObject).getTTFullScreenVideoAd().setPrice((double) ((UnionInteractionAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionInteractionAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionBannerAd && (biddingObject instanceof UnionBannerAd)) {
                if (winObject != null && ((UnionBannerAd) winObject).getAdInfo() != null) {
                    // banner 的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionBannerAd) winObject).getAdInfo().ecpm, true);
                    // Banner reaches its TT object through a cast to NativeBannerAd rather than an
                    // interface getter, so the winner must be that concrete class.
                    winPrice = Double.parseDouble(((UnionBannerAd) biddingObject).getAdInfo().price) * 100;
                    ((NativeBannerAd) winObject).ttAd.win(winPrice);
                    ((NativeBannerAd) winObject).ttAd.setPrice((double) ((UnionBannerAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionBannerAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionFeedAd && (biddingObject instanceof UnionFeedAd)) {
                if (winObject != null && ((UnionFeedAd) winObject).getAdInfo() != null) {
                    // 信息流的上报
                    double winPrice;
                    // Feed computes the price before logging and sends win and setPrice to the
                    // express ad from getTtNativeExpressAd.
                    winPrice = Double.parseDouble(((UnionFeedAd) biddingObject).getAdInfo().price) * 100;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) winObject).getAdInfo().ecpm, true);
                    ((UnionFeedAd) winObject).getTtNativeExpressAd().win(winPrice);
                    ((UnionFeedAd) winObject).getTtNativeExpressAd().setPrice((double) ((UnionFeedAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionFeedAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionFullScreenVideoAd && (biddingObject instanceof UnionFullScreenVideoAd)
                    && winObject != null && ((UnionFullScreenVideoAd) winObject).getAdInfo() != null) {
                // 全屏视频的上报
                double winPrice = AdStatus.getMaxSlotCpm() * 100.0;
                // The full-screen price starts at the highest slot CPM tracked by AdStatus, but a
                // competitor that has AdInfo2 replaces it outright, even with a lower price. Only
                // a result of zero or less falls back to the average CPM. Example: max slot CPM
                // 1.5 with competitor price "0.9" gives 90.0; with competitor price "0" and an
                // average of 0.8, it gives 80.0.
                if (biddingObject != null && ((UnionFullScreenVideoAd) biddingObject).getAdInfo() != null) {
                    winPrice = Double.parseDouble(((UnionFullScreenVideoAd) biddingObject).getAdInfo().price) * 100;
                }
                if (winPrice <= 0) {
                    winPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTimestamp) * 100.0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winObject).getAdInfo().ecpm, true);
                // A FullScreenAdWrapper holds either a full-screen video ad or an express ad. win
                // and setPrice go to whichever is non-null, full-screen first. If both are null,
                // no win is sent, but the price event below is still reported.
                if (((FullScreenAdWrapper)winObject).toutiaoFullScreenAd != null){
                    ((FullScreenAdWrapper)winObject).toutiaoFullScreenAd.win(winPrice);
                    ((FullScreenAdWrapper)winObject).toutiaoFullScreenAd.setPrice((double) ((UnionFullScreenVideoAd) winObject).getAdInfo().ecpm);
                }else if (((FullScreenAdWrapper)winObject).toutiaoExpressAd != null){
                    ((FullScreenAdWrapper)winObject).toutiaoExpressAd.win(winPrice);
                    ((FullScreenAdWrapper)winObject).toutiaoExpressAd.setPrice((double) ((UnionFullScreenVideoAd) winObject).getAdInfo().ecpm);
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionFullScreenVideoAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any exception from the branches, such as a failed cast, a missing AdInfo2 or an
            // unparsable price, is swallowed and reported as a simple event with its message, so
            // the caller never sees it. A win call that ran before the failure stays sent.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Starts TTAdSdk when the guard passes. Because && binds tighter than ||, the guard reads:
     * (new id non-empty and SDK not yet enabled) or (stored id non-empty and different from the
     * new one). Example: after a successful start with "A", a call with "A" is skipped, a call
     * with "B" starts again, and a call made before the first start succeeded tries again even
     * with the same id.
     */
    public static void initSdk(Context context, String appId, boolean isDebug, UnionCustomController controller) {
        if (!TextUtils.isEmpty(appId) && !enabled || !TextUtils.isEmpty(AdLoader2.appId) && !AdLoader2.appId.equals(appId)) {
            try {
                // The id is stored before the config is built, so the next call compares against
                // it even if init throws below.
                AdLoader2.appId = appId;
                // Multi-process support is turned off and the debug flag is passed through. The
                // app name is empty when getAppName cannot read the label.
                adConfig = new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(getAppName(context))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(isDebug)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build();
                // The custom controller answers the SDK's capability queries. Location, phone
                // state, Wi-Fi state, Android ID and audio recording all return false, while the
                // MAC, OAID, Android ID and IMEI values come from GlobalConfig when the SDK asks
                // for them.
                adConfig.setCustomController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        // Returns true unless the ADX manager forbids permissions. It is evaluated
                        // each time the SDK calls it, not fixed at init.
                        return !AdTool.getAdTool().getAdxManager().isForbidPerm();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }


                    @Override
                    public String getMacAddress() {
                        return GlobalConfig.getMac();
                    }

                    @Override
                    public String getDevOaid() {
                        return GlobalConfig.getOAID();
                    }

                    @Override
                    public String getAndroidId() {
                        return GlobalConfig.getAndroidId();
                    }

                    @Override
                    public String getDevImei() {
                        return GlobalConfig.getImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }
                });
                // init must come before start. start reports back through its callback, so enabled
                // may still be false when initSdk returns, and loads issued right away can take
                // their not-enabled paths.
                TTAdSdk.init(context, adConfig);
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        // Setting enabled here is what opens the guarded loaders. The controller
                        // is notified only on success; a failed start gives it no callback from
                        // this method.
                        enabled = true;
                        if (controller != null)
                            controller.onInitEnd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Status 1 is reported on success; the fail branch reports the SDK's own
                        // code and message instead.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed start leaves enabled false and keeps appId. The next initSdk
                        // call with the same id therefore passes the first half of the guard and
                        // tries again.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                    }
                });
            } catch (Exception e) {
                // A synchronous exception while building the config or calling init and start is
                // reported with status 0, and with an empty message when the exception has none.
                AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0 , e.getMessage() == null ? "" : e.getMessage());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads banner express ads without checking enabled, so the request is reported and sent even
     * before the SDK start has succeeded. The slot's ad count is kept. preload changes only the
     * SDK load type and suppresses the slot error and impression reports.
     */
    public static void loadBannerAd(UnionAdSlot adSlot, final UnionBannerAd.UnionBannerAdListener bannerListener,
                                    final AdLoadCallback callback, final String adId, final boolean preload) {

        int adCount = adSlot.getAdCount();
        float expressWidth = adSlot.getExpressViewWidth();
        float expressHeight = adSlot.getExpressViewHeight();
        // A zero width falls back to the screen width
        if (expressWidth == 0) {
            expressWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        }
        // Only the width has a fallback; the slot's height is passed as configured, including
        // zero.
        AdSlot slot =
                new AdSlot.Builder().setCodeId(adSlot.getUnitId()).setSupportDeepLink(true).setAdCount(adCount)
                        .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize(expressWidth, expressHeight).build();

        // The request is reported before the SDK call, so every attempt is counted, including ones
        // that fail immediately.
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Slot errors are reported only for real loads; a failed preload leaves only the
                // log line below.
                if (!preload) {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                }
                // While the callback is present and not exhausted, loadNext takes the error and
                // the banner listener never sees it. The listener hears the error only when there
                // is no callback or the callback is exhausted.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (bannerListener != null) {
                    bannerListener.onError(i, s);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is handled like an error with code -1. Unlike onError,
                // event 60008 is reported here for preloads too.
                if (list == null || list.size() == 0) {
                    if (callback != null && !callback.isExhausted()) {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (bannerListener != null) {
                        bannerListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                // Ads are collected only when a banner listener exists, but each is still wrapped
                // and reported, so events go out even when no one receives the ads.
                List<UnionBannerAd> list2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each AdInfo2 copies the slot's metadata. ratio and scale take the slot's raw
                    // width and height, which can be zero even when the request used the screen
                    // width.
                    AdInfo2 adInfo2 = AdInfo2.fromNativeExpress(adSlot.getSlotId(), adSlot.getUnitId(), 0, list.get(i));
                    adInfo2.adId2 = adId;
                    adInfo2.adNetwork = adSlot.getAppInfo();
                    adInfo2.creativeId2 = adSlot.getWebInfo();
                    adInfo2.rank = adSlot.getTemplate();
                    adInfo2.ratio = adSlot.getExpressViewWidth();
                    adInfo2.scale = adSlot.getExpressViewHeight();
                    adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    try {
                        // When the slot's wf_switch equals the fixed string, the price comes from
                        // the ad's media extra info: the Integer ecpm is stored as is, and divided
                        // by 100f for the formatted price (1234 gives 12.34 before the format and
                        // one fixed substring replacement). Otherwise the slot's configured CPM
                        // string is used.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                            adInfo2.ecpm = (Integer) list.get(i).getMediaExtraInfo()
                                    .get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adInfo2.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    ((Integer) list.get(i).getMediaExtraInfo()
                                    .get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f)
                                    .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adInfo2.price = adSlot.getCpm();
                        }
                    } catch (Exception e) {
                        // A missing key makes the Integer cast or unboxing throw. The catch only
                        // logs, so price keeps the value AdInfo2.fromNativeExpress set, and ecpm
                        // may already have been overwritten if the later formatting step failed.
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    // videoCoverUrl and deepLinkUrl are reused to carry the slot's wf_switch and
                    // wf_sort values, and expireTime carries the slot's valid time.
                    adInfo2.videoCoverUrl = adSlot.getWf_switch();
                    adInfo2.deepLinkUrl = adSlot.getWf_sort();
                    adInfo2.expireTime = adSlot.getValid_time();
                    // expireTime2 briefly holds the load duration in milliseconds, now minus the
                    // slot's fetch start. Example: a fetch started at 10,000 and loaded at 10,850
                    // gives 850.
                    adInfo2.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                    adInfo2.version = adSlot.getReq_count();
                    adInfo2.price2 = adSlot.getRty_cn();
                    adInfo2.isClicked = adSlot.isIs_force();

                    NativeBannerAd nativeBannerAd = new NativeBannerAd(list.get(i), adInfo2, adSlot);
                    if (bannerListener != null) {
                        list2.add(nativeBannerAd);
                    }

                    // reportAdEvent must run while expireTime2 still holds the duration. It is
                    // then zeroed so later reports on the same AdInfo2, such as the impression, do
                    // not repeat it.
                    AdEventReporter.reportAdEvent(adInfo2);
                    adInfo2.expireTime2 = 0L;
                    if (!preload) {
                        AdEventReporter.reportAdImpression(adInfo2);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + nativeBannerAd.getCpm()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.videoCoverUrl);
                }
                // The listener receives one list holding every wrapped ad, after all reports for
                // the batch have been sent.
                if (bannerListener != null) {
                    bannerListener.onLoad(list2);
                }
            }
        };

        // The ad native is created from whatever UnionActivityUtils returns as the current
        // activity at request time.
        TTAdNative createAdNative =
                TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        createAdNative.loadBannerExpressAd(slot, nativeExpressAdListener);
    }

    /**
     * Dispatches a feed request when there is a slot and the SDK has started. Slot type 1 goes to
     * the image feed loader, which does not use the callback or the preload flag; any other type
     * goes to loadFeedAd2.
     */
    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener feedAdListener,
                                   AdLoadCallback callback, String adId, boolean preload) {
        if (adSlot != null && enabled) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
            int slotType = adSlot.getSlotType();
            if (slotType == 1) {
                loadImageFeedAd(adSlot, feedAdListener, adId);
                return;
            }
            loadFeedAd2(adSlot, feedAdListener, callback, adId, preload);
            return;
        }
        // On this path the listener always gets 60006, while the reported code tells the cases
        // apart: 60001 when the SDK is enabled (so the slot was null, reported with id 0) and
        // 60006 when it is not. The callback is not consulted.
        int errCode = 60006;
        if (feedAdListener != null) {
            feedAdListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        AdEventReporter.reportCustomEvent(adSlot == null ? 0L : adSlot.getSlotId(),
                StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : errCode, "");
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Loads non-express feed ads at a fixed accepted image size of 640 by 320. Errors and empty
     * results go straight to the listener: there is no callback fallback and no preload load type
     * in this loader.
     */
    private static void loadImageFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener feedAdListener,
                                        String adId) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adSlot.getUnitId()).setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320).setAdCount(adSlot.getAdCount()).build();
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
                .loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // On error the listener is told first, then WaterfallSelector.handleFeedError
                // runs, then the slot error is reported, with no exception for preloads.
                if (feedAdListener != null) {
                    feedAdListener.onError(i, s);
                }
                WaterfallSelector.handleFeedError(adSlot, i, s,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() != 0) {
                    List<UnionFeedAd> list2 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // AdInfo2.create is used with the TTFeedAd. Unlike the express loaders, no
                        // price, load duration or impression is recorded here.
                        AdInfo2 adInfo2 = AdInfo2.create(adSlot.getSlotId(), adSlot.getUnitId(), list.get(i));
                        adInfo2.adId2 = adId;
                        adInfo2.adNetwork = adSlot.getAppInfo();
                        adInfo2.creativeId2 = adSlot.getWebInfo();
                        adInfo2.rank = adSlot.getTemplate();
                        adInfo2.ratio = adSlot.getExpressViewWidth();
                        adInfo2.scale = adSlot.getExpressViewHeight();
                        adInfo2.price2 = adSlot.getRty_cn();
                        UnionFeedAdImpl feedAd = new UnionFeedAdImpl(list.get(i), adInfo2);
                        if (feedAdListener != null) {
                            list2.add(feedAd);
                        }
                        AdEventReporter.reportAdEvent(adInfo2);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());
                    }
                    if (feedAdListener != null) {
                        feedAdListener.onLoad(list2);
                    }
                    // The return keeps the success path from falling into the empty-result
                    // handling below.
                    return;
                }
                // Reaching here means a null or empty list: the listener gets -1 and event 60008
                // is reported.
                if (feedAdListener != null) {
                    feedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                AdEventReporter.reportCustomEvent(adSlot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    // Loads interaction and splash ads through TTAdSdk and hands them to the union listeners.
    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdLoadCallback callback, final String adId, boolean isPreload) {
        // A width of 0 selects the default size of 300 by 450. The height check also tests the
        // width, so a slot with width 0 gets height 450 even if it sets its own height, and a slot
        // with a width but height 0 requests height 0. Examples: 0 by 600 requests 300 by 450; 320
        // by 0 requests 320 by 0.
        float requestWidth = (slot.getExpressViewWidth() == 0) ? 300 : slot.getExpressViewWidth();
        float requestHeight = (slot.getExpressViewWidth() == 0) ? 450 : slot.getExpressViewHeight();
        // The request asks for one ad, but the load handler below still loops over whatever list
        // comes back.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setAdCount(1)
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(requestWidth, requestHeight)
                .build();

        // Like loadBannerAd, this loader has no enabled check, so the request is reported and sent
        // even before the SDK has started.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                // The fallback runs first. The slot error below is then reported whether or not
                // this is a preload.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }

                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                        code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        adSlot.getCodeId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result counts as a failure with code -1, and event 60008 is always
                // reported, including for preloads.
                if (ads == null || ads.size() == 0) {
                    if (callback != null && !callback.isExhausted()) {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                List<UnionInteractionAd> interactionAds = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    AdInfo2 adInfo = AdInfo2.fromNativeExpress(slot.getSlotId(), slot.getUnitId(), 0, ads.get(i));
                    adInfo.adId2 = adId;
                    adInfo.adNetwork = slot.getAppInfo();
                    adInfo.creativeId2 = slot.getWebInfo();
                    adInfo.rank = slot.getTemplate();
                    adInfo.ratio = slot.getExpressViewWidth();
                    adInfo.scale = slot.getExpressViewHeight();
                    // For this format the price is always the slot's configured CPM; media extra
                    // info is not read.
                    adInfo.price = slot.getCpm();
                    adInfo.videoCoverUrl = slot.getWf_switch();
                    adInfo.deepLinkUrl = slot.getWf_sort();
                    adInfo.expireTime = slot.getValid_time();
                    adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                    // The wrapper is given the preload flag and the slot along with the TT ad and
                    // its AdInfo2.
                    UnionInteractionAd interactionAd = new InteractionAdImpl(ads.get(i), adInfo, isPreload, slot);
                    if (listener != null) {
                        interactionAds.add(interactionAd);
                    }

                    // Same order as the banner loader: the event goes out with the load duration,
                    // the duration is cleared, and an impression follows only for real loads.
                    AdEventReporter.reportAdEvent(adInfo);

                    adInfo.expireTime2 = 0L;
                    if (!isPreload) {
                        AdEventReporter.reportAdImpression(adInfo);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAd.toString());
                }

                if (listener != null) {
                    listener.onLoad(interactionAds);
                }
            }
        });
    }


    /**
     * Loads one splash ad with the given timeout. The ad is delivered from the render-success
     * callback, not from load success.
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadCallback callback, final String adId, long timeout, final boolean isPreload) {

        // When listener is null, this not-ready path does nothing at all, not even advancing the
        // callback. With a listener: if only the SDK is not started and the callback still has
        // entries, loadNext is called. Otherwise the listener gets 60006 and the event code is
        // 60001 when enabled (null slot) or 60006 when not.
        if (slot == null || !enabled) {
            if (listener != null) {
                if (!enabled && callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                } else {
                    listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : 60006, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }
            }
            return;
        }

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Sizes default to the full screen: width in dp for the express size, width and height in
        // pixels for the image size, and the screen height converted back to dp.
        float expressViewWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int width = UIUtils.getScreenWidthInPx(AdUnionTool.getAdTool().getContext());
        int height = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float expressViewHeight = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), height);

        // A positive slot height replaces both heights: as dp for the express size and, converted
        // by dp2px, for the image size. The width always stays the screen width. Example: a height
        // of 600 requests an express size of screen width by 600 dp and an image height of
        // dp2px(600).
        if (slot.getExpressViewHeight() > 0) {
            expressViewHeight = slot.getExpressViewHeight();
            height = UIUtils.dp2px(AdUnionTool.getAdTool().getContext(), slot.getExpressViewHeight());
        }

        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getCodeId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);

        // The timeout is narrowed from long to int for the SDK call, so a value beyond int range
        // does not survive the cast.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // the ad is handed out once it has been rendered
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (isPreload) {
                    // preload failures are only formatted, not reported
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(csjAdError.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(csjAdError.getMsg());
                } else {
                    // Only real loads report the slot error; the log and the fallback below run in
                    // both cases.
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            csjAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg(), true);
                // Fallback order matches the other loaders: loadNext while the callback has
                // entries left, otherwise the listener gets the SDK's code and message.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(csjAdError.getCode(), csjAdError.getMsg());
                    }
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // A null ad in the render callback is treated like an empty result: code -1, with
                // event 60008 reported only for real loads.
                if (splashAd == null) {
                    if (callback != null && !callback.isExhausted()) {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    if (isPreload) {
                        // missing preloaded ads are not reported
                        slot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    return;
                }

                // The AdInfo2 is built from the CSJSplashAd. adId2 holds the caller's id, and adId
                // below is set to the unit id.
                AdInfo2 adInfo = AdInfo2.create(slot.getSlotId(), slot.getUnitId(), splashAd);
                adInfo.adId2 = adId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
                // price is assigned only after its branch finishes. If the media extra lookup
                // throws, price keeps the value AdInfo2.create set, though ecpm may already be
                // overwritten when only the formatting step fails.
                try {
                    String price;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adInfo.ecpm = (Integer) splashAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                (Integer) splashAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{})) / 100.0f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        price = slot.getCpm();
                    }
                    adInfo.price = price;
                } catch (Exception e) {
                    // keep the defaults when the extra info is missing or malformed
                }
                adInfo.deepLinkUrl = slot.getWf_sort();
                adInfo.videoCoverUrl = slot.getWf_switch();
                adInfo.adId = slot.getUnitId();
                adInfo.expireTime = slot.getValid_time();
                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();

                UnionSplashAd splashAd2 = new SplashAdWrapper(splashAd, adInfo);

                // The splash path reports the event and clears the duration, but never reports an
                // impression, even for real loads.
                AdEventReporter.reportAdEvent(adInfo);

                adInfo.expireTime2 = 0L;

                // Only the listener receives the splash ad; this loader never calls the callback's
                // onLoad.
                if (listener != null) {
                    listener.onLoad(splashAd2);
                }

                // The two log lines differ only in whether the copied wf_switch value equals the
                // fixed string.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.videoCoverUrl)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd2.getAdInfo().price
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd2.getAdInfo().adId);
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd2.getAdInfo().price
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd2.getAdInfo().adId);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                if (isPreload) {
                    // preload failures are only formatted, not reported
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(csjAdError.getCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(csjAdError.getMsg());
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            csjAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg(), true);
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(csjAdError.getCode(), csjAdError.getMsg());
                    }
                }
            }
        }, (int) timeout);
    }

    /**
     * Routes draw video requests when there is a slot and the SDK has started. Slot type 1 goes to
     * the non-express draw feed loader and any other type to the express draw loader; both receive
     * the callback and the preload flag.
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, AdLoadCallback callback,
                                       UnionDrawVideoAd.UnionDrawVideoAdListener adListener, String adName, boolean isPreload) {

        if (slot != null && enabled) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
            if (slot.getSlotType() == 1) {
                loadDrawVideoAd2(slot, callback, adListener, adName, isPreload);
            } else {
                loadDrawVideoAd3(slot, callback, adListener, adName, isPreload);
            }
        } else {
            // Here the listener gets 60006 without consulting the callback. The event code is
            // 60001 for a null slot on a started SDK and 60006 otherwise.
            if (adListener != null) {
                adListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }


    /**
     * Loads one native express ad and wraps it as a FullScreenAdWrapper. Listener, callback, ad id
     * and preload flag all come from the AdRequest, and a null request returns with no callback
     * and no report.
     */
    public static void loadExpressAd(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) return;

        // Not ready: the callback advances if it can, otherwise the full-screen listener gets
        // 60006. The event is skipped for preloads and otherwise uses 60006 when the SDK is not
        // enabled and 60001 when the slot is null.
        if (slot == null || !enabled) {
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                // preload requests are not reported here
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), !enabled ? 60006 : 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot != null ? slot.getUnitId() : null) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, true);
            return;
        }

        // The width falls back to the screen width in dp when the slot has none; the slot's height
        // is passed as is.
        float width = slot.getExpressViewWidth() == 0 ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) : slot.getExpressViewWidth();
        // setAdCount(1) changes the caller's slot object, so anything that reads the slot later
        // sees a count of 1.
        slot.setAdCount(1);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(slot.getAdCount())
                .setAdLoadType(request.preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(width, slot.getExpressViewHeight()).build();
        // Instead of reportSlotRequest, this loader calls cacheSlot and passes the preload flag.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + width);
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(final int i, final String s) {
                // The whole error handler is wrapped so that any exception from logging, reporting
                // or the callback is swallowed and never propagates out of onError.
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + s + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, !request.preload);

                    if (!request.preload) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                    }

                    // With a callback, handleError decides first: true means the callback consumed
                    // the error, false makes this code call loadNext. The listener is reached only
                    // when there is no callback at all; an exhausted callback does not pass the
                    // error on to it.
                    if (request.callback != null) {
                        boolean consume = request.callback.handleError(i, s);
                        if (!consume) {
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(i, s);
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);

                // Event 60008 is reported only for real loads that got no ads; preloads skip
                // reporting entirely.
                if (request.preload) {
                    // preload results are not reported here
                    slot.getSlotId();
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (ads == null || ads.size() == 0) {
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }

                if (ads == null || ads.size() == 0) {
                    if (request.callback != null && !request.callback.isExhausted()) {
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (request.fullScreenListener != null)
                            request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                    }
                    return;
                }
                // Only the first ad is used, which matches the count of 1 requested. The type code
                // passed to AdInfo2 is 3, where the banner, interaction and express feed loaders
                // pass 0.
                AdInfo2 adExpressAd = AdInfo2.fromNativeExpress(slot.getSlotId(), slot.getUnitId(), 3, ads.get(0));

                adExpressAd.adId2 = request.adId;
                adExpressAd.adNetwork = slot.getAppInfo();
                adExpressAd.creativeId2 = slot.getWebInfo();
                try {
                    // The fixed string is held in the local cpm. When wf_switch matches, ecpm
                    // comes from media extra info and price is ecpm / 100 formatted; for example
                    // 850 gives 8.5. A missing key makes the unboxing throw, and the catch only
                    // logs.
                    String cpm = StringFog.decrypt(new byte[]{}, new byte[]{});
                    if (cpm.equals(slot.getWf_switch())) {
                        adExpressAd.ecpm = (Integer) ads.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adExpressAd.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) (int) ads.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))/100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else{
                        adExpressAd.price = slot.getCpm();
                    }
                } catch (Exception e) {
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adExpressAd.expireTime = slot.getValid_time();
                adExpressAd.videoCoverUrl = slot.getWf_switch();
                adExpressAd.deepLinkUrl = slot.getWf_sort();
                // dataSignature gets a fixed string and landingPageUrl carries getAd_online_staus.
                // version, price2 and isClicked take getReq_count, getRty_cn and isIs_force from
                // the slot.
                adExpressAd.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});
                adExpressAd.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                adExpressAd.version = slot.getReq_count();
                adExpressAd.price2 = slot.getRty_cn();
                adExpressAd.isClicked = slot.isIs_force();
                adExpressAd.landingPageUrl = slot.getAd_online_staus();

                // The duplicate check runs on every load, but only a preload drops a duplicate. It
                // is reported with reportAdSimple and offered to the callback as error 60007; if
                // not consumed, the callback moves on. Nothing is wrapped or delivered, and a real
                // load keeps a duplicate.
                boolean fullCache = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), ads.get(0));
                if (request.preload && fullCache) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(adExpressAd);
                    if (request.callback != null) {
                        boolean consume = request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (!consume) {
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                final FullScreenAdWrapper expressAd = new FullScreenAdWrapper(ads.get(0), adExpressAd);
                AdEventReporter.reportAdEvent(adExpressAd);
                adExpressAd.expireTime2 = 0L;
                if (!request.preload) {
                    AdEventReporter.reportAdImpression(adExpressAd);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adExpressAd.price);

                // Delivery depends on two fields. A preload with a callback goes to
                // callback.onLoad. Everything else, including a real load that has a callback,
                // goes to the full-screen listener if there is one.
                if (request.callback != null && request.preload) {
                    request.callback.onLoad(expressAd);
                } else {
                    if (request.fullScreenListener != null) {
                        request.fullScreenListener.onLoad(expressAd);
                    }
                }

            }
        });

    }

    /**
     * Stores an ad's info under its name and ignores an empty name or null info. A later put with
     * the same name replaces the earlier entry, and the map is created on first use.
     */
    public static void putAdCache(String adName, AdInfo2 adInfo) {
        if (TextUtils.isEmpty(adName) || adInfo == null) return;
        if (adCache == null) adCache = new WeakHashMap<>();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adName);
        adCache.put(adName, adInfo);
    }

    // Reports the winning price to the losing ad and records the result.
    public static void reportBiddingLoss(long requestTime, Object ad, Object otherAd) {
        // Here ad is the winning ad from the other side and otherAd is the TT ad that lost. Each
        // branch is entered if either object has the branch's type, but the casts expect both to
        // have it, so a mismatched pair throws into the catch below.
        try {
            if (ad instanceof UnionRewardVideoAd || otherAd instanceof UnionRewardVideoAd) {
                // When ad carries info, its price times 100 is the loss price; if the price equals
                // the fixed string, the ADX lowest CPM for its id is used instead. adxId is chosen
                // by matching ad's source against two fixed strings and stays empty otherwise.
                // Example: price "5.0" gives 500.0.
                if (ad != null && ((UnionRewardVideoAd) ad).getAdInfo() != null) {
                    // Adx Cpm
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) ad).getAdInfo().id);
                    double adxCpm = Double.parseDouble(
                            StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().price) ?
                            String.valueOf(lowestCpm) : ((UnionRewardVideoAd) ad).getAdInfo().price
                    ) * 100;
                    String adxId = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().source)) {
                        adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().source)) {
                        adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + adxId, true);
                    // Dsp Report Object
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(
                            StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) ad, (UnionRewardVideoAd) otherAd);
                    // A non-empty report source overrides both price and id. The id becomes one of
                    // two fixed strings for known sources, or the source itself. otherAd's AdInfo2
                    // gets sessionToken = price / 100 (560.0 becomes "5.6") and requestTag =
                    // source.
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        adxCpm = 100.0d * biddingReportData.getReportCpm();
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())) {
                            adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())) {
                            adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            adxId = biddingReportData.getSource();
                        }
                        ((UnionRewardVideoAd) otherAd).getAdInfo().sessionToken = adxCpm / 100d + "";
                        ((UnionRewardVideoAd) otherAd).getAdInfo().requestTag = biddingReportData.getSource();

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + adxId, true);
                    }
                    // TT Cpm Report
                    ((RewardVideoAdImpl) otherAd).ttAd.loss(adxCpm,
                            StringFog.decrypt(new byte[]{}, new byte[]{}), adxId);
                    // Report Result
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionRewardVideoAd) ad).getAdInfo(), (UnionRewardVideoAd) otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (ad == null && otherAd != null) {
                    // With no winning ad but a losing ad, the average CPM for this request time
                    // times 100 is sent with an empty id, and the price event gets null winner
                    // info. A winning ad without AdInfo2 matches neither case, so nothing is sent
                    // for it.
                    double adxCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    // TT Cpm Report
                    ((RewardVideoAdImpl) otherAd).ttAd.loss(adxCpm * 100d,
                            StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    // Report Result
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, null, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (ad instanceof UnionSplashAd || otherAd instanceof UnionSplashAd) {
                // Splash, interaction, banner and feed losses all take ad's price times 100 and
                // map its source to one of two fixed ids, else empty; for example "1.2" gives
                // 120.0. A null ad makes getAdInfo throw, so these branches report only when a
                // winner is present.
                double price = 100d * Double.parseDouble(((UnionSplashAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((UnionSplashAd) otherAd).getTTSplashAd().loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionSplashAd) ad).getAdInfo(), (UnionSplashAd) otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionInteractionAd || otherAd instanceof UnionInteractionAd) {
                double price = 100d * Double.parseDouble(((UnionInteractionAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((UnionInteractionAd) otherAd).getTTFullScreenVideoAd().loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionInteractionAd) ad).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionBannerAd || otherAd instanceof UnionBannerAd) {
                // Banner reaches the losing TT object through a cast of otherAd to NativeBannerAd.
                double price = 100d * Double.parseDouble(((UnionBannerAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((NativeBannerAd) otherAd).ttAd.loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionBannerAd) ad).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionFeedAd || otherAd instanceof UnionFeedAd) {
                double price = 100d * Double.parseDouble(((UnionFeedAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((UnionFeedAd) otherAd).getTtNativeExpressAd().loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionFeedAd) ad).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionFullScreenVideoAd || otherAd instanceof UnionFullScreenVideoAd) {
                // The full-screen loss starts at the highest slot CPM times 100 and is only raised
                // to ad's price, never lowered, unlike the win path. Example: max slot CPM 1.5
                // (150) with ad price "2.0" (200) gives 200; with ad price "1.0" it stays 150.
                double cpm = 100d * AdStatus.getMaxSlotCpm();
                String source = "";
                AdInfo2 adInfo = null;
                if (ad != null && ((UnionFullScreenVideoAd) ad).getAdInfo() != null) {
                    adInfo = ((UnionFullScreenVideoAd) ad).getAdInfo();
                    if (cpm < 100d * Double.parseDouble(adInfo.price)) {
                        cpm = 100d * Double.parseDouble(adInfo.price);
                    }
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.source)) {
                        source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.source)) {
                        source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
                // If the result is still zero or less, the average CPM for the request time times
                // 100 is used; for example 0.8 gives 80.0.
                double price = cpm <= 0 ? AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime) * 100d : cpm;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                // loss goes to whichever of the wrapper's two TT objects is set, full-screen video
                // first. If neither is set, only the price event follows.
                if (((FullScreenAdWrapper)otherAd).toutiaoFullScreenAd != null) {
                    ((FullScreenAdWrapper) otherAd).toutiaoFullScreenAd.loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                } else if (((FullScreenAdWrapper)otherAd).toutiaoExpressAd != null) {
                    ((FullScreenAdWrapper) otherAd).toutiaoExpressAd.loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                }
                // Without the winner's AdInfo2, a blank one is created so the price event still
                // carries a price: the loss price divided by 100 as a string, so 80.0 gives "0.8".
                if (adInfo == null) {
                    adInfo = new AdInfo2();
                    adInfo.price = price / 100d + "";
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, adInfo, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any exception is logged and reported as a simple event; a loss call already made
            // stays sent.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    requestTime, StringFog.decrypt(new byte[]{}, new byte[]{}),
                    e.getLocalizedMessage());
        }
    }

    /**
     * Loads an interaction ad through the full-screen video API and wraps it as InteractionAdImpl,
     * delivering it to the listener as a one-element list.
     */
    public static void loadInteractionAd2(
            final UnionAdSlot finalSlot,
            final UnionInteractionAd.UnionInteractionAdListener listener,
            final AdLoadCallback callback,
            final String adId,
            final boolean isPreload
    ) {
        // Not ready: the listener gets 60006 directly with no callback fallback, and the event is
        // reported only for real loads.
        if (finalSlot == null || !enabled) {
            if (listener != null) {
                listener.onError(60006,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (!isPreload) {
                AdEventReporter.reportCustomEvent(finalSlot == null ? 0L : finalSlot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        enabled ? 60001 : 60006, "");
            } else {
                // nothing is reported for a preload
                if (finalSlot != null) {
                    finalSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + isPreload, true);
            return;
        }
        // 限制多次请求
        finalSlot.setAdCount(1);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + finalSlot.getUnitId()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + isPreload);

        // orientation 0 is passed to the SDK as 2, anything else as 1
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(finalSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(finalSlot.getAdCount())
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(finalSlot.getOrientation() == 0 ? 2 : 1)
                .build();

        // The request uses a fixed 1080 by 1920 express size whatever the slot sets. The attempt
        // is reported before loading.
        AdEventReporter.reportSlotRequest(finalSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // The test is written the other way round but keeps the usual order: the listener
                // hears the error only when there is no callback or it is exhausted, otherwise
                // loadNext runs.
                if (null == callback || callback.isExhausted()) {
                    // 再调用 listen 的回调
                    if (listener != null) {
                        listener.onError(i, s);
                    }
                } else {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                if (!isPreload) {
                    AdEventReporter.reportSlotError(finalSlot,
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                } else {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    StringBuilder builder = new StringBuilder();
                    builder.append(i).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(s);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + s
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + isPreload);
            }

            // Both cached callbacks are empty; the ad is delivered from onFullScreenVideoAdLoad
            // without waiting for caching.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // A null ad is handled like an empty result. Here event 60008 is reported even for
                // preloads.
                if (ttFullScreenVideoAd == null) {
                    if (null == callback || callback.isExhausted()) {
                        // 再调用 listen 的回调
                        if (listener != null) {
                            listener.onError(-1,
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(finalSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                List<UnionInteractionAd> ads = new ArrayList<>();
                // Type code 0 is passed here, where loadFullScreenVideo passes 3. The caller's id
                // goes into adInfo.adId rather than adId2.
                AdInfo2 adInfo = AdInfo2.fromFullScreenVideo(finalSlot.getSlotId(),
                        finalSlot.getUnitId(), 0, ttFullScreenVideoAd);
                adInfo.adId = adId;
                adInfo.adNetwork = finalSlot.getAppInfo();
                adInfo.creativeId2 = finalSlot.getWebInfo();
                adInfo.rank = finalSlot.getTemplate();

                // 记录请求的比例
                adInfo.ratio = finalSlot.getExpressViewWidth();
                adInfo.scale = finalSlot.getExpressViewHeight();
                try {
                    // Price follows the same media extra rule as the other loaders. A failure is
                    // logged with the Android logger and leaves the earlier values in place.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(finalSlot.getWf_switch())) {
                        adInfo.ecpm = (Integer) ttFullScreenVideoAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adInfo.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ((Integer) ttFullScreenVideoAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        adInfo.price = finalSlot.getCpm();
                    }
                } catch (Exception ignored) {
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + ignored.getMessage());
                }
                adInfo.videoCoverUrl = finalSlot.getWf_switch();
                adInfo.price2 = finalSlot.getRty_cn();
                adInfo.deepLinkUrl = finalSlot.getWf_sort();
                adInfo.expireTime = finalSlot.getValid_time();
                // time spent since the fetch started
                adInfo.expireTime2 = System.currentTimeMillis() - finalSlot.getStartFetchTime();
                // This callback carries a single ad, but it is delivered as a list to fit the
                // interaction listener type.
                InteractionAdImpl ad = new InteractionAdImpl(ttFullScreenVideoAd,
                        adInfo, isPreload, finalSlot);
                if (listener != null) {
                    ads.add(ad);
                }
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0L;
                if (!isPreload) {
                    AdEventReporter.reportAdImpression(adInfo);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                // 再调用 listen 的回调
                if (listener != null) {
                    listener.onLoad(ads);
                }
            }
        });
    }

    /**
     * Loads express feed ads with the slot's ad count and a requested height of 0, and wraps each
     * as UnionFeedAdImpl with the preload flag and the slot.
     */
    private static void loadFeedAd2(
            final UnionAdSlot finalSlot,
            final UnionFeedAd.UnionFeedAdListener listener,
            final AdLoadCallback callback,
            final String adId,
            final boolean isPreload
    ) {
        // without a width the screen width in dp is used
        float expressWidth = finalSlot.getExpressViewWidth() == 0
                ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext())
                : finalSlot.getExpressViewWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(finalSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(finalSlot.getAdCount())
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build();

        AdEventReporter.reportSlotRequest(finalSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // handleFeedError runs before the fallback on every error, preload or not; only
                // the slot error report is skipped for preloads.
                WaterfallSelector.handleFeedError(finalSlot, i, s, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (null == callback || callback.isExhausted()) {
                    // 再调用 listen 的回调
                    if (listener != null) {
                        listener.onError(i, s);
                    }
                } else {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                if (!isPreload) {
                    AdEventReporter.reportSlotError(finalSlot,
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result gives the listener -1 when the callback cannot take it, and
                // event 60008 is reported for preloads as well.
                if (list == null || list.size() == 0) {
                    if (null == callback || callback.isExhausted()) {
                        // 再调用 listen 的回调
                        if (listener != null) {
                            listener.onError(-1,
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(finalSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            60008, "");

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                List<UnionFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AdInfo2 adInfo = AdInfo2.fromNativeExpress(
                            finalSlot.getSlotId(), finalSlot.getUnitId(), 0, list.get(i));
                    // The caller's id goes into adInfo.adId. No load duration is stored and no
                    // impression is reported for these feed ads.
                    adInfo.adId = adId;
                    adInfo.adNetwork = finalSlot.getAppInfo();
                    adInfo.creativeId2 = finalSlot.getWebInfo();
                    adInfo.rank = finalSlot.getTemplate();

                    // 记录请求的比例
                    adInfo.ratio = finalSlot.getExpressViewWidth();
                    adInfo.scale = finalSlot.getExpressViewHeight();
                    try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(finalSlot.getWf_switch())) {
                            adInfo.ecpm = (Integer) list.get(i).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adInfo.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), ((Integer) list.get(i).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            adInfo.price = finalSlot.getCpm();
                        }
                    } catch (Exception ignored) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + ignored.getMessage());
                    }
                    adInfo.videoCoverUrl = finalSlot.getWf_switch();
                    adInfo.deepLinkUrl = finalSlot.getWf_sort();
                    adInfo.expireTime = finalSlot.getValid_time();
                    adInfo.price2 = finalSlot.getRty_cn();
                    UnionFeedAdImpl ad = new UnionFeedAdImpl(list.get(i), adInfo,
                            isPreload, finalSlot);
                    if (listener != null) {
                        ads.add(ad);
                    }
                    AdEventReporter.reportAdEvent(adInfo);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                }
                // 再调用 listen 的回调
                if (listener != null) {
                    listener.onLoad(ads);
                }
            }
        });
    }

    /**
     * Loads non-express draw feed ads. with and height are zero sentinels, so a zero slot
     * dimension falls back to 1080 or 1920 on its own axis, for both the image and express sizes.
     * Example: a slot of 720 by 0 requests 720 by 1920. Slot dimensions are truncated to int.
     */
    private static void loadDrawVideoAd2(final UnionAdSlot slot,final AdLoadCallback callback,final UnionDrawVideoAd.UnionDrawVideoAdListener drawListener, final String adId, final boolean isPreload) {
        int with = 0;
        int height = 0;
        AdSlot mDrawVideoAdSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setImageAcceptedSize(slot.getExpressViewWidth() == with ? 1080 : (int) slot.getExpressViewWidth(),
                        slot.getExpressViewHeight() == height ? 1920 : (int) slot.getExpressViewHeight())
                .setExpressViewAcceptedSize(slot.getExpressViewWidth() == with ? 1080 : (int) slot.getExpressViewWidth(),
                        slot.getExpressViewHeight() == height ? 1920 : (int) slot.getExpressViewHeight())
                .setAdCount(slot.getAdCount())
                .build();

        // Unlike the express loaders, no ad count is forced here; the slot's count is requested.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadDrawFeedAd(mDrawVideoAdSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String errorMsg) {
                // Usual fallback: loadNext while the callback has entries, else the draw listener;
                // the slot error is then reported only for real loads.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (drawListener != null) {
                    drawListener.onError(i, errorMsg);
                }
                if (!isPreload) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // Only a non-null, non-empty list reaches the wrapping loop. Both returns keep the
                // success path out of the empty-result handling below.
                if (list != null) {
                    if (!list.isEmpty()) {
                        List<UnionDrawVideoAd> newList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            AdInfo2 info = AdInfo2.create(slot.getSlotId(), slot.getUnitId(), list.get(i));
                            info.adId2 = adId;
                            info.adNetwork = slot.getAppInfo();
                            info.creativeId2 = slot.getWebInfo();
                            info.ratio = slot.getExpressViewWidth();
                            info.scale = slot.getExpressViewHeight();
                            info.downloadStatus = slot.getScreenType();
                            info.rank = slot.getTemplate();
                            info.ratio = slot.getExpressViewWidth();
                            info.scale = slot.getExpressViewHeight();
                            info.price = slot.getCpm();
                            info.videoCoverUrl = slot.getWf_switch();
                            info.deepLinkUrl = slot.getWf_sort();
                            info.expireTime = slot.getValid_time();
                            info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                            // Every ad is added to the list whether or not a listener exists, and
                            // setAdInfo attaches the same info again after construction.
                            UnionDrawVideoAd ad = new DrawVideoAdImpl(list.get(i), info, slot);
                            newList.add(ad);
                            ad.setAdInfo(info);
                            AdEventReporter.reportAdEvent(info);
                            info.expireTime2 = 0;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                        }
                        if (drawListener != null) {
                            drawListener.onLoad(newList);
                            return;
                        }
                        return;
                    }
                }
                // Null and empty lists both end here with code -1, and event 60008 is reported
                // only for real loads.
                if (callback != null && !callback.isExhausted()) {
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (drawListener != null) {
                    drawListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                if (!isPreload) {
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }



    /**
     * Loads one reward video ad and wraps it as RewardVideoAdImpl. The request's preload flag
     * decides between callback delivery and the reward listener.
     */
    public static void loadRewardVideoAd3(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) {
            return;
        }

        // Not ready: the callback advances if it can, otherwise the reward listener gets 60006.
        // The event is skipped for preloads and otherwise reports 60001 for a null slot on a
        // started SDK and 60006 when not started.
        if (slot == null || !enabled) {
            UnionRewardVideoAd.UnionRewardVideoAdListener listener = request.rewardListener;
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (request.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        // setAdCount(1) changes the caller's slot, so the request below asks for exactly one ad.
        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId(), !request.preload);

        // A preload for a unit that AdStatus marks as blocked stops before any request. The
        // callback gets error 60007 with the unit id and moves on if it does not consume it;
        // without a callback nothing else happens.
        if (request.preload && AdStatus.hasBlockedRewardAd(slot.getUnitId())) {
            if (request.callback != null && !request.callback.handleError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The request carries the device id as user id, a media extra built from the stored appId
        // and the slot, and an ext string made of a fixed prefix plus the unit id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(request.preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(slot.getAdCount())
                .setImageAcceptedSize(1080, 1920)
                .setUserID(AdTool.getAdTool().getDeviceId())
                .setMediaExtra(ExtraParamsUtils.getExtraParams(appId, slot))
                .setExt(StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId())
                .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
                .build();

        // The slot is recorded through cacheSlot along with the preload flag before the SDK call.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadRewardVideoAd(adSlot,
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String errorMsg) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        // reportAdSlotUpdate records every error, preloads included;
                        // reportSlotError is limited to real loads.
                        AdEventReporter.reportAdSlotUpdate(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i, errorMsg);
                        if (request.preload) {
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                            new StringBuilder().append(i).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(errorMsg);
                        } else {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        }
                        // With a callback, handleError decides first and loadNext runs only when
                        // it returns false. The reward listener is reached only when there is no
                        // callback at all.
                        if (request.callback != null) {
                            if (!request.callback.handleError(i, errorMsg)) {
                                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        } else if (request.rewardListener != null) {
                            request.rewardListener.onError(i, errorMsg);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // A null ad falls back like an empty result, with event 60008 reported
                        // only for real loads.
                        if (ad == null) {
                            if (request.callback != null && !request.callback.isExhausted()) {
                                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (request.rewardListener != null) {
                                request.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            if (request.preload) {
                                slot.getSlotId();
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                            } else {
                                AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            }
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        AdInfo2 info = AdInfo2.create(slot.getSlotId(), slot.getUnitId(), ad);
                        info.adId2 = request.adId;
                        info.adNetwork = slot.getAppInfo();
                        info.creativeId2 = slot.getWebInfo();
                        try {
                            // The media extra string set on the request is parsed back as JSON to
                            // fill iconUrl. optString yields an empty string when the key is
                            // absent, and a null or malformed extra only prints a stack trace.
                            JSONObject jsonObject = new JSONObject(adSlot.getMediaExtra());
                            info.iconUrl = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // When wf_switch equals the fixed string, ecpm and the formatted ecpm
                            // / 100 come from the ad's media extra info (300 gives 3.0); otherwise
                            // the slot's CPM string is used.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                info.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                info.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) ((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))).intValue() / 100.0f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                info.price = slot.getCpm();
                            }
                        } catch (Exception e2) {
                            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e2.getMessage());
                        }
                        info.videoCoverUrl = slot.getWf_switch();
                        info.deepLinkUrl = slot.getWf_sort();
                        info.expireTime = slot.getValid_time();
                        info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                        info.version = slot.getReq_count();
                        info.price2 = slot.getRty_cn();
                        info.isClicked = slot.isIs_force();
                        info.landingPageUrl = slot.getAd_online_staus();
                        // A preload that repeats a cached reward ad is dropped: it is reported
                        // with reportAdSimple, offered to the callback as error 60007, and the
                        // callback moves on if it does not consume it.
                        boolean cached = AdSelector2.isDuplicateRewardVideoAd(slot.getSlotId(), ad);
                        if (request.preload && cached) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            AdEventReporter.reportAdSimple(info);
                            if (request.callback != null && !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        RewardVideoAdImpl rewardVideoAd = new RewardVideoAdImpl(ad, info);
                        AdEventReporter.reportAdEvent(info);
                        info.expireTime2 = 0;
                        if (!request.preload) {
                            AdEventReporter.reportAdImpression(info);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                        // A preload with a callback goes to callback.onLoad; every other case goes
                        // to the reward listener if one exists.
                        if (request.callback != null && request.preload) {
                            request.callback.onLoad(rewardVideoAd);
                        } else if (request.rewardListener != null) {
                            request.rewardListener.onLoad(rewardVideoAd);
                        }
                    }

                    // Both cached callbacks are empty; delivery happens in onRewardVideoAdLoad.
                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                    }
                });
    }

    /**
     * Loads express draw feed ads. The default size is the full screen in dp, and the slot's ad
     * count is requested.
     */
    private static void loadDrawVideoAd3(final UnionAdSlot slot, final AdLoadCallback callback, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adId, final boolean preload) {

        // 默认宽高是使用全屏
        float width = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int screenHeightInPx = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float height = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), screenHeightInPx);

        // Non-zero slot values replace the full-screen defaults after truncation to int; for
        // example a width of 360.7 becomes 360.0 dp.
        if (slot.getExpressViewWidth() != 0) {
            width  = (int) slot.getExpressViewWidth();
        }

        if (slot.getExpressViewHeight() != 0) {
            height = (int) slot.getExpressViewHeight();
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + width + StringFog.decrypt(new byte[]{}, new byte[]{}) + height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                // 期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(slot.getAdCount())
                .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdSdk.getAdManager().createAdNative(
                UnionActivityUtils.getInstance().getCurrentActivity())
                .loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // Usual fallback: loadNext while the callback has entries, else the
                        // listener; the slot error is reported only for real loads.
                        if (callback != null && !callback.isExhausted()) {
                            callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(code, msg);
                            }
                        }
                        if (!preload)
                            AdEventReporter.reportSlotError(slot,
                                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg
                        );
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Null or empty results give -1 through the fallback, and event 60008 is
                        // reported only for real loads.
                        if (ads == null || ads.isEmpty()) {
                            if (callback != null && !callback.isExhausted()) {
                                callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            if (!preload)
                                AdEventReporter.reportCustomEvent(slot.getSlotId(),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        60008,
                                        ""
                                );
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{})
                            );
                            return;
                        }
                        List<UnionDrawVideoAd> drawVideoAds = new ArrayList<>();

                        for (int i = 0; i < ads.size(); i++) {
                            // Type code 3 is passed for draw express ads, and the price below is
                            // always the slot's configured CPM.
                            AdInfo2 adInfo = AdInfo2.fromNativeExpress(slot.getSlotId(), slot.getUnitId(), 3, ads.get(i));
                            adInfo.adId2 = adId;
                            adInfo.adNetwork = slot.getAppInfo();
                            adInfo.creativeId2 = slot.getWebInfo();
                            adInfo.ratio = slot.getExpressViewWidth();
                            adInfo.scale = slot.getExpressViewHeight();
                            adInfo.downloadStatus = slot.getScreenType();
                            adInfo.rank = slot.getTemplate();

                            adInfo.ratio = slot.getExpressViewWidth();
                            adInfo.scale = slot.getExpressViewHeight();
                            // 获取价格
                            adInfo.price = slot.getCpm();
                            adInfo.videoCoverUrl = slot.getWf_switch();
                            adInfo.deepLinkUrl = slot.getWf_sort();
                            // 设置 ad 过期时间
                            adInfo.expireTime = slot.getValid_time();
                            // 加载时长
                            adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();

                            // Wrapping, listing and setAdInfo follow the same order as the
                            // non-express draw loader. Each ad is reported with its load duration,
                            // which is then cleared.
                            UnionDrawVideoAd unionDrawVideoAd = new DrawVideoAdImpl(ads.get(i), adInfo, slot);
                            drawVideoAds.add(unionDrawVideoAd);
                            unionDrawVideoAd.setAdInfo(adInfo);
                            AdEventReporter.reportAdEvent(adInfo);
                            adInfo.expireTime2 = 0;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionDrawVideoAd.toString());
                        }
                        if (listener != null) {
                            listener.onLoad(drawVideoAds);
                        }
                    }
                });
    }

    /**
     * 加载全屏视频
     */
    public static void loadFullScreenVideo(final UnionAdSlot slot, final AdRequest request) {
        // A null request returns with no callback and no report. Everything below takes its
        // listener, callback, ad id and preload flag from the request.
        if (request == null) {
            return;
        }
        // Not ready: the callback advances if it can, otherwise the full-screen listener gets
        // 60006. The event is skipped for preloads and otherwise uses 60001 for a null slot on a
        // started SDK and 60006 when not started.
        if (slot == null || !enabled) {
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            else {
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        enabled ? 60001 : 60006,
                        "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot == null ? null : slot.getUnitId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, true);
            return;
        }
        // setAdCount(1) changes the caller's slot, so exactly one ad is requested.
        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
        // Image and express sizes are both fixed at 1080 by 1920, and orientation 0 is sent as 2,
        // anything else as 1.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(request.preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(slot.getAdCount())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
                .build();

        // The slot is recorded through cacheSlot along with the preload flag before the SDK call.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        TTAdSdk.getAdManager()
                .createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
                .loadFullScreenVideoAd(
                        adSlot,
                        new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // reportAdSlotUpdate records every error, preloads included; for
                                // preloads the error text is built and discarded instead of being
                                // reported as a slot error.
                                AdEventReporter.reportAdSlotUpdate(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code, message);
                                // 预加载的请求不上报错误
                                if (request.preload) {
                                    StringFog.decrypt(new byte[]{}, new byte[]{});
                                    new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(message);
                                }
                                else {
                                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                                }
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                                // With a callback, handleError decides first and loadNext runs
                                // only when it returns false. The listener is reached only when
                                // there is no callback at all.
                                if (request.callback != null) {
                                    if (!request.callback.handleError(code, message)) {
                                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                                else if (request.fullScreenListener != null) {
                                    request.fullScreenListener.onError(code, message);
                                }
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);

                                // Event 60008 is reported only when a real load returns no ad;
                                // preloads skip reporting.
                                if (request.preload) {
                                    slot.getSlotId();
                                    StringFog.decrypt(new byte[]{}, new byte[]{});
                                } else if (ad == null) {
                                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                                }
                                if (ad == null) {
                                    if (request.callback != null && !request.callback.isExhausted()) {
                                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        if (request.fullScreenListener != null) {
                                            request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                                        }
                                    }
                                    return;
                                }

                                // Type code 3 is passed for this full-screen loader. The price
                                // rule below matches the other loaders: media extra ecpm / 100
                                // when wf_switch equals the fixed string, else the slot's CPM.
                                AdInfo2 adInfo = AdInfo2.fromFullScreenVideo(slot.getSlotId(), slot.getUnitId(), 3, ad);
                                adInfo.adId2 = request.adId;
                                adInfo.adNetwork = slot.getAppInfo();
                                adInfo.creativeId2 = slot.getWebInfo();
                                // 获取ecpm
                                try {
                                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                        adInfo.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                        adInfo.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))).intValue() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                    else {
                                        adInfo.price = slot.getCpm();
                                    }
                                } catch (Exception e) {
                                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                }
                                adInfo.expireTime = slot.getValid_time();
                                adInfo.videoCoverUrl = slot.getWf_switch();
                                adInfo.deepLinkUrl = slot.getWf_sort();
                                adInfo.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});
                                // 加载时长
                                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                                adInfo.version = slot.getReq_count();
                                adInfo.price2 = slot.getRty_cn();
                                adInfo.isClicked = slot.isIs_force();
                                adInfo.landingPageUrl = slot.getAd_online_staus();

                                // A duplicate preload is dropped as in loadExpressAd, but here it
                                // is reported with reportAdInstalled instead of reportAdSimple
                                // before being offered to the callback as error 60007.
                                boolean dupliated = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), ad);
                                if (request.preload && dupliated) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    AdEventReporter.reportAdInstalled(adInfo);
                                    if (request.callback != null && !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }

                                FullScreenAdWrapper wrapper = new FullScreenAdWrapper(ad, adInfo);

                                AdEventReporter.reportAdEvent(adInfo);
                                adInfo.expireTime2 = 0;

                                if (!request.preload) {
                                    AdEventReporter.reportAdImpression(adInfo);
                                }

                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                                // A preload with a callback goes to callback.onLoad. A real load
                                // with a callback, or any load without one, goes to the
                                // full-screen listener if present.
                                if (request.callback != null) {
                                    if (request.preload) {
                                        request.callback.onLoad(wrapper);
                                    }
                                    else if (request.fullScreenListener != null) {
                                        request.fullScreenListener.onLoad(wrapper);
                                    }
                                }
                                else if (request.fullScreenListener != null) {
                                    request.fullScreenListener.onLoad(wrapper);
                                }
                            }

                            // Both cached callbacks are empty; the ad is delivered from
                            // onFullScreenVideoAdLoad.
                            @Override
                            public void onFullScreenVideoCached() { }

                            @Override
                            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                            }

                        }
                );
    }
}

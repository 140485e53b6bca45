/*
 * Connects a mediation layer to the Baidu Mobads SDK: initSdk applies privacy switches and starts
 * the Baidu SDK on a worker thread, and each load method checks its slot, builds a Baidu ad
 * object, attaches a listener and calls load. The listeners turn Baidu callbacks into an AdInfo2
 * filled from the UnionAdSlot, report events through AdEventReporter, and pass results either to
 * an AdLoadCallback waterfall (loadNext, handleError, onLoad) or to a caller listener.
 * reportBiddingSuccess and reportBiddingFail tell a Baidu ad whether it won or lost a price
 * comparison, sending a map built by buildBidParams. Static state links the parts: sdkInitialized
 * gates several loads, bidChannel and bidPrice set through logAdInfo travel in the next reward
 * request, and pendingAds keeps clicked token ads keyed by app package until removeCachedAd takes
 * them out.
 */
package com.lannevel.union.sdk.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds only static fields and static methods, so every load, show and bidding call shares the
 * same flags and maps; the anonymous listeners created inside the load methods keep their own
 * per-ad click and timing state.
 */
public final class AdPreloader {

    /**
     * Channel label written by updateBidSource through logAdInfo and added to the reward request's
     * custom extras together with bidPrice. Because it is static, the value from the last logged
     * AdInfo2 stays in place for later loads until another logAdInfo call replaces it.
     */
    public static String bidChannel = "";

    /**
     * Price in hundredths as a string, written by setBidPrice; for example a price of "2.5" is
     * stored as "250". It is sent with the reward request only when both it and bidChannel are
     * non-empty.
     */
    public static String bidPrice = "";
    /**
     * Stored only after BDAdConfig.init() returns on the init thread; loadRewardVideoAd passes it
     * to ExtraParamsUtils.getExtraParams, so a reward load before that point passes null.
     */
    private static String appId;
    /**
     * Becomes true on the init thread once BDAdConfig.init() returns without throwing. The reward,
     * express interstitial, native express and express feed loaders fail fast while it is false;
     * loadFeedAd3, loadSplashAd and loadInteractionAd do not read it.
     */
    private static boolean sdkInitialized;

    /**
     * Clicked ads whose info has hasToken set, keyed by the ad's app package. cacheAd creates the
     * map on first use and adds entries; removeCachedAd takes them out one key at a time and
     * reports each removed info.
     */
    private static WeakHashMap<String, AdInfo2> pendingAds;

    /**
     * Builds the ordered map given to Baidu's biddingSuccess and biddingFail: the price truncated
     * to an int, the source parsed with Integer.valueOf, the current time in whole seconds, and a
     * type code derived from wfSwitch. For example a price of 1250.9 becomes 1250 and a clock of
     * 12345678 ms becomes 12345. A non-numeric source makes Integer.valueOf throw
     * NumberFormatException; every caller sits inside a try block that reports the exception
     * instead of letting it escape.
     */
    private static LinkedHashMap<String, Object> buildBidParams(double bidPrice, String source, String wfSwitch) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (int) bidPrice);
        linkedHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(source));
        linkedHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis() / 1000L);
        // The type starts at 3 and is kept only when wfSwitch is non-empty and equals the first
        // constant; a match on the second constant gives 2, while an empty or unmatched wfSwitch
        // gives 4. Callers pass a slot's wf_switch value here, read from the info's videoCoverUrl
        // field.
        int type = 3;
        if (!TextUtils.isEmpty(wfSwitch)) {
            if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(wfSwitch)) {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(wfSwitch)) {
                    type = 2;
                } else {
                    type = 4;
                }
            }
        } else {
            type = 4;
        }
        linkedHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        return linkedHashMap;
    }

    /**
     * Overload for loss notices that adds a reason code under a further key. reportBiddingFail
     * passes 201 only in its reward branch when no competing ad exists, and 203 in every other
     * branch.
     */
    private static LinkedHashMap<String, Object> buildBidParams(double bidPrice, String source, String wfSwitch, int reason) {
        LinkedHashMap<String, Object> map = buildBidParams(bidPrice, source, wfSwitch);
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), reason);
        return map;
    }

    /**
     * Tells the Baidu object inside ad that it won and passes the price it had to beat, taken from
     * sspAd, then records a price event. Branches are tried in order: reward video when ad is a
     * reward ad whatever sspAd is, then splash, interaction, feed and full-screen, each of which
     * needs both arguments of that same type; any other pairing returns without a notice. Any
     * exception, for example a failed cast or an unparsable price, is caught and reported as a
     * simple event with its message.
     */
    public static void reportBiddingSuccess(long slotId, Object ad, Object sspAd) {
        try {
            if (ad instanceof UnionRewardVideoAd) {
                if (ad != null && ((UnionRewardVideoAd) ad).getAdInfo() != null) {
                    double v;
                    // Default source constant, replaced by the mapped source of sspAd when a
                    // reward competitor with info is present.
                    String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) ad).getAdInfo().ecpm, true);

                    String videoUrl = "";
                    // With a reward competitor, its price string is used, except that a price
                    // equal to the marker constant is replaced by the lowest configured cpm for
                    // the competitor's id. The result is scaled by 100, so "4.5" becomes 450.0
                    // before buildBidParams truncates it.
                    if (sspAd != null && sspAd instanceof UnionRewardVideoAd && ((UnionRewardVideoAd) sspAd).getAdInfo() != null) {
                        int minCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) sspAd).getAdInfo().id);
                        String ecpm = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) sspAd).getAdInfo().price) ? String.valueOf(minCpm) : ((UnionRewardVideoAd) sspAd).getAdInfo().price;
                        v = Double.parseDouble(ecpm) * 100.0;
                        // The mixed-bidding report can override that price: when it returns a
                        // non-empty source, its report cpm times 100 is used, and the competitor's
                        // info is stamped with the price in units as sessionToken and with the
                        // report source as requestTag. For example a report cpm of 2.5 gives v
                        // 250.0 and sessionToken "2.5".
                        BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) ad, (UnionRewardVideoAd) sspAd);
                        if (!TextUtils.isEmpty(reportData.getSource())) {
                            v = reportData.getReportCpm() * 100.0;
                            ((UnionRewardVideoAd) sspAd).getAdInfo().sessionToken = "" + (v / 100.0);
                            ((UnionRewardVideoAd) sspAd).getAdInfo().requestTag = reportData.getSource();
                        }
                        // The competitor's videoCoverUrl holds the wf_switch value copied from its
                        // slot in the load listeners, so it is what buildBidParams turns into the
                        // type code.
                        source = mapBidSource(((UnionRewardVideoAd) sspAd).getAdInfo().source);
                        videoUrl = ((UnionRewardVideoAd) sspAd).getAdInfo().videoCoverUrl;
                    } else {
                        // Without a reward competitor that has info, the slot's average cpm times
                        // 100 is sent, with the default source and an empty wfSwitch, which yields
                        // type 4.
                        v = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                    }

                    ((RewardVideoAdImpl) ad).baiduAd.biddingSuccess(buildBidParams(v, source, videoUrl), new EmptyBiddingListener());
                    // The price event is recorded only after the Baidu notice, with ad's info and
                    // the raw sspAd object; an exception in the notice skips it and goes to the
                    // catch block.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) ad).getAdInfo(), sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                } else {
                    return;
                }
            } else if (!(ad instanceof UnionSplashAd) || !(sspAd instanceof UnionSplashAd)) {
                // The negated checks chain the remaining types: each level falls through to the
                // next type when ad and sspAd are not both of the current one, and the last level
                // returns when they are not both full-screen ads.
                if (!(ad instanceof UnionInteractionAd) || !(sspAd instanceof UnionInteractionAd)) {
                    if (!(ad instanceof UnionFeedAd) || !(sspAd instanceof UnionFeedAd)) {
                        if (!(ad instanceof UnionFullScreenVideoAd) || !(sspAd instanceof UnionFullScreenVideoAd)) {
                            return;
                        }
                        // Full-screen pairs pass the competitor's integer ecpm unchanged. The
                        // loaders set ecpm from Baidu's ECPM level while price is that level
                        // divided by 100, so ecpm is already in the same hundredths unit as the
                        // reward branch's scaled price.
                        if (ad != null && ((UnionFullScreenVideoAd) ad).getAdInfo() != null) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) ad).getAdInfo().ecpm, true);

                            int price;
                            String videoUrl = "";
                            String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                            // Source and wfSwitch come from sspAd only when it has info; otherwise
                            // the default source and an empty wfSwitch are kept.
                            if (sspAd != null && ((UnionFullScreenVideoAd) sspAd).getAdInfo() != null) {
                                videoUrl = ((UnionFullScreenVideoAd) sspAd).getAdInfo().videoCoverUrl;
                                source = mapBidSource(((UnionFullScreenVideoAd) sspAd).getAdInfo().source);
                            }

                            price = ((UnionFullScreenVideoAd) sspAd).getAdInfo().ecpm;
                            // A FullScreenAdWrapper carries either an express interstitial or an
                            // express response; the interstitial is notified when set, otherwise
                            // the response, and with neither only the price event is recorded.
                            if (((FullScreenAdWrapper) ad).baiduInterstitialAd != null) {
                                ((FullScreenAdWrapper) ad).baiduInterstitialAd.biddingSuccess(buildBidParams(price, source, videoUrl), new EmptyBiddingListener());
                            } else if (((FullScreenAdWrapper) ad).baiduExpressResponse != null) {
                                ((FullScreenAdWrapper) ad).baiduExpressResponse.biddingSuccess(buildBidParams(price, source, videoUrl), new EmptyBiddingListener());
                            }

                            AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) ad).getAdInfo(), sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            return;
                        }
                    } else if (ad != null && ((UnionFeedAd) ad).getAdInfo() != null) {
                        // Feed pairs follow the full-screen pattern: the competitor's ecpm is the
                        // price and its wf_switch value and mapped source complete the map.
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) ad).getAdInfo().ecpm, true);

                        int price;
                        String videoUrl = "";
                        String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                        if (sspAd != null && ((UnionFeedAd) sspAd).getAdInfo() != null) {
                            videoUrl = ((UnionFeedAd) sspAd).getAdInfo().videoCoverUrl;
                            source = mapBidSource(((UnionFeedAd) sspAd).getAdInfo().source);
                        }

                        price = ((UnionFeedAd) sspAd).getAdInfo().ecpm;
                        // A feed ad may wrap a native response or an express response; the native
                        // one is preferred when both are set.
                        if (((UnionFeedAd) ad).getSspFeedAd() != null) {
                            ((UnionFeedAd) ad).getSspFeedAd().biddingSuccess(buildBidParams(price, source, videoUrl), new EmptyBiddingListener());
                        } else if (((UnionFeedAd) ad).getSspExpressFeedAd() != null) {
                            ((UnionFeedAd) ad).getSspExpressFeedAd().biddingSuccess(buildBidParams(price, source, videoUrl), new EmptyBiddingListener());
                        }

                        // Like the other branches, the price event carries ad's info and the raw
                        // competitor object.
                        AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) ad).getAdInfo(), sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    } else {
                        return;
                    }
                } else if (ad != null && ((UnionInteractionAd) ad).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) ad).getAdInfo().ecpm, true);

                    // Interaction pairs pass sspAd's ecpm straight to the express interstitial
                    // held by ad, with the competitor's wf_switch value and mapped source when it
                    // has info.
                    String videoUrl = "";
                    String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    if (sspAd != null && ((UnionInteractionAd) sspAd).getAdInfo() != null) {
                        videoUrl = ((UnionInteractionAd) sspAd).getAdInfo().videoCoverUrl;
                        source = mapBidSource(((UnionInteractionAd) sspAd).getAdInfo().source);
                    }

                    ((UnionInteractionAd) ad).getBdExpressInterstitialAd().biddingSuccess(buildBidParams(((UnionInteractionAd) sspAd).getAdInfo().ecpm, source, videoUrl), new EmptyBiddingListener());
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) ad).getAdInfo(), sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                } else {
                    return;
                }
            } else if (ad != null && ((UnionSplashAd) ad).getAdInfo() != null) {
                // Splash pairs mirror the interaction branch: the competitor's ecpm goes to the
                // Baidu splash object held by ad.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) ad).getAdInfo().ecpm, true);

                String videoUrl = "";
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});

                // Without competitor info the default source and an empty wfSwitch are used,
                // giving type 4 in the map.
                if (sspAd != null && ((UnionSplashAd) sspAd).getAdInfo() != null) {
                    videoUrl = ((UnionSplashAd) sspAd).getAdInfo().videoCoverUrl;
                    source = mapBidSource(((UnionSplashAd) sspAd).getAdInfo().source);
                }

                ((UnionSplashAd) ad).getBdSplashAd().biddingSuccess(buildBidParams(((UnionSplashAd) sspAd).getAdInfo().ecpm, source, videoUrl), new EmptyBiddingListener());
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) ad).getAdInfo(), sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                return;
            }
        } catch (Exception e) {
            // Exceptions from any branch end here and are reported against the slot with a
            // constant event name and the exception's localized message.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Applies the Baidu privacy switches and then starts SDK initialisation if it has not
     * succeeded yet. The permission block runs on every call with a non-empty appId, even after
     * initialisation: storage is set to true and the other four switches follow the negation of
     * isForbidPerm. Exceptions in that block are ignored so they cannot stop the initialisation
     * step below.
     */
    public static void initSdk(final Context context, final String appId, final boolean debug) {
        try {
            if (!TextUtils.isEmpty(appId)) {

                boolean permDenied = AdTool.getAdTool().getAdxManager().isForbidPerm();

                // For example isForbidPerm returning true turns off device id, location, app list
                // and device info collection while storage stays enabled.
                boolean enabled = !permDenied;
                MobadsPermissionSettings.setPermissionStorage(true);
                MobadsPermissionSettings.setPermissionReadDeviceID(enabled);
                MobadsPermissionSettings.setPermissionLocation(enabled);
                MobadsPermissionSettings.setPermissionAppList(enabled);
                MobadsPermissionSettings.setPermissionDeviceInfo(enabled);

                BLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + permDenied);
            }
        } catch (Exception ignored) {
        }

        // Initialisation runs on a separate named thread, so this method returns before
        // sdkInitialized is set; loads issued in that window take their not-initialised path.
        if (!AdPreloader.sdkInitialized && !TextUtils.isEmpty(appId)) {
            BLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());

            (new Thread(new Runnable() {
                @Override
                public final void run() {
                    String message = "";
                    try {
                        // The config uses the host app name, the given appId as appsid, download
                        // dialog type 1 with animation style 0, and the debug flag, and is built
                        // against the passed context.
                        BDAdConfig bDAdConfig = (new BDAdConfig.Builder())
                                .setAppName(GlobalConfig.getAppName(context)).setAppsid(appId)
                                .setDialogParams(
                                        (new BDDialogParams.Builder())
                                                .setDlDialogType(1)
                                                .setDlDialogAnimStyle(0)
                                                .build()
                                ).setDebug(debug)
                                .build(context);

                        bDAdConfig.init();
                        // The flag is set only after init() returns, and appId is stored after
                        // that, so a failing init leaves both unchanged and a later initSdk call
                        // tries again.
                        sdkInitialized = true;

                        AdPreloader.appId = appId;
                        // Status 1 marks success; the catch block reports status 0 with the
                        // exception message, or an empty string when the message is null.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                        BLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Thread.currentThread().getName());
                    } catch (Exception e2) {
                        String name = StringFog.decrypt(new byte[]{}, new byte[]{});
                        if (e2.getMessage() != null) {
                            message = e2.getMessage();
                        }
                        AdEventReporter.reportStatus(name, 0, message);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        e2.printStackTrace();
                    }
                }
            }, StringFog.decrypt(new byte[]{}, new byte[]{})))

                    .start();
        }
    }

    /**
     * Tells the Baidu object in sspAd that it lost and passes the winning price, taken from ad
     * when that is available, then records a price event. Unlike the success path, a branch is
     * chosen when either argument has the type, checked in the order reward, splash, interaction,
     * feed, full-screen; when neither matches any type it returns. Every branch casts sspAd to its
     * Baidu wrapper, and any exception is logged and reported as a simple event.
     */
    public static void reportBiddingFail(long slotId, Object ad, Object sspAd) {
        try {
            if ((ad instanceof UnionRewardVideoAd) || (sspAd instanceof UnionRewardVideoAd)) {
                if (ad != null && ((UnionRewardVideoAd) ad).getAdInfo() != null) {
                    // The winner's price string is used, with the marker constant replaced by the
                    // lowest configured cpm for its id; "4.5" gives sspCpm 450.0.
                    int price = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) ad).getAdInfo().id);
                    String ecpm = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().price) ? String.valueOf(price) : ((UnionRewardVideoAd) ad).getAdInfo().price;
                    double sspCpm = Double.parseDouble(ecpm) * 100.0;
                    // wfSwitch comes from the winner's videoCoverUrl, which holds its slot's
                    // wf_switch value, so the type code reflects the winner's slot setup.
                    String wfSwitch = ((UnionRewardVideoAd) ad).getAdInfo().videoCoverUrl;
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    String sourceC = ((UnionRewardVideoAd) ad).getAdInfo().source;

                    // buildBiddingReport may replace both price and source: a non-empty report
                    // source sets sspCpm to its cpm times 100, stamps sessionToken and requestTag
                    // on the loser's info, and becomes the source that mapBidSource converts.
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) ad, (UnionRewardVideoAd) sspAd);

                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        sspCpm = biddingReportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) sspAd).getAdInfo().sessionToken = "" + (sspCpm / 100.0);
                        ((UnionRewardVideoAd) sspAd).getAdInfo().requestTag = biddingReportData.getSource();
                        sourceC = biddingReportData.getSource();
                    }
                    String bc = mapBidSource(sourceC);
                    // Logged before the notice so the chosen price and mapped source are visible
                    // even when biddingFail throws.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sspCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + bc, true);
                    ((RewardVideoAdImpl) sspAd).baiduAd.biddingFail(buildBidParams(sspCpm, bc, wfSwitch, 203), new EmptyBiddingListener());

                    // The price event carries the winner's info and the losing reward ad.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) ad).getAdInfo(), (UnionRewardVideoAd) sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                } else if (ad == null && (sspAd != null)) {
                    double sspCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sspCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    ((RewardVideoAdImpl) sspAd).baiduAd.biddingFail(buildBidParams(sspCpm, StringFog.decrypt(new byte[]{}, new byte[]{}), "", 201), new EmptyBiddingListener());
                    // The price event is recorded with null winner info in this case.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                } else {
                    return;
                }
            } else if ((ad instanceof UnionSplashAd) || (sspAd instanceof UnionSplashAd)) {
                // The slot average times 100 is the default price; a splash winner with info
                // replaces it with its own price times 100, its wf_switch value and its mapped
                // source. adInfo stays null otherwise and the event records it as null.
                double cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                AdInfo2 adInfo = null;
                String srcG = "";
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                if (ad instanceof UnionSplashAd) {
                    if (ad != null && ((UnionSplashAd) ad).getAdInfo() != null) {
                        adInfo = ((UnionSplashAd) ad).getAdInfo();
                        cpm = Double.parseDouble(adInfo.price) * 100.0;
                        srcG = adInfo.videoCoverUrl;
                        source = mapBidSource(adInfo.source);
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);

                ((UnionSplashAd) sspAd).getBdSplashAd().biddingFail(buildBidParams(cpm, source, srcG, 203), new EmptyBiddingListener());
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            } else if ((ad instanceof UnionInteractionAd) || (sspAd instanceof UnionInteractionAd)) {
                // The winner's price string is parsed when ad is non-null, otherwise the slot's
                // average cpm is used; either value is scaled by 100.
                double sspCpm = (ad != null ? Double.parseDouble(((UnionInteractionAd) ad).getAdInfo().price) : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId)) * 100.0;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sspCpm, true);

                String videoUrl = "";
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Source and wfSwitch come from the winner only when it is an interaction ad with
                // info; otherwise the defaults remain.
                if (ad instanceof UnionInteractionAd && ad != null && ((UnionInteractionAd) ad).getAdInfo() != null) {
                    videoUrl = ((UnionInteractionAd) ad).getAdInfo().videoCoverUrl;
                    source = mapBidSource(((UnionInteractionAd) ad).getAdInfo().source);
                }
                ((UnionInteractionAd) sspAd).getBdExpressInterstitialAd().biddingFail(buildBidParams(sspCpm, source, videoUrl, 203), new EmptyBiddingListener());
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ad != null ? ((UnionInteractionAd) ad).getAdInfo() : null, sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            } else if (!(ad instanceof UnionFeedAd) && !(sspAd instanceof UnionFeedAd)) {
                if (!(ad instanceof UnionFullScreenVideoAd) && !(sspAd instanceof UnionFullScreenVideoAd)) {
                    return;
                }

                // Starts from the highest slot cpm known to AdStatus times 100 and raises it to
                // the winner's price when that is higher; for example a maximum of 2.0 and a
                // winner at "3.5" give 350.0, while a maximum of 4.0 keeps 400.0. A result of zero
                // or less then takes the slot's average cpm.
                double cpm = AdStatus.getMaxSlotCpm() * 100.0;

                String videoUrl = "";
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                AdInfo2 xAdInfo = null;

                if (ad != null && ad instanceof UnionFullScreenVideoAd) {
                    if (((UnionFullScreenVideoAd) ad).getAdInfo() != null) {
                        xAdInfo = ((UnionFullScreenVideoAd) ad).getAdInfo();
                        if (cpm < Double.parseDouble(xAdInfo.price) * 100.0) {
                            cpm = Double.parseDouble(xAdInfo.price) * 100.0;
                        }
                        source = mapBidSource(xAdInfo.source);
                        videoUrl = xAdInfo.videoCoverUrl;
                    }
                }

                // This check runs after the winner comparison, so the average is used only when
                // both the slot maximum and the winner's price give zero or less.
                if (cpm <= 0.0) {
                    cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cpm, true);
                // As in the success path, the interstitial is notified when set, otherwise the
                // express response.
                if (((FullScreenAdWrapper) sspAd).baiduInterstitialAd != null) {
                    ((FullScreenAdWrapper) sspAd).baiduInterstitialAd.biddingFail(buildBidParams(cpm, source, videoUrl, 203), new EmptyBiddingListener());
                } else if (((FullScreenAdWrapper) sspAd).baiduExpressResponse != null) {
                    ((FullScreenAdWrapper) sspAd).baiduExpressResponse.biddingFail(buildBidParams(cpm, source, videoUrl, 203), new EmptyBiddingListener());
                }
                // Without winner info a bare AdInfo2 carrying the sent price in units (cpm / 100)
                // is built so the price event still has a price; 350.0 becomes "3.5".
                if (xAdInfo == null) {
                    xAdInfo = new AdInfo2();
                    xAdInfo.price = "" + (cpm / 100.0);
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, xAdInfo, sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                // Reached when either argument is a feed ad. The winner's price or the slot
                // average, times 100, is the price sent to the losing feed ad.
                double sspCpm = (ad != null ? Double.parseDouble(((UnionFeedAd) ad).getAdInfo().price) : AdTool.getAdTool().getAdxManager().getAvgCpm(slotId)) * 100.0;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sspCpm, true);

                String videoUrl = "";
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Source and wfSwitch come from the winner when it has info; the defaults stay
                // otherwise.
                if (ad != null && ((UnionFeedAd) ad).getAdInfo() != null) {
                    videoUrl = ((UnionFeedAd) ad).getAdInfo().videoCoverUrl;
                    source = mapBidSource(((UnionFeedAd) ad).getAdInfo().source);
                }

                // The native response is preferred over the express response, matching the success
                // path.
                if (((UnionFeedAd) sspAd).getSspFeedAd() != null) {
                    ((UnionFeedAd) sspAd).getSspFeedAd().biddingFail(buildBidParams(sspCpm, source, videoUrl, 203), new EmptyBiddingListener());
                } else if (((UnionFeedAd) sspAd).getSspExpressFeedAd() != null) {
                    ((UnionFeedAd) sspAd).getSspExpressFeedAd().biddingFail(buildBidParams(sspCpm, source, videoUrl, 203), new EmptyBiddingListener());
                }

                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ad != null ? ((UnionFeedAd) ad).getAdInfo() : null, sspAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Failures are both logged with the message and reported as a simple event against the
            // slot.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Loads one Baidu reward video and routes the outcome either to request.callback (the
     * waterfall) or to request.rewardListener. A null request returns silently. The listener built
     * below fills the AdInfo2 on load and forwards show, click, reward, completion, skip and close
     * events to the interaction listener attached to the returned RewardVideoAdImpl.
     */
    public static void loadRewardVideoAd(final UnionAdSlot unionAdSlot, final AdRequest request) {
        if (request == null) {
            return;
        }
        // Without a slot or before initialisation, the waterfall advances while it still has
        // entries; otherwise the reward listener receives 60001. A custom 60001 event is reported
        // in both cases, with slot id 0 when the slot is null.
        if (unionAdSlot == null || !sdkInitialized) {
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.rewardListener != null) {
                request.rewardListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The request asks for a single ad.
        unionAdSlot.setAdCount(1);

        // A preload for a unit that AdStatus reports as blocked stops here: the waterfall is
        // offered error 60007 and advances only when handleError returns false. Without a callback
        // nobody is notified.
        if (request.preload && AdStatus.hasBlockedRewardAd(unionAdSlot.getUnitId())) {
            if (request.callback != null && !request.callback.handleError(60007, unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId());
        try {
            // Registers the slot under a constant type together with the preload flag before the
            // Baidu ad is built.
            AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
            // The wrapper exists before the Baidu ad so the listener can capture it; its baiduAd
            // field is filled after construction and before load(), and onAdLoaded reads it from
            // there.
            final RewardVideoAdImpl adImpl = new RewardVideoAdImpl(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
            RewardVideoAd ad = new RewardVideoAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), unionAdSlot.getUnitId(), new RewardVideoAd.RewardVideoAdListener() {
                private long showTime = 0L;

                @Override
                public final void onAdLoaded() {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Creates the info from the Baidu ad and copies request and slot values into
                    // it.
                    AdInfo2 adInfo2 = AdInfo2.create(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), adImpl.baiduAd);
                    adInfo2.adId2 = request.adId;
                    adInfo2.adNetwork = unionAdSlot.getAppInfo();
                    adInfo2.creativeId2 = unionAdSlot.getWebInfo();

                    try {
                        String price;
                        // When wf_switch equals the bidding constant the price comes from Baidu's
                        // ECPM level: ecpm holds the level as an int and price the level divided
                        // by 100, rendered through a constant pattern with one substring replaced.
                        // For example a level of "350" gives ecpm 350 and a price of 3.5 rendered
                        // that way. Otherwise the slot's configured cpm is used. A parse failure
                        // is ignored and leaves price as it was after create.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                            adInfo2.ecpm = Integer.parseInt(adImpl.baiduAd.getECPMLevel());
                            adInfo2.ecpmLevel = adImpl.baiduAd.getECPMLevel();
                            price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(adImpl.baiduAd.getECPMLevel()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            price = unionAdSlot.getCpm();
                        }
                        adInfo2.price = price;
                    } catch (Exception ignored) {
                    }

                    // videoCoverUrl takes the wf_switch value and deepLinkUrl the wf_sort value;
                    // the bidding methods read the wf_switch value back from videoCoverUrl.
                    adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();

                    adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();
                    adInfo2.expireTime = unionAdSlot.getValid_time();

                    // expireTime2 carries the fetch latency (now minus the slot's start fetch
                    // time) only for the reportAdEvent call below and is reset to 0 right after
                    // it.
                    adInfo2.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();
                    adInfo2.version = unionAdSlot.getReq_count();

                    adInfo2.price2 = unionAdSlot.getRty_cn();
                    adInfo2.isClicked = unionAdSlot.isIs_force();
                    // The info is attached before any report so later listener callbacks can read
                    // it from adImpl.
                    adImpl.setAdInfo(adInfo2);
                    AdEventReporter.reportAdEvent(adInfo2);
                    adInfo2.expireTime2 = 0L;

                    // A direct load reports an impression at once; a preload reports none here.
                    if (!request.preload) {
                        AdEventReporter.reportAdImpression(adInfo2);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                    // A preload with a callback hands the ad to the waterfall and stops; every
                    // other case, including a preload without a callback, goes to the reward
                    // listener when one is set.
                    if (request.callback != null && request.preload) {
                        request.callback.onLoad(adImpl);
                        return;
                    }
                    if (request.rewardListener != null) {
                        request.rewardListener.onLoad(adImpl);
                    }
                }

                @Override
                public final void onVideoDownloadSuccess() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public final void onVideoDownloadFailed() {
                }

                @Override
                public final void onAdShow() {
                    // Show is reported through reportAdRewardTips before the caller's onAdShow.
                    AdEventReporter.reportAdRewardTips(adImpl.getAdInfo());

                    // showTime is read in onAdClose to compute how long the ad was on screen.
                    showTime = System.currentTimeMillis();

                    if (adImpl.getAdInteractionListener() != null) {
                        adImpl.getAdInteractionListener().onAdShow();
                    }

                    if (adImpl.getAdInfo() != null) {
                        // Exposure is tracked by the ad's app package when info exists.
                        AdExposureTracker.trackExposure(adImpl.getAdInfo().appPackage);
                    }
                }

                @Override
                public final void onAdClick() {
                    // A click is forwarded as onAdVideoBarClick and reported via
                    // reportAdInstalled. A null info throws inside this block and the catch
                    // swallows it.
                    try {
                        if (adImpl.getAdInteractionListener() != null) {
                            adImpl.getAdInteractionListener().onAdVideoBarClick();
                        }
                        AdEventReporter.reportAdInstalled(adImpl.getAdInfo());
                        // Ads whose info has hasToken set are kept in pendingAds by app package;
                        // this listener keeps no click flag, so each such click reports again and
                        // overwrites the entry.
                        if (adImpl.getAdInfo().hasToken) {
                            cacheAd(adImpl.getAdInfo().appPackage, adImpl.getAdInfo());
                            AdEventReporter.reportAdSkip(adImpl.getAdInfo());
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public final void onAdFailed(String reason) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + reason);
                    // Slot errors are reported only for direct loads; preload failures are not
                    // reported here.
                    if (request.preload) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), reason);
                    }
                    // A waterfall gets the first chance through handleError(60007, reason) and
                    // advances when that returns false; without a callback the reward listener
                    // receives 60007 with Baidu's reason.
                    if (request.callback != null) {
                        if (!request.callback.handleError(60007, reason)) {
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.rewardListener != null) {
                        request.rewardListener.onError(60007, reason);
                    }
                }

                @Override
                public final void playCompletion() {
                    // Completion is reported via reportAdRemoveTips and forwarded as
                    // onVideoComplete.
                    AdEventReporter.reportAdRemoveTips(adImpl.getAdInfo());
                    if (adImpl.getAdInteractionListener() != null) {
                        adImpl.getAdInteractionListener().onVideoComplete();
                    }
                }

                @Override
                public final void onRewardVerify(boolean isReward) {
                    if (adImpl.getAdInteractionListener() != null) {
                        // The second argument is 2 when AdCacheManager.initialized is true and 1
                        // otherwise; the last two are fixed at 0 and an empty string.
                        adImpl.getAdInteractionListener().onRewardVerify(isReward,
                                AdCacheManager.initialized ? 2 : 1, 0, "");
                    }

                    // The reward verification is reported via reportAdPause whether or not a
                    // listener is attached.
                    AdEventReporter.reportAdPause(adImpl.getAdInfo());
                }

                @Override
                public final void onAdClose(float playScale) {
                    // Close reports the duration since onAdShow (when the ad was never shown,
                    // showTime is still 0 and the value is the current clock), offers the again
                    // dialog, then asks AdSlotRouter to preload bidding ads. An exception stops
                    // the remaining steps silently.
                    try {
                        AdEventReporter.reportAdClose(adImpl.getAdInfo());
                        AdEventReporter.reportAdEventWithTime(adImpl.getAdInfo(), System.currentTimeMillis() - showTime);
                        FeedDialogUtils.showAgainDialog(adImpl.getAdInteractionListener(), adImpl.getAdInfo());
                        AdSlotRouter.preloadBiddingAds(adImpl.getAdInfo());
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public final void onAdSkip(float playScale) {
                    // Skip is reported through reportAdClick and forwarded as onSkippedVideo.
                    AdEventReporter.reportAdClick(adImpl.getAdInfo());

                    if (adImpl.getAdInteractionListener() != null) {
                        adImpl.getAdInteractionListener().onSkippedVideo();
                    }
                }
            }, false);

            // Must happen before load(), since onAdLoaded builds the info from adImpl.baiduAd.
            adImpl.baiduAd = ad;

            // The device id is the user id, and extra params are built from the stored appId and
            // the slot.
            ad.setUserId(GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()));
            ad.setExtraInfo(ExtraParamsUtils.getExtraParams(appId, unionAdSlot));
            // The best cached reward info for this slot, when present, updates bidChannel and
            // bidPrice through logAdInfo before they are read below; when absent, the values left
            // by an earlier call remain.
            AdInfo2 minPriceAdInfo = AdStatus.selectBestRewardAdInfo(unionAdSlot.getSlotId());

            if (minPriceAdInfo != null) {
                logAdInfo(minPriceAdInfo);
            }


            // The OAID is always attached under a constant key; the channel and price extras
            // follow only when neither static value is empty.
            RequestParameters.Builder builder = (new RequestParameters.Builder())
                    .addCustExt(StringFog.decrypt(new byte[]{}, new byte[]{}), GlobalConfig.getOAID());
            if (!TextUtils.isEmpty(bidChannel) && !TextUtils.isEmpty(bidPrice)) {
                builder.addCustExt(StringFog.decrypt(new byte[]{}, new byte[]{}), bidChannel)
                        .addCustExt(StringFog.decrypt(new byte[]{}, new byte[]{}), bidPrice);
            }
            ad.setRequestParameters(builder.build());


            // Starts the request; all results arrive through the listener above.
            ad.load();
        } catch (Exception e) {
            // Setup or load errors are reported as an event with the slot id, a constant type and
            // the exception message, which may be null.
            long slotId = unionAdSlot.getSlotId();
            String type = StringFog.decrypt(new byte[]{}, new byte[]{});
            String message = e.getMessage();
            Map<String, String> params = AdEventReporter.buildAdParams(null);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            // Then routed like a load failure: handleError(60007) on the waterfall, advancing on
            // false, or 60007 to the reward listener.
            if (request.callback != null) {
                if (!request.callback.handleError(60007, message)) {
                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (request.rewardListener != null) {
                request.rewardListener.onError(60007, message);
            }
        }
    }

    /**
     * Turns off Baidu's dialog on skip before showing; a null ad is ignored.
     */
    public static void showRewardVideo(RewardVideoAd ad) {
        if (ad != null) {
            ad.setShowDialogOnSkip(false);
            ad.show();
        }
    }

    /**
     * Shows only when Baidu reports the ad ready; a not-ready ad is skipped without any report,
     * while a null ad is reported with a constant message against adInfo2.
     */
    public static void showExpressInterstitial(ExpressInterstitialAd ad, AdInfo2 adInfo2, Activity activity) {
        if (ad != null) {
            if (ad.isReady()) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                ad.show(activity);
            }
        } else {
            AdEventReporter.reportAdEventWithMessage(adInfo2, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads a Baidu express interstitial and exposes it as a FullScreenAdWrapper, routing results
     * to request.callback or request.fullScreenListener. request must be non-null, since every
     * path dereferences it. Failures here use isExhausted and loadNext rather than handleError.
     */
    public static void loadExpressInterstitialAd(final UnionAdSlot slot, final AdRequest request) {
        // Without a slot or before initialisation, the waterfall advances while it has entries,
        // otherwise the full-screen listener gets 60006. Only direct loads report a custom event:
        // 60006 when the SDK is not initialised, 60001 when it is, which means the slot was null.
        if (slot == null || !sdkInitialized) {
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(
                        60006,
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                );
            }
            if (request.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(
                        slot == null ? 0L : slot.getSlotId(),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        sdkInitialized ? 60001 : 60006,
                        ""
                );
            }
            BLogger.e(
                    StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{})
                            + request.preload,
                    true
            );
            return;
        }
        // The request asks for a single ad.
        slot.setAdCount(1);

        BLogger.d(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + request.preload
        );

        // Registers the slot under a constant type together with the preload flag.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);

        // The wrapper starts without an ad; baiduInterstitialAd is filled just before load() and
        // read by onAdCacheSuccess.
        final FullScreenAdWrapper unionAd = new FullScreenAdWrapper(
                null,
                StringFog.decrypt(new byte[]{}, new byte[]{})
        );

        ExpressInterstitialListener listener = new ExpressInterstitialListener() {
            // showTime is set on exposure and used for the stay time on close; clicked limits
            // token handling to the first click on this ad.
            private long showTime = 0L;

            private boolean clicked = false;

            // Only logs; the ad is delivered from onAdCacheSuccess instead.
            @Override
            public final void onADLoaded() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );
            }

            @Override
            public final void onAdClick() {
                try {
                    BLogger.d(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + slot.getUnitId()
                    );

                    // Every click is forwarded and reported via reportAdInstalled; the token steps
                    // below are guarded separately.
                    if (unionAd.getAdInteractionListener() != null) {
                        unionAd.getAdInteractionListener().onAdVideoBarClick();
                    }
                    AdEventReporter.reportAdInstalled(unionAd.getAdInfo());
                    // Token ads are reported and cached by app package only on the first click,
                    // after which clicked stays true.
                    if (unionAd.getAdInfo() != null
                            && unionAd.getAdInfo().hasToken
                            && !clicked) {
                        AdEventReporter.reportAdSkip(unionAd.getAdInfo());
                        cacheAd(unionAd.getAdInfo().appPackage, unionAd.getAdInfo());
                        clicked = true;
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onAdClose() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );

                try {
                    // Stay time is now minus showTime; AdSelector2 decides from it and the info
                    // whether the reward time was reached, which controls the reportAdPause call
                    // and the flag passed to onRewardVerify.
                    long stayTime = System.currentTimeMillis() - showTime;
                    AdEventReporter.reportAdEventWithTime(unionAd.getAdInfo(), stayTime);
                    AdEventReporter.reportAdClose(unionAd.getAdInfo());
                    AdEventReporter.reportAdRemoveTips(unionAd.getAdInfo());

                    boolean isRewardReached = AdSelector2.isRewardTimeReached(unionAd.getAdInfo(), stayTime);

                    if (isRewardReached) {
                        AdEventReporter.reportAdPause(unionAd.getAdInfo());
                    }

                    // The interstitial closes by replaying a full-screen video sequence to the
                    // caller: onVideoComplete, then onRewardVerify with the computed flag, then
                    // onAdClose.
                    if (unionAd.getAdInteractionListener() != null) {
                        unionAd.getAdInteractionListener().onVideoComplete();
                        BLogger.d(
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + isRewardReached
                        );
                        unionAd.getAdInteractionListener().onRewardVerify(isRewardReached, 0, "");
                        unionAd.getAdInteractionListener().onAdClose();
                    }

                    // After each close, bidding ads are preloaded for the info; any exception
                    // earlier in this block skips that step.
                    AdSlotRouter.preloadBiddingAds(unionAd.getAdInfo());
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onAdCacheSuccess() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getScreenType()
                );

                // The info is built from the interstitial stored on the wrapper before load().
                AdInfo2 adInfo2 = AdInfo2.fromExpressInterstitial(
                        slot.getSlotId(),
                        slot.getUnitId(),
                        unionAd.baiduInterstitialAd
                );

                adInfo2.adId2 = request.adId;
                adInfo2.adNetwork = slot.getAppInfo();
                adInfo2.creativeId2 = slot.getWebInfo();

                // Screen type, online status, template and express view size are copied into the
                // info.
                adInfo2.downloadStatus = slot.getScreenType();
                adInfo2.landingPageUrl = slot.getAd_online_staus();

                adInfo2.rank = slot.getTemplate();
                adInfo2.ratio = slot.getExpressViewWidth();
                adInfo2.scale = slot.getExpressViewHeight();

                try {
                    String price;
                    // Same ECPM-level pricing as the reward loader, but a parse failure here falls
                    // back to the slot's configured cpm instead of leaving the price unchanged.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adInfo2.ecpm = Integer.parseInt(unionAd.baiduInterstitialAd.getECPMLevel());
                        adInfo2.ecpmLevel = unionAd.baiduInterstitialAd.getECPMLevel();

                        price = String.format(
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                Float.parseFloat(unionAd.baiduInterstitialAd.getECPMLevel()) / 100f
                        ).replace(
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                        );
                    } else {
                        price = slot.getCpm();
                    }

                    adInfo2.price = price;
                } catch (Exception ignored) {
                    adInfo2.price = slot.getCpm();
                }

                adInfo2.videoCoverUrl = slot.getWf_switch();

                adInfo2.deepLinkUrl = slot.getWf_sort();
                adInfo2.expireTime = slot.getValid_time();

                // Same one-event latency pattern as the reward loader: set for reportAdEvent, then
                // reset to 0.
                adInfo2.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                adInfo2.version = slot.getReq_count();

                adInfo2.price2 = slot.getRty_cn();
                adInfo2.isClicked = slot.isIs_force();
                // A constant marks the data signature of interstitial infos.
                adInfo2.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});

                unionAd.setAdInfo(adInfo2);
                AdEventReporter.reportAdEvent(adInfo2);
                adInfo2.expireTime2 = 0L;

                // Direct loads count an impression at once; preloads do not.
                if (!request.preload) {
                    AdEventReporter.reportAdImpression(adInfo2);
                }

                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + request.preload
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getCpm()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getSlotId()
                                + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getWf_switch()
                );

                // A preload with a callback goes to the waterfall and stops; other cases go to the
                // full-screen listener when set.
                if (request.callback != null && request.preload) {
                    request.callback.onLoad(unionAd);
                    return;
                }
                if (request.fullScreenListener != null) {
                    request.fullScreenListener.onLoad(unionAd);
                }
            }

            @Override
            public final void onAdFailed(int errorCode, String message) {
                try {
                    BLogger.d(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + slot.getUnitId()
                    );
                    // Preload failures produce no slot error report; direct loads report code and
                    // message against the slot.
                    if (request.preload) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(message);
                    } else {
                        AdEventReporter.reportSlotError(
                                slot,
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                        );
                    }
                    // Failures advance the waterfall while it has entries and stop there;
                    // otherwise the full-screen listener gets Baidu's code and message. Exceptions
                    // in this handler are swallowed.
                    if (request.callback != null && !request.callback.isExhausted()) {
                        request.callback.loadNext(
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                        );
                        return;
                    }
                    if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(errorCode, message);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onAdCacheFailed() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );
            }

            @Override
            public final void onADExposed() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );

                // Exposure starts the stay-time clock read in onAdClose.
                showTime = System.currentTimeMillis();

                if (unionAd.getAdInteractionListener() != null) {
                    unionAd.getAdInteractionListener().onAdShow();
                }

                // Exposure is reported and tracked by app package, matching the reward loader's
                // onAdShow.
                AdEventReporter.reportAdRewardTips(unionAd.getAdInfo());

                if (unionAd.getAdInfo() != null) {
                    AdExposureTracker.trackExposure(unionAd.getAdInfo().appPackage);
                }
            }

            @Override
            public final void onADExposureFailed() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );
            }

            @Override
            public final void onLpClosed() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );
            }

            @Override
            public final void onNoAd(int errorCode, String message) {
                try {
                    BLogger.d(
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                                    + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + slot.getUnitId()
                    );
                    // No fill is handled exactly like onAdFailed: report only for direct loads,
                    // then waterfall or listener.
                    if (request.preload) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(errorCode).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(message);
                    } else {
                        AdEventReporter.reportSlotError(
                                slot,
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + message
                        );
                    }
                    if (request.callback != null && !request.callback.isExhausted()) {
                        request.callback.loadNext(
                                StringFog.decrypt(new byte[]{}, new byte[]{})
                        );
                        return;
                    }
                    if (request.fullScreenListener != null) {
                        request.fullScreenListener.onError(errorCode, message);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onVideoDownloadSuccess() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );
            }

            @Override
            public final void onVideoDownloadFailed() {
                BLogger.d(
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + slot.getUnitId()
                );
            }
        };

        // Built on the current activity that is not an ad activity, for the slot's unit id.
        ExpressInterstitialAd ad = new ExpressInterstitialAd(
                UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                slot.getUnitId()
        );
        ad.setLoadListener(listener);

        // Stored before load() so onAdCacheSuccess finds the Baidu object on the wrapper.
        unionAd.baiduInterstitialAd = ad;

        ad.load();
    }

    /**
     * Loads native feed responses and delivers them as one list of UnionFeedAdImpl to listener. It
     * does not check sdkInitialized. On success adCallback is not called; it is used only to
     * advance the waterfall after a failure, no fill or an empty result.
     */
    public static void loadFeedAd3(final UnionAdSlot unionAdSlot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadCallback adCallback, final String adn, final boolean isAdnCache) {
        // With no slot only the listener hears of it, with 60001; the custom event on this path
        // always carries slot id 0.
        if (unionAdSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The slot request is reported before the Baidu manager is created.
        AdEventReporter.reportSlotRequest(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A new native manager is made per call, for the slot's unit id with default request
        // parameters.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), unionAdSlot.getUnitId());
        RequestParameters parameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public final void onNativeFail(int code, String message, NativeResponse nativeResponse) {
                // A failure advances the waterfall while it has entries, otherwise reaches the
                // listener; slot errors are reported only when isAdnCache is false.
                if (adCallback != null && !adCallback.isExhausted()) {
                    adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    listener.onError(code, message);
                }
                if (!isAdnCache) {
                    AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public final void onNativeLoad(List<NativeResponse> list) {
                // Each response becomes one AdInfo2 and one UnionFeedAdImpl. Ads are collected
                // only when there is a listener, but reportAdEvent runs for each response either
                // way. This loader sets no expireTime2 and reports no impression.
                if (list != null && list.size() != 0) {
                    List<UnionFeedAd> unionFeedAds = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AdInfo2 adInfo2 = AdInfo2.fromNativeResponse(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), list.get(i));
                        // adn is stored as adId2, tying each info to the requesting ad id.
                        adInfo2.adId2 = adn;
                        adInfo2.adNetwork = unionAdSlot.getAppInfo();
                        adInfo2.creativeId2 = unionAdSlot.getWebInfo();

                        adInfo2.rank = unionAdSlot.getTemplate();
                        adInfo2.ratio = unionAdSlot.getExpressViewWidth();
                        adInfo2.scale = unionAdSlot.getExpressViewHeight();

                        try {
                            String price;
                            // Same ECPM-level pricing as the other loaders; here a parse failure
                            // is logged and price is left as fromNativeResponse set it.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                                adInfo2.ecpm = Integer.parseInt(list.get(i).getECPMLevel());
                                price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(list.get(i).getECPMLevel()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                adInfo2.price = price;
                                adInfo2.ecpmLevel = list.get(i).getECPMLevel();
                            } else {
                                price = unionAdSlot.getCpm();
                                adInfo2.price = price;
                            }
                        } catch (Exception e) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                        adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();
                        adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();

                        adInfo2.expireTime = unionAdSlot.getValid_time();
                        adInfo2.price2 = unionAdSlot.getRty_cn();

                        // The feed implementation receives the raw response, its info, the cache
                        // flag and the slot.
                        UnionFeedAdImpl unionFeedAd = new UnionFeedAdImpl(list.get(i), adInfo2, isAdnCache, unionAdSlot);

                        if (listener != null) {
                            unionFeedAds.add(unionFeedAd);
                        }

                        AdEventReporter.reportAdEvent(adInfo2);

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAd.toString());
                    }
                    // The listener receives all ads of this response in a single call.
                    if (listener != null) {
                        listener.onLoad(unionFeedAds);
                    }
                } else {
                    // A null or empty list counts as no fill: waterfall or listener error -1, then
                    // a custom 60008 event.
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public final void onNoAd(int code, String message, NativeResponse nativeResponse) {
                // No fill is handled exactly like onNativeFail.
                if (adCallback != null && !adCallback.isExhausted()) {
                    adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    listener.onError(code, message);
                }
                if (!isAdnCache) {
                    AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public final void onLpClosed() {

            }

            @Override
            public final void onVideoDownloadSuccess() {
            }

            @Override
            public final void onVideoDownloadFailed() {
            }
        });
    }

    /**
     * Loads a Baidu splash ad sized to the full screen and wrapped in SplashAdWrapper, delivering
     * the loaded wrapper to listener.onLoad. Like loadFeedAd3 it does not check sdkInitialized. An
     * exception during setup advances the waterfall while it has entries, or gives the listener
     * code 1 with the exception message.
     */
    public static void loadSplashAd(final UnionAdSlot unionAdSlot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadCallback adCallback, final String adn, long timeout, final boolean isAdnCache) {
        // With no slot only the listener hears of it, with 60001; the custom event carries slot id
        // 0.
        if (unionAdSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        try {
            // The slot request is reported first, then the unit id and timeout are logged.
            AdEventReporter.reportSlotRequest(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);
            final SplashAdWrapper splashAd = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));

            SplashInteractionListener splashInteractionListener = new SplashInteractionListener() {
                // clicked limits token handling to the first click; showTime is set in onAdPresent
                // and read in onAdExposed.
                private boolean clicked = false;
                private long showTime = 0L;
                @Override
                public final void onADLoaded() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public final void onAdCacheFailed() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

                @Override
                public final void onAdClick() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (splashAd.getInteractionListener() != null) {
                        splashAd.getInteractionListener().onAdClick(null);
                    }
                    AdEventReporter.reportAdInstalled(splashAd.getAdInfo());
                    // Token ads are reported and cached by app package only on the first click.
                    if (splashAd.getAdInfo() != null && splashAd.getAdInfo().hasToken && !clicked) {
                        AdEventReporter.reportAdSkip(splashAd.getAdInfo());
                        AdPreloader.cacheAd(splashAd.getAdInfo().appPackage, splashAd.getAdInfo());
                        clicked = true;
                    }
                }

                @Override
                public final void onAdDismissed() {
                    // Dismissal is reported via reportAdExpose and forwarded as onAdTimeOver.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdExpose(splashAd.getAdInfo());
                    if (splashAd.getInteractionListener() != null) {
                        splashAd.getInteractionListener().onAdTimeOver();
                    }
                }

                @Override
                public final void onAdExposed() {
                    // Reports the time since onAdPresent set showTime; if exposure arrives first,
                    // showTime is still 0.
                    AdEventReporter.reportAdEventWithTime(splashAd.getAdInfo(), System.currentTimeMillis() - showTime);
                }

                @Override
                public final void onAdFailed(String error) {
                    // isAdnCache suppresses the slot error report; the listener error, sent when
                    // the waterfall is exhausted or absent, uses code 1 and a constant prefix
                    // before Baidu's text.
                    if (isAdnCache) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), error);
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + error, true);
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(1, StringFog.decrypt(new byte[]{}, new byte[]{}) + error);
                    }
                }

                @Override
                public final void onAdCacheSuccess() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Built from the Baidu splash object attached to the wrapper before load().
                    AdInfo2 adInfo2 = AdInfo2.create(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), splashAd.getBdSplashAd());

                    adInfo2.adId2 = adn;
                    String price;
                    try {
                        // Same ECPM-level pricing as the other loaders; a parse failure is ignored
                        // and leaves price as create set it.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                            adInfo2.ecpm = Integer.parseInt(splashAd.getBdSplashAd().getECPMLevel());
                            price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(splashAd.getBdSplashAd().getECPMLevel()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adInfo2.price = price;
                            adInfo2.ecpmLevel = splashAd.getBdSplashAd().getECPMLevel();
                        } else {
                            price = unionAdSlot.getCpm();
                            adInfo2.price = price;
                        }
                    } catch (Exception ignored) {
                    }

                    adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();
                    adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();

                    adInfo2.adNetwork = unionAdSlot.getAppInfo();
                    adInfo2.creativeId2 = unionAdSlot.getWebInfo();
                    // adId is set to the unit id here; no other loader in this class writes adId.
                    adInfo2.adId = unionAdSlot.getUnitId();

                    adInfo2.expireTime = unionAdSlot.getValid_time();
                    // Latency goes only into the following reportAdEvent and is reset to 0 after
                    // it.
                    adInfo2.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();

                    splashAd.setAdInfo(adInfo2);
                    AdEventReporter.reportAdEvent(adInfo2);
                    adInfo2.expireTime2 = 0L;

                    // The listener receives the wrapper before the price log below runs.
                    if (listener != null) {
                        listener.onLoad(splashAd);
                    }

                    // the log tag depends on whether the slot takes part in bidding
                    boolean bidding = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo2.videoCoverUrl);
                    byte[] tagBytes = new byte[7];
                    String tag;
                    StringBuilder message;
                    String prefix;
                    // The branch chooses the log tag bytes and message prefix from the bidding
                    // flag; the rest of the log line is the same.
                    if (bidding) {
                        tagBytes[0] = 31;
                        tagBytes[1] = -87;
                        tagBytes[2] = 14;
                        tagBytes[3] = -73;
                        tagBytes[4] = 6;
                        tagBytes[5] = -89;
                        tagBytes[6] = 13;
                        tag = StringFog.decrypt(tagBytes, new byte[]{});
                        message = new StringBuilder();
                        prefix = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        tagBytes[0] = 34;
                        tagBytes[1] = 45;
                        tagBytes[2] = 51;
                        tagBytes[3] = 51;
                        tagBytes[4] = 59;
                        tagBytes[5] = 35;
                        tagBytes[6] = 48;
                        tag = StringFog.decrypt(tagBytes, new byte[]{});
                        message = new StringBuilder();
                        prefix = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    // The message is the chosen prefix followed by the info's price.
                    BLogger.d(tag, message.append(prefix).append(adInfo2.price).toString());
                }

                @Override
                public final void onAdPresent() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // showTime is set when the splash is presented and read in onAdExposed.
                    showTime = System.currentTimeMillis();
                    if (splashAd.getInteractionListener() != null) {
                        splashAd.getInteractionListener().onAdShow(null);
                    }
                    AdEventReporter.reportAdRewardTips(splashAd.getAdInfo());
                }

                @Override
                public final void onAdSkip() {
                    // Skip and landing-page close are handled alike: both report via reportAdClick
                    // and forward onAdSkip.
                    AdEventReporter.reportAdClick(splashAd.getAdInfo());
                    if (splashAd.getInteractionListener() != null) {
                        splashAd.getInteractionListener().onAdSkip();
                    }
                }

                @Override
                public final void onLpClosed() {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdClick(splashAd.getAdInfo());
                    if (splashAd.getInteractionListener() != null) {
                        splashAd.getInteractionListener().onAdSkip();
                    }
                }
            };

            RequestParameters.Builder builder = (new RequestParameters.Builder());
            // The timeout travels as a string extra under a constant key; two more extras use
            // constant keys and values.
            builder.addExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(timeout));
            builder.addExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            builder.addExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

            // Width and height are sent in dp: width straight from UIUtils, height converted from
            // the pixel screen height with px2dip, both truncated to int.
            float width = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
            int screenHeightInPx = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
            float height = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), screenHeightInPx);
            builder.setWidth((int) width);
            builder.setHeight((int) height);

            SplashAd ad = new SplashAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), unionAdSlot.getUnitId(), builder.build(), splashInteractionListener);
            // Attached to the wrapper before load() because onAdCacheSuccess reads it back through
            // getBdSplashAd.
            splashAd.setBdSplashAd(ad);
            ad.load();
        } catch (Exception e) {
            // Setup exceptions advance the waterfall while it has entries; otherwise the listener
            // gets code 1 and the message.
            if (adCallback != null && !adCallback.isExhausted()) {
                adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (listener != null) {
                listener.onError(1, e.getMessage());
            }
        }
    }

    /**
     * Loads Baidu express feed responses and delivers them as a list of UnionFeedAdImpl. Unlike
     * loadFeedAd3 it requires sdkInitialized, registers the slot with cacheSlot, and reports an
     * impression for each ad when isAdnCache is false.
     */
    public static void loadNativeExpressAd(final UnionAdSlot unionAdSlot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadCallback adCallback, final String adn, final boolean isAdnCache) {
        // The listener receives 60006 whether the slot is null or the SDK is not initialised; the
        // custom event, sent only outside cache loads, uses 60006 when not initialised and 60001
        // otherwise.
        if (unionAdSlot == null || !sdkInitialized) {
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isAdnCache) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isAdnCache, true);
            return;
        }

        // The cache flag is passed where the other loaders pass the preload flag.
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), isAdnCache);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getExpressViewWidth());
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), unionAdSlot.getUnitId());
        RequestParameters parameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public final void onNativeFail(int code, String message, ExpressResponse expressResponse) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isAdnCache, !isAdnCache);
                    // A failure advances the waterfall while it has entries, otherwise reaches the
                    // listener; slot errors are reported only outside cache loads. Exceptions are
                    // swallowed.
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(code, message);
                    }
                    if (!isAdnCache) {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onNativeLoad(List<ExpressResponse> list) {
                // Each express response becomes an AdInfo2 and a UnionFeedAdImpl, gathered only
                // when a listener exists and delivered in one onLoad call.
                if (list != null && list.size() != 0) {
                    List<UnionFeedAd> unionFeedAds = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AdInfo2 adInfo2 = AdInfo2.fromExpressResponse(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), list.get(i));
                        adInfo2.adId2 = adn;
                        adInfo2.adNetwork = unionAdSlot.getAppInfo();
                        adInfo2.creativeId2 = unionAdSlot.getWebInfo();
                        adInfo2.rank = unionAdSlot.getTemplate();
                        adInfo2.ratio = unionAdSlot.getExpressViewWidth();
                        adInfo2.scale = unionAdSlot.getExpressViewHeight();
                        try {
                            String price;
                            // Same ECPM-level pricing; a parse failure is logged and price stays
                            // as fromExpressResponse set it.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                                adInfo2.ecpm = Integer.parseInt(list.get(i).getECPMLevel());
                                price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(list.get(i).getECPMLevel()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                adInfo2.price = price;
                                adInfo2.ecpmLevel = list.get(i).getECPMLevel();
                            } else {
                                price = unionAdSlot.getCpm();
                                adInfo2.price = price;
                            }
                        } catch (Exception e) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                        adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();
                        adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();
                        adInfo2.expireTime = unionAdSlot.getValid_time();

                        adInfo2.price2 = unionAdSlot.getRty_cn();

                        UnionFeedAdImpl unionFeedAd = new UnionFeedAdImpl(list.get(i), adInfo2, isAdnCache, unionAdSlot);
                        if (listener != null) {
                            unionFeedAds.add(unionFeedAd);
                        }
                        AdEventReporter.reportAdEvent(adInfo2);
                        adInfo2.expireTime2 = 0L;
                        // Impressions are counted per ad only for direct loads.
                        if (!isAdnCache) {
                            AdEventReporter.reportAdImpression(adInfo2);
                        }

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.price);
                    }
                    if (listener != null) {
                        listener.onLoad(unionFeedAds);
                    }
                } else {
                    // A null or empty list counts as no fill: waterfall or listener error -1, then
                    // a custom 60008 event.
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public final void onNoAd(int code, String message, ExpressResponse expressResponse) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isAdnCache, !isAdnCache);
                    // No fill is handled exactly like onNativeFail.
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(code, message);
                    }
                    if (!isAdnCache) {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onLpClosed() {

            }

            @Override
            public final void onVideoDownloadSuccess() {
            }

            @Override
            public final void onVideoDownloadFailed() {
            }
        });
    }

    /**
     * Loads Baidu express responses and wraps each one in a FullScreenAdWrapper for full-screen
     * use. Every response in the list produces its own onLoad, on the waterfall callback for
     * preloads or on the full-screen listener otherwise. A null request returns silently.
     */
    public static void loadExpressFeedAd(final UnionAdSlot unionAdSlot, final AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        // Same fail-fast rules as the express interstitial loader: waterfall or listener 60006,
        // and a custom event only for direct loads.
        if (unionAdSlot == null || !sdkInitialized) {
            if (adRequest.callback != null && !adRequest.callback.isExhausted()) {
                adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adRequest.fullScreenListener != null) {
                adRequest.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequest.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload, true);
            return;
        }
        // Registers the slot under a constant type with the preload flag.
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.preload);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getExpressViewWidth());
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), unionAdSlot.getUnitId());
        RequestParameters parameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public final void onNativeFail(int code, String message, ExpressResponse expressResponse) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload, !adRequest.preload);
                    // Slot errors are reported only for direct loads.
                    if (!adRequest.preload) {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    // Errors go through handleError first and advance the waterfall only when it
                    // returns false; without a callback the full-screen listener gets Baidu's code
                    // and message.
                    if (adRequest.callback != null) {
                        if (!adRequest.callback.handleError(code, message)) {
                            adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(code, message);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onNativeLoad(List<ExpressResponse> list) {
                // A null or empty list is offered to handleError as -1 before advancing, or
                // reaches the listener as -1, and a custom 60008 event follows.
                if (list == null || list.size() == 0) {
                    if (adRequest.callback != null) {
                        if (!adRequest.callback.handleError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    AdInfo2 adInfo2 = AdInfo2.fromExpressResponse(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), list.get(i));
                    // The request's adId is stored as adId2 on each info.
                    adInfo2.adId2 = adRequest.adId;
                    adInfo2.adNetwork = unionAdSlot.getAppInfo();
                    adInfo2.creativeId2 = unionAdSlot.getWebInfo();
                    adInfo2.rank = unionAdSlot.getTemplate();
                    adInfo2.ratio = unionAdSlot.getExpressViewWidth();
                    adInfo2.scale = unionAdSlot.getExpressViewHeight();
                    try {
                        String price;
                        // Same ECPM-level pricing; a parse failure is logged and price stays as
                        // fromExpressResponse set it.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                            adInfo2.ecpm = Integer.parseInt(list.get(i).getECPMLevel());
                            price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(list.get(i).getECPMLevel()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adInfo2.price = price;
                            adInfo2.ecpmLevel = list.get(i).getECPMLevel();
                        } else {
                            price = unionAdSlot.getCpm();
                            adInfo2.price = price;
                        }
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();
                    adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();
                    adInfo2.expireTime = unionAdSlot.getValid_time();

                    adInfo2.price2 = unionAdSlot.getRty_cn();
                    // Each wrapper holds one express response and its info, which the bidding
                    // methods later read through baiduExpressResponse.
                    FullScreenAdWrapper in = new FullScreenAdWrapper(list.get(i), adInfo2);
                    AdEventReporter.reportAdEvent(adInfo2);
                    adInfo2.expireTime2 = 0L;
                    // Impressions are counted per ad only for direct loads.
                    if (!adRequest.preload) {
                        AdEventReporter.reportAdImpression(adInfo2);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.price);
                    // With several responses a preload calls callback.onLoad once per ad, and
                    // continue keeps the loop going for the rest.
                    if (adRequest.callback != null && adRequest.preload) {
                        adRequest.callback.onLoad(in);
                        continue;
                    }
                    if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onLoad(in);
                    }
                }
            }

            @Override
            public final void onNoAd(int code, String message, ExpressResponse expressResponse) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    // No fill is handled like onNativeFail, except that the slot error is reported
                    // only for direct loads after logging.
                    if (adRequest.preload) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(message);
                    } else {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    if (adRequest.callback != null) {
                        if (!adRequest.callback.handleError(code, message)) {
                            adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (adRequest.fullScreenListener != null) {
                        adRequest.fullScreenListener.onError(code, message);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onLpClosed() {

            }

            @Override
            public final void onVideoDownloadSuccess() {
            }

            @Override
            public final void onVideoDownloadFailed() {
            }
        });
    }

    /**
     * Updates both bid statics from the given info, channel first and price second, then logs
     * them; the next reward request reads them. adInfo2 must be non-null: updateBidSource skips a
     * null and setBidPrice catches, but the log line reads its fields directly.
     */
    public static void logAdInfo(AdInfo2 adInfo2) {
        updateBidSource(adInfo2);
        setBidPrice(adInfo2);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bidChannel + StringFog.decrypt(new byte[]{}, new byte[]{}) + bidPrice + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.price);
    }

    /**
     * Ignores an empty key or null info. Each put replaces any earlier info stored for the same
     * package.
     */
    public static void cacheAd(String key, AdInfo2 adInfo) {
        if (!TextUtils.isEmpty(key) && adInfo != null) {
            if (pendingAds == null) {
                pendingAds = new WeakHashMap<>();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + key);
            pendingAds.put(key, adInfo);
        }
    }

    /**
     * Returns true and reports the info as flagged only when an entry for key existed; the entry
     * is removed, so a second call with the same key returns false.
     */
    public static boolean removeCachedAd(String key) {
        if (pendingAds == null || pendingAds.size() == 0) {
            return false;
        }
        AdInfo2 remove = pendingAds.remove(key);
        if (remove != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + key);
            AdEventReporter.reportAdFlagged(remove);
            return true;
        }
        return false;
    }

    /**
     * Price string times 100, truncated: "2.5" gives "250" and "0.999" gives "99". A null or
     * unparsable price leaves the previous bidPrice in place.
     */
    private static void setBidPrice(AdInfo2 adInfo2) {
        try {
            bidPrice = "" + (int) (Double.parseDouble(adInfo2.price) * 100.0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps four source constants to their codes, checked in order; any other value, including
     * null, gets the default code. The result is the source that buildBidParams parses with
     * Integer.valueOf.
     */
    private static String mapBidSource(String source) {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        return StringFog.decrypt(new byte[]{}, new byte[]{}).equals(source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}).equals(source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Same four-way match on adInfo2.source as mapBidSource but produces the channel label stored
     * in bidChannel; an unknown source stores a default label, while a null adInfo2 leaves
     * bidChannel unchanged.
     */
    private static void updateBidSource(AdInfo2 adInfo2) {
        if (adInfo2 != null) {
            String name;
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo2.source)) {
                name = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo2.source)) {
                name = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo2.source)) {
                name = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo2.source)) {
                name = StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                bidChannel = StringFog.decrypt(new byte[]{}, new byte[]{});
                return;
            }
            bidChannel = name;
        }
    }

    /**
     * Loads a Baidu express interstitial for the interaction ad type, wrapped in
     * InteractionAdImpl, and delivers it as a one-element list. It does not check sdkInitialized.
     * Closing the ad asks AdCacheManager to preload the slot's interaction waterfall again.
     */
    public static void loadInteractionAd(final UnionAdSlot unionAdSlot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdLoadCallback adCallback, final String adn, final boolean isAdnCache) {
        // Only a null slot fails fast; on that path the slot id read inside the cache branch never
        // runs, and the custom event carries id 0.
        if (unionAdSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (isAdnCache) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The slot request is reported before the wrapper and listener are built.
        AdEventReporter.reportSlotRequest(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        final UnionInteractionAd interactionAd = new InteractionAdImpl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ExpressInterstitialListener expressInterstitialListener = new ExpressInterstitialListener() {
            private boolean clicked = false;
            private long showTime = 0L;

            @Override
            public final void onADLoaded() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            @Override
            public void onADExposed() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                // showTime is read on close to compute the display duration.
                showTime = System.currentTimeMillis();
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onAdShow(null);
                }
                AdEventReporter.reportAdRewardTips(interactionAd.getAdInfo());
            }

            @Override
            public void onLpClosed() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }

            @Override
            public void onAdClick() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onAdClick(null);
                }

                AdEventReporter.reportAdInstalled(interactionAd.getAdInfo());
                // Token ads are reported and cached by app package only on the first click.
                if (interactionAd.getAdInfo() != null
                        && interactionAd.getAdInfo().hasToken
                        && !clicked) {
                    AdEventReporter.reportAdSkip(interactionAd.getAdInfo());
                    AdPreloader.cacheAd(interactionAd.getAdInfo().appPackage, interactionAd.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADExposureFailed() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

            }

            @Override
            public void onAdClose() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                try {
                    // The caller's onAdClose runs before the duration and close reports; an
                    // exception in any of them skips the preload below.
                    if (interactionAd.getInteractionListener() != null) {
                        interactionAd.getInteractionListener().onAdClose();
                    }
                    AdEventReporter.reportAdEventWithTime(interactionAd.getAdInfo(), System.currentTimeMillis() - showTime);
                    AdEventReporter.reportAdClose(interactionAd.getAdInfo());

                    // Refills the slot's interaction waterfall after each close.
                    AdCacheManager.getInstance().preloadInteractionAdWf(unionAdSlot);

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdCacheSuccess() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                // The info is built from the interstitial stored on the wrapper before load().
                AdInfo2 adInfo2 = AdInfo2.fromExpressInterstitial(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), interactionAd.getBdExpressInterstitialAd());

                adInfo2.adId2 = adn;
                adInfo2.adNetwork = unionAdSlot.getAppInfo();
                adInfo2.creativeId2 = unionAdSlot.getWebInfo();

                adInfo2.downloadStatus = unionAdSlot.getScreenType();
                adInfo2.rank = unionAdSlot.getTemplate();
                adInfo2.ratio = unionAdSlot.getExpressViewWidth();
                adInfo2.scale = unionAdSlot.getExpressViewHeight();

                try {
                    String price;
                    // Same ECPM-level pricing; a parse failure falls back to the slot's configured
                    // cpm.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                        adInfo2.ecpm = Integer.parseInt(interactionAd.getBdExpressInterstitialAd().getECPMLevel());
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.parseFloat(interactionAd.getBdExpressInterstitialAd().getECPMLevel()) / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adInfo2.price = price;
                        adInfo2.ecpmLevel = interactionAd.getBdExpressInterstitialAd().getECPMLevel();
                    } else {
                        price = unionAdSlot.getCpm();
                        adInfo2.price = price;
                    }
                } catch (Exception ignored) {
                    adInfo2.price = unionAdSlot.getCpm();
                }

                adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();
                adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();
                adInfo2.expireTime = unionAdSlot.getValid_time();
                adInfo2.price2 = unionAdSlot.getRty_cn();
                // Latency goes only into the following reportAdEvent and is reset to 0 after it;
                // impressions are counted only outside cache loads.
                adInfo2.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();
                interactionAd.setAdInfo(adInfo2);
                AdEventReporter.reportAdEvent(adInfo2);
                adInfo2.expireTime2 = 0L;
                if (!isAdnCache) {
                    AdEventReporter.reportAdImpression(adInfo2);
                }
                // The single loaded ad is wrapped in a list because the listener takes a list.
                if (listener != null) {
                    List<UnionInteractionAd> unionFeedAds = new ArrayList<>();
                    unionFeedAds.add(interactionAd);
                    listener.onLoad(unionFeedAds);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                // A cache failure goes to an interaction listener that is already attached, as
                // onRenderFail; only when none is attached does it advance the waterfall or report
                // -1 to the load listener.
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onRenderFail(null, "", 0);
                } else if (adCallback != null && !adCallback.isExhausted()) {
                    adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onAdFailed(int code, String message) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isAdnCache + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId());
                    // Cache loads skip the slot error report; direct loads report code and
                    // message.
                    if (isAdnCache) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(message);
                    } else {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    // The waterfall advances while it has entries; otherwise the load listener
                    // gets Baidu's code and message.
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(code, message);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message, true);
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message + StringFog.decrypt(new byte[]{}, new byte[]{}) + isAdnCache + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId());
                    // No fill is handled exactly like onAdFailed.
                    if (isAdnCache) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                                .append(message);
                    } else {
                        AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }
                    if (adCallback != null && !adCallback.isExhausted()) {
                        adCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(code, message);
                    }
                } catch (Exception ignored) {
                }
            }
        };
        // Built on the current activity that is not an ad activity, for the slot's unit id.
        ExpressInterstitialAd ad = new ExpressInterstitialAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), unionAdSlot.getUnitId());
        ad.setLoadListener(expressInterstitialListener);
        // Stored on the wrapper before load() so onAdCacheSuccess can read it through
        // getBdExpressInterstitialAd.
        interactionAd.setBdExpressInterstitialAd(ad);
        ad.load();
    }
}

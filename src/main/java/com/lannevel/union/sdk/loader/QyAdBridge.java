/*
 * Connects the union ad pipeline to the QySdk ad library for reward video and full-screen video
 * ads. initSdk must succeed before any load can reach the library, because its success callback is
 * the only place that sets the static initialized flag that both load methods check. Each load
 * method builds a QyAdSlot from a UnionAdSlot. When an ad arrives, the SDK object is copied into
 * an AdInfo2 together with slot metadata and a price, wrapped, and handed either to the request's
 * cache callback or to its plain listener. The two report methods run after a bidding round, work
 * out a competing price scaled by 100, and send price events through AdEventReporter.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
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
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;

/**
 * 爱奇艺 SDK Bridge（外部SDK直接依赖）
 */
public final class QyAdBridge {

    /**
     * Set to true only inside the init success callback and never reset in this class. Because it
     * is set asynchronously, a second initSdk call made while the first init is still pending is
     * not held back by this check.
     */
    static boolean initialized;

    /**
     * Does nothing when appId is null or empty, or once init has succeeded. The outcome arrives
     * later through InitCallBack. Only exceptions thrown synchronously while building the config
     * or calling QySdk.init land in the catch block below.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        try {
            if (!TextUtils.isEmpty(appId) && !initialized) {
                QySdk.init(context,
                        QySdkConfig.newAdConfig()
                                .appId(appId)
                                .debug(debug)
                                .qyCustomMade(new QyCustomMade() {
                                    // The getDev and getOaid hooks all read their values from
                                    // GlobalConfig at the moment the SDK asks for them, not at
                                    // init time.
                                    @Override
                                    public String getOaid() {
                                        return GlobalConfig.getOAID();
                                    }

                                    // Each isCanUsePhone hook returns the constant false, and each
                                    // matching getDev hook below supplies the value held by
                                    // GlobalConfig.
                                    @Override
                                    public boolean isCanUsePhoneAndroidId() {
                                        return false;
                                    }

                                    @Override
                                    public String getDevAndroidId() {
                                        return GlobalConfig.getAndroidId();
                                    }

                                    @Override
                                    public boolean isCanUsePhoneIMEI() {
                                        return false;
                                    }

                                    @Override
                                    public String getDevImei() {
                                        return GlobalConfig.getImei();
                                    }

                                    @Override
                                    public boolean isCanUsePhoneMacAddress() {
                                        return false;
                                    }

                                    @Override
                                    public String getDevMac() {
                                        return GlobalConfig.getMac();
                                    }

                                    @Override
                                    public boolean isCanUsePhoneWifiSSID() {
                                        return false;
                                    }

                                    // Returns the inverse of the ADX manager's isForbidPerm flag.
                                    // It is evaluated on every call, so a later change to that
                                    // flag is seen without re-initialising.
                                    @Override
                                    public boolean alist() {
                                        return !AdTool.getAdTool().getAdxManager().isForbidPerm();
                                    }
                                }).build(), new QySdk.InitCallBack() {
                            @Override
                            public void fail(int code, String msg) {
                                // initialized stays false after a failure. Every later load call
                                // then takes the not-initialized branch until a new initSdk call
                                // succeeds.
                                AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg, true);
                            }

                            @Override
                            public void success() {
                                // This flag must be set before any load call can pass the check in
                                // loadRewardVideo or loadFullScreenVideo.
                                initialized = true;
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                                // Status 1 with an empty message marks success. The synchronous
                                // exception path below reports status 0 instead.
                                AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                            }
                        });
            }
        } catch (Exception e) {
            // A null exception message is sent as an empty string to the status report, but it is
            // concatenated as-is into the log text on the next line.
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage(), true);
            e.printStackTrace();
        }
    }

    /**
     * 加载激励视频：包括预加载和正常加载
     */
    public static void loadRewardVideo(final UnionAdSlot unionAdSlot, final AdRequest request) {
        // Loads one reward video for the slot, either as a preload into the cache or as a direct
        // request. A null request returns without any answer, because the callback and listeners
        // live on the request itself.
        if (request == null) {
            return;
        }
        // Both a non-null slot and a successful init are required. Otherwise the else branch
        // further down passes the request on or fails it.
        if (unionAdSlot != null && initialized) {
            // For preloads only, a unit that AdStatus reports as blocked fails fast with code
            // 60007 and never reaches the SDK. If handleError returns false, the waterfall moves
            // on with loadNext.
            if (request.preload && AdStatus.hasBlockedRewardAd(unionAdSlot.getUnitId())) {
                if (request.callback != null && !request.callback.handleError(60007, unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Each request asks the SDK for exactly one ad.
            unionAdSlot.setAdCount(1);
            AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getWf_switch(), !request.preload);
            // This early return calls neither the callback nor the listener, so the request gets
            // no load or error answer from this path.
            if(QySdk.getAdClient() == null){
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // Slot orientation 0 maps to SDK orientation 2, and any other value maps to 1. For
            // example, orientation 1 is sent as 1, and 0 is sent as 2.
            QySdk.getAdClient().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
                    .loadRewardVideoAd(QyAdSlot.newQyAwardAdSlot()
                            .codeId(unionAdSlot.getUnitId())
                            .rewardVideoAdOrientation(unionAdSlot.getOrientation() == 0 ? 2 : 1)
                            .build(), new IQYNative.RewardVideoAdListener() {

                        // Only non-preload failures are reported as slot errors. After that, a
                        // present cache callback takes priority: it either handles the error
                        // itself or triggers loadNext. The listener hears the error only when
                        // there is no callback.
                        @Override
                        public void onError(int code, String msg) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                            if (request.preload) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(msg);
                            } else {
                                AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                            }
                            if (request.callback != null) { //缓存优先回调
                                if (!request.callback.handleError(code, msg)) {
                                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else if (request.rewardListener != null) {
                                request.rewardListener.onError(code, msg);
                            }
                        }

                        // A null ad counts as a failure. Otherwise the SDK ad is turned into an
                        // AdInfo2 with a price and slot metadata, reported once as a load event,
                        // and then delivered.
                        @Override
                        public void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd) {
                            if (rewardVideoAd != null) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdExtra() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.isValid());
                            }
                            if (rewardVideoAd == null) {
                                // Unlike onError, the callback is used here only while it is not
                                // exhausted. An exhausted callback lets the error fall through to
                                // the listener with code -1.
                                if (request.callback != null && !request.callback.isExhausted()) {
                                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else if (request.rewardListener != null) {
                                    request.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                if (request.preload) {
                                    unionAdSlot.getSlotId();
                                    StringFog.decrypt(new byte[]{}, new byte[]{});
                                } else {
                                    // The 60008 event for an empty load is sent only for
                                    // non-preload requests.
                                    AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                                }
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }
                            // adId2 links the ad to the originating request. appInfo and webInfo
                            // from the slot are carried along in adNetwork and creativeId2.
                            AdInfo2 adInfo = AdInfo2.fromIQyRewardVideo(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), rewardVideoAd);
                            adInfo.adId2 = request.adId;
                            adInfo.adNetwork = unionAdSlot.getAppInfo();
                            adInfo.creativeId2 = unionAdSlot.getWebInfo();
                            String cpm = "";
                            try {
                                // When wf_switch equals the decrypted constant, the price comes
                                // from the SDK's own ecpm in the ad extras, divided by 100. For
                                // example, an extra of "1250" gives ecpm 1250 and 12.5 before
                                // formatting. Otherwise the slot's configured cpm string is used.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                                    String ecpm = (String) rewardVideoAd.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    adInfo.ecpm = Integer.parseInt(ecpm);
                                    float e = adInfo.ecpm / 100.0f;
                                    cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), e).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    cpm = unionAdSlot.getCpm();
                                }
                                adInfo.price = cpm;
                            } catch (Exception e) {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            // From here on, AdInfo2 fields hold slot values under unrelated field
                            // names: wf_switch goes into videoCoverUrl, wf_sort into deepLinkUrl,
                            // retry count into price2, and so on. Any code reading these AdInfo2
                            // fields must use the same mapping.
                            adInfo.videoCoverUrl = unionAdSlot.getWf_switch(); // wf_switch
                            adInfo.deepLinkUrl = unionAdSlot.getWf_sort(); // wf_sort
                            adInfo.expireTime = unionAdSlot.getValid_time();
                            // expireTime2 holds the elapsed load time in milliseconds. For
                            // example, a fetch started at 1000 and finishing at 1350 gives 350.
                            adInfo.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime(); // req_time
                            adInfo.version = unionAdSlot.getReq_count();
                            adInfo.price2 = unionAdSlot.getRty_cn();
                            adInfo.isClicked = unionAdSlot.isIs_force();
                            adInfo.landingPageUrl = unionAdSlot.getAd_online_staus();
                            // The wrapper keeps the SDK ad object in iqiyiAd, so the ad can be
                            // shown later through the same instance.
                            final RewardVideoAdImpl impl = new RewardVideoAdImpl(adInfo, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            impl.iqiyiAd = rewardVideoAd;
                            AdEventReporter.reportAdEvent(adInfo);
                            // The elapsed time is cleared right after the load event. The
                            // impression report below and any later user of this AdInfo2 therefore
                            // see 0.
                            adInfo.expireTime2 = 0L;
                            // Preloaded ads are not counted as impressions at load time; only
                            // direct requests are.
                            if (!request.preload) {
                                AdEventReporter.reportAdImpression(adInfo);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                            // A preload with a callback goes to the cache. Every other case goes
                            // to rewardListener, so a non-preload request that has a callback but
                            // no listener receives nothing here.
                            if (request.callback != null && request.preload) { //缓存优先回调
                                request.callback.onLoad(impl);
                            } else if (request.rewardListener != null) {
                                request.rewardListener.onLoad(impl);
                            }
                        }
                    });
        } else {
            // Reached when the slot is null or init has not succeeded. The listener always gets
            // 60006. The report uses 60001 when init had succeeded, which means the slot was null,
            // and 60006 otherwise, with slot id 0 for a null slot.
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.rewardListener != null) {
                request.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), QyAdBridge.initialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }

    /**
     * Follows the same flow as loadRewardVideo, with these differences: there is no blocked-unit
     * check for preloads, the load goes through loadFullScreenAd with a plain QyAdSlot, the result
     * is wrapped in a FullScreenAdWrapper with is_fs stored in dataSignature, and results go to
     * fullScreenListener.
     */
    public static void loadFullScreenVideo(final UnionAdSlot unionAdSlot, final AdRequest request) {
        if (request == null) {
            return;
        }
        if (unionAdSlot != null && initialized) {
            unionAdSlot.setAdCount(1);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
            AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
            if(QySdk.getAdClient() == null){
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // The orientation goes through rewardVideoAdOrientation on the plain slot builder,
            // using the same mapping: 0 becomes 2, and anything else becomes 1.
            QySdk.getAdClient().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
                    .loadFullScreenAd(QyAdSlot.newQyAdSlot()
                            .codeId(unionAdSlot.getUnitId())
                            .rewardVideoAdOrientation(unionAdSlot.getOrientation() == 0 ? 2 : 1)
                            .build(), new IQYNative.FullScreenAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                            if (request.preload) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(msg);
                            } else {
                                AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                            }
                            // unionAdSlot is non-null inside these listeners because the enclosing
                            // branch checked it before the load started.
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                            if (request.callback != null) { //缓存优先回调
                                if (!request.callback.handleError(code, msg)) {
                                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else if (request.fullScreenListener != null) {
                                request.fullScreenListener.onError(code, msg);
                            }
                        }

                        @Override
                        public void onFullScreenAdLoad(IQyFullScreenAd iQyFullScreenAd) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (iQyFullScreenAd == null ? null : iQyFullScreenAd.getAdExtra()));
                            // For preloads nothing is reported here even when the ad is null. Only
                            // a non-preload null ad produces the 60008 event.
                            if (request.preload) {
                                unionAdSlot.getSlotId();
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                            } else if (iQyFullScreenAd == null) {
                                AdEventReporter.reportCustomEvent(unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            }
                            // A null ad is handled like in the reward path: loadNext while the
                            // callback is not exhausted, otherwise onError(-1) on the listener.
                            if (iQyFullScreenAd == null) {
                                if (request.callback != null && !request.callback.isExhausted()) {
                                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else if (request.fullScreenListener != null) {
                                    request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                                return;
                            }
                            AdInfo2 adInfo = AdInfo2.fromQyFullScreenAd(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), iQyFullScreenAd);
                            adInfo.adId2 = request.adId;
                            adInfo.adNetwork = unionAdSlot.getAppInfo();
                            adInfo.creativeId2 = unionAdSlot.getWebInfo();
                            String cpm = "";
                            try {
                                // Uses the same price rule as the reward path. With the matching
                                // wf_switch, an ecpm extra of "800" gives ecpm 800 and 8.0 before
                                // formatting. Otherwise the slot cpm is used, and parse failures
                                // leave price unchanged.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                                    String ecpm = (String) iQyFullScreenAd.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    adInfo.ecpm = Integer.parseInt(ecpm);
                                    float e = adInfo.ecpm / 100.0f;
                                    cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), e).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    cpm = unionAdSlot.getCpm();
                                }
                                adInfo.price = cpm;
                            } catch (Exception e) {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            adInfo.expireTime = unionAdSlot.getValid_time();
                            adInfo.videoCoverUrl = unionAdSlot.getWf_switch(); // wf_switch
                            adInfo.deepLinkUrl = unionAdSlot.getWf_sort(); // wf_sort
                            // dataSignature carries the slot's is_fs value; only the full-screen
                            // path sets this field.
                            adInfo.dataSignature = unionAdSlot.getIs_fs();
                            adInfo.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime(); // req_time
                            adInfo.version = unionAdSlot.getReq_count();
                            adInfo.price2 = unionAdSlot.getRty_cn();
                            adInfo.isClicked = unionAdSlot.isIs_force();
                            adInfo.landingPageUrl = unionAdSlot.getAd_online_staus();
                            final FullScreenAdWrapper wrapper = new FullScreenAdWrapper(adInfo, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            wrapper.iqiyiFullScreenAd = iQyFullScreenAd;
                            AdEventReporter.reportAdEvent(adInfo);
                            // As in the reward path, elapsed time is sent only with the load event
                            // and is then cleared to 0.
                            adInfo.expireTime2 = 0L;
                            if (!request.preload) {
                                AdEventReporter.reportAdImpression(adInfo);
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // Routing matches the reward path: the cache callback is used only for
                            // preloads, and fullScreenListener is used in every other case.
                            if (request.callback != null && request.preload) { //缓存优先回调
                                request.callback.onLoad(wrapper);
                            } else if (request.fullScreenListener != null) {
                                request.fullScreenListener.onLoad(wrapper);
                            }
                        }
                    });
        } else {
            // Same fallback as the reward path: the listener always gets 60006, and the report
            // uses 60001 or 60006 depending on initialized.
            if (request.callback != null && !request.callback.isExhausted()) {
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.fullScreenListener != null) {
                request.fullScreenListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), QyAdBridge.initialized ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }

    /**
     * Sends the price event for a bidding round that the given winner won. The event itself
     * receives the winner's AdInfo2 and the raw loser object. The loserCpm computed here goes to
     * the log and, in the mixed-bidding case, back onto the loser's AdInfo2. Any exception is
     * caught at the end and reported, so callers never see it.
     */
    public static void reportBidResult(long slotId, Object winner, Object loser) {
        try {
            if (winner instanceof UnionRewardVideoAd) {
                if (winner == null || ((UnionRewardVideoAd) winner).getAdInfo() == null) {
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winner).getAdInfo().ecpm, true);
                double loserCpm;
                // With no loser, the slot's average cpm times 100 is used. For example, an average
                // of 3.2 gives 320.
                if (loser == null) {
                    // 报自己单一价格
                    loserCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                } else if (loser instanceof UnionRewardVideoAd) {
                    // The lowest cpm is looked up by the loser's AdInfo2 id. It replaces the
                    // loser's price only when that price equals the decrypted constant.
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) loser).getAdInfo().id);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lowestCpm);
                    // The chosen price string is parsed and scaled by 100, so a loser price of
                    // "8.5" gives 850. A non-numeric price throws, and the exception is caught by
                    // the outer handler.
                    double lowestCpm100 = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) loser).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) loser).getAdInfo().price) * 100;
                    loserCpm = lowestCpm100;
                    // A mixed-bidding report with a non-empty source overrides the price and
                    // writes it back onto the loser. For example, reportCpm 6.5 gives loserCpm
                    // 650, sessionToken "6.5", and requestTag set to the source.
                    BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winner, (UnionRewardVideoAd) loser);
                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        loserCpm = reportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) loser).getAdInfo().sessionToken = loserCpm / 100 + "";
                        ((UnionRewardVideoAd) loser).getAdInfo().requestTag = reportData.getSource();
                    }
                } else {
                    // 报自己单一价格
                    loserCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winner).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + loserCpm, true);
                // The loserCpm value is not passed here. reportPriceEvent gets the loser object
                // and works from its fields, including any sessionToken and requestTag set above.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winner).getAdInfo(), loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (winner instanceof UnionFullScreenVideoAd) {
                if (winner == null || ((UnionFullScreenVideoAd) winner).getAdInfo() == null) {
                    return;
                }
                // The starting value is AdStatus's maximum slot cpm times 100. A full-screen loser
                // with an AdInfo2 replaces it with its own price times 100.
                double loserCpm = AdStatus.getMaxSlotCpm() * 100.0;
                if (loser instanceof UnionFullScreenVideoAd && ((UnionFullScreenVideoAd) loser).getAdInfo() != null) {
                    loserCpm = Double.parseDouble(((UnionFullScreenVideoAd) loser).getAdInfo().price) * 100;
                }
                // A result of zero or below falls back to the average. For example, a maximum slot
                // cpm of 0 with no loser gives 0, and an average of 2.5 then gives 250.
                if (loserCpm <= 0) {// 无底价或者底价异常时取平均
                    loserCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winner).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + loserCpm, true);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) winner).getAdInfo(), loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Reports a round from the winner's side and is chosen when either side is a reward video or a
     * full-screen ad. When the winner has an AdInfo2, its own price is reported. When there is no
     * winner, the loser alone is passed with a null AdInfo2.
     */
    public static void reportBidWinner(long slotId, Object winner, Object loser) {
        try {
            if (winner instanceof UnionRewardVideoAd || loser instanceof UnionRewardVideoAd) {
                if (winner != null && ((UnionRewardVideoAd) winner).getAdInfo() != null) {
                    AdInfo2 adInfo = ((UnionRewardVideoAd) winner).getAdInfo();
                    // Here the lowest cpm is looked up by the winner's AdInfo2 id. It is used only
                    // when the winner's price equals the decrypted constant. For example, a price
                    // of "4.2" gives myCpm 420.
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(adInfo.id);
                    double myCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.price) ? String.valueOf(lowestCpm) : adInfo.price) * 100;
                    // A non-empty source from buildBiddingReport replaces myCpm with reportCpm
                    // times 100. The resulting sessionToken and requestTag are written onto the
                    // loser's AdInfo2, not the winner's.
                    BiddingReportData reportData = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winner, (UnionRewardVideoAd) loser);
                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        myCpm = reportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) loser).getAdInfo().sessionToken = myCpm / 100 + "";
                        ((UnionRewardVideoAd) loser).getAdInfo().requestTag = reportData.getSource();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + myCpm, true);
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + myCpm, true);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, loser, StringFog.decrypt(new byte[]{}, new byte[]{}));

                } else if (winner == null && loser != null) {
                    // This average is not scaled by 100 and only appears in the log. The price
                    // event receives a null AdInfo2 and the loser object.
                    double loserCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loserCpm, true);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }

            } else if (winner instanceof UnionFullScreenVideoAd || loser instanceof UnionFullScreenVideoAd) {
                // Full-screen rounds start from AdStatus's maximum slot cpm times 100. A winner's
                // own price overrides it, or the lowest cpm looked up by slotId when the price
                // equals the decrypted constant.
                double myCpm = AdStatus.getMaxSlotCpm() * 100.0;
                AdInfo2 adInfo = null;
                if (winner != null && ((UnionFullScreenVideoAd) winner).getAdInfo() != null) {
                    adInfo = ((UnionFullScreenVideoAd) winner).getAdInfo();
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(slotId);
                    myCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.price) ? String.valueOf(lowestCpm) : adInfo.price) * 100;
                }
                // Zero or negative values fall back to the slot average. For example, an average
                // of 3.0 gives myCpm 300.
                if (myCpm <= 0) {// 无底价或者底价异常时取平均
                    myCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100.0;
                }
                // Without a winner AdInfo2, a new AdInfo2 is created that carries only the price.
                // For example, a myCpm of 300 gives price "3.0", so the event still has a price to
                // report.
                if (adInfo == null) {
                    adInfo = new AdInfo2();
                    adInfo.price = myCpm / 100 + "";
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo, loser, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // As in reportBidResult, exceptions are logged and reported as a simple event and are
            // not thrown to the caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }
}

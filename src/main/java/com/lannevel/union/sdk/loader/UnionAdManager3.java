/*
 * Wraps the KsAdSDK for the union ad layer: it starts the SDK for an app id, then loads feed,
 * interstitial, splash, draw, reward video, full-screen and feed-as-full-screen ads by turning a
 * UnionAdSlot into a KsScene, copying slot settings and prices into an AdInfo2 per returned ad,
 * and wrapping each ad in a union ad type. Every loader first checks for a null slot or an SDK
 * whose init success callback has not yet run. On an error or empty result, a loader either asks
 * the AdLoadCallback to try its next source or passes the error to the caller's listener.
 * reportBidWin and reportBidLoss feed auction results back to the SDK ad objects in
 * price-times-100 units and log price events. isSdkInitialized, lastAppId and adInfoCache are
 * static state shared by all callers, so initSdk must succeed before any load can go ahead.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.utils.InstalledPackagesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.PxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 聚合广告的快手 SDK 加载器
 */
public final class UnionAdManager3 {
    /**
     * App id of the last init that got through KsAdSDK.start() without throwing. initSdk compares
     * against it to run init again for a different id, and the reward loader passes it to
     * ExtraParamsUtils.
     */
    private static String lastAppId;
    /**
     * Set to true only inside the init success callback, and never reset in this class. Every
     * loader refuses to run while it is false. Because the callback is asynchronous, a load issued
     * right after initSdk can still see false and fail with 60006.
     */
    static boolean isSdkInitialized = false;

    /**
     * Created lazily by cacheAdInfo and not read in this class. Keys are held weakly, so an entry
     * can disappear once its key string is no longer strongly referenced.
     */
    public static WeakHashMap<String, AdInfo2> adInfoCache;

    /**
     * Tells the winning ad what it won against by calling setBidEcpm(own ecpm, second price), then
     * logs a price event. adInfo is the winner and adInfoOther the runner-up. AdInfo2.price holds
     * a decimal string that is multiplied by 100 before use, so "12.5" becomes 1250. Any
     * exception, such as a non-numeric price or a failed cast, is reported as a simple event and
     * never rethrown.
     */
    public static void reportBidWin(long slotId, Object adInfo, Object adInfoOther) {
        try {

            // Unlike the other branches, this one runs whatever type adInfoOther is. A missing or
            // non-reward runner-up falls back to the slot average below.
            if (adInfo instanceof UnionRewardVideoAd) {
                if (null == adInfo || ((UnionRewardVideoAd) adInfo).getAdInfo() == null) return;
                double winEcpm;
                // With no comparable runner-up, the second price is the slot's average CPM from
                // the ADX manager times 100, so an average of 8.0 gives 800.
                if (adInfoOther == null || !(adInfoOther instanceof UnionRewardVideoAd)) {
                    winEcpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                } else {
                    // The runner-up's lowest CPM, looked up by its AdInfo2 id. It is used only
                    // when the runner-up's price string equals a fixed constant.
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adInfoOther).getAdInfo().id);

                    // Runner-up price times 100. A price of "9.5" gives 950.0, which is later cast
                    // to long.
                    winEcpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adInfoOther).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) adInfoOther).getAdInfo().price) * 100.0;
                    // The mixed bidding report may override the second price. When it returns a
                    // non-empty source, its CPM replaces winEcpm, and that value is written back,
                    // divided again by 100, onto the runner-up's AdInfo2. A report CPM of 9.3
                    // gives winEcpm 930 and sessionToken "9.3".
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adInfo), ((UnionRewardVideoAd) adInfoOther));

                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        winEcpm = biddingReportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) adInfoOther).getAdInfo().sessionToken = winEcpm / 100.0 + "";
                        ((UnionRewardVideoAd) adInfoOther).getAdInfo().requestTag = biddingReportData.getSource();
                    }
                }

                // Logs the winner's own ecpm before the SDK call. The cast to RewardVideoAdImpl
                // that follows assumes the winner is that implementation.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) adInfo).getAdInfo().ecpm, true);

                ((RewardVideoAdImpl) adInfo).ksAd.setBidEcpm(((UnionRewardVideoAd) adInfo).getAdInfo().ecpm, (long) winEcpm);

                // The price event carries the winner's AdInfo2 and the raw runner-up object, which
                // may be null.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-47, 109}, new byte[]{-70, 30}), slotId, ((UnionRewardVideoAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));

            } else if (adInfo instanceof UnionSplashAd && adInfoOther instanceof UnionSplashAd) {
                // Splash wins are reported only when both sides are splash ads. A mixed pair falls
                // through every branch, and nothing is reported.
                if (null == adInfo || ((UnionSplashAd) adInfo).getAdInfo() == null) return;
                // Runner-up price times 100, truncated when cast to long: "7.899" gives 789.9,
                // then 789.
                double winEcpm = Double.parseDouble(((UnionSplashAd) adInfoOther).getAdInfo().price) * 100;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (long) winEcpm, true);
                ((UnionSplashAd) adInfo).getKsSplashAd().setBidEcpm(((UnionSplashAd) adInfo).getAdInfo().ecpm, (long) winEcpm);

                // Same price-event shape as the reward branch, under a different fixed event tag.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-101, 86}, new byte[]{-16, 37}), slotId, ((UnionSplashAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adInfo instanceof UnionInteractionAd && adInfoOther instanceof UnionInteractionAd) {
                // Interstitial pairs must match in type, as with splash. The runner-up's price
                // sets the second price.
                if (null == adInfo || ((UnionInteractionAd) adInfo).getAdInfo() == null) return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) adInfo).getAdInfo().ecpm, true);
                // "3.2" becomes 320.0, then 320 as a long.
                double winEcpm = Double.parseDouble(((UnionInteractionAd) adInfoOther).getAdInfo().price) * 100;

                ((UnionInteractionAd) adInfo).getKsInterstitialAd().setBidEcpm(((UnionInteractionAd) adInfo).getAdInfo().ecpm, (long) winEcpm);

                // Reports the interstitial price event for this slot.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{87, 32}, new byte[]{60, 83}), slotId, ((UnionInteractionAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adInfo instanceof UnionFeedAd && adInfoOther instanceof UnionFeedAd) {
                // Feed pairs must also match in type. The underlying KsFeedAd receives the bid.
                if (null == adInfo || ((UnionFeedAd) adInfo).getAdInfo() == null) return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) adInfo).getAdInfo().ecpm, true);
                // Runner-up price times 100, as in the other branches.
                double winEcpm = Double.parseDouble(((UnionFeedAd) adInfoOther).getAdInfo().price) * 100;
                ((UnionFeedAd) adInfo).getKsFeedAd().setBidEcpm(((UnionFeedAd) adInfo).getAdInfo().ecpm, (long) winEcpm);

                // Reports the feed price event.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{31, 19}, new byte[]{116, 96}), slotId, ((UnionFeedAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adInfo instanceof UnionFullScreenVideoAd && adInfoOther instanceof UnionFullScreenVideoAd) {
                // The full-screen branch also needs both sides to be full-screen ads, so the
                // adInfoOther null check below only ever sees a non-null value.
                if (null == adInfo || ((UnionFullScreenVideoAd) adInfo).getAdInfo() == null) return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) adInfo).getAdInfo().ecpm, true);

                // The starting second price is the highest slot CPM tracked by AdStatus. It is
                // replaced by the runner-up's price, and if the result is zero or negative it
                // falls back to the slot average times 100.
                long winEcpm = (long) AdStatus.getMaxSlotCpm();
                if (adInfoOther != null) {
                    winEcpm = (long) (Double.parseDouble(((UnionFullScreenVideoAd) adInfoOther).getAdInfo().price) * 100);
                }
                if (winEcpm <= 0)
                    winEcpm = (long) (AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100);

                // A FullScreenAdWrapper holds either a full-screen video ad or a feed ad (see
                // loadExpressFeedAd), so the bid goes to whichever is set. If neither is set, no
                // bid is sent, but the price event is still logged.
                if (((FullScreenAdWrapper) adInfo).ksFullScreenAd != null)
                    ((FullScreenAdWrapper) adInfo).ksFullScreenAd.setBidEcpm(((UnionFullScreenVideoAd) adInfo).getAdInfo().ecpm, winEcpm);
                else if (((FullScreenAdWrapper) adInfo).ksFeedAd != null)
                    ((FullScreenAdWrapper) adInfo).ksFeedAd.setBidEcpm(((UnionFullScreenVideoAd) adInfo).getAdInfo().ecpm, winEcpm);

                // Reports the full-screen price event.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{110, -42}, new byte[]{5, -91}), slotId, ((UnionFullScreenVideoAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Catches every failure in the branches above, for example a NumberFormatException
            // from a non-numeric price.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Starts the SDK in two cases: when the id is non-empty and no init has succeeded yet, or when
     * an earlier id exists and differs from the new one. Until onSuccess fires, each call with a
     * non-empty id enters the block again. Any exception is reported as status 0 and logged, not
     * thrown.
     */
    public static void initSdk(final Context context, String appId, boolean isDebug) {
        try {
            // With a null or empty appId and no earlier id, nothing happens. With an earlier id,
            // an empty appId differs from it and so triggers an init with that empty id.
            if ((!TextUtils.isEmpty(appId) && !isSdkInitialized) || (!TextUtils.isEmpty(lastAppId) && !lastAppId.equals(appId))) {
                // Builds the config with the package name as the app name and a custom controller.
                // Every can* hook returns false, and the get* hooks supply values taken from
                // GlobalConfig and InstalledPackagesHelper.
                KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(context.getPackageName()).showNotification(true).customController(new KsCustomController() {
                    @Override
                    public boolean canReadInstalledPackages() {
                        // Package listing is declined here; the list is supplied through
                        // getInstalledPackages instead.
                        return false;
                    }

                    @Override
                    public boolean canReadLocation() {
                        // Location access is declined.
                        return false;
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        // MAC address access is declined; the value comes from getMacAddress.
                        return false;
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        // Network state access is declined.
                        return false;
                    }

                    @Override
                    public boolean canUseOaid() {
                        // OAID access is declined; the value comes from getOaid.
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        // Phone state access is declined.
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        // Supplies the Android id held by GlobalConfig.
                        return GlobalConfig.getAndroidId();
                    }

                    @Override
                    public String getImei() {
                        // Supplies the IMEI held by GlobalConfig.
                        return GlobalConfig.getImei();
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        // Uses the context captured from initSdk's argument.
                        return InstalledPackagesHelper.getInstance().getInstalledPackages(context);
                    }

                    @Override
                    public String getMacAddress() {
                        // Supplies the MAC held by GlobalConfig.
                        return GlobalConfig.getMac();
                    }

                    @Override
                    public String getOaid() {
                        // Supplies the OAID held by GlobalConfig.
                        return GlobalConfig.getOAID();
                    }

                }).setStartCallback(new KsInitCallback() {
                    // Init failure is reported with the SDK's code and message. isSdkInitialized
                    // stays false, so loaders keep failing with 60006.
                    @Override
                    public void onFail(int i, String s) {
                        // Status report carrying the SDK's failure code and message.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), i, s);
                        // Error log that includes the code and message.
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s, true);
                    }

                    // The only place that enables the loaders.
                    @Override
                    public void onSuccess() {
                        // Written from the SDK's callback thread and read by loaders, with no
                        // synchronization.
                        isSdkInitialized = true;
                        // Status 1 with an empty message marks success.
                        AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        // Debug log on success.
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                }).debug(isDebug).build());
                // start() runs after init() in the same call, and lastAppId is recorded only if
                // both return without throwing.
                KsAdSDK.start();
                // Stored even before the asynchronous success, so a later call with the same id
                // does not re-init unless isSdkInitialized is still false.
                lastAppId = appId;
            }
        } catch (Exception e) {
            // A null exception message is sent as "" so the status report always gets a string.
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            // Logs the init failure.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Also prints the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 加载信息流广告
     */
    public static void loadFeedAd(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadCallback callback, final String adId, final boolean isCache) {

        // Fails fast. The listener gets 60006 in both cases, while the custom event gets 60006
        // when the SDK is not initialized and 60001 when only the slot is null. A null slot is
        // reported under slot id 0.
        if (slot == null || !isSdkInitialized) {
            int errorCode = 60006;
            if (listener != null) {
                listener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Picks 60001 or 60006 as described above, with slot id 0 for a null slot.
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            // Logs the refused request.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Returns without building a scene.
            return;
        }

        // Slot width is in dp; 0 means use the full screen width from getScreenWidthDp.
        float expressWidth = slot.getExpressViewWidth();
        if (slot.getExpressViewWidth() == 0) {
            // Context comes from AdUnionTool; a null context yields 640 dp.
            expressWidth = getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        }
        // The dp value is cast to int before conversion, so 360.7 dp is treated as 360 dp.
        int px = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), (int) expressWidth);
        // Height has no fallback; 0 dp gives a 0 px height in the scene.
        float expressViewHeight = slot.getExpressViewHeight();
        // Converts the height to pixels.
        int py = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), ((int) expressViewHeight));

        // Debug log of unit id, width in dp, and both pixel sizes.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + px + StringFog.decrypt(new byte[]{}, new byte[]{}) + py);

        // A unit id that is not a long leaves 0, and the request is still sent with that id.
        long unitId = 0L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }
        // Scene carries pixel width, height and the slot's ad count.
        KsScene scene = new KsScene.Builder(unitId).width(px).height(py).adNum(slot.getAdCount()).build();
        // The request is reported whatever the isCache flag.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The result arrives asynchronously through this listener, which captures slot, listener,
        // callback, adId and isCache.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            // Errors go first to the fallback chain: while the callback still has sources, the
            // listener is not told at all.
            @Override
            public void onError(int code, String msg) {
                // If the callback is null or exhausted, the listener receives the SDK's code and
                // message.
                if (callback != null && !callback.isExhausted()) {
                    // Moves to the callback's next source.
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        // Forwards the SDK's code and message.
                        listener.onError(code, msg);
                    }
                }

                // Cache loads skip the slot error report.
                if (!isCache)
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);

                // Error log with code and message.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
            }

            // A null or empty list is handled like an error with code -1, and custom event 60008
            // is reported even for cache loads.
            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // Empty result.
                if (null == list || list.size() == 0) {
                    if (callback != null && !callback.isExhausted()) {
                        // Moves to the next source.
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            // Passes -1 to the listener.
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Reports event 60008.
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Stops here.
                    return;
                }
                // Filled only when a listener exists, but every ad is still wrapped and reported.
                List<UnionFeedAd> uList = new ArrayList<>();
                // Each returned ad gets its own AdInfo2 and wrapper.
                for (int i = 0; i < list.size(); i++) {
                    // Builds the record from the returned feed ad.
                    AdInfo2 info = AdInfo2.fromFeedAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    // Tags the record with the caller's ad id.
                    info.adId2 = adId;
                    // Copies slot fields into the record.
                    info.adNetwork = slot.getAppInfo();
                    // Copies the web info.
                    info.creativeId2 = slot.getWebInfo();
                    // Copies the template.
                    info.rank = slot.getTemplate();
                    // ratio and scale receive the slot's raw express width and height in dp, not
                    // the screen-width fallback.
                    info.ratio = slot.getExpressViewWidth();
                    // Height as given by the slot.
                    info.scale = slot.getExpressViewHeight();
                    try {
                        String price;
                        // When the slot's wf switch equals a fixed value, the price comes from the
                        // SDK: ecpm is stored as returned, and price is ecpm/100 put through a
                        // constant format pattern and character replacement, so 1234 gives 12.34
                        // before formatting. Otherwise the slot's configured cpm string is used.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            // Stores the SDK's ecpm.
                            info.ecpm = list.get(i).getECPM();
                            // Builds the price string from ecpm/100.
                            price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (list.get(i).getECPM() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            // Uses the configured cpm.
                            price = slot.getCpm();
                        }
                        // Stores the chosen price.
                        info.price = price;
                    } catch (Exception ex) {
                        // On a formatting failure, price stays as fromFeedAd left it, while ecpm
                        // may already be set.
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                    }
                    // Slot settings reused in AdInfo2 fields under those names.
                    info.videoCoverUrl = slot.getWf_switch();
                    // Copies the wf sort.
                    info.deepLinkUrl = slot.getWf_sort();
                    // Copies the valid time.
                    info.expireTime = slot.getValid_time();
                    // Copies the rty count.
                    info.price2 = slot.getRty_cn();
                    // Creates the wrapper.
                    final UnionFeedAd unionAd = new UnionFeedAdImpl(list.get(i), info, isCache, slot);
                    // Only collected when a listener exists.
                    if (listener != null)
                        uList.add(unionAd);
                    // One ad event per returned ad.
                    AdEventReporter.reportAdEvent(info);
                    // Logs the wrapper.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.toString());
                }
                // All ads go to the listener in a single onLoad call.
                if (listener != null)
                    listener.onLoad(uList);
            }
        });
    }

    /**
     * 加载插屏广告
     */
    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdLoadCallback callback, final String adId, final boolean isCache) {
        // Same fail-fast rule as loadFeedAd: 60006 to the listener, and 60001 or 60006 in the
        // custom event.
        if (slot == null || !isSdkInitialized) {
            int errorCode = 60006;
            if (listener != null) {
                // Sends 60006 to the listener.
                listener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Reports 60001 or 60006.
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            // Logs the refusal.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Returns early.
            return;
        }
        // Logs the slot's ad count, though the scene below always asks for one ad.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());

        // 0 when the unit id does not parse.
        long unitId = 0L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }

        // adNum is fixed at 1 whatever the slot count.
        KsScene scene = new KsScene.Builder(unitId).adNum(1).build();
        // Reports the request.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The result arrives through this listener.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            // Tries the next source first, then the listener.
            @Override
            public void onError(int code, String msg) {
                // Checks whether the callback has sources left.
                if (callback != null && !callback.isExhausted()) {
                    // Moves to the next source.
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        // Forwards the SDK's code and message.
                        listener.onError(code, msg);
                    }
                }
                // Unlike the feed loader, the slot error is reported for cache loads too.
                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                // Error log with code and message.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
            }

            // Request-count notifications are ignored.
            @Override
            public void onRequestResult(int adNumber) {

            }

            // An empty result follows the same path as in loadFeedAd: next source or -1, then
            // event 60008.
            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // Empty result.
                if (null == list || list.size() == 0) {
                    if (callback != null && !callback.isExhausted()) {
                        // Moves to the next source.
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            // Passes -1 to the listener.
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Reports event 60008.
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Stops here.
                    return;
                }

                // Filled only when a listener exists.
                List<UnionInteractionAd> uList = new ArrayList<>();
                // Each returned ad gets its own record and wrapper.
                for (int i = 0; i < list.size(); i++) {
                    // Builds the record from the interstitial ad.
                    AdInfo2 info = AdInfo2.fromInterstitialAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    // Tags the record with the caller's ad id.
                    info.adId2 = adId;
                    // Copies slot fields.
                    info.adNetwork = slot.getAppInfo();
                    // Copies the web info.
                    info.creativeId2 = slot.getWebInfo();
                    // Copies the template.
                    info.rank = slot.getTemplate();
                    // Stores the express width.
                    info.ratio = slot.getExpressViewWidth();
                    // Stores the express height.
                    info.scale = slot.getExpressViewHeight();
                    // Same price rule as loadFeedAd: SDK ecpm/100 when the wf switch matches,
                    // otherwise the slot cpm.
                    try {
                        String price;
                        // Checks the wf switch.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                            // Stores the SDK's ecpm.
                            info.ecpm = list.get(i).getECPM();
                            // Builds the price string from ecpm/100.
                            price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (list.get(i).getECPM() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            // Uses the configured cpm.
                            price = slot.getCpm();
                        }
                        // Stores the chosen price.
                        info.price = price;
                    } catch (Exception ex) {
                        // A failure leaves the price unchanged.
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                    }
                    // Copies slot settings.
                    info.price2 = slot.getRty_cn();
                    // Copies the wf switch.
                    info.videoCoverUrl = slot.getWf_switch();
                    // Copies the wf sort.
                    info.deepLinkUrl = slot.getWf_sort();
                    // Copies the valid time.
                    info.expireTime = slot.getValid_time();

                    // expireTime2 briefly holds the load latency in ms since the slot's fetch
                    // start, so reportAdEvent can send it. A start of 1000 with a current time of
                    // 1350 gives 350. It is reset to 0 right after the report.
                    info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();

                    // Creates the wrapper.
                    final UnionInteractionAd unionAd = new InteractionAdImpl(list.get(i), info, isCache, slot);
                    // Only collected when a listener exists.
                    if (listener != null)
                        uList.add(unionAd);
                    // Reports the ad event with the latency.
                    AdEventReporter.reportAdEvent(info);

                    // Resetting after the report keeps the latency from appearing in later reports
                    // of the same record.
                    info.expireTime2 = 0;

                    // Non-cache loads report an impression straight away, at load time.
                    if (!isCache)
                        AdEventReporter.reportAdImpression(info);
                    // Logs the wrapper.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.toString());
                }
                // Delivers all ads at once.
                if (listener != null)
                    listener.onLoad(uList);
            }
        });
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadCallback callback, final String adId, final boolean isCache) {
        // Same fail-fast rule as the other loaders.
        if (slot == null || !isSdkInitialized) {
            int errorCode = 60006;
            if (listener != null) {
                // Sends 60006 to the listener.
                listener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Reports 60001 or 60006.
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            // Logs the refusal.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Returns early.
            return;
        }
        // Reported before the unit id parse and the load manager check, and for cache loads as
        // well.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // 0 when the unit id does not parse.
        long unitId = 0L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }
        // The scene carries only the unit id.
        KsScene scene = new KsScene.Builder(unitId).build();
        // A missing load manager goes straight to the listener with 60007, skipping the callback
        // chain.
        if (KsAdSDK.getLoadManager() == null) {
            // Sends 60007.
            listener.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Returns early.
            return;
        }
        // Logs the scene's position id.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + scene.getPosId());

        // The single splash result arrives through this listener.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Cache loads skip the slot error report. Reporting and logging happen before
                // fallback here, the reverse of the feed loader.
                if (!isCache)
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                else {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(msg);
                }
                // Error log with code and message.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg, true);
                // Next source while one remains, otherwise the listener.
                if (callback != null && !callback.isExhausted()) {
                    // Moves to the next source.
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (listener != null) {
                    // Forwards the SDK's code and message.
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // A null ad counts as an empty result: event 60008 only for non-cache loads, then
                // next source or -1.
                if (ad == null) {
                    if (!isCache)
                        AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    else {
                        slot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    // Checks for remaining sources.
                    if (callback != null && !callback.isExhausted()) {
                        // Moves to the next source.
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        // Passes -1 to the listener.
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    // Stops here.
                    return;
                }
                // Builds the record from the splash ad.
                AdInfo2 info = AdInfo2.fromSplashAd(slot.getSlotId(), slot.getUnitId(), ad);
                // Tags the record with the caller's ad id.
                info.adId2 = adId;
                // Copies slot fields.
                info.adNetwork = slot.getAppInfo();
                // Copies the web info.
                info.creativeId2 = slot.getWebInfo();

                // Same price rule as the other loaders.
                try {
                    String price;
                    // Checks the wf switch.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        // Stores the SDK's ecpm.
                        info.ecpm = ad.getECPM();
                        // Builds the price string from ecpm/100.
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (ad.getECPM() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        // Uses the configured cpm.
                        price = slot.getCpm();
                    }
                    // Stores the chosen price.
                    info.price = price;
                } catch (Exception ex) {
                    // A failure leaves the price unchanged.
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                }
                // Copies the wf sort.
                info.deepLinkUrl = slot.getWf_sort();
                // videoCoverUrl carries the wf switch and is tested again below to choose the log
                // line.
                info.videoCoverUrl = slot.getWf_switch();
                // adId is overwritten with the slot's unit id string.
                info.adId = slot.getUnitId();
                // Copies the valid time.
                info.expireTime = slot.getValid_time();
                // Load latency held only for the ad event below.
                info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();

                // Creates the wrapper.
                final UnionSplashAd unionAd = new SplashAdWrapper(ad, info);
                // Reports the ad event with the latency.
                AdEventReporter.reportAdEvent(info);
                // Clears the latency.
                info.expireTime2 = 0;
                // A single ad is delivered, not a list.
                if (listener != null)
                    listener.onLoad(unionAd);
                // Logs the price under a different message for each price mode.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(info.videoCoverUrl))
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.getAdInfo().price);
                else
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.getAdInfo().price);
            }

            // Request-count notifications are ignored.
            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * 加载draw广告
     */
    public static void loadDrawAd2(final UnionAdSlot slot, final AdLoadCallback callback, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adId, final boolean isCache) {
        // The callback comes before the listener in this signature, unlike loadFeedAd. In the
        // guard, the custom event is reported only for non-cache loads.
        if (slot == null || !isSdkInitialized) {
            int errorCode = 60006;
            if (listener != null) {
                // Sends 60006 to the listener.
                listener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (!isCache)
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            else {
                if (slot != null)
                    slot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            // Logs the refusal.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Returns early.
            return;
        }
        // Reports the request before the unit id is parsed.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Logs the ad count and unit id.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());

        // Defaults to -1 here, not 0, when the unit id does not parse.
        long unitId = -1L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }
        // Requests the slot's ad count.
        KsScene scene = new KsScene.Builder(unitId).adNum(slot.getAdCount()).build();
        // The result arrives through this listener.
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            // Tries the next source first, then the listener.
            @Override
            public void onError(int code, String msg) {
                // Checks for remaining sources.
                if (callback != null && !callback.isExhausted()) {
                    // Moves to the next source.
                    callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        // Forwards the SDK's code and message.
                        listener.onError(code, msg);
                    }
                }
                // Cache loads skip the slot error report.
                if (!isCache)
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);

                // Error log with code and message.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
            }

            // Empty result: next source or -1, and event 60008 only for non-cache loads.
            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                // Null or empty list.
                if (null == list || list.isEmpty()) {
                    if (callback != null && !callback.isExhausted()) {
                        // Moves to the next source.
                        callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            // Passes -1 to the listener.
                            listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!isCache)
                        AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");

                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Stops here.
                    return;
                }
                // Always filled, whether or not a listener is present.
                List<UnionDrawVideoAd> uList = new ArrayList<>();
                // Each returned ad gets its own record and wrapper.
                for (int i = 0; i < list.size(); i++) {
                    // Builds the record from the draw ad.
                    AdInfo2 adInfo = AdInfo2.fromDrawAd(slot.getSlotId(), slot.getUnitId(), list.get(i));
                    // Tags the record with the caller's ad id.
                    adInfo.adId2 = adId;
                    // Copies slot fields.
                    adInfo.adNetwork = slot.getAppInfo();
                    // Copies the web info.
                    adInfo.creativeId2 = slot.getWebInfo();
                    // Stores the express width.
                    adInfo.ratio = slot.getExpressViewWidth();
                    // Stores the express height.
                    adInfo.scale = slot.getExpressViewHeight();
                    // downloadStatus receives the slot's screen type.
                    adInfo.downloadStatus = slot.getScreenType();
                    // Copies the template.
                    adInfo.rank = slot.getTemplate();
                    adInfo.ratio = slot.getExpressViewWidth();
                    adInfo.scale = slot.getExpressViewHeight();
                    // Draw ads always use the slot's configured cpm; the SDK ecpm is not read
                    // here.
                    adInfo.price = slot.getCpm();
                    // Copies the wf switch.
                    adInfo.videoCoverUrl = slot.getWf_switch();

                    // Copies the wf sort.
                    adInfo.deepLinkUrl = slot.getWf_sort();
                    // Copies the valid time.
                    adInfo.expireTime = slot.getValid_time();

                    // Load latency held only for the ad event.
                    adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();

                    // The wrapper also receives the slot's scene value and the slot itself.
                    final UnionDrawVideoAd unionAd = new DrawVideoAdImpl(list.get(i), adInfo, slot.getScene(), slot);
                    // Collects the wrapper.
                    uList.add(unionAd);

                    // Reports the ad event with the latency.
                    AdEventReporter.reportAdEvent(adInfo);
                    // Clears the latency.
                    adInfo.expireTime2 = 0;

                    // Logs the wrapper.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAd.toString());
                }
                // Delivers all ads at once.
                if (listener != null)
                    listener.onLoad(uList);
            }
        });
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd2(final UnionAdSlot slot, final AdRequest request) {
        // Without a request there is nowhere to report to, so the call returns silently.
        if (request == null) return;
        // Unlike the listener-based loaders, the guard tries the callback chain first and tells
        // rewardListener only when no source is left. Preload requests skip the custom event.
        if (slot == null || !isSdkInitialized) {
            // Error code sent in the refusal.
            int errorCode = 60006;
            // Checks for remaining sources.
            if (request.callback != null && !request.callback.isExhausted()) {
                // Moves to the next source.
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.rewardListener != null) {
                // Sends 60006 to the listener.
                request.rewardListener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (slot != null)
                    slot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            // Logs the refusal.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Returns early.
            return;
        }
        // A preload for a unit that AdStatus marks as blocked goes no further. The callback's
        // handleError gets 60007 first, and only if it returns false does the chain advance. With
        // no callback, nothing is signalled.
        if (request.preload && AdStatus.hasBlockedRewardAd(slot.getUnitId())) {
            if (request.callback == null || !request.callback.handleError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (request.callback != null) {
                    // Moves to the next source.
                    request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // Returns without loading.
            return;
        }
        // Changes the caller's slot object: its ad count becomes 1 for this and later uses.
        slot.setAdCount(1);
        // The log is forced only for non-preload requests.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount(), !request.preload);

        // 0 when the unit id does not parse.
        long unitId = 0L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }
        // Extra data sent with the reward callback: the device id and the extra params built from
        // lastAppId and the slot. One entry is read back as JSON after load.
        Map<String, String> customMap = new HashMap<>();

        // Adds the device id.
        customMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()));
        // Adds the extra params.
        customMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ExtraParamsUtils.getExtraParams(lastAppId, slot));

        // The scene carries the unit id and the extra data map.
        final KsScene rewardScene = new KsScene.Builder(unitId).rewardCallbackExtraData(customMap).build();
        // Registers the slot with the reporter, passing the preload flag.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        // A missing load manager takes the same callback-first route with code 60007.
        if (KsAdSDK.getLoadManager() == null) {
            // Checks for remaining sources.
            if (request.callback != null && !request.callback.isExhausted()) {
                // Moves to the next source.
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                if (request.rewardListener != null)
                    request.rewardListener.onError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Returns without loading.
            return;
        }
        // The reward result arrives through this listener.
        KsAdSDK.getLoadManager().loadRewardVideoAd(rewardScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                // Preload errors skip the slot error report, but reportAdSlotUpdate always runs.
                if (request.preload) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(msg);
                } else
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                // Always reports the slot update with the code and message.
                AdEventReporter.reportAdSlotUpdate(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);

                // Error log with the unit id, code and message.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                // With a callback, handleError decides first and loadNext runs only when it
                // returns false. rewardListener is used only when there is no callback at all,
                // even if that callback is exhausted.
                if (request.callback != null) {
                    // Lets the callback handle the error.
                    if (!request.callback.handleError(code, msg)) {
                        // Moves to the next source.
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    if (request.rewardListener != null)
                        request.rewardListener.onError(code, msg);
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // An empty result checks isExhausted instead of handleError. The custom event
                // 60008 is skipped for preload.
                if (null == list || list.size() == 0) {
                    // Checks for remaining sources.
                    if (request.callback != null && !request.callback.isExhausted()) {
                        // Moves to the next source.
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (request.rewardListener != null)
                            request.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    if (request.preload) {
                        slot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else
                        AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");

                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Stops here.
                    return;
                }
                // Only the first returned ad is used.
                AdInfo2 info = AdInfo2.fromRewardVideoAd(slot.getSlotId(), slot.getUnitId(), list.get(0));
                // Reads one entry of the extra data back and takes a field from it as iconUrl. If
                // that entry is missing or not JSON, the exception is printed and iconUrl is left
                // as fromRewardVideoAd set it.
                if (rewardScene != null && rewardScene.getRewardCallbackExtraData() != null) {
                    try {
                        String extraData = rewardScene.getRewardCallbackExtraData().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        JSONObject jsonObject = new JSONObject(extraData);
                        info.iconUrl = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // landingPageUrl carries the slot's online status value.
                info.landingPageUrl = slot.getAd_online_staus();

                // Tags the record with the request's ad id.
                info.adId2 = request.adId;
                // Copies slot fields.
                info.adNetwork = slot.getAppInfo();
                // Copies the web info.
                info.creativeId2 = slot.getWebInfo();

                // Same price rule as the other loaders, applied to the first ad.
                try {
                    String price;
                    // Checks the wf switch.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        // Stores the SDK's ecpm.
                        info.ecpm = list.get(0).getECPM();
                        // Builds the price string from ecpm/100.
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (list.get(0).getECPM() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        // Uses the configured cpm.
                        price = slot.getCpm();
                    }
                    // Stores the chosen price.
                    info.price = price;
                } catch (Exception ex) {
                    // A failure leaves the price unchanged.
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                }

                // Copies the wf switch.
                info.videoCoverUrl = slot.getWf_switch();
                // Copies the wf sort.
                info.deepLinkUrl = slot.getWf_sort();
                // Copies the valid time.
                info.expireTime = slot.getValid_time();

                // Load latency held until the ad event below.
                info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                // version, price2 and isClicked receive the slot's request count, rty count and
                // force flag.
                info.version = slot.getReq_count();
                // Copies the rty count.
                info.price2 = slot.getRty_cn();
                // Copies the force flag.
                info.isClicked = slot.isIs_force();

                // AdSelector2 decides whether this ad repeats one already known for the slot.
                boolean isDuplicate = AdSelector2.isDuplicateRewardVideoAd(slot.getSlotId(), list.get(0));
                // Only preloads drop a duplicate. The info is reported as a simple event, then
                // handleError(60007) or loadNext runs, and no wrapper is created. Non-preload
                // requests keep duplicates.
                if (request.preload && isDuplicate) {
                    // Logs the dropped duplicate.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Reports the duplicate as a simple event.
                    AdEventReporter.reportAdSimple(info);
                    // Lets the callback handle 60007 first.
                    if (request.callback == null || !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (request.callback != null) {
                            // Moves to the next source.
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Returns without a wrapper.
                    return;
                }

                // Creates the wrapper.
                final RewardVideoAdImpl unionAd = new RewardVideoAdImpl(list.get(0), info);
                // Reports the ad event with the latency.
                AdEventReporter.reportAdEvent(info);
                // Clears the latency.
                info.expireTime2 = 0;

                // Impressions are reported at load time only for non-preload requests.
                if (!request.preload)
                    AdEventReporter.reportAdImpression(info);

                // Logs the successful load.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                // A preload with a callback hands the ad to the callback. Every other case,
                // including a non-preload with a callback, goes to rewardListener if one is set.
                if (request.callback != null && request.preload) {
                    // Hands the ad to the callback.
                    request.callback.onLoad(unionAd);
                } else {
                    if (request.rewardListener != null) {
                        // Hands the ad to rewardListener.
                        request.rewardListener.onLoad(unionAd);
                    }
                }
            }

            // Result-list notifications are ignored.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }
        });
    }

    /**
     * 缓存广告
     *
     * @param key     缓存键
     * @param adInfo2 广告信息对象
     */
    public static void cacheAdInfo(String key, AdInfo2 adInfo2) {
        // An empty key or null record is ignored. Putting an existing key replaces its record.
        if (TextUtils.isEmpty(key) || adInfo2 == null) return;

        // Creates the map on first use.
        if (adInfoCache == null) {
            adInfoCache = new WeakHashMap<>();
        }
        // Logs the cache key.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + key);
        // Stores the record.
        adInfoCache.put(key, adInfo2);
    }

    /**
     * Reports to a losing ad through reportAdExposureFailed(2, reason), with reason.winEcpm set to
     * the winner's price times 100, cast to int. adInfo is the winner and adInfoOther is the
     * losing ad. Each branch is entered when either argument matches the type, so a mismatched
     * pair ends in a ClassCastException caught below.
     */
    public static void reportBidLoss(long slotId, Object adInfo, Object adInfoOther) {
        try {
            if (adInfo instanceof UnionRewardVideoAd || adInfoOther instanceof UnionRewardVideoAd) {
                // With a winner record, the second price comes from it; otherwise control drops to
                // the average-CPM case below.
                if (null != adInfo && ((UnionRewardVideoAd) adInfo).getAdInfo() != null) {
                    // The winner's lowest CPM, looked up by its id. It is used only when the
                    // winner's price equals a fixed constant.
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adInfo).getAdInfo().id);

                    // "6.8" becomes 680.0.
                    double winEcpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adInfo).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) adInfo).getAdInfo().price) * 100.0;
                    // A source label picked by comparing the winner's source with two fixed
                    // values. It appears only in the logs.
                    String source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    // Compares the winner's source with the first value.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adInfo).getAdInfo().source)) {
                        // Label for the first value.
                        source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) adInfo).getAdInfo().source)) {
                        // Label for the second value.
                        source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    // Logs the price and source label.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winEcpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + source, true);
                    // Uses buildBiddingReport, not the mixed variant used on a win. A non-empty
                    // source overrides winEcpm and is written onto the loser's AdInfo2 divided by
                    // 100.
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adInfo), ((UnionRewardVideoAd) adInfoOther));

                    // Checks whether the report returned a source.
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        // Report CPM times 100.
                        winEcpm = biddingReportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) adInfoOther).getAdInfo().sessionToken = winEcpm / 100.0 + "";
                        ((UnionRewardVideoAd) adInfoOther).getAdInfo().requestTag = biddingReportData.getSource();
                        // Logs the overridden price.
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winEcpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + source, true);
                    }

                    // The int cast truncates: 1234.9 gives 1234.
                    AdExposureFailedReason failedReason = new AdExposureFailedReason();
                    failedReason.winEcpm = (int) winEcpm;
                    ((RewardVideoAdImpl) adInfoOther).ksAd.reportAdExposureFailed(2, failedReason);
                    // Logs the loss price event with the winner's record.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) adInfo).getAdInfo(), ((UnionRewardVideoAd) adInfoOther), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Returns so the average-CPM case below is not reached.
                    return;
                }
                // 无己方广告时按平均 CPM 上报竞败
                if (null == adInfo && adInfoOther != null) {
                    // With no winner object, the slot average CPM times 100 is reported: 6.5 gives
                    // 650.
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    // Logs the average used.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    // Builds the loss reason.
                    AdExposureFailedReason failedReason = new AdExposureFailedReason();
                    // Average times 100, cast to int.
                    failedReason.winEcpm = (int) (avgCpm * 100);
                    ((RewardVideoAdImpl) adInfoOther).ksAd.reportAdExposureFailed(2, failedReason);
                    // The price event has no winner record.
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (adInfo instanceof UnionSplashAd || adInfoOther instanceof UnionSplashAd) {
                // Splash, interstitial and feed losses take the winner's price times 100: "4.5"
                // gives 450.
                double winEcpm = Double.parseDouble(((UnionSplashAd) adInfo).getAdInfo().price) * 100;
                // Builds the loss reason.
                AdExposureFailedReason failedReason = new AdExposureFailedReason();
                // Truncated to int.
                failedReason.winEcpm = (int) winEcpm;
                ((UnionSplashAd) adInfoOther).getKsSplashAd().reportAdExposureFailed(2, failedReason);
                // Logs the splash loss price event.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) adInfo).getAdInfo(), (UnionSplashAd) adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adInfo instanceof UnionInteractionAd || adInfoOther instanceof UnionInteractionAd) {
                // Winner's price times 100.
                double winEcpm = Double.parseDouble(((UnionInteractionAd) adInfo).getAdInfo().price) * 100;
                // Builds the loss reason.
                AdExposureFailedReason failedReason = new AdExposureFailedReason();
                // Truncated to int.
                failedReason.winEcpm = (int) winEcpm;
                ((UnionInteractionAd) adInfoOther).getKsInterstitialAd().reportAdExposureFailed(2, failedReason);
                // Logs the interstitial loss price event.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionInteractionAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adInfo instanceof UnionFeedAd || adInfoOther instanceof UnionFeedAd) {
                // Winner's price times 100.
                double winEcpm = Double.parseDouble(((UnionFeedAd) adInfo).getAdInfo().price) * 100;
                // Builds the loss reason.
                AdExposureFailedReason failedReason = new AdExposureFailedReason();
                // Truncated to int.
                failedReason.winEcpm = (int) winEcpm;
                ((UnionFeedAd) adInfoOther).getKsFeedAd().reportAdExposureFailed(2, failedReason);
                // Logs the feed loss price event.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) adInfo).getAdInfo(), adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adInfo instanceof UnionFullScreenVideoAd || adInfoOther instanceof UnionFullScreenVideoAd) {
                // Starts from the slot average times 100 and is raised to the winner's price when
                // that is higher: an average of 5.0 gives 500, and a winner at "7.2" lifts it to
                // 720.
                double winEcpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                // Stays null when there is no winner record.
                AdInfo2 info = null;

                // Uses the winner's record when present.
                if (null != adInfo && ((UnionFullScreenVideoAd) adInfo).getAdInfo() != null) {
                    // Keeps the winner's record for the price event.
                    info = ((UnionFullScreenVideoAd) adInfo).getAdInfo();
                    // Raises the price to the winner's price when it is higher.
                    if (winEcpm < Double.parseDouble(info.price) * 100) {
                        // Winner's price times 100.
                        winEcpm = Double.parseDouble(info.price) * 100;
                    }
                }
                if (winEcpm <= 0)
                    winEcpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;

                // Builds the loss reason.
                AdExposureFailedReason failedReason = new AdExposureFailedReason();
                // Truncated to int.
                failedReason.winEcpm = (int) winEcpm;
                // The losing wrapper may hold a full-screen video ad or a feed ad; the loss goes
                // to whichever is set.
                if (((FullScreenAdWrapper) adInfoOther).ksFullScreenAd != null)
                    ((FullScreenAdWrapper) adInfoOther).ksFullScreenAd.reportAdExposureFailed(2, failedReason);
                else if (((FullScreenAdWrapper) adInfoOther).ksFeedAd != null)
                    ((FullScreenAdWrapper) adInfoOther).ksFeedAd.reportAdExposureFailed(2, failedReason);

                // Without a winner record, a fresh AdInfo2 carries the used price back in
                // price/100 form: 720 gives "7.2".
                if (null == info) {
                    info = new AdInfo2();
                    // Price divided back by 100.
                    info.price = winEcpm / 100 + "";
                }
                // Logs the full-screen loss price event.
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, info, adInfoOther, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Failures, including mismatched casts, are logged and reported, never rethrown.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            // Reports the failure as a simple event.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * 加载全屏广告
     */
    public static void loadFullScreenVideoAd2(final UnionAdSlot slot, final AdRequest request) {
        // Follows the same request rules as loadRewardVideoAd2 but delivers through
        // fullScreenListener and skips the blocked-unit check.
        if (request == null) return;
        // Tries the callback chain first, then fullScreenListener; preload skips the custom event.
        if (slot == null || !isSdkInitialized) {
            // Error code sent in the refusal.
            int errorCode = 60006;
            // Checks for remaining sources.
            if (request.callback != null && !request.callback.isExhausted()) {
                // Moves to the next source.
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.fullScreenListener != null) {
                // Sends 60006 to fullScreenListener.
                request.fullScreenListener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (slot != null)
                    slot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            // Logs the refusal.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            // Returns early.
            return;
        }
        // Changes the caller's slot: its ad count becomes 1.
        slot.setAdCount(1);
        // The log is forced only for non-preload requests.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount(), !request.preload);

        // 0 when the unit id does not parse.
        long unitId = 0L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }
        // The scene carries only the unit id, with no reward extra data.
        KsScene scene = new KsScene.Builder(unitId).build();
        // Registers the slot with the reporter, passing the preload flag.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);

        // The full-screen result arrives through this listener.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Preload errors skip the slot error report.
                if (request.preload) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(code).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(msg);
                } else
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                // The log is forced only for non-preload requests.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg, !request.preload);
                // The callback's handleError decides first; fullScreenListener is used only when
                // there is no callback.
                if (request.callback != null) {
                    // Lets the callback handle the error.
                    if (!request.callback.handleError(code, msg)) {
                        // Moves to the next source.
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else {
                    if (request.fullScreenListener != null)
                        request.fullScreenListener.onError(code, msg);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // Empty result: next source or -1, and event 60008 only for non-preload requests.
                if (null == list || list.size() == 0) {
                    // Checks for remaining sources.
                    if (request.callback != null && !request.callback.isExhausted()) {
                        // Moves to the next source.
                        request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (request.fullScreenListener != null)
                            request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    if (request.preload) {
                        slot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        // Reports event 60008.
                        AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                    // Stops here.
                    return;
                }

                // Only the first ad is used.
                AdInfo2 info = AdInfo2.fromFullScreenVideoAd(slot.getSlotId(), slot.getUnitId(), list.get(0));
                // Carries the slot's online status value.
                info.landingPageUrl = slot.getAd_online_staus();

                // Tags the record with the request's ad id.
                info.adId2 = request.adId;
                // Copies slot fields.
                info.adNetwork = slot.getAppInfo();
                // Copies the web info.
                info.creativeId2 = slot.getWebInfo();

                // Same price rule as the other loaders.
                try {
                    String price;
                    // Checks the wf switch.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        // Stores the SDK's ecpm.
                        info.ecpm = list.get(0).getECPM();
                        // Builds the price string from ecpm/100.
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (list.get(0).getECPM() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        // Uses the configured cpm.
                        price = slot.getCpm();
                    }
                    // Stores the chosen price.
                    info.price = price;
                } catch (Exception ex) {
                    // A failure leaves the price unchanged.
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                }
                // Copies the valid time.
                info.expireTime = slot.getValid_time();

                // Copies the wf switch.
                info.videoCoverUrl = slot.getWf_switch();
                // Copies the wf sort.
                info.deepLinkUrl = slot.getWf_sort();
                // A fixed constant goes into dataSignature for every full-screen record.
                info.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});

                // Latency held until the ad event.
                info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                // Copies the request count.
                info.version = slot.getReq_count();
                // Copies the rty count.
                info.price2 = slot.getRty_cn();

                // Copies the force flag.
                info.isClicked = slot.isIs_force();


                // Duplicate check against AdSelector2, as in the reward loader.
                boolean isDuplicate = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), list.get(0));
                // Preloads drop duplicates and signal 60007; non-preload requests keep them.
                if (request.preload && isDuplicate) {
                    // Logs the dropped duplicate.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Reports the duplicate as a simple event.
                    AdEventReporter.reportAdSimple(info);
                    // Lets the callback handle 60007 first.
                    if (request.callback == null || !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        if (request.callback != null) {
                            // Moves to the next source.
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Returns without a wrapper.
                    return;
                }


                // Wraps the full-screen ad, which sets the ksFullScreenAd side that the bid
                // methods check first.
                final FullScreenAdWrapper unionAd = new FullScreenAdWrapper(list.get(0), info);
                // Reports the ad event with the latency.
                AdEventReporter.reportAdEvent(info);
                // Clears the latency.
                info.expireTime2 = 0;

                // Impressions are reported at load time only for non-preload requests.
                if (!request.preload) {
                    AdEventReporter.reportAdImpression(info);
                }

                // Logs the successful load.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);

                // A preload with a callback goes to the callback; all other cases go to
                // fullScreenListener.
                if (request.callback != null && request.preload) {
                    // Hands the ad to the callback.
                    request.callback.onLoad(unionAd);
                } else {
                    if (request.fullScreenListener != null)
                        request.fullScreenListener.onLoad(unionAd);
                }
            }

            // Result-list notifications are ignored.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            }
        });
    }

    /**
     * Loads feed ads but returns the first as a FullScreenAdWrapper through the same callback and
     * fullScreenListener outputs as loadFullScreenVideoAd2.
     */
    public static void loadExpressFeedAd(final UnionAdSlot slot, final AdRequest request) {
        // Returns silently without a request.
        if (request == null) return;
        // Same fail-fast rule; the log also records the preload flag.
        if (slot == null || !isSdkInitialized) {
            // Error code sent in the refusal.
            int errorCode = 60006;
            // Checks for remaining sources.
            if (request.callback != null && !request.callback.isExhausted()) {
                // Moves to the next source.
                request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (request.fullScreenListener != null) {
                // Sends 60006 to fullScreenListener.
                request.fullScreenListener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.preload) {
                if (slot != null)
                    slot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), isSdkInitialized ? 60001 : errorCode, "");
            // Logs the refusal with the preload flag.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload, true);
            // Returns early.
            return;
        }
        // Width falls back to the screen width in dp when the slot gives 0.
        float expressWidth = slot.getExpressViewWidth();
        if (slot.getExpressViewWidth() == 0) {
            // A null context yields 640 dp.
            expressWidth = getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        }

        // The dp value is truncated to int before conversion.
        int px = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), (int) expressWidth);
        // Height is read and logged but not put in the scene.
        float expressViewHeight = slot.getExpressViewHeight();
        // Converts the height to pixels for the log.
        int py = PxUtils.dpToPx(AdUnionTool.getAdTool().getContext(), (int) expressViewHeight);
        // Debug log of unit id, width and pixel sizes.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + expressWidth + StringFog.decrypt(new byte[]{}, new byte[]{}) + px + StringFog.decrypt(new byte[]{}, new byte[]{}) + py);

        // 0 when the unit id does not parse.
        long unitId = 0L;
        // Parse failures are swallowed.
        try {
            // Parses the unit id string.
            unitId = Long.parseLong(slot.getUnitId());
        } catch (Exception e) {
        }
        // The scene sets width and ad count but no height.
        KsScene scene = new KsScene.Builder(unitId).width(px).adNum(slot.getAdCount()).build();
        // Registers the slot with the reporter, passing the preload flag.
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        // The feed result arrives through this listener.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Any exception from logging, reporting or the callbacks is swallowed here.
                try {
                    // Logs the error first.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                    // Preload errors skip the slot error report.
                    if (!request.preload)
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);

                    // The callback's handleError decides first; fullScreenListener only when there
                    // is no callback.
                    if (request.callback != null) {
                        // Lets the callback handle the error.
                        if (!request.callback.handleError(code, msg)) {
                            // Moves to the next source.
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        if (request.fullScreenListener != null)
                            request.fullScreenListener.onError(code, msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // Unlike the other request-based loaders, an empty result goes through
                // handleError(-1) before loadNext, and event 60008 is reported even for preloads.
                if (null == list || list.size() == 0) {
                    // Uses the callback when one exists.
                    if (request.callback != null) {
                        // Lets the callback handle -1 first.
                        if (!request.callback.handleError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            // Moves to the next source.
                            request.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        if (request.fullScreenListener != null)
                            request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    // Reports event 60008.
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    // Logs the empty result.
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Stops here.
                    return;
                }
                // Only the first feed ad becomes the result, even when the slot asked for several.
                AdInfo2 info = AdInfo2.fromFeedAd(slot.getSlotId(), slot.getUnitId(), list.get(0));
                // Tags the record with the request's ad id.
                info.adId2 = request.adId;
                // Copies slot fields.
                info.adNetwork = slot.getAppInfo();
                // Copies the web info.
                info.creativeId2 = slot.getWebInfo();
                // Copies the template.
                info.rank = slot.getTemplate();
                // Stores the express width.
                info.ratio = slot.getExpressViewWidth();
                // Stores the express height.
                info.scale = slot.getExpressViewHeight();
                // Same price rule as the other loaders.
                try {
                    String price;
                    // Checks the wf switch.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        // Stores the SDK's ecpm.
                        info.ecpm = list.get(0).getECPM();
                        // Builds the price string from ecpm/100.
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (list.get(0).getECPM() / 100f)).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        // Uses the configured cpm.
                        price = slot.getCpm();
                    }
                    // Stores the chosen price.
                    info.price = price;
                } catch (Exception ex) {
                    // A failure leaves the price unchanged.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                }
                // Copies the wf switch.
                info.videoCoverUrl = slot.getWf_switch();
                // Copies the wf sort.
                info.deepLinkUrl = slot.getWf_sort();
                // Copies the valid time.
                info.expireTime = slot.getValid_time();
                // Copies the rty count.
                info.price2 = slot.getRty_cn();

                // Wrapping a KsFeedAd sets the ksFeedAd side, which reportBidWin and reportBidLoss
                // use when ksFullScreenAd is null.
                final FullScreenAdWrapper unionAd = new FullScreenAdWrapper(list.get(0), info);
                // Reports the ad event.
                AdEventReporter.reportAdEvent(info);
                // Sets expireTime2 to 0 after the event.
                info.expireTime2 = 0;

                // Impressions are reported at load time only for non-preload requests.
                if (!request.preload)
                    AdEventReporter.reportAdImpression(info);

                // Logs the chosen price.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + info.price);
                // A preload with a callback goes to the callback; all other cases go to
                // fullScreenListener.
                if (request.callback != null && request.preload) {
                    // Hands the ad to the callback.
                    request.callback.onLoad(unionAd);
                } else {
                    if (request.fullScreenListener != null)
                        request.fullScreenListener.onLoad(unionAd);
                }
            }
        });
    }

    /**
     * Screen width in dp, with 0.5 added so the callers' later int cast rounds to nearest: 1080 px
     * at density 2.75 gives 392.73 + 0.5 = 393.23, then 393. A null context gives 640, and a
     * density of zero or below is treated as 1.
     */
    private static float getScreenWidthDp(Context context) {
        // Fallback when there is no context.
        if (context == null)
            return 640f;
        // Reads the display density.
        float density = context.getResources().getDisplayMetrics().density;
        // Guards against dividing by zero or a negative value.
        if (density <= 0)
            density = 1;
        // Pixel width divided by density, plus 0.5 for rounding.
        float width = (float) context.getResources().getDisplayMetrics().widthPixels / density + 0.5f;
        // Returns the width in dp.
        return width;
    }
}

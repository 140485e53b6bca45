/*
 * Connects this SDK's ad-slot model to the Noah ad SDK. It initializes that SDK once, loads
 * splash, rewarded-video and native feed ads, and sends bidding win and loss notices back to it.
 * Each loader wraps the returned SDK ad in a local wrapper, fills an AdInfo2 from the ad and the
 * slot's configuration, and reports tracking events through AdEventReporter. SDK callbacks are
 * then forwarded to the wrapper's listeners. Load failures go first to an AdLoadCallback waterfall
 * through loadNext, and reach the caller's listener once no next source is taken. The static
 * sdkInitialized flag gates the splash and reward loaders, so initSdk must have succeeded before
 * them, and the notification methods expect the concrete wrappers these loaders build.
 */
package com.lannevel.union.sdk.loader;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.utils.InstalledPackagesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.noah.api.AdError;
import com.noah.api.BiddingInfo;
import com.noah.api.BiddingInfoList;
import com.noah.api.NativeAd;
import com.noah.api.NoahSdk;
import com.noah.api.NoahSdkConfig;
import com.noah.api.RewardedVideoAd;
import com.noah.api.SplashAd;
import com.noah.replace.ISplashRewardListener;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so every caller shares the single initialization flag below.
 */
public final class UnionAdManager2 {

    /**
     * Becomes true only after NoahSdk.init returns without throwing and is never set back to
     * false; the splash and reward loaders refuse to request ads while it is false.
     */
    private static boolean sdkInitialized = false;

    /**
     * Does nothing when the key is empty or the SDK is already initialized, so repeated calls are
     * harmless. If anything throws, the flag stays false (unless the throw comes after it is set),
     * a failure status of 0 is reported with the exception message (or "" when that is null), and
     * a later call may try again.
     */
    public static void initSdk(Application context, String key) {
        try {
            if (!TextUtils.isEmpty(key) && !sdkInitialized) {

                // The outer settings decide which device data the Noah SDK receives: both OAID
                // getters return the value held by this SDK's GlobalConfig, MAC, IMEI and device
                // id getters return "", the hardware address is null, and installed packages come
                // from InstalledPackagesHelper rather than a direct system query.
                NoahSdkConfig config = new NoahSdkConfig.Builder().setAppKey(key).setOuterSettings(new NoahSdkConfig.NoahOuterSettings() {
                    @Override
                    public String getOAID() {
                        return GlobalConfig.getOAID();
                    }

                    @Override
                    public String getOAID2() {
                        return GlobalConfig.getOAID();
                    }

                    @Override
                    public String getMacAddress(WifiInfo info) {
                        return "";
                    }

                    @Override
                    public byte[] getHardwareAddress(NetworkInterface networkInterface) {
                        return null;
                    }

                    @Override
                    public String getImei(TelephonyManager manager, int slot) {
                        return "";
                    }

                    @Override
                    public List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) {
                        // Resolves each package name reported by InstalledPackagesHelper into a
                        // PackageInfo through the given PackageManager; the first lookup that
                        // throws ends the loop, so the list then holds only the packages resolved
                        // before it, and an empty list is returned when none resolved.
                        List<PackageInfo> list = new ArrayList<>();
                        try {
                            for (String packageName : InstalledPackagesHelper.getInstance().getInstalledPackages(context)) {
                                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                                list.add(packageInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                    @Override
                    public String getDeviceId(TelephonyManager manager, int slot) {
                        return "";
                    }

                    @Override
                    public String getImei(TelephonyManager manager) {
                        return "";
                    }

                    @Override
                    public String getDeviceId(TelephonyManager manager) {
                        return "";
                    }
                }).build();

                // A Noah GlobalConfig built with no options set, passed alongside the app-key
                // config.
                com.noah.api.GlobalConfig globalConfig = new com.noah.api.GlobalConfig.Builder().build();
                NoahSdk.init(context, config, globalConfig);
                // Set before the success report, so a failure inside reportStatus or BLogger lands
                // in the catch block below while the SDK itself counts as initialized.
                sdkInitialized = true;
                AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            // The message is passed as "" when the exception carries none, because the report
            // expects a non-null string.
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() != null ? e.getMessage() : "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage(), true);
            e.printStackTrace();
        }
    }

    /**
     * Requests one splash ad for adSlot and hands a SplashAdWrapper to unionSplashAdListener on
     * success. adLoadCallback, when present, is the waterfall that receives loadNext on failure;
     * isCache marks a cache-filling load, for which slot errors and no-fill events are not
     * reported; adId is copied into the resulting AdInfo2 as adId2; timeout is only written to the
     * request log.
     */
    public static void loadSplashAd(final UnionAdSlot adSlot, final UnionSplashAd.UnionSplashAdListener unionSplashAdListener, final AdLoadCallback adLoadCallback, final String adId, long timeout, final boolean isCache) {
        if (adSlot == null || !sdkInitialized) {
            int errorCode = 60001;
            if (unionSplashAdListener != null) {
                // When the SDK is ready the problem is a null slot, so the listener gets 60001 at
                // once. When the SDK is not ready and the waterfall still has sources, loadNext
                // moves on instead. All of this sits inside the listener null check, so with a
                // null listener the waterfall is not advanced either.
                if (sdkInitialized || (adLoadCallback == null || adLoadCallback.isExhausted())) {
                    unionSplashAdListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }
            }
            // Reports 60001 for a null slot and 60006 for an uninitialized SDK, using slot id 0
            // when there is no slot; the method then returns without calling the SDK.
            AdEventReporter.reportCustomEvent(adSlot == null ? 0L : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? errorCode : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);

        // The wrapper is created before the request so that every callback of the anonymous
        // listener below shares it; its AdInfo2 and SDK ad are only set in onAdLoaded, so earlier
        // callbacks see them unset.
        final com.lannevel.union.sdk.ad.SplashAdWrapper splashAd = new com.lannevel.union.sdk.ad.SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SplashAd.getAd(AdUnionTool.getAdTool().getContext(), null, adSlot.getUnitId(), new SplashAd.AdListener() {

            // Per-request flag so the first-click reporting and caching in onAdClicked runs once
            // even if the user clicks repeatedly.
            private boolean isClicked;

            @Override
            public void onAdLoaded(SplashAd ad) {
                // A null ad is handled as no fill: the waterfall advances if it has sources left,
                // otherwise the listener gets -1.
                if (ad == null) {
                    if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                        adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (unionSplashAdListener != null) {
                        unionSplashAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    if (isCache) {
                        adSlot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        // No-fill is reported as custom event 60008 only for non-cache loads.
                        AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    return;
                }
                // AdInfo2 starts from the fields extracted from the SDK splash ad; adId2 keeps the
                // caller's id so later reports can be tied back to the request.
                AdInfo2 adInfo = AdInfo2.fromNoahSplash(adSlot.getSlotId(), adSlot.getUnitId(), ad);
                adInfo.adId2 = adId;
                try {
                    String cpm;
                    // When the slot's wf_switch matches the configured value, the price comes from
                    // the ad's own bid: getPrice is stored as the integer ecpm and divided by 100
                    // for the formatted price string, so a bid of 1234 gives ecpm 1234 and a
                    // formatted value from 12.34. Otherwise the slot's configured cpm string is
                    // used unchanged.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = (int) ad.getPrice();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) ad.getPrice() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = adSlot.getCpm();
                    }
                    adInfo.price = cpm;
                } catch (Exception e) {}
                // These AdInfo2 fields carry slot configuration (wf_sort, wf_switch, app and web
                // info, unit id, valid time) so that downstream reports and cache logic can read
                // them from the ad alone.
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.videoCoverUrl = adSlot.getWf_switch();
                adInfo.appName = adSlot.getAppInfo();
                adInfo.materialUrl = adSlot.getWebInfo();
                adInfo.adId = adSlot.getUnitId();
                adInfo.expireTime = adSlot.getValid_time();
                //广告请求成功耗时
                adInfo.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                // Both the AdInfo2 and the SDK ad must be set before onLoad, because display and
                // the bidding notifications read them from the wrapper.
                splashAd.setAdInfo(adInfo);
                splashAd.setNoahSplashAd(ad);
                AdEventReporter.reportAdEvent(adInfo);
                // The load duration placed in expireTime2 is meant only for the reportAdEvent call
                // above, so it is cleared before the ad is handed on and later reports carry 0.
                adInfo.expireTime2 = 0L;
                if (unionSplashAdListener != null) {
                    unionSplashAdListener.onLoad(splashAd);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.price + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.videoCoverUrl);
            }

            @Override
            public void onAdClicked(SplashAd ad) {
                // Click handling forwards to the wrapper's interaction listener with a null view
                // and reports the click on every call.
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdId());
                AdEventReporter.reportAdClick(splashAd.getAdInfo());
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdClick(null);
                }
                // 仅在首次点击时上报并缓存广告信息
                if (splashAd.getAdInfo() != null && splashAd.getAdInfo().hasToken && !isClicked) {
                    AdEventReporter.reportAdSkip(splashAd.getAdInfo());
                    // The ad is cached under its app package through AdLoader, only when its
                    // AdInfo2 has a token.
                    AdLoader.cacheAd(splashAd.getAdInfo().appPackage, splashAd.getAdInfo());
                    isClicked = true;
                }
            }

            @Override
            public void onInterceptClick(int i, Map<String, String> map) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i);
            }

            @Override
            public void onSplashLpShow(boolean b) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + b);
            }

            @Override
            public void onAdTimeOver(SplashAd ad) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getOriginData());
                // A time-over also reports an exposure, so an ad that was shown and then ran out
                // can be reported as exposed in both onAdShown and here.
                AdEventReporter.reportAdExpose(splashAd.getAdInfo());
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdTimeOver();
                }
            }

            @Override
            public void onAdReward(ISplashRewardListener iSplashRewardListener) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(SplashAd ad) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getOriginData());
                // User skip is reported, then forwarded to the wrapper's interaction listener if
                // one has been set.
                AdEventReporter.reportAdSkip(splashAd.getAdInfo());
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onAdShown(SplashAd ad) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdId());
                AdEventReporter.reportAdExpose(splashAd.getAdInfo());
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // Load errors are logged in full; only non-cache loads report them as slot errors,
                // as code and message joined together.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.toString());
                if (isCache) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode()).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMessage());
                } else {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                }

                // The waterfall takes priority: while it has sources left, loadNext runs and the
                // caller's listener is not told about this error.
                if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                    adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (unionSplashAdListener != null) {
                    // Reached only when the waterfall is absent or exhausted; the listener
                    // receives the SDK's error code with its message.
                    unionSplashAdListener.onError(adError.getErrorCode(), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdExtraStat(int i, String s, Map<String, String> map) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }
        });
    }

    /**
     * Loads one rewarded-video ad described by adRequest: callback is the waterfall and preload
     * target, rewardListener the direct listener, preload marks a cache-filling load and adId is
     * copied into AdInfo2. A null request returns silently, since there is nowhere to report to.
     */
    public static void loadRewardVideoAd(final UnionAdSlot mSlot, final AdRequest adRequest) {

        if (adRequest == null) {
            return;
        }
        // Unlike the splash loader, the waterfall is advanced here whether or not a listener
        // exists, and the listener always receives 60006, while the report uses 60001 when the SDK
        // is ready but the slot is null.
        if (mSlot == null || !sdkInitialized) {
            int errorCode = 60006;
            UnionRewardVideoAd.UnionRewardVideoAdListener rewardVideoAdListener = adRequest.rewardListener;
            if (adRequest.callback != null && !adRequest.callback.isExhausted()) {
                adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // Preload failures are not reported as custom events; only direct loads send one.
            if (adRequest.preload) {
                if (mSlot != null) {
                    mSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(mSlot == null ? 0L : mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : errorCode, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        // Final alias of the checked slot, so the anonymous listener below can capture it.
        final UnionAdSlot adSlot = mSlot;

        //竞价策略，判断是否需要在程序中拦截
        if (adRequest.preload && AdStatus.hasBlockedRewardAd(adSlot.getUnitId())) {
            // handleError returning true means the callback dealt with the error itself; only when
            // it returns false does the waterfall move to its next source. Either way the blocked
            // unit is not requested.
            if (adRequest.callback != null && !adRequest.callback.handleError(60007, adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getWf_switch());
        // Each request asks the SDK for a single ad.
        adSlot.setAdCount(1);
        // The slot is recorded with its preload flag before the request, so reporting can tell
        // cache fills from direct loads.
        AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.preload);
        // Shared by all callbacks of this request; its AdInfo2 and noahAd are filled in
        // onAdLoaded.
        final com.lannevel.union.sdk.ad.RewardVideoAdImpl rewardVideoAd = new com.lannevel.union.sdk.ad.RewardVideoAdImpl(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

        RewardedVideoAd.getAd(AdUnionTool.getAdTool().getContext(), adSlot.getUnitId(), new RewardedVideoAd.AdListener() {
            // Start time of the current showing, set in onAdShown and used in onAdClosed to report
            // how long the ad was on screen; it is 0 until the ad is shown.
            private long reportShowTime = 0;

            @Override
            public void onAdLoaded(final RewardedVideoAd rewardedVideoAd) {
                // A null ad counts as no fill, with the same waterfall-then-listener routing as
                // the splash loader.
                if (rewardedVideoAd == null) {
                    if (adRequest.callback != null && !adRequest.callback.isExhausted()) {
                        adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (adRequest.rewardListener != null) {
                        adRequest.rewardListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    if (adRequest.preload) {
                        adSlot.getSlotId();
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                // AdInfo2 is built from the rewarded ad's own fields, then enriched with slot
                // configuration below.
                AdInfo2 adInfo = AdInfo2.fromRewardedVideo(adSlot.getSlotId(), adSlot.getUnitId(), rewardedVideoAd);
                adInfo.adId2 = adRequest.adId;

                adInfo.appName = adSlot.getAppInfo();
                adInfo.materialUrl = adSlot.getWebInfo();
                adInfo.videoCoverUrl = adSlot.getWf_switch();
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.expireTime = adSlot.getValid_time();
                //广告请求成功耗时
                adInfo.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                // Request count, retry count and force flag of the slot travel in these AdInfo2
                // fields for later reporting.
                adInfo.version = adSlot.getReq_count();
                adInfo.retryCount = adSlot.getRty_cn();
                adInfo.isClicked = adSlot.isIs_force();
                // The source tag is what the win and loss notifications compare against to choose
                // the losing network's name.
                adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});

                try {
                    String cpm;
                    // Same bid-or-configured price rule as for splash ads: a bid of 250 gives ecpm
                    // 250 and a formatted value from 2.50.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                        adInfo.ecpm = (int) rewardedVideoAd.getPrice();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) rewardedVideoAd.getPrice() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = adSlot.getCpm();
                    }
                    adInfo.price = cpm;
                } catch (Exception e) {
                }

                // The wrapper must hold both AdInfo2 and the SDK ad before the cache check, which
                // reads the session id from noahAd.
                rewardVideoAd.setAdInfo(adInfo);
                rewardVideoAd.noahAd = rewardedVideoAd;

                // True when an ad with the same session id already sits in one of the reward
                // caches for this slot.
                boolean isCacheAd = isSessionCached(adSlot.getSlotId(), rewardVideoAd.noahAd);
                //竞价情况下，广告已经在缓存中，上报后丢弃
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isCacheAd + StringFog.decrypt(new byte[]{}, new byte[]{}) + adRequest.preload);
                // A preload that returns an ad already cached is reported as cached and dropped;
                // the waterfall then gets 60007 through handleError, and loadNext only if the
                // callback did not handle it. Direct loads are delivered even when cached.
                if (adRequest.preload && isCacheAd) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdCached(adInfo);
                    if (adRequest.callback != null && !adRequest.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                AdEventReporter.reportAdEvent(adInfo);
                // The load duration is only meant for the reportAdEvent call just above.
                adInfo.expireTime2 = 0L;// reset
                // Impressions are reported at load time only for direct loads; preloaded ads skip
                // this step.
                if (!adRequest.preload) {
                    AdEventReporter.reportAdImpression(adInfo);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Preloads hand the ad to the waterfall callback (which may cache it); direct
                // loads, or preloads without a callback, go to the reward listener.
                if (adRequest.callback != null && adRequest.preload) {
                    adRequest.callback.onLoad(rewardVideoAd);
                } else if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onLoad(rewardVideoAd);
                }
            }

            @Override
            public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                // Click is forwarded as a video-bar click before being reported.
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdClick(rewardVideoAd.getAdInfo());
            }

            @Override
            public void onVideoStart(RewardedVideoAd rewardedVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
            }

            @Override
            public void onRewarded(RewardedVideoAd rewardedVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    // Reward is confirmed as verified; the second argument is 2 when
                    // AdCacheManager is initialized and 1 otherwise, with amount 0 and an empty
                    // name.
                    rewardVideoAd.getAdInteractionListener().onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 0, "");
                }
                // The reward event is reported through reportAdPause and video end, below, through
                // reportAdRemoveTips.
                AdEventReporter.reportAdPause(rewardVideoAd.getAdInfo());
            }

            @Override
            public void onVideoEnd(RewardedVideoAd rewardedVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onVideoComplete();
                }
                AdEventReporter.reportAdRemoveTips(rewardVideoAd.getAdInfo());
            }

            @Override
            public void onAdShown(RewardedVideoAd rewardedVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                // Recorded before the exposure report so the close handler can compute the time on
                // screen.
                reportShowTime = System.currentTimeMillis();
                AdEventReporter.reportAdExpose(rewardVideoAd.getAdInfo());
                if (rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
                // The close sequence runs in order: offer the again dialog, report close, report
                // on-screen duration, then preload bidding ads to refill the cache. An exception
                // in any step is logged and skips the remaining steps, so it does not propagate
                // into the SDK.
                try {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardedVideoAd.getPrice());
                    FeedDialogUtils.showAgainDialog(rewardVideoAd.getAdInteractionListener(), rewardVideoAd.getAdInfo());
                    AdEventReporter.reportAdClose(rewardVideoAd.getAdInfo());
                    AdEventReporter.reportAdEventWithTime(rewardVideoAd.getAdInfo(), System.currentTimeMillis() - reportShowTime);
                    AdSlotRouter.preloadBiddingAds(rewardVideoAd.getAdInfo());
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }

            @Override
            public void onAdError(AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.toString());
                // Only direct loads report the error as a slot error.
                if (adRequest.preload) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.toString());
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.toString());
                // With a callback present the error goes to handleError first and to loadNext if
                // unhandled, without the isExhausted check used elsewhere; the listener hears of
                // the error only when there is no callback at all.
                if (adRequest.callback != null) {
                    if (!adRequest.callback.handleError(adError.getErrorCode(), adError.getErrorMessage())) {
                        adRequest.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (adRequest.rewardListener != null) {
                    adRequest.rewardListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                }
            }

        });
    }

    /**
     * Scans three caches in turn, the primary, secondary and cached reward maps, for the list kept
     * under adSlotId, and returns true on the first cached ad whose AdInfo2 extraInfo equals this
     * ad's session id. A missing, null or empty list is skipped; a null session id or cached entry
     * throws, which is caught and logged, giving false.
     */
    static boolean isSessionCached(long adSlotId, RewardedVideoAd rewardedVideoAd) {
        try {
            String sessionId = rewardedVideoAd.getSessionId();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sessionId);
            // Each lookup is guarded for a null map, an empty map, a missing key, a null list and
            // an empty list before the loop indexes into it.
            if (AdCacheManager.rewardVideoAds != null && AdCacheManager.rewardVideoAds.size() > 0 && AdCacheManager.rewardVideoAds.containsKey(adSlotId) && AdCacheManager.rewardVideoAds.get(adSlotId) != null && AdCacheManager.rewardVideoAds.get(adSlotId).size() > 0) {
                for (int k = 0; k < AdCacheManager.rewardVideoAds.get(adSlotId).size(); k++) {
                    if (sessionId.equals(AdCacheManager.rewardVideoAds.get(adSlotId).get(k).getAdInfo().extraInfo)) {
                        return true;
                    }
                }
            }
            if (AdCacheManager.rewardVideoAdsSecondary != null && AdCacheManager.rewardVideoAdsSecondary.size() > 0 && AdCacheManager.rewardVideoAdsSecondary.containsKey(adSlotId) && AdCacheManager.rewardVideoAdsSecondary.get(adSlotId) != null && AdCacheManager.rewardVideoAdsSecondary.get(adSlotId).size() > 0) {
                for (int k = 0; k < AdCacheManager.rewardVideoAdsSecondary.get(adSlotId).size(); k++) {
                    if (sessionId.equals(AdCacheManager.rewardVideoAdsSecondary.get(adSlotId).get(k).getAdInfo().extraInfo)) {
                        return true;
                    }
                }
            }
            if (AdCacheManager.rewardVideoAdsCached != null && AdCacheManager.rewardVideoAdsCached.size() > 0 && AdCacheManager.rewardVideoAdsCached.containsKey(adSlotId) && AdCacheManager.rewardVideoAdsCached.get(adSlotId) != null && AdCacheManager.rewardVideoAdsCached.get(adSlotId).size() > 0) {
                for (int k = 0; k < AdCacheManager.rewardVideoAdsCached.get(adSlotId).size(); k++) {
                    if (sessionId.equals(AdCacheManager.rewardVideoAdsCached.get(adSlotId).get(k).getAdInfo().extraInfo)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return false;
    }

    /**
     * Requests native feed ads for adSlot, which must be non-null because its unit id is read
     * right after the request report. It does not check sdkInitialized. The listener may get a
     * batch through the list callback or a single ad through the single-ad callback, and both go
     * to unionFeedAdListener as a list.
     */
    public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener unionFeedAdListener, final AdLoadCallback adLoadCallback, final String adId, final boolean isCache) {
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // One listener object serves every ad of this request, so its fields are shared by all of
        // them.
        NativeAd.getAd(AdUnionTool.getAdTool().getContext(), adSlot.getUnitId(), new NativeAd.AdListener() {
                    // Set only by the single-ad onAdLoaded; it is the fallback wrapper for events
                    // whose native ad is not in feedAds.
                    private UnionFeedAdImpl unionFeedAd;
                    // the ads of a list load, by the native ad that their events name
                    private final Map<NativeAd, UnionFeedAdImpl> feedAds = new HashMap<>();
                    // Shared by all ads of this request, so only the first click with a token, on
                    // whichever ad, triggers the skip report and caching.
                    private boolean isClicked;

                    @Override
                    public void onAdLoaded(List<NativeAd> list) {
                        // A null or empty list is no fill: the waterfall advances if it has
                        // sources left, otherwise the listener gets -1, and custom event 60008 is
                        // reported even for cache loads.
                        if (list == null || list.size() == 0) {
                            if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                                adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (unionFeedAdListener != null) {
                                unionFeedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        List<UnionFeedAd> list2 = new ArrayList<>();
                        // Every native ad gets its own AdInfo2 and UnionFeedAdImpl, registered in
                        // feedAds so later events find it; each is reported on its own, and the
                        // listener receives the whole batch once after the loop.
                        for (int i = 0; i < list.size(); i++) {
                            AdInfo2 adInfo = AdInfo2.fromNativeAd(adSlot.getSlotId(), adSlot.getUnitId(), list.get(i));
                            adInfo.adId2 = adId;
                            adInfo.appName = adSlot.getAppInfo();
                            adInfo.materialUrl = adSlot.getWebInfo();
                            adInfo.rank = adSlot.getTemplate();// 填充模板信息
                            adInfo.ratio = adSlot.getExpressViewWidth();//信息流宽
                            adInfo.scale = adSlot.getExpressViewHeight();//信息流高
                            try {
                                String cpm;
                                // Same price rule as the other loaders, applied per ad, so ads of
                                // one batch can carry different bid prices.
                                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                                    adInfo.ecpm = (int) list.get(i).getPrice();
                                    cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) list.get(i).getPrice() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                } else {
                                    cpm = adSlot.getCpm();
                                }

                                adInfo.price = cpm;
                            } catch (Exception e) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                            // Slot waterfall settings, valid time and retry count are copied onto
                            // each ad's AdInfo2 for later reporting.
                            adInfo.videoCoverUrl = adSlot.getWf_switch();
                            adInfo.deepLinkUrl = adSlot.getWf_sort();
                            adInfo.expireTime = adSlot.getValid_time();
                            adInfo.retryCount = adSlot.getRty_cn();

                            UnionFeedAdImpl feedAd = new UnionFeedAdImpl(list.get(i), adInfo, isCache, adSlot);
                            feedAds.put(list.get(i), feedAd);
                            list2.add(feedAd);
                            AdEventReporter.reportAdEvent(adInfo);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAd.toString());
                        }
                        if (unionFeedAdListener != null) {
                            unionFeedAdListener.onLoad(list2);
                        }
                    }

                    @Override
                    public void onAdClicked(NativeAd nativeAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Events are matched to the wrapper built for that native ad; unknown ads
                        // fall back to the single-ad wrapper, which may be null.
                        UnionFeedAdImpl unionFeedAd = feedAds.containsKey(nativeAd) ? feedAds.get(nativeAd) : this.unionFeedAd;
                        if (unionFeedAd != null) {
                            AdEventReporter.reportAdClick(unionFeedAd.getAdInfo());
                            if (unionFeedAd.getInteractionListener() != null) {
                                unionFeedAd.getInteractionListener().onAdValidClick(unionFeedAd.getAdInfo());
                            }
                            // 仅在首次点击时上报并缓存广告信息
                            if (unionFeedAd.getAdInfo() != null && unionFeedAd.getAdInfo().hasToken && !isClicked) {
                                AdEventReporter.reportAdSkip(unionFeedAd.getAdInfo());
                                AdLoader.cacheAd(unionFeedAd.getAdInfo().appPackage, unionFeedAd.getAdInfo());
                                isClicked = true;
                            }
                        }

                    }

                    @Override
                    public void onAdShown(NativeAd nativeAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Same lookup as for clicks; each step below is skipped if no wrapper is
                        // found.
                        UnionFeedAdImpl unionFeedAd = feedAds.containsKey(nativeAd) ? feedAds.get(nativeAd) : this.unionFeedAd;
                        if (unionFeedAd != null && unionFeedAd.getInteractionListener() != null) {
                            unionFeedAd.getInteractionListener().onAdShow(unionFeedAd.getAdInfo(), 0, unionFeedAd.getType());
                        }
                        // Impression is reported only for non-cache loads, exposure for every
                        // show, and after each show the feed waterfall for this slot is preloaded
                        // again.
                        if (!isCache && unionFeedAd != null) {
                            AdEventReporter.reportAdImpression(unionFeedAd.getAdInfo());
                        }
                        if (unionFeedAd != null) {
                            AdEventReporter.reportAdExpose(unionFeedAd.getAdInfo());
                        }
                        AdCacheManager.getInstance().preloadFeedWf(adSlot);
                    }

                    @Override
                    public void onAdClosed(NativeAd nativeAd) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Closing is forwarded as a dislike selection with index 1, an empty
                        // reason and true.
                        UnionFeedAdImpl unionFeedAd = feedAds.containsKey(nativeAd) ? feedAds.get(nativeAd) : this.unionFeedAd;
                        if (unionFeedAd != null && unionFeedAd.getDislikeCallback() != null) {
                            unionFeedAd.getDislikeCallback().onSelected(1, "", true);
                        }
                    }

                    // Single-ad variant: it replaces this.unionFeedAd instead of adding to
                    // feedAds, so this ad's events are found through the fallback, and a second
                    // single load would redirect them to the newer wrapper.
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        // A null ad is handled as no fill with the same routing and 60008 report
                        // as an empty batch.
                        if (nativeAd == null) {
                            if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                                adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (unionFeedAdListener != null) {
                                unionFeedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }

                        AdInfo2 adInfo = AdInfo2.fromNativeAd(adSlot.getSlotId(), adSlot.getUnitId(), nativeAd);
                        adInfo.adId2 = adId;

                        adInfo.appName = adSlot.getAppInfo();
                        adInfo.materialUrl = adSlot.getWebInfo();
                        adInfo.rank = adSlot.getTemplate();// 填充模板信息
                        adInfo.ratio = adSlot.getExpressViewWidth();//信息流宽
                        adInfo.scale = adSlot.getExpressViewHeight();//信息流高
                        try {
                            String cpm;
                            // Same bid-or-configured price rule as the batch path.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                                adInfo.ecpm = (int) nativeAd.getPrice();
                                cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) nativeAd.getPrice() / 100.f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                cpm = adSlot.getCpm();
                            }
                            adInfo.price = cpm;
                        } catch (Exception e) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                        adInfo.videoCoverUrl = adSlot.getWf_switch();
                        adInfo.deepLinkUrl = adSlot.getWf_sort();
                        adInfo.expireTime = adSlot.getValid_time();
                        adInfo.retryCount = adSlot.getRty_cn();

                        // The wrapper is wrapped in a one-item list so the listener sees the same
                        // shape as for a batch.
                        unionFeedAd = new UnionFeedAdImpl(nativeAd, adInfo, isCache, adSlot);
                        List<UnionFeedAd> list = new ArrayList<>();
                        list.add(unionFeedAd);
                        AdEventReporter.reportAdEvent(adInfo);
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAd.toString());
                        if (unionFeedAdListener != null) {
                            unionFeedAdListener.onLoad(list);
                        }
                    }

                    // Extra ad events are ignored.
                    @Override
                    public void onAdEvent(NativeAd nativeAd, int i, Object object) {

                    }

                    // Download status changes are ignored.
                    @Override
                    public void onDownloadStatusChanged(NativeAd nativeAd, int i) {

                    }


                    @Override
                    public void onAdError(AdError adError) {

                        // The waterfall advances while it has sources left; only otherwise is the
                        // listener told, with code 0 and "" when adError is null.
                        if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                            adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else if (unionFeedAdListener != null) {
                            unionFeedAdListener.onError(adError != null ? adError.getErrorCode() : 0, adError != null ? adError.getErrorMessage() : "");
                        }
                        // The error is reported as a slot error for non-cache loads only, and
                        // logged for every load, when adError is present.
                        if (adError != null) {
                            if (!isCache) {
                                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                            }
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMessage());
                        }
                    }


                }
        );
    }

    /**
     * Tells the winning ad's network that it won a bid. winAd is the winner and rewardVideoO the
     * best losing competitor, named seller here; the branch is chosen by the winner's type. Prices
     * sent to the SDK are in units of one hundredth, so a price string of "3.5" becomes 350. Any
     * exception, such as a bad price string or an unexpected concrete type, is caught, logged and
     * reported as a simple event.
     */
    public static void reportWinNotification(long slotId, Object winAd, Object rewardVideoO) {
        try {
            if (winAd instanceof UnionRewardVideoAd) {
                UnionRewardVideoAd rewardVideoAd = (UnionRewardVideoAd) winAd;
                UnionRewardVideoAd seller = rewardVideoO instanceof UnionRewardVideoAd ? (UnionRewardVideoAd) rewardVideoO : null;
                if (rewardVideoAd != null && rewardVideoAd.getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVideoAd.getAdInfo().ecpm, true);
                    // 传输给dsp胜出竞价的分数
                    double winCpm;
                    String failAdn = "";
                    // With a competitor, the reported price starts from its price string times
                    // 100, or from the lowest cpm kept by the AdxManager for the competitor's id
                    // when the price string equals the configured value.
                    if (seller != null && seller.getAdInfo() != null) {
                        int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(seller.getAdInfo().id);
                        winCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().price) ? String.valueOf(lowestCpm) : seller.getAdInfo().price) * 100;
                        // The mixed bidding report can replace that price: when it names a source,
                        // its report cpm times 100 is used, so 4.2 becomes 420, and the
                        // competitor's AdInfo2 records the cpm as the actual winning score along
                        // with its source.
                        BiddingReportData data = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), rewardVideoAd, seller);
                        // The losing network name is chosen from the competitor's source tag, and
                        // stays "" when no tag matches.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().source)) {
                            failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().source)) {
                            failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().source)) {
                            failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        if (!TextUtils.isEmpty(data.getSource())) {
                            winCpm = (data.getReportCpm() * 100);
                            seller.getAdInfo().sessionToken = winCpm / 100 + "";//实际胜出分数
                            seller.getAdInfo().requestTag = data.getSource();//获胜分数来源

                        }
                    } else {
                        // Without a competitor the average cpm kept for the slot stands in, times
                        // 100.
                        winCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                    }

                    // The double price is cast to int, dropping any fraction, so 419.9 is sent as
                    // 419.
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder()
                            .setAdnName(failAdn)
                            .setPrice((int) winCpm)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setResult(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();

                    //上报
                    ((RewardVideoAdImpl) winAd).noahAd.sendNotification(true, rewardVideoAd.getAdInfo().ecpm, 0, biddingInfoList);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, rewardVideoAd.getAdInfo(), rewardVideoO, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionSplashAd) {
                UnionSplashAd splashAd = (UnionSplashAd) winAd;
                UnionSplashAd seller = rewardVideoO instanceof UnionSplashAd ? (UnionSplashAd) rewardVideoO : null;
                if (splashAd != null && splashAd.getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{52, 126, 37, 96, 35, 118, 37, 123, 40, 113, 38, 96, 45, 112, 38}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + splashAd.getAdInfo().ecpm, true);
                    // 传输给dsp胜出竞价的分数
                    int winCpm = 0;
                    String failAdn = "";
                    // For splash ads the competitor's integer ecpm is used directly as the price,
                    // and 0 is sent when there is no competitor.
                    if (seller != null && seller.getAdInfo() != null) {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().source)) {
                            failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().source)) {
                            failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(seller.getAdInfo().source)) {
                            failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        winCpm = seller.getAdInfo().ecpm;
                    }

                    BiddingInfo biddingInfo = BiddingInfo.newBuilder()
                            .setAdnName(failAdn)
                            .setPrice(winCpm)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setResult(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();

                    //上报
                    splashAd.getNoahSplashAd().sendNotification(true, splashAd.getAdInfo().ecpm, 0, biddingInfoList);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, splashAd.getAdInfo(), rewardVideoO, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionFeedAd) {
                // 传输给dsp胜出竞价的分数
                int winCpm = (int) (AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100);
                // For feed ads the average slot cpm times 100 is the default, replaced by the
                // competitor's ecpm when present. The cast throws into the catch block if
                // rewardVideoO is not a feed ad.
                UnionFeedAd seller = (UnionFeedAd) rewardVideoO;
                if (seller != null && seller.getAdInfo() != null) {
                    winCpm = seller.getAdInfo().ecpm;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winCpm, true);
                }
                ((UnionFeedAd) winAd).getNoahFeedAd().sendWinNotification(winCpm);
                //广告事件上报
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFeedAd) winAd).getAdInfo(), rewardVideoO, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Failures are logged and also reported with their localized message, so the caller
            // never sees an exception from this method.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }


    /**
     * Tells the losing ad's network that it lost. rewardVideo is the winner, named buyer, and
     * rewardVideo2 the loser, named seller, which receives the notice. A branch is taken when
     * either argument has its type, so one of the two may be null. When the winner exists, the
     * loser's price is derived from the winner's price; otherwise the slot's average cpm stands
     * in.
     */
    public static void reportLossNotification(long slotId, Object rewardVideo, Object rewardVideo2) {
        try {
            if (rewardVideo instanceof UnionRewardVideoAd || rewardVideo2 instanceof UnionRewardVideoAd) {
                BLogger.d(StringFog.decrypt(new byte[]{-41, -78, -58, -84, -64, -70, -58, -73, -53, -67, -59, -84, -50, -68, -59}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                UnionRewardVideoAd buyer = (UnionRewardVideoAd) rewardVideo;
                if (buyer != null && buyer.getAdInfo() != null) {
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(buyer.getAdInfo().id);
                    // Winner's price string times 100, or the lowest cpm kept for its id when the
                    // string equals the configured value; for example "2.75" gives 275.0 and
                    // sendPriceInt 275.
                    double winCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().price) ? String.valueOf(lowestCpm) : buyer.getAdInfo().price) * 100;
                    int sendPriceInt = (int) winCpm;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lowestCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + sendPriceInt + StringFog.decrypt(new byte[]{}, new byte[]{}) + winCpm, true);
                    UnionRewardVideoAd seller = (UnionRewardVideoAd) rewardVideo2;
                    BiddingReportData data = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), buyer, seller);
                    // When the bidding report names a source, its report cpm times 100 replaces
                    // the winner's price, and the loser's AdInfo2 is updated with that value and
                    // source.
                    if (!TextUtils.isEmpty(data.getSource())) {
                        sendPriceInt = (int) (data.getReportCpm() * 100);
                        seller.getAdInfo().sessionToken = "" + sendPriceInt / 100;//重新赋值
                        seller.getAdInfo().requestTag = data.getSource();//重新赋值
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{93, -115, 76, -109, 74, -123, 76, -120, 65, -126, 79, -109, 68, -125, 79}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sendPriceInt);
                    // Here the network name comes from the winner's source tag, since the loser is
                    // told who beat it.
                    String failAdn = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().source)) {
                        failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().source)) {
                        failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().source)) {
                        failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder()
                            .setAdnName(failAdn)
                            .setPrice(sendPriceInt)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setResult(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    //上报
                    ((RewardVideoAdImpl) seller).noahAd.sendNotification(false, seller.getAdInfo().ecpm, 1, biddingInfoList);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, buyer.getAdInfo(), seller, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Without a winner, the average slot cpm times 100 is sent under a fixed network
                // name, and the report carries null in place of the winner's AdInfo2.
                if (buyer == null && rewardVideo2 != null) {
                    int sendPriceInt = (int) (AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100);
                    BLogger.d(StringFog.decrypt(new byte[]{-51, 120, -36, 102, -38, 112, -36, 125, -47, 119, -33, 102, -44, 118, -33}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sendPriceInt);
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder()
                            .setAdnName(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setPrice(sendPriceInt)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setResult(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();
                    //上报
                    ((RewardVideoAdImpl) rewardVideo2).noahAd.sendNotification(false, ((UnionRewardVideoAd) rewardVideo2).getAdInfo().ecpm, 1, biddingInfoList);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, rewardVideo2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (rewardVideo instanceof UnionSplashAd || rewardVideo2 instanceof UnionSplashAd) {
                BLogger.d(StringFog.decrypt(new byte[]{-7, -11, -24, -21, -18, -3, -24, -16, -27, -6, -21, -21, -32, -5, -21}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // For splash ads the price sent to the loser is the winner's integer ecpm; a null
                // loser throws into the catch block.
                UnionSplashAd buyer = (UnionSplashAd) rewardVideo;
                if (buyer != null && buyer.getAdInfo() != null) {
                    String failAdn = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().source)) {
                        failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().source)) {
                        failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().source)) {
                        failAdn = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BiddingInfo biddingInfo = BiddingInfo.newBuilder()
                            .setAdnName(failAdn)
                            .setPrice(buyer.getAdInfo().ecpm)
                            .setBidType(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .setResult(StringFog.decrypt(new byte[]{}, new byte[]{}))
                            .build();
                    BiddingInfoList biddingInfoList = BiddingInfoList.newBuilder().add(biddingInfo).build();

                    //上报
                    UnionSplashAd seller = (UnionSplashAd) rewardVideo2;
                    seller.getNoahSplashAd().sendNotification(false, seller.getAdInfo().ecpm, 1, biddingInfoList);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, buyer.getAdInfo(), rewardVideo2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (rewardVideo instanceof UnionFeedAd || rewardVideo2 instanceof UnionFeedAd) {
                // For feed ads the loser is notified with the winner's price times 100, or the
                // lowest cpm for the winner's id when the price string equals the configured
                // value, with reason code 1.
                UnionFeedAd buyer = (UnionFeedAd) rewardVideo;
                if (buyer != null && buyer.getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(buyer.getAdInfo().price) * 100);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(buyer.getAdInfo().id);
                    // 传输给dsp胜出竞价的分数
                    int winCpm = (int) (Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(buyer.getAdInfo().price) ? String.valueOf(lowestCpm) : buyer.getAdInfo().price) * 100);
                    ((UnionFeedAd) rewardVideo2).getNoahFeedAd().sendLossNotification(winCpm, 1);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, buyer.getAdInfo(), rewardVideo2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Without a winner, the average slot cpm times 100 is sent, cast to int.
                if (buyer == null && rewardVideo2 != null) {
                    double sendPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sendPrice, true);
                    ((UnionFeedAd) rewardVideo2).getNoahFeedAd().sendLossNotification((int) (sendPrice * 100), 1);
                    //广告事件上报
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, rewardVideo2, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Exception e) {
            // As in the win path, any exception is logged and reported instead of being thrown to
            // the caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

}

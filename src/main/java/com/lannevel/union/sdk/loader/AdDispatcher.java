/*
 * Connects the union ad layer to the vivo ad SDK. It starts the SDK with a privacy controller,
 * then loads rewarded video, splash and interstitial ads. Each loaded SDK object is wrapped in a
 * union ad wrapper with an AdInfo2 record built from the slot's settings and bid price, and SDK
 * callbacks are passed on to the caller's listeners and to AdEventReporter. A failed load either
 * moves to the next source through the request's AdLoadCallback or ends at the listener's onError,
 * and win or loss reporting scales the competing price by 100 before notifying the SDK. The static
 * state shared between calls is the init flag, the last show timestamp read on close, and a click
 * cache keyed by package name.
 */
package com.lannevel.union.sdk.loader;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.WeakHashMap;

public final class AdDispatcher {
    /**
     * Set to true by both init callbacks, success or failure. In this class only loadRewardVideo
     * reads it, so rewarded loads are refused until one of init3's callbacks has run. Splash and
     * interstitial loads never look at it.
     */
    private static boolean sdkInitialized = false;
    /**
     * Created on first use by cacheAdInfo. Keys are the app package names of clicked ads, so a
     * later click on the same package replaces the earlier AdInfo2. Because the map holds its keys
     * weakly, an entry can go away once its key string is no longer referenced elsewhere.
     */
    private static WeakHashMap<String, AdInfo2> adInfoCache;
    /**
     * Wall-clock time of the latest onAdShow from either a rewarded or an interstitial ad. Both
     * onAdClose handlers subtract it to report time on screen, so the two ad kinds share this one
     * timestamp.
     */
    private static long lastShowTime;

    /**
     * Acts only when both ads are the same union type. For the winner it logs the ecpm, sends a
     * win notification with price 0 to the winner's SDK object, and reports a price event that
     * names the loser. A mismatched or null pair falls through every branch and does nothing. Any
     * exception is reported as a simple event instead of being thrown.
     */
    public static void reportWin(final long slotId, Object bestAd, Object otherAd) {
        try {
            if (bestAd instanceof UnionRewardVideoAd && otherAd instanceof UnionRewardVideoAd) {
                if (bestAd != null && ((UnionRewardVideoAd) bestAd).getAdInfo() != null) {
                    // The cast on the next line to RewardVideoAdImpl reaches the SDK ad that
                    // loadRewardVideo stored in its vivoAd field. A UnionRewardVideoAd of any
                    // other class would throw here and land in the catch.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) bestAd).getAdInfo().ecpm, true);
                    ((RewardVideoAdImpl) bestAd).vivoAd.sendWinNotification(0);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) bestAd).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (bestAd instanceof UnionSplashAd && otherAd instanceof UnionSplashAd) {
                if (bestAd != null && ((UnionSplashAd) bestAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) bestAd).getAdInfo().ecpm, true);
                    ((UnionSplashAd) bestAd).getVivoSplashAd().sendWinNotification(0);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionSplashAd) bestAd).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));

                }
            } else if (bestAd instanceof UnionFullScreenVideoAd && otherAd instanceof UnionFullScreenVideoAd) {
                if (bestAd != null && ((UnionFullScreenVideoAd) bestAd).getAdInfo() != null) {
                    // The full-screen winner is cast to FullScreenAdWrapper to reach the
                    // interstitial SDK object that loadInterstitial assigned before loading.
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) bestAd).getAdInfo().ecpm, true);
                    ((FullScreenAdWrapper) bestAd).vivoInterstitialAd.sendWinNotification(0);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionFullScreenVideoAd) bestAd).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));

                }
            }
        } catch (Exception e) {
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());

        }
    }

    /**
     * Does nothing when the app id is empty or the flag is already set. Otherwise it builds a
     * VAdConfig with the media id, the debug flag and a custom controller, then starts SDK init,
     * which completes later through the callback. Exceptions thrown while building the config or
     * starting init are logged and printed, not rethrown.
     */
    public static void init3(Application mApp, String adAppId, boolean debug) {
        try {
            if (!TextUtils.isEmpty(adAppId)) {
                if (!sdkInitialized) {
                    // Read once, when the config is built. The controller's answers for location,
                    // Wi-Fi state, app list and IMSI all return this captured value, so a later
                    // change to the forbid setting does not reach the SDK through this config.
                    final boolean permitted = !AdTool.getAdTool().getAdxManager().isForbidPerm();
                    final VAdConfig config = new VAdConfig.Builder().setMediaId(adAppId).setDebug(debug)
                            .setCustomController(new VCustomController() {
                                @Override
                                public boolean isCanUsePhoneState() {
                                    // Phone-state access is refused whatever the permission
                                    // setting is, while getImei below still supplies the value
                                    // held by GlobalConfig.
                                    return false;
                                }

                                @Override
                                public String getImei() {
                                    return GlobalConfig.getImei();
                                }

                                @Override
                                public boolean isCanUseLocation() {
                                    return permitted;
                                }

                                @Override
                                public boolean isCanUseWifiState() {
                                    return permitted;
                                }

                                @Override
                                public boolean isCanUseApplist() {
                                    return permitted;
                                }

                                @Override
                                public boolean isCanUseImsi() {
                                    return permitted;
                                }
                            })
                            .build();
                    // The flag is set only inside these callbacks, so it stays false until one of
                    // them fires. A second init3 call made before then passes the flag check
                    // again.
                    VivoAdManager.getInstance().init(mApp, config, new VInitCallback() {
                        @Override
                        public void suceess() {
                            // Marking init as done here is what lets loadRewardVideo go past its
                            // early return.
                            sdkInitialized = true;

                            // The success branch reports status 1 with an empty detail, and the
                            // failure branch reports 0 with error text.
                            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");

                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                        }

                        @Override
                        public void failed(VivoAdError vivoAdError) {
                            // a failed init is also marked as done
                            sdkInitialized = true;

                            // The detail is empty when the SDK message is null. Otherwise it is
                            // the error code, a separator string and the message joined together.
                            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, vivoAdError.getMsg() == null ? "" : (vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{})) + vivoAdError.getMsg());
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.toString(), true);
                        }

                    });
                }

            }

        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    /**
     * Chooses a branch by the union type of either argument, computes a price in the SDK's integer
     * unit, sends a loss notification to otherAd's SDK object, then reports a price event. Any
     * exception is logged and reported as a simple event, for example from a null or wrongly typed
     * argument in a branch that casts it, or from an unparsable price.
     */
    public static void reportLoss(long slotId, Object bestAd, Object otherAd) {
        try {
            if (bestAd instanceof UnionRewardVideoAd || otherAd instanceof UnionRewardVideoAd) {
                if (bestAd != null && ((UnionRewardVideoAd) bestAd).getAdInfo() != null) {
                    // When the winner's price string equals the comparison string on the next
                    // line, the waterfall's lowest cpm for the winner's id is used instead. Either
                    // way the value is parsed and multiplied by 100, so a price of "1.5" becomes
                    // 150.0 and is sent as 150 with code 1.
                    int wf_lowPrice = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) bestAd).getAdInfo().id);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) bestAd).getAdInfo().price) ? String.valueOf(wf_lowPrice) : ((UnionRewardVideoAd) bestAd).getAdInfo().price) * 100;
                    BLogger.d(StringFog.decrypt(new byte[]{88, 95, 73, 65, 79, 87, 73, 90, 68, 80, 74, 65, 65, 81, 74}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price, true);
                    ((RewardVideoAdImpl) otherAd).vivoAd.sendLossNotification(1, (int) price);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) bestAd).getAdInfo(), (UnionRewardVideoAd) otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (bestAd == null && otherAd != null) {
                    // When there is no winner, the loss is reported against the slot's average cpm
                    // scaled by 100, with code 10001. For example, an average of 0.5 is sent as
                    // 50. The price event then carries no winner info.
                    double price = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    ((RewardVideoAdImpl) otherAd).vivoAd.sendLossNotification(10001, (int) (price * 100));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (bestAd instanceof UnionSplashAd || otherAd instanceof UnionSplashAd) {
                // This branch always reads bestAd's price, so it needs a non-null UnionSplashAd
                // winner with a parsable price. Otherwise the exception goes to the catch and no
                // loss notification is sent. Even with a winner, the price event below is reported
                // without the winner's info.
                double price = Double.parseDouble(((UnionSplashAd) bestAd).getAdInfo().price) * 100;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price, true);
                ((UnionSplashAd) otherAd).getVivoSplashAd().sendLossNotification(10001, (int) price);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (bestAd instanceof UnionFullScreenVideoAd || otherAd instanceof UnionFullScreenVideoAd) {
                // Starts from the slot's average cpm times 100. It switches to the winner's parsed
                // price times 100 only when a winner with info exists. When there is none, adInfo2
                // stays null in the report.
                double price = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId) * 100;
                AdInfo2 adInfo2 = null;
                if (bestAd != null && ((UnionFullScreenVideoAd) bestAd).getAdInfo() != null) {
                    adInfo2 = ((UnionFullScreenVideoAd) bestAd).getAdInfo();
                    price = Double.parseDouble(adInfo2.price) * 100;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price, true);
                ((FullScreenAdWrapper) otherAd).vivoInterstitialAd.sendLossNotification(10001, (int) price);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, adInfo2, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * Requests one rewarded video for the slot's unit. Once the ad is ready it goes to the preload
     * callback or to the reward listener. A null request is ignored with no callback at all.
     */
    public static void loadRewardVideo(final UnionAdSlot unionAdSlot, final AdRequest callback) {
        if (callback == null) {
            return;
        }
        // The load is refused when the slot is missing or SDK init has not completed. A load
        // callback that is not exhausted moves on to the next source; otherwise the reward
        // listener gets code 60006. Non-preload requests also report a custom event: its code is
        // 60001 when init has finished, which means the slot was null, and 60006 when init has
        // not.
        if (unionAdSlot == null || !sdkInitialized) {
            if (callback.callback != null && !callback.callback.isExhausted()) {
                callback.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (callback.rewardListener != null) {
                callback.rewardListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (callback.preload) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0 : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 60001 : 60006, "");

            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

            return;
        }

        // Exactly one ad is requested per call, whatever count the slot carried before.
        unionAdSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId(), !callback.preload);
        // A preload for a unit that AdStatus reports as blocked tells the callback it is prepared
        // and returns without loading anything.
        if (callback.preload && AdStatus.hasBlockedRewardAd(unionAdSlot.getUnitId())) {
            if (callback.callback != null) {
                callback.callback.onPrepared();
            }
            return;
        }

        AdParams adParams = new AdParams.Builder(unionAdSlot.getUnitId()).build();

        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), callback.preload);


        // The wrapper is created before the SDK ad because the listener below closes over it. Its
        // vivoAd field is filled in at the end, just before loadAd, and onAdReady relies on that
        // field when it reads the price.
        final RewardVideoAdImpl rewardVideoAd = new RewardVideoAdImpl(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        UnifiedVivoRewardVideoAd vivoAd = new UnifiedVivoRewardVideoAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adParams,
                new UnifiedVivoRewardVideoAdListener() {
                    // Held per listener, and so per load. Only the first qualifying click on this
                    // ad is reported as a skip event and cached.
                    private boolean clickTracked;

                    // 广告加载成功的回调函数
                    public void onAdReady() {
                        // The record is built from the SDK ad and the slot ids, then stamped with
                        // the request's ad id and the slot's app and web info, before the price is
                        // chosen.
                        AdInfo2 adInfo2 = AdInfo2.fromVivoRewardVideo(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), rewardVideoAd.vivoAd);
                        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                        adInfo2.adId2 = callback.adId;
                        adInfo2.adNetwork = unionAdSlot.getAppInfo();
                        adInfo2.creativeId2 = unionAdSlot.getWebInfo();
                        try {
                            // When the slot's wf_switch matches either comparison string, the SDK
                            // bid price fills ecpm and ecpmLevel. Price is then that value divided
                            // by 100, so 250 gives 2.5f, formatted and passed through a character
                            // replace. Otherwise price is the slot's configured cpm. An exception
                            // here is swallowed and leaves whatever fields were already set.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                                adInfo2.ecpm = rewardVideoAd.vivoAd.getPrice();
                                adInfo2.ecpmLevel = rewardVideoAd.vivoAd.getPrice() + "";
                                adInfo2.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), rewardVideoAd.vivoAd.getPrice() / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {

                                adInfo2.price = unionAdSlot.getCpm();

                            }
                        } catch (Exception e) {

                        }
                        adInfo2.videoCoverUrl = unionAdSlot.getWf_switch();
                        adInfo2.deepLinkUrl = unionAdSlot.getWf_sort();
                        adInfo2.expireTime = unionAdSlot.getValid_time();
                        // The milliseconds elapsed since the slot started fetching are kept only
                        // for the reportAdEvent call below. The value is reset to 0 right after,
                        // so later reports of this AdInfo2 carry 0.
                        adInfo2.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();
                        adInfo2.version = unionAdSlot.getReq_count();
                        adInfo2.price2 = unionAdSlot.getRty_cn();
                        adInfo2.isClicked = (unionAdSlot.isIs_force());
                        rewardVideoAd.setAdInfo(adInfo2);
                        AdEventReporter.reportAdEvent(adInfo2);
                        adInfo2.expireTime2 = 0;

                        // The impression is reported at load time only for non-preload requests.
                        if (!callback.preload) {
                            AdEventReporter.reportAdImpression(adInfo2);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !callback.preload);
                        // A preload with a load callback returns the ad through that callback.
                        // Every other case goes to the reward listener if one is set, including a
                        // preload without a callback.
                        if (callback.callback != null && callback.preload) {
                            callback.callback.onLoad(rewardVideoAd);
                        } else {
                            if (callback.rewardListener != null) {
                                callback.rewardListener.onLoad(rewardVideoAd);
                            }
                        }

                    }

                    // 广告播放完成回调，此处可以给用户发放奖励
                    public void onRewardVerify() {
                        // The reward is always verified as granted on this path. The second
                        // argument is 2 or 1, depending on whether AdCacheManager is initialized.
                        AdEventReporter.reportAdPause(rewardVideoAd.getAdInfo());
                        if (rewardVideoAd != null && rewardVideoAd.getAdInteractionListener() != null) {
                            rewardVideoAd.getAdInteractionListener().onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 3000, "");
                        }
                    }

                    // 广告点击
                    public void onAdClick() {
                        if (rewardVideoAd != null && rewardVideoAd.getAdInteractionListener() != null) {
                            rewardVideoAd.getAdInteractionListener().onAdVideoBarClick();
                        }

                        AdEventReporter.reportAdInstalled(rewardVideoAd.getAdInfo());


                        // When the ad's info has no token, the click stops after the listener call
                        // and the install report, so nothing is cached.
                        if (rewardVideoAd.getAdInfo() != null) {
                            if (!rewardVideoAd.getAdInfo().hasToken) {
                                return;
                            }


                            // Only the first click of this load reports a skip event and stores
                            // the info in adInfoCache under its app package.
                            if (!clickTracked) {
                                AdEventReporter.reportAdSkip(rewardVideoAd.getAdInfo());

                                AdDispatcher.cacheAdInfo(rewardVideoAd.getAdInfo().appPackage, rewardVideoAd.getAdInfo());
                                clickTracked = true;
                            }

                        }


                    }

                    // 广告被关闭的时候调用
                    public void onAdClose() {

                        try {
                            // Shows the again dialog before the close reports. All these steps
                            // share one try, so an exception from the dialog skips the remaining
                            // reports and the bidding preload without any signal.
                            FeedDialogUtils.showAgainDialog(rewardVideoAd.getAdInteractionListener(), rewardVideoAd.getAdInfo());


                            AdEventReporter.reportAdClose(rewardVideoAd.getAdInfo());
                            // Time on screen is measured from the static lastShowTime set by the
                            // most recent onAdShow.
                            AdEventReporter.reportAdEventWithTime(rewardVideoAd.getAdInfo(), System.currentTimeMillis() - lastShowTime);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId());
                            // Closing a rewarded ad starts the preload of bidding ads for this
                            // ad's info.
                            AdSlotRouter.preloadBiddingAds(rewardVideoAd.getAdInfo());

                        } catch (Exception e) {

                        }
                    }

                    public void onAdShow() {
                        // Stamped before any reporting so that onAdClose can measure time on
                        // screen.
                        lastShowTime = System.currentTimeMillis();
                        AdEventReporter.reportAdRewardTips(rewardVideoAd.getAdInfo());


                        if (rewardVideoAd != null && rewardVideoAd.getAdInteractionListener() != null) {
                            rewardVideoAd.getAdInteractionListener().onAdShow();
                        }

                    }

                    public void onAdFailed(VivoAdError vivoAdError) {


                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg(), !callback.preload);
                        if (callback.preload) {
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                            new StringBuilder().append(vivoAdError.getCode()).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(vivoAdError.getMsg());

                        } else {
                            // Slot errors are reported only for non-preload requests.
                            AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg());

                        }

                        // When handleError returns false, the callback is told to load the next
                        // source; when it returns true, nothing more happens here. The reward
                        // listener sees the SDK code and message only when there is no callback.
                        if (callback.callback != null) {
                            if (!callback.callback.handleError(vivoAdError.getCode(), vivoAdError.getMsg())) {
                                callback.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        } else if (callback.rewardListener != null) {
                            callback.rewardListener.onError(vivoAdError.getCode(), vivoAdError.getMsg());
                        }
                    }
                });


        // Of the media events, only video errors and completion are passed on; the rest are
        // ignored.
        vivoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoPlay() {


            }

            @Override
            public void onVideoPause() {


            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                if (rewardVideoAd != null && rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onVideoError();
                }
            }

            @Override
            public void onVideoStart() {


            }

            @Override
            public void onVideoCompletion() {
                // Completion is reported before the interaction listener is told.
                AdEventReporter.reportAdRemoveTips(rewardVideoAd.getAdInfo());

                if (rewardVideoAd != null && rewardVideoAd.getAdInteractionListener() != null) {
                    rewardVideoAd.getAdInteractionListener().onVideoComplete();
                }
            }

            @Override
            public void onVideoCached() {


            }
        });

        // This assignment must come before loadAd, because onAdReady reads rewardVideoAd.vivoAd to
        // build the AdInfo2 and its price, and reportWin and reportLoss reach the SDK ad through
        // the same field.
        rewardVideoAd.vivoAd = vivoAd;


        vivoAd.loadAd();

    }

    /**
     * Loads a portrait splash ad with the given fetch timeout and hands it to the listener when
     * ready. isBidding only decides whether failures are reported as slot errors. On failure,
     * callback takes over while it still has sources left. Unlike loadRewardVideo, this method
     * does not check sdkInitialized.
     */
    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadCallback callback, final String adid, final long timeOut, final boolean isBidding) {


        // A null slot goes straight to listener error 60001 and a custom event with slot id 0. The
        // load callback is not consulted.
        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }


            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");


            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

            return;
        }

        // The request is reported before any SDK object is built.
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + timeOut);

        //开屏广告
        final SplashAdWrapper splashAd = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // timeOut is narrowed from long to int for setFetchTimeout, so it must fit in an int.
        AdParams adParams = new AdParams.Builder(slot.getUnitId())
                .setSplashOrientation(1) // 1 : ORIENTATION_PORTRAIT 竖屏

                .setFetchTimeout((int) timeOut)

                .build();

        // The splash constructor takes the listener before the params, unlike the rewarded and
        // interstitial constructors.
        UnifiedVivoSplashAd vivoSplashAd = new UnifiedVivoSplashAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                new UnifiedVivoSplashAdListener() {
                    private long requestTime = System.currentTimeMillis();
                    private boolean clickTracked;

                    public void onAdShow() {


                        // Splash interaction callbacks pass null as their view argument.
                        if (splashAd != null && splashAd.getInteractionListener() != null) {
                            splashAd.getInteractionListener().onAdShow(null);
                        }

                        AdEventReporter.reportAdRewardTips(splashAd.getAdInfo());


                    }

                    public void onAdClick() {

                        if (splashAd != null && splashAd.getInteractionListener() != null) {
                            splashAd.getInteractionListener().onAdClick(null);
                        }

                        AdEventReporter.reportAdInstalled(splashAd.getAdInfo());

                        if (splashAd.getAdInfo() != null) {
                            if (!splashAd.getAdInfo().hasToken) {
                                return;
                            }

                            if (!clickTracked) {
                                AdEventReporter.reportAdSkip(splashAd.getAdInfo());
                                // Here the clicked ad is cached through AdLoader.cacheAd, while
                                // the rewarded and interstitial paths use cacheAdInfo. The click
                                // is otherwise gated the same way, by the token and by the
                                // per-load clickTracked flag.
                                AdLoader.cacheAd(splashAd.getAdInfo().appPackage, splashAd.getAdInfo());
                                clickTracked = true;
                            }

                        }
                    }

                    public void onAdSkip() {
                        // A skip is reported through reportAdClick before the listener's onAdSkip
                        // is called.
                        AdEventReporter.reportAdClick(splashAd.getAdInfo());


                        if (splashAd != null && splashAd.getInteractionListener() != null) {
                            splashAd.getInteractionListener().onAdSkip();
                        }


                    }

                    public void onAdTimeOver() {
                        // The end of the countdown is reported through reportAdExpose before the
                        // listener is told.
                        AdEventReporter.reportAdExpose(splashAd.getAdInfo());


                        if (splashAd != null && splashAd.getInteractionListener() != null) {
                            splashAd.getInteractionListener().onAdTimeOver();
                        }


                    }

                    public void onAdFailed(VivoAdError vivoAdError) {

                        // Bidding requests skip the slot-error report; other requests report the
                        // code and message.
                        if (isBidding) {
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                            new StringBuilder().append(vivoAdError.getCode()).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(vivoAdError.getMsg());
                        } else {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg());
                        }

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg(), true);

                        // Failure moves to the next source while the callback has any left. Only
                        // after that does the listener get the SDK code, with a prefix before the
                        // message.
                        if (callback != null && !callback.isExhausted()) {
                            callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(vivoAdError.getCode(), StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg());
                            }
                        }

                    }

                    public void onAdReady(View view) {
                        // The view is stored on the wrapper first, so it is already there when
                        // onLoad below hands over the wrapper.
                        splashAd.setVivoSplashAdView(view);
                        AdInfo2 adInfo2 = AdInfo2.fromVivoSplash(slot.getSlotId(), slot.getUnitId(), splashAd.getVivoSplashAd());
                        adInfo2.adId2 = adid;
                        try {
                            // Only one wf_switch value selects the SDK bid price here, and
                            // ecpmLevel comes from the SDK price level rather than the price. For
                            // example, a price of 250 gives 2.5f before formatting.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {

                                adInfo2.ecpm = splashAd.getVivoSplashAd().getPrice();
                                adInfo2.ecpmLevel = splashAd.getVivoSplashAd().getPriceLevel();
                                adInfo2.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) splashAd.getVivoSplashAd().getPrice() / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {

                                adInfo2.price = slot.getCpm();

                            }
                        } catch (Exception e) {

                        }
                        adInfo2.deepLinkUrl = slot.getWf_sort();
                        adInfo2.videoCoverUrl = slot.getWf_switch();
                        adInfo2.adNetwork = slot.getAppInfo();
                        adInfo2.creativeId2 = slot.getWebInfo();
                        // adId is set to the unit id here; the rewarded and interstitial paths do
                        // not set it.
                        adInfo2.adId = slot.getUnitId();
                        adInfo2.expireTime = slot.getValid_time();
                        // As in the rewarded path, the fetch time is kept only for the single
                        // reportAdEvent call below.
                        adInfo2.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                        splashAd.setAdInfo(adInfo2);
                        AdEventReporter.reportAdEvent(adInfo2);
                        adInfo2.expireTime2 = 0;


                        // The ad goes to the listener in every case, because splash has no
                        // separate preload route.
                        if (listener != null) {
                            listener.onLoad(splashAd);
                        }
                        // videoCoverUrl holds the slot's wf_switch, set above, so this only picks
                        // which of two log lines to write.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo2.videoCoverUrl)) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.price);
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.price);
                        }
                    }
                }, adParams);

        // This must be set before loadAd, because onAdReady and reportWin/reportLoss reach the SDK
        // object through getVivoSplashAd.
        splashAd.setVivoSplashAd(vivoSplashAd);


        vivoSplashAd.loadAd();
    }

    /**
     * Uses showVideoAd to match loadVideoAd in loadInterstitial. A null ad is ignored.
     */
    public static void showInterstitial(UnifiedVivoInterstitialAd ad, Activity activity) {
        if (ad != null) {
            ad.showVideoAd(activity);
        }
    }

    /**
     * A null ad is ignored; otherwise the ad is shown on the given activity.
     */
    public static void showRewardVideo(UnifiedVivoRewardVideoAd vivoAd, Activity activity) {
        if (vivoAd != null) {
            vivoAd.showAd(activity);
        }
    }

    /**
     * Ignores an empty package name or null info. Two clicks on the same package keep only the
     * latest info.
     */
    public static void cacheAdInfo(String packageName, AdInfo2 adInfo) {
        if (!TextUtils.isEmpty(packageName) && adInfo != null) {
            if (adInfoCache == null) {
                adInfoCache = new WeakHashMap<>();
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
            adInfoCache.put(packageName, adInfo);
        }
    }

    /**
     * Works like loadRewardVideo, but for the interstitial SDK ad. It has no init-flag check, and
     * its null-slot path reports 60001 to the full-screen listener without trying the next source.
     * It also counts how long the ad stays shown, to decide the reward when it closes.
     */
    public static void loadInterstitial(final UnionAdSlot slot, final AdRequest callback) {
        if (callback == null) {
            return;
        }
        if (slot == null) {

            if (callback.fullScreenListener != null) {
                callback.fullScreenListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (callback.preload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});

            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");

            }

            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), callback.preload);


        // The wrapper exists before the SDK ad so the listener can close over it. Its
        // vivoInterstitialAd field is assigned just before loadVideoAd.
        final FullScreenAdWrapper interstitialAd = new FullScreenAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

        AdParams adParams = new AdParams.Builder(slot.getUnitId())
                .build();
        UnifiedVivoInterstitialAd vivoAd = new UnifiedVivoInterstitialAd(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adParams,
                new UnifiedVivoInterstitialAdListener() {
                    // These fields belong to this single listener. duration counts timer ticks
                    // from onAdShow and goes back to 0 only when onAdClose cancels the timer.
                    private CountDownTimer timer;
                    private long duration;
                    private boolean clickTracked;

                    public void onAdReady() {
                        AdInfo2 adInfo2 = AdInfo2.fromVivoInterstitial(slot.getSlotId(), slot.getUnitId(), interstitialAd.vivoInterstitialAd);
                        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                        adInfo2.adId2 = callback.adId;
                        adInfo2.adNetwork = slot.getAppInfo();
                        adInfo2.creativeId2 = slot.getWebInfo();
                        try {
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch()) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                adInfo2.ecpm = interstitialAd.vivoInterstitialAd.getPrice();
                                adInfo2.ecpmLevel = interstitialAd.vivoInterstitialAd.getPrice() + "";
                                adInfo2.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), interstitialAd.vivoInterstitialAd.getPrice() / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                adInfo2.price = slot.getCpm();

                            }
                        } catch (Exception e) {

                        }
                        adInfo2.expireTime = slot.getValid_time();
                        adInfo2.videoCoverUrl = slot.getWf_switch();
                        adInfo2.deepLinkUrl = slot.getWf_sort();
                        // Only the interstitial path sets dataSignature.
                        adInfo2.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});
                        adInfo2.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                        adInfo2.version = slot.getReq_count();
                        adInfo2.price2 = slot.getRty_cn();
                        adInfo2.isClicked = (slot.isIs_force());

                        interstitialAd.setAdInfo(adInfo2);
                        AdEventReporter.reportAdEvent(adInfo2);
                        adInfo2.expireTime2 = 0;
                        if (!callback.preload) {
                            AdEventReporter.reportAdImpression(adInfo2);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !callback.preload);
                        if (callback.callback != null && callback.preload) {
                            callback.callback.onLoad(interstitialAd);
                        } else {
                            if (callback.fullScreenListener != null) {
                                callback.fullScreenListener.onLoad(interstitialAd);
                            }
                        }

                    }

                    public void onAdFailed(VivoAdError vivoAdError) {

                        // The whole failure path sits in one try, so an exception from logging,
                        // reporting or a callback stops it without any signal.
                        try {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + callback.preload, !callback.preload);


                            if (callback.preload) {
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                                new StringBuilder().append(vivoAdError.getCode()).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(vivoAdError.getMsg());

                            } else {
                                AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), vivoAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + vivoAdError.getMsg());

                            }

                            if (callback.callback != null) {
                                if (!callback.callback.handleError(vivoAdError.getCode(), vivoAdError.getMsg())) {
                                    callback.callback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            } else if (callback.fullScreenListener != null) {
                                callback.fullScreenListener.onError(vivoAdError.getCode(), vivoAdError.getMsg());
                            }
                        } catch (Exception e) {

                        }

                    }

                    public void onAdClose() {

                        try {
                            // Reward and close reach the listener only when one is set. With no
                            // AdInfo2, the reward is granted outright.
                            if (interstitialAd != null && interstitialAd.getAdInteractionListener() != null) {
                                // rewarded once the shown seconds reach the ad's duration (30s by default)
                                boolean rewardOK;
                                if (interstitialAd.getAdInfo() == null) {
                                    rewardOK = true;
                                } else {
                                    // The threshold is in seconds. A durationMillis of 15000 gives
                                    // 15, so the reward passes after 15 counted ticks; a
                                    // non-positive duration falls back to 30.
                                    double diff = interstitialAd.getAdInfo().durationMillis > 0 ? interstitialAd.getAdInfo().durationMillis / 1000 : 30d;
                                    rewardOK = this.duration >= diff;
                                }

                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardOK);
                                interstitialAd.getAdInteractionListener().onRewardVerify(rewardOK, 0, "");
                                interstitialAd.getAdInteractionListener().onAdClose();

                            }
                            // Cancelling and zeroing here stops the next show of this ad from
                            // inheriting the old count.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                duration = 0;
                            }

                            // Here the time report comes before the close report, the reverse of
                            // the rewarded path.
                            AdEventReporter.reportAdEventWithTime(interstitialAd.getAdInfo(), System.currentTimeMillis() - lastShowTime);
                            AdEventReporter.reportAdClose(interstitialAd.getAdInfo());
                            AdSlotRouter.preloadBiddingAds(interstitialAd.getAdInfo());

                        } catch (Exception e) {

                        }

                    }

                    public void onAdShow() {
                        lastShowTime = System.currentTimeMillis();
                        AdEventReporter.reportAdRewardTips(interstitialAd.getAdInfo());
                        if (interstitialAd != null && interstitialAd.getAdInteractionListener() != null) {
                            interstitialAd.getAdInteractionListener().onAdShow();
                        }

                        // A timer from an earlier show is cancelled before a new one starts.
                        // duration is not reset here, so a second show without a close in between
                        // keeps counting from the old total.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // counts the seconds the ad stays on screen
                        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each one-second tick adds one. With a total of Integer.MAX_VALUE
                                // milliseconds, about 24.8 days, the timer in practice runs until
                                // onAdClose cancels it.
                                duration++;
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + duration);

                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        timer.start();
                    }

                    public void onAdClick() {
                        if (interstitialAd != null && interstitialAd.getAdInteractionListener() != null) {
                            interstitialAd.getAdInteractionListener().onAdVideoBarClick();
                        }
                        AdEventReporter.reportAdInstalled(interstitialAd.getAdInfo());


                        // Like the rewarded path, an ad without a token is not cached. Only the
                        // first click of this load sends the skip report.
                        if (interstitialAd.getAdInfo() != null) {
                            if (!interstitialAd.getAdInfo().hasToken) {
                                return;
                            }


                            if (!clickTracked) {
                                AdEventReporter.reportAdSkip(interstitialAd.getAdInfo());

                                AdDispatcher.cacheAdInfo(interstitialAd.getAdInfo().appPackage, interstitialAd.getAdInfo());
                                clickTracked = true;
                            }

                        }
                    }
                });

        vivoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoCompletion() {

                // The listener is told before the completion report, the reverse of the rewarded
                // path.
                if (interstitialAd != null && interstitialAd.getAdInteractionListener() != null) {
                    interstitialAd.getAdInteractionListener().onVideoComplete();
                }
                AdEventReporter.reportAdRemoveTips(interstitialAd.getAdInfo());


            }

            @Override
            public void onVideoCached() {

            }
        });
        // This must come before loadVideoAd, because onAdReady reads
        // interstitialAd.vivoInterstitialAd for the info and price, and reportWin and reportLoss
        // use the same field.
        interstitialAd.vivoInterstitialAd = vivoAd;
        vivoAd.loadVideoAd();
    }
}

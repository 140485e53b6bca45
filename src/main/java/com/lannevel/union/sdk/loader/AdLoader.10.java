package com.lannevel.union.sdk.loader;
import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import java.util.WeakHashMap;

public final class AdLoader {

    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static WeakHashMap<String, AdInfo2> adCache;

    /**
     * 加载全屏广告
     */
    public static void loadFullScreenAd(UnionAdSlot slot, final AdRequest request) {
        if (request == null) {
            return;
        }

        if (slot == null) {
            if (request.callback != null) {
                request.callback.onError(60001, StringFog.decrypt(new byte[]{},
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


        AdEventReporter.reportAdRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                request.preload);
        final FullScreenAdWrapper wrapper = new FullScreenAdWrapper(null,
                StringFog.decrypt(new byte[]{}, new byte[]{}));

        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(
                UnionActivityUtils.getInstance().getCurrentNotAdActivity(),
                slot.getUnitId(), new UnifiedInterstitialADListener() {


            private boolean clicked = false;

            @Override
            public void onADReceive() {
                AdInfo2 adInfo = AdInfo2.fromUnifiedInterstitial(slot.getSlotId(),
                        slot.getUnitId(),
                        wrapper.gdtInterstitialAd,
                        true);
                adInfo.adId2 = request.posId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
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
                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                adInfo.version = slot.getReq_count();
                adInfo.priceCents = slot.getRty_cn();
                adInfo.isClicked = slot.isIs_force();
                wrapper.setAdInfo(adInfo);

                boolean shouldReportSenseConversion = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), wrapper.gdtInterstitialAd);
                if (request.preload && shouldReportSenseConversion) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(adInfo);
                    if (request.interceptor != null) {
                        if (!request.interceptor.handleError(60007,
                                StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.interceptor.onFailure(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0L;
                if (!request.preload) {
                    AdEventReporter.reportAdReady(adInfo);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), !request.preload);
                if (request.interceptor != null && request.preload) {
                    request.interceptor.onSuccess(wrapper);
                } else if (request.callback != null) {
                    request.callback.onLoad(wrapper);
                }
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdRewardTips(wrapper.getAdInfo());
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
                lastClickTime = System.currentTimeMillis();
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                try {
                    long duration = System.currentTimeMillis() - lastClickTime;
                    AdEventReporter.reportAdRemoveTips(wrapper.getAdInfo());
                    // 上报广告时长
                    AdEventReporter.reportAdEventWithTime(wrapper.getAdInfo(), duration);
                    AdEventReporter.reportAdClose(wrapper.getAdInfo());
                    boolean isRewardAdverts = AdSelector2.isRewardTimeReached(wrapper.getAdInfo(), duration);
                    if (isRewardAdverts) {
                        AdEventReporter.reportAdPause(wrapper.getAdInfo());
                    }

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

                    if (request.interceptor != null) {
                        if (request.interceptor.handleError(adError.getErrorCode(), adError.getErrorMsg())) {
                            return;
                        }
                        request.interceptor.onFailure(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (request.callback != null) {
                        request.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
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
        wrapper.gdtInterstitialAd = unifiedInterstitialAD;
        unifiedInterstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false).build());
        unifiedInterstitialAD.loadFullScreenAD();
    }

    private static boolean loading;
    private static NativeUnifiedAD nativeAd;
    private static long lastClickTime = 0L;
    private static String appId;

}

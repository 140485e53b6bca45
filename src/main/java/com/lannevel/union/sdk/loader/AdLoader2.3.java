package com.lannevel.union.sdk.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

// Loads interaction and splash ads through TTAdSdk and hands them to the union listeners.
public final class AdLoader2 {
    static boolean enabled;
    public static WeakHashMap<String, AdInfo2> adCache;

    private static String appId;


    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdLoadCallback callback, final String adId, boolean isPreload) {
        float requestWidth = (slot.getExpressViewWidth() == 0) ? 300 : slot.getExpressViewWidth();
        float requestHeight = (slot.getExpressViewWidth() == 0) ? 450 : slot.getExpressViewHeight();
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setAdCount(1)
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(requestWidth, requestHeight)
                .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                if (callback != null && !callback.isTimeout()) {
                    callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                if (ads == null || ads.size() == 0) {
                    if (callback != null && !callback.isTimeout()) {
                        callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                    adInfo.price = slot.getCpm();
                    adInfo.videoCoverUrl = slot.getWf_switch();
                    adInfo.deepLinkUrl = slot.getWf_sort();
                    adInfo.expireTime = slot.getValid_time();
                    adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                    UnionInteractionAd interactionAd = new InteractionAdImpl(ads.get(i), adInfo, isPreload, slot);
                    if (listener != null) {
                        interactionAds.add(interactionAd);
                    }

                    AdEventReporter.reportAdEvent(adInfo);

                    adInfo.expireTime2 = 0L;
                    if (!isPreload) {
                        AdEventReporter.reportAdReady(adInfo);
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


    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdLoadCallback callback, final String adId, long timeout, final boolean isPreload) {

        if (slot == null || !enabled) {
            if (listener != null) {
                if (!enabled && callback != null && !callback.isTimeout()) {
                    callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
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

        float expressViewWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int width = UIUtils.getScreenWidthInPx(AdUnionTool.getAdTool().getContext());
        int height = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float expressViewHeight = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), height);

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
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            csjAdError.getCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                }

                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + csjAdError.getMsg(), true);
                if (callback != null && !callback.isTimeout()) {
                    callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(csjAdError.getCode(), csjAdError.getMsg());
                    }
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd == null) {
                    if (callback != null && !callback.isTimeout()) {
                        callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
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

                AdInfo2 adInfo = AdInfo2.create(slot.getSlotId(), slot.getUnitId(), splashAd);
                adInfo.adId2 = adId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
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

                AdEventReporter.reportAdEvent(adInfo);

                adInfo.expireTime2 = 0L;

                if (listener != null) {
                    listener.onLoad(splashAd2);
                }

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
                if (callback != null && !callback.isTimeout()) {
                    callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(csjAdError.getCode(), csjAdError.getMsg());
                    }
                }
            }
        }, (int) timeout);
    }

}

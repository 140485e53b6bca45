package com.lannevel.union.sdk.loader;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {

    static boolean enabled;

    private static String appId;

    private static TTAdConfig adConfig;

    public static WeakHashMap<String, AdInfo2> adCache;


    private static void loadDrawVideoAd3(final UnionAdSlot slot, final AdLoadCallback callback, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adId, final boolean preload) {

        // 默认宽高是使用全屏
        float width = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        int screenHeightInPx = UIUtils.getScreenHeightInPx(AdUnionTool.getAdTool().getContext());
        float height = UIUtils.px2dip(AdUnionTool.getAdTool().getContext(), screenHeightInPx);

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
                        if (callback != null && !callback.isValid()) {
                            callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                        if (ads == null || ads.isEmpty()) {
                            if (callback != null && !callback.isValid()) {
                                callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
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
        if (request == null) {
            return;
        }
        if (slot == null || !enabled) {
            if (request.errorListener != null) {
                request.errorListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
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
        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(request.preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(slot.getAdCount())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
                .build();

        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.preload);
        TTAdSdk.getAdManager()
                .createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
                .loadFullScreenVideoAd(
                        adSlot,
                        new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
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
                                if (request.callback != null) {
                                    if (!request.callback.handleError(code, message)) {
                                        request.callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                                else if (request.fullScreenListener != null) {
                                    request.fullScreenListener.onError(code, message);
                                }
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);

                                if (request.preload) {
                                    slot.getSlotId();
                                    StringFog.decrypt(new byte[]{}, new byte[]{});
                                } else {
                                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                                }
                                if (ad == null) {
                                    if (request.callback != null && !request.callback.isValid()) {
                                        request.callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        if (request.fullScreenListener != null) {
                                            request.fullScreenListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}) + request.preload);
                                        }
                                    }
                                    return;
                                }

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
                                adInfo.priceCents = slot.getRty_cn();
                                adInfo.isClicked = slot.isIs_force();
                                adInfo.landingPageUrl = slot.getAd_online_staus();

                                boolean dupliated = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), ad);
                                if (request.preload && dupliated) {
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    AdEventReporter.reportAdInstalled(adInfo);
                                    if (request.callback != null && !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                        request.callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }

                                FullScreenAdWrapper wrapper = new FullScreenAdWrapper(ad, adInfo);

                                AdEventReporter.reportAdEvent(adInfo);
                                adInfo.expireTime2 = 0;

                                if (!request.preload) {
                                    AdEventReporter.reportAdReady(adInfo);
                                }

                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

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

                            @Override
                            public void onFullScreenVideoCached() { }

                            @Override
                            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                            }

                        }
                );
    }
}

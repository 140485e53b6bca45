package com.lannevel.union.sdk.loader;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {

    public static WeakHashMap<String, AdInfo2> adCache;

    static boolean enabled;

    public static void loadInteractionAd2(
            final UnionAdSlot finalSlot,
            final UnionInteractionAd.UnionInteractionAdListener listener,
            final AdLoadCallback callback,
            final String adId,
            final boolean isPreload
    ) {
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

        AdEventReporter.reportSlotRequest(finalSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                if (null == callback || callback.isActive()) {
                    // 再调用 listen 的回调
                    if (listener != null) {
                        listener.onError(i, s);
                    }
                } else {
                    callback.notifyError(StringFog.decrypt(new byte[]{}, new byte[]{}));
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

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (ttFullScreenVideoAd == null) {
                    if (null == callback || callback.isActive()) {
                        // 再调用 listen 的回调
                        if (listener != null) {
                            listener.onError(-1,
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        callback.notifyError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(finalSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                            60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                List<UnionInteractionAd> ads = new ArrayList<>();
                AdInfo2 adInfo = AdInfo2.fromFullScreenVideo(finalSlot.getSlotId(),
                        finalSlot.getUnitId(), 0, ttFullScreenVideoAd);
                adInfo.adId = adId;
                adInfo.appInfo = finalSlot.getAppInfo();
                adInfo.webInfo = finalSlot.getWebInfo();
                adInfo.template = finalSlot.getTemplate();

                // 记录请求的比例
                adInfo.expressViewWidth = finalSlot.getExpressViewWidth();
                adInfo.expressViewHeight = finalSlot.getExpressViewHeight();
                try {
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
                adInfo.wfSwitch = finalSlot.getWf_switch();
                adInfo.rtyCn = finalSlot.getRty_cn();
                adInfo.wfSort = finalSlot.getWf_sort();
                adInfo.validTime = finalSlot.getValid_time();
                // time spent since the fetch started
                adInfo.loadDuration = System.currentTimeMillis() - finalSlot.getStartFetchTime();
                InteractionAdImpl ad = new InteractionAdImpl(ttFullScreenVideoAd,
                        adInfo, isPreload, finalSlot);
                if (listener != null) {
                    ads.add(ad);
                }
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.loadDuration = 0L;
                if (!isPreload) {
                    AdEventReporter.reportAdReady(adInfo);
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
                WaterfallSelector.handleFeedError(finalSlot, i, s, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (null == callback || callback.isActive()) {
                    // 再调用 listen 的回调
                    if (listener != null) {
                        listener.onError(i, s);
                    }
                } else {
                    callback.notifyError(StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                if (list == null || list.size() == 0) {
                    if (null == callback || callback.isActive()) {
                        // 再调用 listen 的回调
                        if (listener != null) {
                            listener.onError(-1,
                                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        callback.notifyError(StringFog.decrypt(new byte[]{}, new byte[]{}));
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
                    adInfo.adId = adId;
                    adInfo.appInfo = finalSlot.getAppInfo();
                    adInfo.webInfo = finalSlot.getWebInfo();
                    adInfo.template = finalSlot.getTemplate();

                    // 记录请求的比例
                    adInfo.expressViewWidth = finalSlot.getExpressViewWidth();
                    adInfo.expressViewHeight = finalSlot.getExpressViewHeight();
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
                    adInfo.wfSwitch = finalSlot.getWf_switch();
                    adInfo.wfSort = finalSlot.getWf_sort();
                    adInfo.validTime = finalSlot.getValid_time();
                    adInfo.rtyCn = finalSlot.getRty_cn();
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
}

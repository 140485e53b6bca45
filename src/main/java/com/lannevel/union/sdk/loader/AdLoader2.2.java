package com.lannevel.union.sdk.loader;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.NativeBannerAd;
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

    public static void loadBannerAd(UnionAdSlot adSlot, final UnionBannerAd.UnionBannerAdListener bannerListener,
                                    final AdLoadCallback callback, final String adId, final boolean preload) {

        int adCount = adSlot.getAdCount();
        float expressWidth = adSlot.getExpressViewWidth();
        float expressHeight = adSlot.getExpressViewHeight();
        // A zero width falls back to the screen width
        if (expressWidth == 0) {
            expressWidth = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        }
        AdSlot slot =
                new AdSlot.Builder().setCodeId(adSlot.getUnitId()).setSupportDeepLink(true).setAdCount(adCount)
                        .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize(expressWidth, expressHeight).build();

        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (!preload) {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                }
                if (callback != null && !callback.isCancelled()) {
                    callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (bannerListener != null) {
                    bannerListener.onError(i, s);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + i
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    if (callback != null && !callback.isCancelled()) {
                        callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (bannerListener != null) {
                        bannerListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                List<UnionBannerAd> list2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AdInfo2 adInfo2 = AdInfo2.fromNativeExpress(adSlot.getSlotId(), adSlot.getUnitId(), 0, list.get(i));
                    adInfo2.adId2 = adId;
                    adInfo2.adNetwork = adSlot.getAppInfo();
                    adInfo2.creativeId2 = adSlot.getWebInfo();
                    adInfo2.rank = adSlot.getTemplate();
                    adInfo2.ratio = adSlot.getExpressViewWidth();
                    adInfo2.scale = adSlot.getExpressViewHeight();
                    adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    try {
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
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adInfo2.videoCoverUrl = adSlot.getWf_switch();
                    adInfo2.deepLinkUrl = adSlot.getWf_sort();
                    adInfo2.expireTime = adSlot.getValid_time();
                    adInfo2.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                    adInfo2.version = adSlot.getReq_count();
                    adInfo2.priceCents = adSlot.getRty_cn();
                    adInfo2.isClicked = adSlot.isIs_force();

                    NativeBannerAd nativeBannerAd = new NativeBannerAd(list.get(i), adInfo2, adSlot);
                    if (bannerListener != null) {
                        list2.add(nativeBannerAd);
                    }

                    AdEventReporter.reportAdEvent(adInfo2);
                    adInfo2.expireTime2 = 0L;
                    if (!preload) {
                        AdEventReporter.reportAdReady(adInfo2);
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + nativeBannerAd.getCpm()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.videoCoverUrl);
                }
                if (bannerListener != null) {
                    bannerListener.onLoad(list2);
                }
            }
        };

        TTAdNative createAdNative =
                TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity());
        createAdNative.loadBannerExpressAd(slot, nativeExpressAdListener);
    }

    public static void loadFeedAd4(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener feedAdListener,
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
        int errCode = 60006;
        if (feedAdListener != null) {
            feedAdListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        AdEventReporter.reportCustomEvent(adSlot == null ? 0L : adSlot.getSlotId(),
                StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : errCode, "");
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    private static void loadImageFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener feedAdListener,
                                        String adId) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adSlot.getUnitId()).setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320).setAdCount(adSlot.getAdCount()).build();
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity())
                .loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                if (feedAdListener != null) {
                    feedAdListener.onError(i, s);
                }
                WaterfallSelector.handleLoadError(adSlot, i, s,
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
                        AdInfo2 adInfo2 = AdInfo2.fromFeedAd(adSlot.getSlotId(), adSlot.getUnitId(), list.get(i));
                        adInfo2.adId2 = adId;
                        adInfo2.adNetwork = adSlot.getAppInfo();
                        adInfo2.creativeId2 = adSlot.getWebInfo();
                        adInfo2.rank = adSlot.getTemplate();
                        adInfo2.ratio = adSlot.getExpressViewWidth();
                        adInfo2.scale = adSlot.getExpressViewHeight();
                        adInfo2.priceCents = adSlot.getRty_cn();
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
                    return;
                }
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
}

package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader {
    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static long lastClickTime = 0L;
    private static String appId;
    private static WeakHashMap<String, AdInfo2> adCache;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean loading = false;

    public static void loadFeedAd(final UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadCallback callback, final String adSource, final boolean isPreload) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());

        float expressWidth = adSlot.getExpressViewWidth() == 0 ? 300 : adSlot.getExpressViewWidth();

        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        // -1 fills the parent's width, -2 wraps the content's height
        int feedWidth = AdConstant.isAdFullWidth ? -1 : (int) expressWidth;
        int feedHeight = AdConstant.isAdAutoHeight ? -2 : (int) adSlot.getExpressViewHeight();
        ADSize adSize = new ADSize(feedWidth, feedHeight);

        NativeExpressAD adManager = new NativeExpressAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSize, adSlot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {

            private UnionFeedAdImpl feedAdImpl;
            private AdInfo2 adInfo;
            private boolean clicked;

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.size() == 0) {
                    if (callback != null && !callback.isValid()) {
                        callback.onError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());

                List<UnionFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    feedAdImpl = new UnionFeedAdImpl(list.get(i));
                    adInfo = AdInfo2.fromNativeExpressView(adSlot.getSlotId(), adSlot.getUnitId(), list.get(i), false);
                    adInfo.adId2 = adSource;
                    adInfo.adNetwork = adSlot.getAppInfo();
                    adInfo.creativeId2 = adSlot.getWebInfo();
                    adInfo.videoCoverUrl = adSlot.getTemplate();
                    adInfo.ratio = adSlot.getExpressViewWidth();
                    adInfo.scale = adSlot.getExpressViewHeight();

                    try {
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                            adInfo.ecpm = feedAdImpl.getGdtExpressFeedAd().getECPM();
                            adInfo.ecpmLevel = feedAdImpl.getGdtExpressFeedAd().getECPMLevel();
                            String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAdImpl.getGdtExpressFeedAd().getECPM() / 100f);
                            adInfo.price = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                        } else {
                            adInfo.price = adSlot.getCpm();
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    adInfo.wfSwitch = adSlot.getWf_switch();
                    adInfo.deepLinkUrl = adSlot.getWf_sort();
                    adInfo.expireTime = adSlot.getValid_time();
                    adInfo.priceCents = adSlot.getRty_cn();

                    if (listener != null) {
                        feedAdImpl.setAdInfo(adInfo);
                        ads.add(feedAdImpl);
                    }
                    AdEventReporter.reportAdEvent(adInfo);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + feedAdImpl.toString());
                }
                if (listener != null) {
                    listener.onLoad(ads);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                adInfo = AdInfo2.applyExpressView(adInfo, nativeExpressADView);
                adInfo.adId2 = adSource;
                adInfo.adNetwork = adSlot.getAppInfo();
                adInfo.creativeId2 = adSlot.getWebInfo();
                adInfo.videoCoverUrl = adSlot.getTemplate();
                adInfo.ratio = adSlot.getExpressViewWidth();
                adInfo.scale = adSlot.getExpressViewHeight();

                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = feedAdImpl.getGdtExpressFeedAd().getECPM();
                        adInfo.ecpmLevel = feedAdImpl.getGdtExpressFeedAd().getECPMLevel();
                        String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), feedAdImpl.getGdtExpressFeedAd().getECPM() / 100f);
                        adInfo.price = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    } else {
                        adInfo.price = adSlot.getCpm();
                    }
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adInfo.wfSwitch = adSlot.getWf_switch();
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.expireTime = adSlot.getValid_time();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (feedAdImpl != null && feedAdImpl.getInteractionListener() != null) {
                    feedAdImpl.getInteractionListener().onAdShow(nativeExpressADView);
                }
                if (adInfo != null) {
                    adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                if (!isPreload) {
                    AdEventReporter.reportAdReady(adInfo);
                }
                AdEventReporter.reportAdRewardTips(adInfo);
                AdCacheManager.getInstance().preloadFeedWf(adSlot);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (feedAdImpl != null && feedAdImpl.getInteractionListener() != null) {
                    feedAdImpl.getInteractionListener().onAdClick(nativeExpressADView);
                }
                AdEventReporter.reportAdInstalled(adInfo);
                // only the first click is reported
                if (adInfo != null && adInfo.hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(adInfo);
                    AdLoader.reportWin(adInfo.appPackage, adInfo);
                    clicked = true;
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (feedAdImpl != null && feedAdImpl.getDislikeCallback() != null) {
                    feedAdImpl.getDislikeCallback().onSelected(1, "", true);
                }
            }


            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                WaterfallSelector.handleFeedError(adSlot, adError.getErrorCode(), adError.getErrorMsg(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (callback != null && !callback.isValid()) {
                    callback.onError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                if (!isPreload) {
                    AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        });

        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        adManager.loadAD(1);
    }

}

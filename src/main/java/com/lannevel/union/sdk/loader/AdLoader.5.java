package com.lannevel.union.sdk.loader;
import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader {
    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static WeakHashMap<String, AdInfo2> adCache;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String appId;
    private static NativeUnifiedAD nativeAd;
    private static long lastClickTime = 0;
    private static boolean loading;

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener splashListener,
                                    final AdLoadCallback callback, final String s, final long timeout, final boolean reportOnly) {

        if (slot == null) {
            if (splashListener != null) {
                splashListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + timeout);

        final UnionSplashAd sw = new SplashAdWrapper(StringFog.decrypt(new byte[]{}, new byte[]{}));
        SplashAD splashAd = new SplashAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new SplashADZoomOutListener() {
            @Override
            public void onZoomOut() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (null != splashListener) {
                    splashListener.onZoomOut();
                }
            }

            @Override
            public void onZoomOutPlayFinish() {
            }

            @Override
            public boolean isSupportZoomOut() {
                if (null != splashListener) {
                    return splashListener.isSupportZoomOut();
                }
                return false;
            }

            private boolean clicked;
            private long startTime = System.currentTimeMillis();
            @Override
            public void onADDismissed() {
                AdEventReporter.reportAdClick(sw.getAdInfo());
                if (null != sw.getInteractionListener()) {
                    sw.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (reportOnly) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg(), true);
                if (callback != null && !callback.isValid()) {
                    callback.onFailure(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                if (null != splashListener) {
                    splashListener.onError(adError.getErrorCode(),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoaded(long l) {
                AdInfo2 info = AdInfo2.fromSplash(slot.getSlotId(), slot.getUnitId(), sw.getSplashAD());
                info.adId2 = s;
                try {
                    // 重新获取最新的 cpm
                    String cpm;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        info.ecpm = sw.getSplashAD().getECPM();
                        info.ecpmLevel = sw.getSplashAD().getECPMLevel();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (sw.getSplashAD().getECPM() / 100f))
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = slot.getCpm();
                    }
                    info.price = cpm;
                } catch (Exception e) {
                }
                info.deepLinkUrl = slot.getWf_sort();
                info.videoCoverUrl = slot.getWf_switch();
                info.adNetwork = slot.getAppInfo();
                info.creativeId2 = slot.getWebInfo();

                info.adId = slot.getUnitId();
                info.expireTime = slot.getValid_time();
                info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                sw.setAdInfo(info);
                AdEventReporter.reportAdEvent(info);
                info.expireTime2 = 0;
                if (null != splashListener) {
                    splashListener.onLoad(sw);
                }
                String tag;
                String message;
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(info.videoCoverUrl)) {
                    tag = StringFog.decrypt(new byte[]{}, new byte[]{});
                    message = StringFog.decrypt(new byte[]{}, new byte[]{}) + info.price;
                } else {
                    tag = StringFog.decrypt(new byte[]{}, new byte[]{});
                    message = StringFog.decrypt(new byte[]{}, new byte[]{}) + info.price;
                }
                BLogger.d(tag, message);
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdRewardTips(sw.getAdInfo());
            }

            @Override
            public void onADPresent() {
                if (null != sw.getInteractionListener()) {
                    sw.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onADClicked() {
                if (null != sw.getInteractionListener()) {
                    sw.getInteractionListener().onAdClick(null);
                }
                AdEventReporter.reportAdInstalled(sw.getAdInfo());
                if (null != sw.getAdInfo() && sw.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(sw.getAdInfo());
                    reportWin(sw.getAdInfo().appPackage, sw.getAdInfo());
                    clicked = true;
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

        }, (int) timeout);
        sw.setSplashAd(splashAd);
        splashAd.fetchAdOnly();

    }

    /**
     * 加载Draw信息流视频
     */
    public static void loadDrawVideoAd(final UnionAdSlot slot, final AdLoadCallback callback,
                                       final UnionDrawVideoAd.UnionDrawVideoAdListener drawVideoAdListener,
                                       final String s, final boolean reportOnly) {
        if (slot == null) {
            if (drawVideoAdListener != null) {
                drawVideoAdListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.size() == 0) {
                    if (callback != null && !callback.isValid()) {
                        callback.onFailure(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (drawVideoAdListener != null) {
                            drawVideoAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!reportOnly) {
                        AdEventReporter.reportCustomEvent(slot.getSlotId(),
                                StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    }
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + list.size());
                    List<UnionDrawVideoAd> ads = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AdInfo2 adInfo2 = AdInfo2.fromNativeUnified(slot.getSlotId(), slot.getUnitId(), list.get(i));
                        adInfo2.adId2 = s;
                        adInfo2.adNetwork = slot.getAppInfo();
                        adInfo2.creativeId2 = slot.getWebInfo();
                        adInfo2.ratio = slot.getExpressViewWidth();
                        adInfo2.scale = slot.getExpressViewHeight();

                        adInfo2.downloadStatus = slot.getScreenType();
                        adInfo2.rank = slot.getTemplate();

                        adInfo2.ratio = slot.getExpressViewWidth();
                        adInfo2.scale = slot.getExpressViewHeight();
                        adInfo2.price = slot.getCpm();
                        adInfo2.videoCoverUrl = slot.getWf_switch();
                        adInfo2.deepLinkUrl = slot.getWf_sort();

                        adInfo2.expireTime = slot.getValid_time();
                        adInfo2.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                        DrawVideoAdImpl drawVideoAd = new DrawVideoAdImpl(list.get(i),
                                adInfo2, slot.getScene(), slot);
                        ads.add(drawVideoAd);
                        AdEventReporter.reportAdEvent(adInfo2);
                        adInfo2.expireTime2 = 0;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + drawVideoAd.toString());
                    }
                    if (drawVideoAdListener != null) {
                        drawVideoAdListener.onLoad(ads);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callback != null && !callback.isValid()) {
                    callback.onFailure(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (drawVideoAdListener != null) {
                        drawVideoAdListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                if (!reportOnly) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}),
                            adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        });
        nativeAd.loadData(slot.getAdCount());

    }
}

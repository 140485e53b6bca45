/*
 * Holds one loaded splash ad from whichever platform supplied it and shows it in a caller's
 * container through render. When several platform objects are set, render uses the first non-null
 * one in a fixed order. On the CSJSplashAd and KsSplashScreenAd paths, render attaches its own
 * listener. That listener reports show and click through AdEventReporter and forwards show, click,
 * skip and end to the InteractionListener. The other platforms are shown without such wiring here.
 * Expiry, price and waterfall sort values come from the AdInfo2.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/**
 * 开屏广告：各平台的开屏对象，render 时展示到容器里
 */
public final class SplashAdWrapper implements UnionSplashAd {

    private final long createTime = System.currentTimeMillis();
    /**
     * Tag given to the string constructor. source() falls back to it when adInfo has no source; it
     * stays null for wrappers built with the CSJ or KS constructors.
     */
    private String source;
    private AdInfo2 adInfo;
    private InteractionListener interactionListener;

    private SplashAD splashAD;
    private CSJSplashAd ttSplashAd;
    private KsSplashScreenAd ksSplashAd;
    private SplashAd bdSplashAd;
    private UnifiedVivoSplashAd vivoSplashAd;
    /**
     * render shows the vivo splash through this view; the view is detached from any old parent and
     * added full size.
     */
    private View vivoSplashAdView;
    private com.noah.api.SplashAd noahSplashAd;

    /**
     * For platforms assigned later through setters such as setSplashAd or setBdSplashAd; adInfo
     * stays null until setAdInfo is called.
     */
    public SplashAdWrapper(String source) {
        this.source = source;
    }

    public SplashAdWrapper(CSJSplashAd ttSplashAd, AdInfo2 adInfo) {
        this.ttSplashAd = ttSplashAd;
        this.adInfo = adInfo;
    }

    public SplashAdWrapper(KsSplashScreenAd ksSplashAd, AdInfo2 adInfo) {
        this.ksSplashAd = ksSplashAd;
        this.adInfo = adInfo;
    }

    @Override
    public boolean render(ViewGroup container) {
        // A null container fails before any platform object is touched, so no listener is
        // attached.
        if (container == null) {
            return false;
        }
        // Branch order decides which ad shows when more than one is set: SplashAD, CSJSplashAd,
        // KsSplashScreenAd, Baidu SplashAd, vivo view, then noah SplashAd. With none set, render
        // returns false.
        if (splashAD != null) {
            AdLoader.showSplashAd(container, splashAD);
            return true;
        }
        if (ttSplashAd != null) {
            // The listener is set again on every render call and replaces the previous one; it
            // reads interactionListener when each event fires.
            ttSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd ad) {
                    AdEventReporter.reportAdRewardTips(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onSplashAdClick(CSJSplashAd ad) {
                    AdEventReporter.reportAdInstalled(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                    // Without an app listener, close events are dropped. Close type 1 maps to
                    // onAdSkip; any other value, for example 2, maps to onAdTimeOver.
                    if (interactionListener == null) {
                        return;
                    }
                    // 1：用户点了跳过
                    if (closeType == 1) {
                        interactionListener.onAdSkip();
                    } else {
                        interactionListener.onAdTimeOver();
                    }
                }
            });
            ttSplashAd.showSplashView(container);
            return true;
        }
        if (ksSplashAd != null) {
            // getView gets the container's context. The view it returns goes through addView,
            // which returns false when the SDK gives no view.
            View view = ksSplashAd.getView(container.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdShowStart() {
                    AdEventReporter.reportAdRewardTips(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onAdClicked() {
                    AdEventReporter.reportAdInstalled(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onSkippedAd() {
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onAdShowEnd() {
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }

                // A show error is passed on as onAdTimeOver, the same signal as a normal end of
                // the splash.
                @Override
                public void onAdShowError(int code, String message) {
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }
            });
            return addView(container, view);
        }
        if (bdSplashAd != null) {
            bdSplashAd.show(container);
            return true;
        }
        if (vivoSplashAdView != null) {
            return addView(container, vivoSplashAdView);
        }
        if (noahSplashAd != null) {
            noahSplashAd.show(container);
            return true;
        }
        return false;
    }

    /**
     * Detaches the view from any earlier parent first, because Android throws
     * IllegalStateException when a view that already has a parent is added. The view then fills
     * the container.
     */
    private static boolean addView(ViewGroup container, View view) {
        if (view == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public String source() {
        // A non-null AdInfo2.source wins; otherwise the constructor's tag is returned.
        if (adInfo != null && adInfo.source != null) {
            return adInfo.source;
        }
        return source;
    }

    @Override
    public String getCpm() {
        // Returns "" only when adInfo is null; a set adInfo may still give a null price.
        return adInfo != null ? adInfo.price : "";
    }

    @Override
    public String getWfSort() {
        // The waterfall sort value is stored in the deepLinkUrl field of AdInfo2.
        return adInfo != null ? adInfo.deepLinkUrl : "";
    }

    @Override
    public String getCacheTime() {
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    @Override
    public boolean isValid() {
        // 默认 10 分钟过期
        long validMillis = 10 * 60 * 1000;
        // A positive expireTime in milliseconds overrides the 600 000 ms default; for example,
        // expireTime 300 000 makes the ad invalid 5 minutes after construction.
        if (adInfo != null && adInfo.expireTime > 0) {
            validMillis = adInfo.expireTime;
        }
        return System.currentTimeMillis() - createTime < validMillis;
    }

    @Override
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    @Override
    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public SplashAD getSplashAD() {
        return splashAD;
    }

    /**
     * Once set, this makes render take its first branch, ahead of any other platform object.
     */
    @Override
    public void setSplashAd(SplashAD splashAD) {
        this.splashAD = splashAD;
    }

    @Override
    public CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    @Override
    public KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    @Override
    public SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    public void setBdSplashAd(SplashAd bdSplashAd) {
        this.bdSplashAd = bdSplashAd;
    }

    @Override
    public UnifiedVivoSplashAd getVivoSplashAd() {
        return vivoSplashAd;
    }

    public void setVivoSplashAd(UnifiedVivoSplashAd vivoSplashAd) {
        this.vivoSplashAd = vivoSplashAd;
    }

    public void setVivoSplashAdView(View view) {
        this.vivoSplashAdView = view;
    }

    @Override
    public com.noah.api.SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    public void setNoahSplashAd(com.noah.api.SplashAd noahSplashAd) {
        this.noahSplashAd = noahSplashAd;
    }
}

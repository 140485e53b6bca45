/*
 * Defines a splash ad that wraps one network SDK object, exposed through typed getters for GDT,
 * Bytedance, Kuaishou, Baidu, vivo and Noah; only the GDT one has a setter. render places the ad
 * into a container. The load listener adds onTimeout, and a zoom-out pair that first asks
 * isSupportZoomOut and then calls onZoomOut.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/**
 * 开屏广告
 */
public interface UnionSplashAd {

    AdInfo2 getAdInfo();

    void setAdInfo(AdInfo2 adInfo);

    String getCacheTime();

    String getCpm();

    String getWfSort();

    String source();

    boolean isValid();

    InteractionListener getInteractionListener();

    void setInteractionListener(InteractionListener listener);

    /**
     * 把广告展示到容器里；没有可展示的广告时返回 false
     */
    boolean render(ViewGroup container);

    SplashAD getSplashAD();

    void setSplashAd(SplashAD splashAD);

    CSJSplashAd getTTSplashAd();

    KsSplashScreenAd getKsSplashAd();

    SplashAd getBdSplashAd();

    UnifiedVivoSplashAd getVivoSplashAd();

    com.noah.api.SplashAd getNoahSplashAd();

    interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    interface UnionSplashAdListener {
        void onError(int code, String message);

        void onLoad(UnionSplashAd ad);

        /**
         * A callback separate from onError, so a timeout may need handling on its own path.
         */
        void onTimeout();

        boolean isSupportZoomOut();

        void onZoomOut();
    }
}

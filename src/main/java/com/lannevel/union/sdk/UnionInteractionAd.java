/*
 * Defines an interstitial ad that wraps one of four SDK objects: a Baidu express interstitial, a
 * Kuaishou interstitial, a Bytedance full-screen video or a GDT unified interstitial. Only the
 * Baidu and GDT ones have setters. render reports through InteractionListener's onRenderSuccess or
 * onRenderFail, which also receives show, click and close. Loads deliver a list through
 * UnionInteractionAdListener.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.List;

/**
 * 插屏广告
 */
public interface UnionInteractionAd {

    AdInfo2 getAdInfo();

    void setAdInfo(AdInfo2 adInfo);

    ExpressInterstitialAd getBdExpressInterstitialAd();

    void setBdExpressInterstitialAd(ExpressInterstitialAd ad);

    KsInterstitialAd getKsInterstitialAd();

    /**
     * Returns a full-screen video type rather than an interstitial type, so callers must treat it
     * as such.
     */
    TTFullScreenVideoAd getTTFullScreenVideoAd();

    UnifiedInterstitialAD getUnifiedInterstitialAD();

    void setUnifiedInterstitialAD(UnifiedInterstitialAD ad);

    String getCacheTime();

    String getCpm();

    String getId();

    String getSource();

    String getTitle();

    String getWfSort();

    String source();

    int getType();

    boolean isValid();

    InteractionListener getInteractionListener();

    void setInteractionListener(InteractionListener listener);

    void render();

    void release();

    void resume();

    interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdClose();

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);
    }

    interface UnionInteractionAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionInteractionAd> ads);
    }
}

/*
 * Defines a feed ad that wraps one network SDK object. Typed getters, some with setters, expose
 * the underlying Baidu, Bytedance, Kuaishou, GDT or Noah ad. The caller passes click views through
 * setClickViews. Events come back through InteractionListener for clicks, shows and download
 * progress, and through DislikeCallback for the dislike dialog. render, resume and release drive
 * its life cycle, and loads deliver a list through UnionFeedAdListener.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * 信息流广告
 */
public interface UnionFeedAd {

    AdInfo2 getAdInfo();

    void setAdInfo(AdInfo2 adInfo);

    String getCacheTime();

    String getCpm();

    String getTitle();

    String getWfSort();

    String source();

    View getView();

    int getType();

    boolean isValid();

    void render();

    void release();

    void resume();

    void setClickViews(List<View> clickViews);

    DislikeCallback getDislikeCallback();

    void setDislikeCallback(DislikeCallback dislikeCallback);

    InteractionListener getInteractionListener();

    void setInteractionListener(InteractionListener listener);

    /**
     * Two Baidu objects exist, an express one and a native one; only the native one has a setter
     * here.
     */
    ExpressResponse getSspExpressFeedAd();

    NativeResponse getSspFeedAd();

    void setSspFeedAd(NativeResponse sspFeedAd);

    TTNativeExpressAd getTtNativeExpressAd();

    void setTtNativeExpressAd(TTNativeExpressAd ad);

    KsFeedAd getKsFeedAd();

    void setKsFeedAd(KsFeedAd ad);

    /**
     * The Noah type is written with its full package name because it is not imported, and it has
     * no setter.
     */
    com.noah.api.NativeAd getNoahFeedAd();

    NativeExpressADView getGdtExpressFeedAd();

    void setGdtExpressFeedAd(NativeExpressADView ad);

    /**
     * 点击、展示与下载状态（state：3 下载中、4 暂停、5 下载完成、6 已安装）
     */
    interface InteractionListener {
        void onAdValidClick(AdInfo2 adInfo);

        void onAdShow(AdInfo2 adInfo, int code, int type);

        void onDownloadStateChanged(AdInfo2 adInfo, int state, int percent);
    }

    /**
     * 用户选择了不喜欢
     */
    interface DislikeCallback {
        void onSelected();

        /**
         * An overload that also carries the chosen item's position and value plus an enforce flag,
         * next to the no-argument onSelected.
         */
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }

    interface UnionFeedAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionFeedAd> ads);
    }
}

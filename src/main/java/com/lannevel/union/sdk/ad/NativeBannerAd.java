/*
 * Wraps a banner behind UnionBannerAd, holding either a UnifiedBannerView or a TTNativeExpressAd.
 * The express constructor installs an interaction listener and calls render at once. Clicks and
 * shows are reported first and then passed to whatever InteractionListener is set when they fire.
 * Age and expiry count from the moment the object is built.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Banner广告：广点通的 UnifiedBannerView，或穿山甲的模板 banner（创建时渲染）
 */
public final class NativeBannerAd implements UnionBannerAd {

    public UnifiedBannerView bannerView;
    public TTNativeExpressAd ttAd;

    private final long createTime = System.currentTimeMillis();
    private AdInfo2 adInfo;
    private InteractionListener interactionListener;

    /**
     * Ignores the slot and sets no field, so getView returns null until bannerView or ttAd is
     * assigned.
     */
    public NativeBannerAd(UnionAdSlot adSlot) {
    }

    public NativeBannerAd(TTNativeExpressAd ttAd, AdInfo2 adInfo, UnionAdSlot adSlot) {
        this.ttAd = ttAd;
        this.adInfo = adInfo;
        // The listener reads interactionListener each time an event fires, so a listener set after
        // construction still receives later clicks and shows.
        ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdEventReporter.reportAdInstalled(NativeBannerAd.this.adInfo);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdEventReporter.reportAdRewardTips(NativeBannerAd.this.adInfo);
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        ttAd.render();
    }

    @Override
    public View getView() {
        // A UnifiedBannerView wins over the express ad when both are set.
        if (bannerView != null) {
            return bannerView;
        }
        return ttAd != null ? ttAd.getExpressAdView() : null;
    }

    @Override
    public String getSource() {
        return adInfo != null ? adInfo.source : null;
    }

    @Override
    public String getCpm() {
        return adInfo != null ? adInfo.price : "";
    }

    @Override
    public String getWfSort() {
        return adInfo != null ? adInfo.deepLinkUrl : "";
    }

    @Override
    public String getCacheTime() {
        // Age in whole seconds, truncated: 125 999 ms since creation gives "125".
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    @Override
    public boolean isValid() {
        // 默认 10 分钟过期
        long validMillis = 10 * 60 * 1000;
        // A positive expireTime, read as milliseconds, replaces the default. Zero or a negative
        // value keeps 600 000 ms, so an ad built 9 minutes ago is valid and one built 10 minutes
        // ago is not.
        if (adInfo != null && adInfo.expireTime > 0) {
            validMillis = adInfo.expireTime;
        }
        return System.currentTimeMillis() - createTime < validMillis;
    }

    @Override
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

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
}

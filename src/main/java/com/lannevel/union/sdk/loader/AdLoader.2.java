package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.NativeBannerAd;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader {

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static WeakHashMap<String, AdInfo2> adCache;
    private static String appId;
    private static boolean loading;

    private static NativeUnifiedAD nativeAd;

    public static void loadBannerAd(final UnionAdSlot adSlot,
                                    final UnionBannerAd.UnionBannerAdListener listener,
                                    final AdLoadCallback callback,
                                    final String adId,
                                    final boolean skipReport) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));

        final NativeBannerAd bannerAd = new NativeBannerAd(adSlot);

        final UnifiedBannerView bv = new UnifiedBannerView(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId(), new UnifiedBannerADListener() {
            private AdInfo2 adInfo;

            @Override
            public final void onNoAD(final AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + hashCode());
                // the callback takes the failure over until it is finished
                if (callback != null && !callback.isFinished()) {
                    callback.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public final void onADReceive() {
                adInfo = AdInfo2.fromUnifiedBanner(adSlot.getSlotId(), adSlot.getUnitId(), bannerAd.bannerView);
                adInfo.adId2 = adId;
                adInfo.adNetwork = adSlot.getAppInfo();
                adInfo.creativeId2 = adSlot.getWebInfo();
                adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
                try {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = bannerAd.bannerView.getECPM();
                        adInfo.ecpmLevel = bannerAd.bannerView.getECPMLevel();
                        String price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(bannerAd.bannerView.getECPM() / 100.0F));
                        adInfo.price = price.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId());
                    } else {
                        adInfo.price = adSlot.getCpm();
                    }
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adInfo.videoCoverUrl = adSlot.getWf_switch();
                adInfo.deepLinkUrl = adSlot.getWf_sort();
                adInfo.expireTime = adSlot.getValid_time();
                adInfo.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                adInfo.version = adSlot.getReq_count();
                adInfo.priceCents = adSlot.getRty_cn();
                adInfo.isClicked = adSlot.isIs_force();
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0;
                if (!skipReport) {
                    AdEventReporter.reportAdReady(adInfo);
                }
                if (listener != null) {
                    bannerAd.setAdInfo(adInfo);
                    List<UnionBannerAd> ads = new ArrayList<>();
                    ads.add(bannerAd);
                    listener.onLoad(ads);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + bannerAd.getAdInfo().videoCoverUrl);
                }
            }

            @Override
            public final void onADExposure() {
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdShow();
                }
                AdEventReporter.reportAdRewardTips(adInfo);
                AdCacheManager.getInstance().preloadBannerWf(adSlot);
            }

            @Override
            public final void onADClosed() {
                AdEventReporter.reportAdClose(adInfo);
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdClose();
                }
            }

            @Override
            public final void onADClicked() {
                AdEventReporter.reportAdInstalled(adInfo);
                if (bannerAd != null && bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdClick();
                }
            }

            @Override
            public final void onADLeftApplication() {

            }
        });
        bannerAd.bannerView = bv;
        // 0 turns automatic refresh off
        bv.setRefresh(0);
        bv.loadAD();
    }

    public static void loadFeedAd(final UnionAdSlot adSlot,
                                  final UnionFeedAd.UnionFeedAdListener listener,
                                  final AdLoadCallback callBack,
                                  final String adId) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());
        if (adSlot.getExpressViewWidth() != 0) {
            adSlot.getExpressViewWidth();
        }
        AdEventReporter.reportSlotRequest(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        nativeAd = new NativeUnifiedAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSlot.getUnitId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads == null || ads.size() == 0) {
                    if (listener != null) {
                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ads.size());
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    AdInfo2 temAdInfo = AdInfo2.fromNativeUnifiedData(adSlot.getSlotId(), adSlot.getUnitId(), ads.get(i));
                    temAdInfo.adId2 = adId;
                    temAdInfo.adNetwork = adSlot.getAppInfo();
                    temAdInfo.creativeId2 = adSlot.getWebInfo();
                    temAdInfo.rank = adSlot.getTemplate();
                    temAdInfo.ratio = adSlot.getExpressViewWidth();
                    temAdInfo.scale = adSlot.getExpressViewHeight();
                    temAdInfo.priceCents = adSlot.getRty_cn();
                    UnionFeedAdImpl ad = new UnionFeedAdImpl(ads.get(i), temAdInfo);
                    if (listener != null) {
                        feedAds.add(ad);
                    }
                    AdEventReporter.reportAdEvent(temAdInfo);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                }
                if (listener != null) {
                    listener.onLoad(feedAds);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                WaterfallSelector.handleFeedError(adSlot, adError.getErrorCode(), adError.getErrorMsg(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                // the callback takes the failure over until it is finished
                if (callBack != null && !callBack.isFinished()) {
                    callBack.onFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
                AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        });

        nativeAd.loadData(adSlot.getAdCount());
    }

}

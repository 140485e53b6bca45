package com.lannevel.union.sdk.loader;
import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader {
    private static final String logTag;
    private static String appId;
    private static WeakHashMap<String, AdInfo2> adCache;
    private static boolean loading;
    private static Handler mainHandler;
    private static long lastClickTime;

    static {
        logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
        lastClickTime = 0L;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void loadInteractionAd(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, AdLoadCallback callback, final String adId, final boolean fromCache) {

        if (slot == null) {
            if (listener != null) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (fromCache) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        final UnionInteractionAd interactionAd = new InteractionAdImpl(StringFog.decrypt(new byte[]{}, new byte[]{}));
        final UnifiedInterstitialAD unifiedAd = new UnifiedInterstitialAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), slot.getUnitId(), new UnifiedInterstitialADListener() {
            private boolean reported;
            boolean handled = false;

            @Override
            public void onNoAD(AdError adError) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + fromCache + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId());
                    if (fromCache) {
                        StringFog.decrypt(new byte[]{}, new byte[]{});
                        new StringBuilder().append(adError.getErrorCode()).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                    } else {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    }

                    if (callback != null) {
                        if (!callback.isFinished()) {
                            callback.onFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRenderSuccess() {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                AdInfo2 adInfo = AdInfo2.fromUnifiedInterstitial(slot.getSlotId(),
                        slot.getUnitId(),
                        interactionAd.getUnifiedInterstitialAD(),
                        false);
                adInfo.adId2 = adId;
                adInfo.adNetwork = slot.getAppInfo();
                adInfo.creativeId2 = slot.getWebInfo();
                adInfo.downloadStatus = slot.getScreenType();
                adInfo.rank = slot.getTemplate();
                adInfo.ratio = slot.getExpressViewWidth();
                adInfo.scale = slot.getExpressViewHeight();
                try {
                    String s;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                        adInfo.ecpm = interactionAd.getUnifiedInterstitialAD().getECPM();
                        adInfo.ecpmLevel = interactionAd.getUnifiedInterstitialAD().getECPMLevel();
                        s = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), interactionAd.getUnifiedInterstitialAD().getECPM() / 100f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        s = slot.getCpm();
                    }
                    adInfo.price = s;
                } catch (Exception ignored) {

                }
                adInfo.videoCoverUrl = slot.getWf_switch();
                adInfo.deepLinkUrl = slot.getWf_sort();
                adInfo.expireTime = slot.getValid_time();
                adInfo.priceCents = slot.getRty_cn();
                adInfo.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                interactionAd.setAdInfo(adInfo);
                AdEventReporter.reportAdEvent(adInfo);
                adInfo.expireTime2 = 0L;
                if (!fromCache) {
                    AdEventReporter.reportAdReady(adInfo);
                }
                if (listener != null) {
                    List<UnionInteractionAd> list = new ArrayList<UnionInteractionAd>();
                    list.add(interactionAd);
                    listener.onLoad(list);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdRewardTips(interactionAd.getAdInfo());
            }

            @Override
            public void onADClicked() {
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onAdClick(null);
                }
                AdEventReporter.reportAdInstalled(interactionAd.getAdInfo());

                if (interactionAd.getAdInfo() != null && interactionAd.getAdInfo().hasToken) {

                    if (!reported) {
                        AdEventReporter.reportAdSkip(interactionAd.getAdInfo());
                        AdLoader.reportWin(interactionAd.getAdInfo().appPackage, interactionAd.getAdInfo());
                        reported = true;
                    }
                }
            }

            @Override
            public void onADClosed() {
                try {
                    if (interactionAd.getInteractionListener() != null) {
                        interactionAd.getInteractionListener().onAdClose();
                    }
                    AdEventReporter.reportAdEventWithTime(interactionAd.getAdInfo(), System.currentTimeMillis() - lastClickTime);
                    AdEventReporter.reportAdClose(interactionAd.getAdInfo());
                    AdCacheManager.getInstance().preloadInteractionAdWf(slot);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onADOpened() {
                lastClickTime = System.currentTimeMillis();
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onAdShow(null);
                }
            }

            @Override
            public void onRenderFail() {
                if (interactionAd.getInteractionListener() != null) {
                    interactionAd.getInteractionListener().onRenderFail(null, "", 0);
                }
            }
        });
        interactionAd.setUnifiedInterstitialAD(unifiedAd);
        unifiedAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build());
        unifiedAd.loadAD();
    }
}

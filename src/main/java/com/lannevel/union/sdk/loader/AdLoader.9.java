package com.lannevel.union.sdk.loader;
import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.RewardVideoListener;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.cache.AdCacheHelper;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.ViewUtils;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoader {
    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private static WeakHashMap<String, AdInfo2> adCache;

    private static NativeUnifiedAD nativeUnifiedAD;

    private static boolean initialized;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String appId;

    private static long lastClickTime = 0L;

    public static void loadRewardAd(UnionAdSlot unionAdSlot, AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        if (unionAdSlot == null) {
            if (adRequest.listener != null) {
                adRequest.listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (adRequest.silent) {
                if (unionAdSlot != null) {
                    unionAdSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(unionAdSlot == null ? 0L : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        if (adRequest.silent && AdCacheHelper.hasBlockedRewardAd(unionAdSlot.getUnitId())) {
            if (adRequest.callback != null && !adRequest.callback.handleError(60007, unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                adRequest.callback.handleMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adRequest.silent);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId(), !adRequest.silent);
        
        RewardVideoListener listener = new RewardVideoListener() {
            
            @Override
            public void onADLoad() {
                AdInfo2 info = AdInfo2.fromRewardVideo(unionAdSlot.getSlotId(), unionAdSlot.getUnitId(), holder.rewardAd);
                info.adId2 = adRequest.sourceId;
                info.adNetwork = unionAdSlot.getAppInfo();
                info.creativeId2 = unionAdSlot.getWebInfo();
                try {
                    String price;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {
                        info.ecpm = holder.rewardAd.getECPM();
                        info.ecpmLevel = holder.rewardAd.getECPMLevel();
                        price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), holder.rewardAd.getECPM() / 100f)
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        price = unionAdSlot.getCpm();
                    }
                    info.price = price;
                } catch (Exception ignored) {}
                info.landingPageUrl = unionAdSlot.getAd_online_staus();
                info.videoCoverUrl = unionAdSlot.getWf_switch();
                info.deepLinkUrl = unionAdSlot.getWf_sort();
                info.expireTime = unionAdSlot.getValid_time();
                info.expireTime2 = System.currentTimeMillis() - unionAdSlot.getStartFetchTime();
                info.version = unionAdSlot.getReq_count();
                info.priceCents = unionAdSlot.getRty_cn();
                info.isClicked = unionAdSlot.isIs_force();
                holder.setAdInfo(info);
                
                boolean isDuplicate = AdSelector2.isDuplicateRewardVideoAd(unionAdSlot.getSlotId(), holder.rewardAd);
                if (adRequest.silent && isDuplicate) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(info);
                    if (adRequest.callback != null && !adRequest.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        adRequest.callback.handleMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdEventReporter.reportAdEvent(info);
                info.expireTime2 = 0;
                if (!adRequest.silent) {
                    AdEventReporter.reportAdReady(info);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !adRequest.silent);
                if (adRequest.callback != null && adRequest.silent) {
                    adRequest.callback.onAdReady(holder);
                } else if (adRequest.listener != null) {
                    adRequest.listener.onLoad(holder);
                }
            }

            @Override
            public void onVideoCached() {
                
            }

            @Override
            public void onADShow() {
                lastClickTime = System.currentTimeMillis();
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                if (holder.getAdInfo() != null) {
                    holder.getAdInfo().nativeTemplate = holder.getCacheTime();
                }
                AdEventReporter.reportAdRewardTips(holder.getAdInfo());
                SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
                if (holder.getAdInfo() != null) {
                    AdExposureTracker.onExpose(holder.getAdInfo().appPackage);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onRewardVerify(true, AdCacheManager.hasBlockedRewardAd ? 2 : 1, 0, "");
                }
                AdInfo2 info = holder.getAdInfo();
                
                String rewardId = "" + map.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                
                AdCacheManager.preloadEnabled = true;

                Map<String, String> params = AdEventReporter.buildAdParams(info);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), rewardId);
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                
                if (info != null && info.adType == 3) {
                    ViewUtils.removeClickViewTips();
                    ViewUtils.removeFullCountdownViewTips();
                }
            }

            @Override
            public void onVideoComplete() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onVideoComplete();
                }
                AdEventReporter.reportAdRemoveTips(holder.getAdInfo());
            }

            @Override
            public void onError(AdError adError) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId());
                if (adRequest.silent) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    new StringBuilder().append(adError.getErrorCode())
                            .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adError.getErrorMsg());
                } else {
                    AdEventReporter.reportSlotError(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }
                AdEventReporter.reportAdSlotUpdate(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), adError.getErrorCode(), adError.getErrorMsg());
                if (adRequest.callback != null) {
                    if (!adRequest.callback.handleError(adError.getErrorCode(), adError.getErrorMsg())) {
                        adRequest.callback.handleMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (adRequest.listener != null) {
                    adRequest.listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADClose() {
                try {
                    FeedDialogUtils.showAgainDialog(holder.getAdInteractionListener(), holder.getAdInfo());
                    AdEventReporter.reportAdClose(holder.getAdInfo());
                    AdEventReporter.reportAdEventWithTime(holder.getAdInfo(), System.currentTimeMillis() - lastClickTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId());
                    AdSlotRouter.preloadBiddingAds(holder.getAdInfo());
                    SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
                } catch (Exception ignored) {}
            }

            @Override
            public void onADClick() {
                if (holder.getAdInteractionListener() != null) {
                    holder.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdInstalled(holder.getAdInfo());
                if (holder.getAdInfo() != null && holder.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(holder.getAdInfo());
                    AdLoader.cacheAd(holder.getAdInfo().appPackage, holder.getAdInfo());
                    clicked = true;
                }
            }
        };
        
        RewardVideoAD rewardVideoAD = new RewardVideoAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), unionAdSlot.getUnitId(), listener);
        try {
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setUserId(GlobalConfig.getDeviceId(AdTool.getAdTool().getContext()))
                    .setCustomData(ExtraParamsUtils.getExtraParams(appId, unionAdSlot))
                    .build());
        } catch (Exception ignored) {}
        listener.holder.rewardAd = rewardVideoAD;
        rewardVideoAD.loadAD();
    }
}

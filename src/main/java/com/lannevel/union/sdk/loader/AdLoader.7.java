package com.lannevel.union.sdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoader {

    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean loading = false;
    private static WeakHashMap<String, AdInfo2> adCache;

    /**
     * 显示插屏广告
     */
    public static void showInterstitial(UnifiedInterstitialAD interstitial, final Activity context) {

        if (interstitial != null) {
            interstitial.showFullScreenAD(context);
        } else {
            AdEventReporter.reportAdEventWithMessage((AdInfo2) null,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告就绪时直接显示插屏广告，否则延迟一秒后显示
     */
    public static void showInterstitialWhenValid(final UnifiedInterstitialAD interstitial, final AdInfo2 adInfo2, final Activity context) {

        if (interstitial != null) {

                if (interstitial.isValid()) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    interstitial.show(context);

                } else {

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                                interstitial.show(context);
                            } catch (Exception e) {
                                ;
                            }

                        }
                    }, 1000L);
                }

        } else {
            AdEventReporter.reportAdEventWithMessage(adInfo2,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示广告
     */

    public static void showRewardVideo(RewardVideoAD rewardVideoAD) {

        if (rewardVideoAD != null) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            rewardVideoAD.showAD();

            //如果广告不是有效的状态,上报统计数据
            if (rewardVideoAD == null || !rewardVideoAD.isValid()) {
                Map<String, String> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.isValid());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getECPM());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + rewardVideoAD.getAdNetWorkName());
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }

        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdEventWithMessage((AdInfo2) null,
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 保存广告对象
     *
     * @param newsId        缓存Key
     * @param unifiedNative 广告对象
     */
    public static void cacheAd(String newsId, AdInfo2 unifiedNative) {
        if (!TextUtils.isEmpty(newsId) && unifiedNative != null) {
            if (adCache == null) {
                adCache = new WeakHashMap<>();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newsId);
            adCache.put(newsId, unifiedNative);
        }
    }

    /**
     * 去除缓存的广告对象
     *
     * @param newsId 缓存Key
     * @return 是否删除成功
     */
    public static boolean removeCachedAd(String newsId) {
        if (adCache != null && adCache.size() != 0) {
            AdInfo2 unifiedNative = adCache.remove(newsId);
            if (unifiedNative != null) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newsId);
                AdEventReporter.reportAdFlagged(unifiedNative);
                return true;
            }
        }
        return false;
    }
}

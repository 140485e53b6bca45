package com.lannevel.union.sdk.ad;

import android.util.SparseArray;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.lang.reflect.Field;
import org.json.JSONObject;

public final class AdInfo2 {
    public String stateName;
    public String adId;
    /**
     * ad_pattern_type
     */
    public int interactionType;

    public String description = "";

    /**
     * 媒体侧广告价格
     */
    public int ecpm;
    public String ecpmLevel = "";

    public int adType;
    public String extraInfo;
    /**
     * 合作方
     */
    public String source;

    /**
     * 创建对象的时间
     */
    public long createTime;

    /**
     * 构建一个 AdInfo2 对象
     *
     * @param createTime 创建时间
     * @param adView     gdt 的 广告 view
     */
    public static AdInfo2 fromNativeExpressView(long createTime, String tag, NativeExpressADView adView, boolean isFullVido) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = isFullVido ? 3 : 0;
        try {
            container.extraInfo = (String) adView.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adView != null) {
            try {
                Field gdtAdListenerField = adView.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                gdtAdListenerField.setAccessible(true);
                Object gdtAdListener = gdtAdListenerField.get(adView);

                // gdt
                Field f1 = gdtAdListener.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                Object f1Data = f1.get(gdtAdListener);

                // gdt
                Field f2 = f1Data.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f2.setAccessible(true);
                Object f2Data = f2.get(f1Data);

                Field f3 = f2Data.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                JSONObject ad_data = (JSONObject) f3.get(f2Data);
                fillFromJson(ad_data, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                if (AdDataReflector.isIncomplete(container)) {
                    AdDataReflector.fillGdtNativeExpress(adView, container);
                }
                e.printStackTrace();
            }

            container.interactionType = adView.getBoundData().getAdPatternType();
            container.ecpm = adView.getBoundData().getECPM();
            container.ecpmLevel = adView.getBoundData().getECPMLevel();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + container.toString());
        return container;
    }

    /**
     * 构建一个 AdInfo2 对象
     *
     * @param createTime 创建时间
     * @param ad         gdt 的 广告数据
     */
    public static AdInfo2 fromNativeUnifiedData(long createTime, String tag, NativeUnifiedADData ad) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = 0;
        if (ad != null) {
            try {
                Field f1 = ad.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                Object f1Data = f1.get(ad);

                // gdt
                Field f2 = f1Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f2.setAccessible(true);
                Object f2Data = f2.get(f1Data);

                // gdt
                Field f3 = f2Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                JSONObject json = (JSONObject) f3.get(f2Data);
                fillFromJson(json, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }

            container.interactionType = ad.getAdPatternType();
            container.ecpm = ad.getECPM();
            container.ecpmLevel = ad.getECPMLevel();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + container.toString());
        return container;
    }

    /**
     * 构建一个 AdInfo2 对象
     *
     * @param createTime 创建时间
     * @param ad         gdt 的 激励视频广告
     */
    public static AdInfo2 fromRewardVideo(long createTime, String tag, RewardVideoAD ad) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = 3;
        if (ad != null) {
            try {
                if (ad.getExtraInfo() != null) {
                    container.extraInfo = (String) ad.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                Field f1 = ad.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                Object f1Data = f1.get(ad);

                // gdt
                Field f2;
                try {
                    f2 = f1Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    f2.setAccessible(true);
                } catch (Exception em) {
                    f2 = f1Data.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    f2.setAccessible(true);
                }
                // stays the previous object if the lookup below fails
                Object f2Data = f1Data;
                try {
                    f2Data = f2.get(f1Data);
                    Field stateField = f2Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    stateField.setAccessible(true);
                    container.stateName = ((Enum) stateField.get(f2Data)).name();

                    Field description = f2Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    description.setAccessible(true);
                    container.description = (String) description.get(f2Data);
                } catch (Exception em) {
                    // the state fields are optional
                }

                Field f3 = f2Data.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                JSONObject json = (JSONObject) f3.get(f2Data);
                if (json == null) {
                    Field fallbackField = f2Data.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    fallbackField.setAccessible(true);
                    json = (JSONObject) fallbackField.get(f2Data);
                }
                fillFromJson(json, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }

            if (AdDataReflector.isIncomplete(container)) {
                AdDataReflector.fillGdtRewardVideo(ad, container);
            }

            container.ecpm = ad.getECPM();
            container.ecpmLevel = ad.getECPMLevel();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + container.toString());
        return container;
    }

    /**
     * 构建一个 AdInfo2 对象
     *
     * @param createTime 创建时间
     * @param ad         gdt 的 开屏广告
     */
    public static AdInfo2 fromSplash(long createTime, String tag, SplashAD ad) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = 2;
        if (ad != null) {
            try {
                Field f1 = ad.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                Object f1Data = f1.get(ad);

                Field f2 = f1Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f2.setAccessible(true);
                Object f2Data = f2.get(f1Data);

                Field f3 = f2Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                Object f3Data = f3.get(f2Data);

                Field f4 = f3Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f4.setAccessible(true);
                Object f4Data = f4.get(f3Data);

                Field f5 = f4Data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f5.setAccessible(true);
                Object f5Data = f5.get(f4Data);

                Field f6 = f5Data.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f6.setAccessible(true);
                JSONObject json = (JSONObject) f6.get(f5Data);
                fillFromJson(json, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (AdDataReflector.isIncomplete(container)) {
                    AdDataReflector.fillGdtSplash(ad, container);
                }
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + container.toString());
        return container;
    }

    // For vivo

    /**
     * 构建一个 AdInfo2 对象 插屏
     *
     * @param createTime 创建时间
     * @param vivoAd     vivo 的 插屏广告
     */
    public static AdInfo2 fromVivoInterstitial(long createTime, String tag, UnifiedVivoInterstitialAd vivoAd) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = 3;
        if (vivoAd != null) {
            try {
                // Level1
                Field super1 = vivoAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                super1.setAccessible(true);
                Object l2 = super1.get(vivoAd);

                Field adResponsesField = l2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adResponsesField.setAccessible(true);
                Object l3 = adResponsesField.get(l2);

                Field adObjectField = l3.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adObjectField.setAccessible(true);
                Object adObject = adObjectField.get(l3);

                fillFromAdObject(adObject, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + container.toString());
        return container;
    }

    /**
     * 构建一个 AdInfo2 对象 激励视频
     *
     * @param createTime      创建时间
     * @param vivoRewardVideo vivo 的 激励视频广告
     */
    public static AdInfo2 fromVivoRewardVideo(long createTime, String tag, UnifiedVivoRewardVideoAd vivoRewardVideo) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = 3;
        if (vivoRewardVideo != null) {
            try {
                Field super1 = vivoRewardVideo.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                super1.setAccessible(true);
                Object l2 = super1.get(vivoRewardVideo);

                Field adResponsesField = l2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adResponsesField.setAccessible(true);
                SparseArray l2Array = (SparseArray) adResponsesField.get(l2);
                Object l3 = l2Array.get(0);

                Field adObjectField = l3.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adObjectField.setAccessible(true);
                Object adObject = adObjectField.get(l3);

                fillFromAdObject(adObject, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + container.toString());
        return container;
    }

    /**
     * 构建一个 AdInfo2 对象 Splash
     *
     * @param createTime 创建时间
     * @param vivoSplash vivo 的 开屏广告
     */
    public static AdInfo2 fromVivoSplash(long createTime, String tag, UnifiedVivoSplashAd vivoSplash) {
        AdInfo2 container = new AdInfo2(createTime, tag);
        container.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        container.adType = 2;
        if (vivoSplash != null) {
            try {
                Field super1 = vivoSplash.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                super1.setAccessible(true);
                Object l2 = super1.get(vivoSplash);

                Field adResponsesField = l2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adResponsesField.setAccessible(true);
                Object l3 = adResponsesField.get(l2);

                Field adObjectField = l3.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adObjectField.setAccessible(true);
                Object adObject = adObjectField.get(l3);

                fillFromAdObject(adObject, container);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + container.toString());
        return container;
    }
}

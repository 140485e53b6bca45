package com.lannevel.union.sdk.ad;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.NativeAd;
import com.noah.api.RewardedVideoAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.reflect.Field;
import java.util.HashMap;
import org.json.JSONObject;

/*
 * Builds AdInfo2 objects from third-party ad SDK objects by reading their
 * fields through reflection.
 */
public final class AdInfo2 {
    public String appVersion;
    public String authorName;
    public String adUrl;
    public String stateName;
    public String source;
    public int adType;
    public String extraInfo;
    public int ecpm;
    public String appName = "";
    public String description = "";
    public String ecpmLevel = "";
    public long time;
    public String placementId;


    public static AdInfo2 fromIQyRewardVideo(long time, String placementId, IQyRewardVideoAd rewardVideoAd) {
        AdInfo2 adInfo2 = new AdInfo2(time, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 3;
        try {
            adInfo2.extraInfo = (String) rewardVideoAd.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Field field = rewardVideoAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object object2 = field.get(rewardVideoAd);

            Field field5 = object2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field5.setAccessible(true);
            JSONObject jsonObject = (JSONObject) field5.get(object2);
            fillFromJson3(jsonObject, adInfo2);
        } catch (Exception e) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }


    public static AdInfo2 fromNativeAd(long time, String placementId, NativeAd nativeAd) {
        AdInfo2 adInfo2 = new AdInfo2(time, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 2;
        if (nativeAd != null) {
            try {
                adInfo2.extraInfo = nativeAd.getSessionId();
                if (nativeAd.getDownloadApkInfo() != null) {
                    adInfo2.appName = nativeAd.getDownloadApkInfo().appName;
                    adInfo2.appVersion = nativeAd.getDownloadApkInfo().versionName;
                    adInfo2.adUrl = nativeAd.getDownloadApkInfo().iconUrl;
                    adInfo2.authorName = nativeAd.getDownloadApkInfo().authorName;
                }

                Field field = nativeAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object object2  = field.get(nativeAd);

                Field field5 = object2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field5.setAccessible(true);
                Object object3 = field5.get(object2);

                Field field6 = object3.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field6.setAccessible(true);
                Object object4 = field6.get(object3);

                Field field7 = object4.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field7.setAccessible(true);
                Object object5 = field7.get(object4);

                Field field8 = object5.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field8.setAccessible(true);
                Object object6 = field8.get(object5);

                fillFromMap((HashMap) object6, adInfo2);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());

        }
        return adInfo2;
    }

    public static AdInfo2 fromRewardedVideo(long time, String placementId, RewardedVideoAd rewardedVideoAd) {
        AdInfo2 adInfo2 = new AdInfo2(time, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 3;
        if (rewardedVideoAd != null) {
            try {
                adInfo2.extraInfo = rewardedVideoAd.getSessionId();
                if (rewardedVideoAd.getDownloadApkInfo() != null) {
                    adInfo2.appName = rewardedVideoAd.getDownloadApkInfo().appName;
                    adInfo2.appVersion = rewardedVideoAd.getDownloadApkInfo().versionName;
                    adInfo2.adUrl = rewardedVideoAd.getDownloadApkInfo().iconUrl;
                    adInfo2.authorName = rewardedVideoAd.getDownloadApkInfo().authorName;
                }

                Field field = rewardedVideoAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object object2  = field.get(rewardedVideoAd);

                Field field5 = object2.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field5.setAccessible(true);
                Object object3 = field5.get(object2);

                Field field6 = object3.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field6.setAccessible(true);
                Object object4 = field6.get(object3);

                Field field7 = object4.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field7.setAccessible(true);
                Object object5 = field7.get(object4);

                Field field8 = object5.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field8.setAccessible(true);
                Object object6 = field8.get(object5);

                fillFromMap((HashMap) object6, adInfo2);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        }
        return adInfo2;
    }

    public static AdInfo2 fromNoahSplash(long time, String placementId, com.noah.api.SplashAd splashAd) {
        AdInfo2 adInfo2 = new AdInfo2(time, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 2;
        if (splashAd != null) {
            try {
                adInfo2.extraInfo = splashAd.getSessionId();
                if (splashAd.getDownloadApkInfo() != null) {
                    adInfo2.appName = splashAd.getDownloadApkInfo().appName;
                    adInfo2.appVersion = splashAd.getDownloadApkInfo().versionName;
                    adInfo2.adUrl = splashAd.getDownloadApkInfo().iconUrl;
                    adInfo2.authorName = splashAd.getDownloadApkInfo().authorName;
                }

                Field field = splashAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object object2  = field.get(splashAd);

                Field field5 = object2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field5.setAccessible(true);
                Object object3 = field5.get(object2);

                Field field6 = object3.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field6.setAccessible(true);
                Object object4 = field6.get(object3);

                Field field7 = object4.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field7.setAccessible(true);
                Object object5 = field7.get(object4);

                Field field8 = object5.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field8.setAccessible(true);
                Object object6 = field8.get(object5);

                fillFromMap((HashMap) object6, adInfo2);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        }
        return adInfo2;
    }

    public static AdInfo2 fromUnifiedBanner(long time, String placementId, UnifiedBannerView instance) {
        AdInfo2 adInfo2 = new AdInfo2(time, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 0;
        if (instance != null) {
            try {
                Field field = instance.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object object2  = field.get(instance);

                Field field5 = object2.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field5.setAccessible(true);
                Object object3 = field5.get(object2);

                Field field6 = object3.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field6.setAccessible(true);
                Object object4 = field6.get(object3);

                Field field7 = object4.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field7.setAccessible(true);
                Object object5 = field7.get(object4);

                Field field8 = object5.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field8.setAccessible(true);
                Object object6 = field8.get(object5);

                Field field9 = object6.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field9.setAccessible(true);
                Object object7 = field9.get(object6);

                Field field10 = object7.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field10.setAccessible(true);
                Object object8 = field10.get(object7);

                Field field11 = object8.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field11.setAccessible(true);
                Object object9 = field11.get(object8);

                Field field12 = object9.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field12.setAccessible(true);
                Object object10 = field12.get(object9);

                fillFromJson((JSONObject) object10, adInfo2);

            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            adInfo2.ecpm = instance.getECPM();
            adInfo2.ecpmLevel = instance.getECPMLevel();
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromUnifiedInterstitial(long time, String placementId, UnifiedInterstitialAD ad, boolean isSplash) {
        AdInfo2 adInfo2 = new AdInfo2(time, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 3;
        if (ad != null) {
            try {
                if (ad.getExtraInfo()!=null) {
                    adInfo2.extraInfo = (String) ad.getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                Field field = ad.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object object = field.get(ad);

                Field field2 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field2.setAccessible(true);
                // object2 ends up holding the object whose field carries the ad JSON
                Object object2;
                if (isSplash) {
                    Object object3 = field2.get(object);

                    Field field5 = object3.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field5.setAccessible(true);
                    Object object4 = field5.get(object3);

                    Field field6 = object4.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field6.setAccessible(true);
                    Object object5 = field6.get(object4);

                    Field field7 = object5.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field7.setAccessible(true);
                    object2 = field7.get(object5);

                    try {
                        Field field8 = object2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field8.setAccessible(true);
                        Object object6 = field8.get(object2);
                        adInfo2.stateName = ((Enum) object6).name();

                        Field field9 = object2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field9.setAccessible(true);
                        adInfo2.description = (String) field9.get(object2);
                    } catch (Exception e0) {
                    }
                    try {
                        field2 = object2.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field2.setAccessible(true);
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) );
                        field2 = object2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    field2.setAccessible(true);

                } else {
                    Object object3 = field2.get(object);

                    Field field5 = object3.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field5.setAccessible(true);
                    Object object4 = field5.get(object3);

                    Field field6 = object4.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field6.setAccessible(true);
                    object2 = field6.get(object4);
                    field2 = object2.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field2.setAccessible(true);
                }
                fillFromJson((JSONObject) field2.get(object2), adInfo2);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) );
                if (AdDataReflector.isIncomplete(adInfo2)) {
                    AdDataReflector.fillGdtInterstitial(ad, adInfo2, isSplash);
                }
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }


}

package com.lannevel.union.sdk.ad;

import android.text.TextUtils;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.mcto.sspsdk.IQyFullScreenAd;

import java.lang.reflect.Field;
import org.json.JSONObject;

public final class AdInfo2 {

    public long createTime;

    public String placementId;
    public String source;

    public String title = "";
    public String brandName = "";
    public String materialUrl = "";
    public String appVersion;
    public String adCategory;
    public String adUrl;
    public String appName = "";
    public String authorName;
    public String appDownloadUrl = "";
    public String appPackage = "";
    public boolean hasToken;
    public int adType;
    public String extraInfo;
    public int interactionType;
    public double durationMillis;

    public static AdInfo2 fromSplashAd(long createTime, String placementId, KsSplashScreenAd ksSplashScreenAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 2;
        if (ksSplashScreenAd != null) {
            try {
                adInfo2.interactionType = ksSplashScreenAd.getInteractionType();
                Class c = ksSplashScreenAd.getClass();
                // The ad template is only reachable through a private field of the SDK object
                Field declaredField = c.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                declaredField.setAccessible(true);
                Object object = declaredField.get(ksSplashScreenAd);
                if (object instanceof AdTemplate) {
                    AdInfo adInfo = ((AdTemplate) object).adInfoList.get(0);
                    if (adInfo != null && adInfo.adBaseInfo != null) {
                        adInfo2.title = adInfo.adBaseInfo.adDescription;
                        adInfo2.appPackage = adInfo.adBaseInfo.appPackageName;
                        adInfo2.appName = adInfo.adBaseInfo.appName;
                        adInfo2.hasToken = !TextUtils.isEmpty(adInfo.adBaseInfo.appPackageName);

                        adInfo2.interactionType = adInfo.adBaseInfo.adOperationType;
                        adInfo2.adCategory = adInfo.adBaseInfo.appCategory;
                        adInfo2.appVersion = adInfo.adBaseInfo.appVersion;
                        adInfo2.authorName = adInfo.adBaseInfo.corporationName;
                        adInfo2.adUrl = adInfo.adBaseInfo.appIconUrl;
                    }
                    if (adInfo != null && adInfo.adConversionInfo != null) {
                        adInfo2.appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfo != null && adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList != null && adInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo2.brandName = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adInfo2.materialUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adInfo2.durationMillis = adInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            try {
                Object value = ksSplashScreenAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (value != null) {
                    adInfo2.extraInfo = value.toString();
                }
            } catch (Exception ignored) {
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromDrawAd(long createTime, String placementId, KsDrawAd ksDrawAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 0;
        if (ksDrawAd != null) {
            try {
                adInfo2.interactionType = ksDrawAd.getInteractionType();
                Class c = ksDrawAd.getClass();
                // The ad template is only reachable through a private field of the SDK object
                Field declaredField = c.getDeclaredField(StringFog.decrypt(new byte[]{102, -23, 111, -4, 110, -59, 123, -60, 106, -36, 110}, new byte[]{}));
                declaredField.setAccessible(true);
                Object object = declaredField.get(ksDrawAd);
                if (object instanceof AdTemplate) {
                    AdInfo adInfo = ((AdTemplate) object).adInfoList.get(0);
                    if (adInfo != null && adInfo.adBaseInfo != null) {
                        adInfo2.title = adInfo.adBaseInfo.adDescription;
                        adInfo2.appPackage = adInfo.adBaseInfo.appPackageName;
                        adInfo2.hasToken = !TextUtils.isEmpty(adInfo.adBaseInfo.appPackageName);
                        adInfo2.appName = adInfo.adBaseInfo.appName;

                        adInfo2.interactionType = adInfo.adBaseInfo.adOperationType;
                        adInfo2.adCategory = adInfo.adBaseInfo.appCategory;
                        adInfo2.appVersion = adInfo.adBaseInfo.appVersion;
                        adInfo2.authorName = adInfo.adBaseInfo.corporationName;
                        adInfo2.adUrl = adInfo.adBaseInfo.appIconUrl;
                    }
                    if (adInfo != null && adInfo.adConversionInfo != null) {
                        adInfo2.appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfo != null && adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList != null && adInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo2.brandName = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adInfo2.materialUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adInfo2.durationMillis = adInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromFullScreenVideoAd(long createTime, String placementId, KsFullScreenVideoAd ksFullScreenVideoAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 3;
        if (ksFullScreenVideoAd != null) {
            try {
                adInfo2.interactionType = ksFullScreenVideoAd.getInteractionType();
                adInfo2.hasToken = (ksFullScreenVideoAd.getInteractionType() == 1);
                Object object = getFieldValue(ksFullScreenVideoAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (object.getClass().getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    fillFromNested(object, adInfo2);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            try {
                Object value = ksFullScreenVideoAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (value != null) {
                    adInfo2.extraInfo = value.toString();
                }
            } catch (Exception ignored) {
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromRewardVideoAd(long createTime, String placementId, KsRewardVideoAd ksRewardVideoAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 3;
        if (ksRewardVideoAd != null) {
            try {
                adInfo2.interactionType = ksRewardVideoAd.getInteractionType();
                adInfo2.hasToken = (ksRewardVideoAd.getInteractionType() == 1);
                Object object = getFieldValue(ksRewardVideoAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (object.getClass().getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    fillFromNested(object, adInfo2);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            try {
                Object value = ksRewardVideoAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (value != null) {
                    adInfo2.extraInfo = value.toString();
                }
            } catch (Exception ignored) {
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromFeedAd(long createTime, String placementId, KsFeedAd ksFeedAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 0;
        if (ksFeedAd != null) {
            try {
                adInfo2.interactionType = ksFeedAd.getInteractionType();
                Object object = getFieldValue(ksFeedAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (object.getClass().getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    fillFromNested(object, adInfo2);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            try {
                Object value = ksFeedAd.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (value != null) {
                    adInfo2.extraInfo = value.toString();
                }
            } catch (Exception ignored) {
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromInterstitialAd(long createTime, String placementId, KsInterstitialAd ksInterstitialAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 0;
        if (ksInterstitialAd != null) {
            try {
                adInfo2.interactionType = ksInterstitialAd.getInteractionType();
                Class c = ksInterstitialAd.getClass();
                // The ad template is only reachable through a private field of the SDK object
                Field declaredField = c.getDeclaredField(StringFog.decrypt(new byte[]{10, -120, 3, -99, 2, -92, 23, -91, 6, -67, 2}, new byte[]{}));
                declaredField.setAccessible(true);
                Object object = declaredField.get(ksInterstitialAd);
                if (object instanceof AdTemplate) {
                    AdInfo adInfo = ((AdTemplate) object).adInfoList.get(0);
                    if (adInfo != null && adInfo.adBaseInfo != null) {
                        adInfo2.title = adInfo.adBaseInfo.adDescription;
                        adInfo2.appPackage = adInfo.adBaseInfo.appPackageName;
                        adInfo2.hasToken = !TextUtils.isEmpty(adInfo.adBaseInfo.appPackageName);
                        adInfo2.appName = adInfo.adBaseInfo.appName;

                        adInfo2.interactionType = adInfo.adBaseInfo.adOperationType;
                        adInfo2.adCategory = adInfo.adBaseInfo.appCategory;
                        adInfo2.appVersion = adInfo.adBaseInfo.appVersion;
                        adInfo2.authorName = adInfo.adBaseInfo.corporationName;
                        adInfo2.adUrl = adInfo.adBaseInfo.appIconUrl;
                    }
                    if (adInfo != null && adInfo.adConversionInfo != null) {
                        adInfo2.appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                    }
                    if (adInfo != null && adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList != null && adInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo2.brandName = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                        adInfo2.materialUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                        adInfo2.durationMillis = adInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000;
                    }
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }

    public static AdInfo2 fromQyFullScreenAd(long createTime, String placementId, IQyFullScreenAd iQyFullScreenAd) {
        AdInfo2 adInfo2 = new AdInfo2(createTime, placementId);
        adInfo2.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo2.adType = 3;
        adInfo2.extraInfo = (String) iQyFullScreenAd.getAdExtra().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            // The ad's JSON data sits in a field of a private inner object
            Field declaredField = iQyFullScreenAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            Object object = declaredField.get(iQyFullScreenAd);
            Field innerField = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            innerField.setAccessible(true);
            fillFromJson((JSONObject) innerField.get(object), adInfo2);
        } catch (Exception ignored) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo2.toString());
        return adInfo2;
    }
}

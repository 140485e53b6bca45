package com.lannevel.union.sdk.ad;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import org.json.JSONObject;

/**
 * 广告信息实体类
 */
public final class AdInfo2 {
    public int videoDuration;
    public int sortOrder;
    public int rank;
    public int downloadStatus;
    public String stateName;
    public String creativeId;
    public String appVersion;
    public String adUrl;
    public String appIconUrl;
    public String deepLinkUrl;
    public String adMaterialUrl;
    public boolean isVideoAd;
    public String description2;
    private String iconUrl;
    public String source;
    public String adTitle;
    public int adType;
    public long expireTime;
    public boolean isReady;
    public long expireTime2;
    public int retryCount;
    public double durationMillis;
    public int errorCode;
    public boolean isShown;
    public String extraInfo;
    public int mode;
    public boolean isClicked;
    public int interactionType;
    public boolean isSkipped;
    public boolean hasToken;
    public int level;
    public boolean isPreloaded;
    public boolean isVerified;
    public float ratio;
    public String extraInfo2;
    public float scale;
    public int flags;
    public String adId2 = "";
    public String adNetwork = "";
    public String creativeId2 = "";
    public String appPackage = "";
    public String appName = "";
    public String appDownloadUrl = "";
    public String title = "";
    public String materialUrl = "";
    public String description = "";
    public String brandName = "";
    public String appName2 = "";
    public String price = "";
    public int price2 = -1;
    public int status = 0;
    public String nativeTemplate = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String adCategory = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String landingPageUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String videoCoverUrl = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String appPackageName = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String dataSo = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String sessionToken = StringFog.decrypt(new byte[]{}, new byte[]{});
    public String requestTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    public int stage = 0;
    public int version = 1;
    public long lastClickTime = -1L;
    public double ecpmValue = 0.0;
    private double bidFloor = 0.0;
    public long id;
    public String adId;
    public String placementId;

    public AdInfo2() {
    }

    public AdInfo2(long id, String adId) {
        this.id = id;
        this.adId = adId;
        this.placementId = UUID.randomUUID().toString();
    }

    /* ========== 穿山甲SDK 数据适配器 ========== */
    public static AdInfo2 fromFullScreenVideo(long id, String adId, int tagId, TTFullScreenVideoAd ad) {
        AdInfo2 info = new AdInfo2(id, adId);
        info.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        info.adType = tagId;
        if (ad != null) {
            info.interactionType = ad.getInteractionType();
            info.hasToken = info.interactionType == 4;
            Map<String, Object> extraInfo = ad.getMediaExtraInfo();
            try {
                info.price2 = (Integer) extraInfo.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception ignored) {
            }
            try {
                info.extraInfo = (String) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                info.extraInfo2 = (String) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // 通过反射读取SDK内部的广告数据
                Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                holderField.setAccessible(true);
                Object holder = holderField.get(ad);
                Field dataField = holder.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dataField.setAccessible(true);
                Object data = dataField.get(holder);
                fillFromNativeData(data, info);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(tagId == 0
                        ? StringFog.decrypt(new byte[]{41, -33, 56, -63, 48, -47, 59}, new byte[]{})
                        : StringFog.decrypt(new byte[]{-39, 50, -56, 44, -64, 60, -53}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + info.toString());
        if (AdDataReflector.isIncomplete(info))
            AdDataReflector.fillCsjFullScreen(ad, info);
        return info;
    }

    public static AdInfo2 fromNativeExpress(long id, String adId, int tagId, TTNativeExpressAd ad) {
        AdInfo2 info = new AdInfo2(id, adId);
        info.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        info.adType = tagId;
        if (ad != null) {
            info.interactionType = ad.getInteractionType();
            info.hasToken = info.interactionType == 4;
            Map<String, Object> extraInfo = ad.getMediaExtraInfo();
            try {
                info.price2 = (Integer) extraInfo.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception ignored) {
            }
            try {
                info.extraInfo = (String) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                info.extraInfo2 = (String) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Object data;
                try {
                    Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    holderField.setAccessible(true);
                    Object holder = holderField.get(ad);
                    Field dataField = holder.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    dataField.setAccessible(true);
                    data = dataField.get(holder);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    // 字段不在当前类时，从祖父类中查找
                    Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    holderField.setAccessible(true);
                    Object holder = holderField.get(ad);
                    Field dataField = holder.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    dataField.setAccessible(true);
                    data = dataField.get(holder);
                }
                fillFromNativeData(data, info);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                if (AdDataReflector.isIncomplete(info))
                    AdDataReflector.fillCsjNativeExpress(ad, info);
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + info.toString());
        return info;
    }

    /* ========== 百度SDK 数据适配器 ========== */
    public static AdInfo2 fromExpressInterstitial(long id, String adId, ExpressInterstitialAd ad) {
        AdInfo2 info = new AdInfo2(id, adId);
        info.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        info.adType = 3;
        if (ad != null) {
            Object adData = null;
            try {
                Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                holderField.setAccessible(true);
                Object holder = holderField.get(ad);
                Field dataField = holder.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                dataField.setAccessible(true);
                adData = dataField.get(holder);
            } catch (Exception e) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    holderField.setAccessible(true);
                    Object holder = holderField.get(ad);
                    Field dataField = holder.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    dataField.setAccessible(true);
                    adData = dataField.get(holder);
                } catch (Exception e1) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + e1.getMessage());
                    e1.printStackTrace();
                }
            }
            if (adData != null) {
                try {
                    Field titleField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    titleField.setAccessible(true);
                    info.title = (String) titleField.get(adData);
                } catch (Exception ignored) {
                }
                try {
                    Field packageField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    packageField.setAccessible(true);
                    info.appPackage = (String) packageField.get(adData);
                    info.hasToken = !TextUtils.isEmpty(info.appPackage);
                    Field appNameField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appNameField.setAccessible(true);
                    info.appName = (String) appNameField.get(adData);
                    Field appDownloadUrlField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appDownloadUrlField.setAccessible(true);
                    info.appDownloadUrl = (String) appDownloadUrlField.get(adData);
                } catch (Exception ignored) {
                }
                try {
                    Field brandNameField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    brandNameField.setAccessible(true);
                    info.brandName = (String) brandNameField.get(adData);
                    Field adUrlField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adUrlField.setAccessible(true);
                    info.adUrl = (String) adUrlField.get(adData);
                } catch (Exception ignored) {
                }
                try {
                    Field materialUrlField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    materialUrlField.setAccessible(true);
                    info.materialUrl = (String) materialUrlField.get(adData);
                    Field videoDurationField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    videoDurationField.setAccessible(true);
                    Integer duration = (Integer) videoDurationField.get(adData);
                    // 秒转毫秒
                    info.durationMillis = duration * 1000;
                } catch (Exception ignored) {
                }
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + info.toString());
        return info;
    }

    public static AdInfo2 fromExpressResponse(long id, String adId, ExpressResponse ad) {
        AdInfo2 info = new AdInfo2(id, adId);
        info.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        info.adType = 3;
        if (ad != null) {
            try {
                Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                holderField.setAccessible(true);
                Object holder = holderField.get(ad);
                Field jsonField = holder.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                jsonField.setAccessible(true);
                JSONObject json = (JSONObject) jsonField.get(holder);
                fillFromJson2(json, info);
                if (ad.getAdData() != null && TextUtils.isEmpty(info.appPackage)) {
                    info.appPackage = ad.getAdData().getAppPackage();
                    info.hasToken = !TextUtils.isEmpty(info.appPackage);
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + info.toString());
        return info;
    }

    public static AdInfo2 fromNativeResponse(long id, String adId, NativeResponse ad) {
        AdInfo2 info = new AdInfo2(id, adId);
        info.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        info.adType = 3;
        if (ad != null) {
            try {
                Field holderField = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                holderField.setAccessible(true);
                Object holder = holderField.get(ad);
                Field jsonField = holder.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                jsonField.setAccessible(true);
                JSONObject json = (JSONObject) jsonField.get(holder);
                fillFromJson2(json, info);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            info.hasToken = !TextUtils.isEmpty(ad.getAppPackage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + info.toString());
        return info;
    }
}

package com.lannevel.union.sdk.ad;

import android.text.TextUtils;
import android.util.SparseArray;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.NativeAd;
import com.noah.api.RewardedVideoAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告信息实体类
 */
public final class AdInfo2 {
    public String videoDuration;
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
    public String iconUrl;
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
    public String authorName;
    public int ecpm;
    public String ecpmLevel = "";
    public String adText;
    public String dataSignature;
    public String channel;
    public int sdkTag;
    public String videoSize;
    public String imageUrls;
    public String badgeUrl;
    public String badgeText;
    public String reviewText;
    public String commentText;
    public double rating;
    public String mediaId;
    public String placementName;
    public String imageUrl;
    public String videoUrl;
    public String deepLink;
    public int materialType;
    public int imageWidth;
    public int imageHeight;
    public String bidType;
    public String sessionId;
    public String traceId;
    public String networkType;
    public String customData;
    public String userData;
    public String rewardName;
    public String rewardAmount;
    public long showTime;
    public long skipTime;
    public int showCount;
    public int clickCount;
    public int orientation;
    public int renderType;
    public boolean isPreload;
    public boolean fromCache;
    public boolean used;
    public boolean reported;
    public boolean bidding;
    public boolean isTop;
    public double priceGap;
    public int adWatchAgain;
    public int slotCount;
    public int biddingCount;
    public int highestCount;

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

    public static AdInfo2 create(long createTime, String sourceName, RewardVideoAd baiddu) {
        AdInfo2 adInfo = new AdInfo2(createTime, sourceName);
        String ksSourceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.source = ksSourceStr;
        int ksAdTypeInt = 3;
        adInfo.adType = ksAdTypeInt;
        if (baiddu != null) {
            try {
                Field field = baiddu.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object xadRewardVideoAd = field.get(baiddu);
                Field field2 = xadRewardVideoAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field2.setAccessible(true);
                Object obj = field2.get(xadRewardVideoAd);
                fillFromReflection(obj, adInfo);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            try {
                String ksExtraInfoStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfo.extraInfo = baiddu.getAdDataForKey(ksExtraInfoStr).toString();
            } catch (Exception e) {

            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    public static AdInfo2 create(long createTime, String sourceName, SplashAd baiddu) {
        AdInfo2 adInfo = new AdInfo2(createTime, sourceName);
        String ksSourceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.source = ksSourceStr;
        adInfo.adType = 2;
        if (baiddu != null) {
            try {
                Field field = baiddu.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object xadSplashAd = field.get(baiddu);
                Field field2 = xadSplashAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field2.setAccessible(true);
                Object obj = field2.get(xadSplashAd);
                fillFromReflection(obj, adInfo);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    public static AdInfo2 create(long createTime, String sourceName, CSJSplashAd csj) {
        AdInfo2 adInfo = new AdInfo2(createTime, sourceName);
        String ksSourceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.source = ksSourceStr;
        int ksAdTypeInt = 2;
        adInfo.adType = ksAdTypeInt;
        if (csj != null) {
            int ksInterTypeInt = csj.getInteractionType();
            adInfo.interactionType = ksInterTypeInt;
            adInfo.hasToken = ksInterTypeInt == 4;
            Map<String, Object> ksEscapeMap = csj.getMediaExtraInfo();
            try {
                int ksPriceInt = (Integer) ksEscapeMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adInfo.price2 = ksPriceInt;
            } catch (Exception e) {

            }
            try {
                String ksParamsStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                String ksExtraStr = (String) csj.getMediaExtraInfo().get(ksParamsStr);
                adInfo.extraInfo = ksExtraStr;
                String ksParamsStr2 = StringFog.decrypt(new byte[]{}, new byte[]{});
                String ksExtra2Str = (String) csj.getMediaExtraInfo().get(ksParamsStr2);
                adInfo.extraInfo2 = ksExtra2Str;
                Field field = csj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object csjContent = field.get(csj);
                Field field2 = csjContent.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field2.setAccessible(true);
                Object mCsjContent = field2.get(csjContent);
                fillFromNativeData(mCsjContent, adInfo);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
                if (AdDataReflector.isIncomplete(adInfo)) {
                    AdDataReflector.fillCsjSplash(csj, adInfo);
                }
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    public static AdInfo2 create(long createTime, String sourceName, TTFeedAd csj) {
        AdInfo2 adInfo = new AdInfo2(createTime, sourceName);
        String ksSourceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.source = ksSourceStr;
        int ksAdTypeInt = 0;
        adInfo.adType = ksAdTypeInt;
        if (csj != null) {
            int ksInterTypeInt = csj.getInteractionType();
            adInfo.interactionType = ksInterTypeInt;
            adInfo.hasToken = ksInterTypeInt == 4;
            Map<String, Object> ksEscapeMap = csj.getMediaExtraInfo();
            try {
                int priceValue = (Integer) ksEscapeMap.get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adInfo.price2 = priceValue;
            } catch (Exception e) {
            }

            Field field = null;
            try {
                try {
                    field = csj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field.setAccessible(true);
                } catch (Exception e) {
                    // not found on the class itself: try its superclass, then the one above it
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    try {
                        field = csj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field.setAccessible(true);
                    } catch (Exception e1) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        try {
                            field = csj.getClass().getSuperclass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            field.setAccessible(true);
                        } catch (Exception e2) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                Object nativeData = field.get(csj);
                fillFromNativeData(nativeData, adInfo);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    public static AdInfo2 create(long createTime, String sourceName, TTRewardVideoAd csj) {
        AdInfo2 adInfo = new AdInfo2(createTime, sourceName);
        String ksSourceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.source = ksSourceStr;
        adInfo.adType = 3;
        if (csj != null) {
            int ksInterTypeInt = csj.getInteractionType();
            adInfo.interactionType = ksInterTypeInt;
            adInfo.hasToken = ksInterTypeInt == 4;
            Map<String, Object> ksEscapeMap = csj.getMediaExtraInfo();
            try {
                String ksPriceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                int ksPriceInt = (Integer) ksEscapeMap.get(ksPriceStr);
                adInfo.price2 = ksPriceInt;
            } catch (Exception e) {

            }
            try {
                String ksParamsStr = StringFog.decrypt(new byte[]{}, new byte[]{});
                String ksExtraStr = (String) csj.getMediaExtraInfo().get(ksParamsStr);
                adInfo.extraInfo = ksExtraStr;
                String ksParamsStr2 = StringFog.decrypt(new byte[]{}, new byte[]{});
                String ksExtra2Str = (String) csj.getMediaExtraInfo().get(ksParamsStr2);
                adInfo.extraInfo2 = ksExtra2Str;
                Object csjNativeAd;
                try {
                    Field field = csj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field.setAccessible(true);
                    Object csjContent = field.get(csj);
                    Field contentField = csjContent.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    contentField.setAccessible(true);
                    csjNativeAd = contentField.get(csjContent);
                } catch (Exception ex) {
                    try {
                        // layout with the holder field declared on the superclass
                        Field field = csj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field.setAccessible(true);
                        Object csjContent = field.get(csj);
                        Field contentField = csjContent.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        contentField.setAccessible(true);
                        Object innerContent = contentField.get(csjContent);
                        Field innerField = innerContent.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        innerField.setAccessible(true);
                        csjNativeAd = innerField.get(innerContent);
                    } catch (Exception ex1) {
                        Field field = csj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field.setAccessible(true);
                        Object csjContent = field.get(csj);
                        Field contentField = csjContent.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        contentField.setAccessible(true);
                        csjNativeAd = contentField.get(csjContent);
                    }
                }
                fillFromNativeData(csjNativeAd, adInfo);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        if (AdDataReflector.isIncomplete(adInfo)) {
            AdDataReflector.fillCsjRewardVideo(csj, adInfo);
        }
        return adInfo;
    }

    public static AdInfo2 fromHeytapRewardVideo(long createTime, String sourceName, com.heytap.msp.mobad.api.ad.RewardVideoAd ad) {
        AdInfo2 adInfo = new AdInfo2(createTime, sourceName);
        String ksSourceStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.source = ksSourceStr;
        adInfo.adType = 3;
        if (ad != null) {
            try {
                Field field = ad.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field.setAccessible(true);
                Object obj = field.get(ad);
                Field field2 = obj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                field2.setAccessible(true);
                Object obj2 = field2.get(obj);
                Field field3;
                try {
                    field3 = obj2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field3.setAccessible(true);
                } catch (Exception e2) {
                    field3 = obj2.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field3.setAccessible(true);
                }

                try {
                    obj2 = field3.get(obj2);

                    Field field1 = obj2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field1.setAccessible(true);
                    Enum state = (Enum) field1.get(obj2);
                    adInfo.stateName = state.name();
                    field1 = obj2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field1.setAccessible(true);
                    adInfo.description = (String) field1.get(obj2);
                } catch (Exception e2) {

                }

                // fall back to a second superclass field when the first one holds no JSON
                Field jsonField = obj2.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                jsonField.setAccessible(true);
                if ((JSONObject) jsonField.get(obj2) == null) {
                    jsonField = obj2.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    jsonField.setAccessible(true);
                }
                fillFromJson((JSONObject) jsonField.get(obj2), adInfo);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }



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

    /**
     * 广点通的广告数据转换
     */
    public static AdInfo2 fromNativeUnified(long time, String source_id, NativeUnifiedADData adData) {
        AdInfo2 adInfo = new AdInfo2(time, source_id);
        adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        adInfo.adType = 0;
        if (adData != null) {
            try {

                Field adpatternField = adData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adpatternField.setAccessible(true);

                Object adpatternObj = adpatternField.get(adData);

                Field gdtadField = adpatternObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                gdtadField.setAccessible(true);
                Object gdtadObj = gdtadField.get(adpatternObj);

                Field adDataField1 = gdtadObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adDataField1.setAccessible(true);

                JSONObject adData23 = (JSONObject) adDataField1.get(gdtadObj);
                fillFromJson(adData23, adInfo);
            } catch (Exception ex) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                ex.printStackTrace();
            }
            adInfo.interactionType = adData.getAdPatternType();
            adInfo.ecpm = adData.getECPM();
            adInfo.ecpmLevel = adData.getECPMLevel();


        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    public static AdInfo2 applyExpressView(AdInfo2 adInfo, NativeExpressADView nativeExpressADView) {


        try {

            adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
            adInfo.adType = 0;
            if (nativeExpressADView != null) {
                try {

                    Field adpatternField = nativeExpressADView.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adpatternField.setAccessible(true);

                    Object adpatternObj = adpatternField.get(nativeExpressADView);

                    Field adpatternField1 = adpatternObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adpatternField1.setAccessible(true);

                    Object adpatternObj1 = adpatternField1.get(adpatternObj);


                    Field adpatternObj11 = adpatternObj1.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adpatternObj11.setAccessible(true);

                    Object adpatternObj2 = adpatternObj11.get(adpatternObj1);


                    Field adData = adpatternObj2.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adData.setAccessible(true);

                    Object adDataObj = adData.get(adpatternObj2);


                    Field adDataField1 = adDataObj.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adDataField1.setAccessible(true);


                    JSONObject adData23 = (JSONObject) adDataField1.get(adDataObj);
                    fillFromJson(adData23, adInfo);

                } catch (Exception ex) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());

                    if (AdDataReflector.isIncomplete(adInfo)) {
                        AdDataReflector.fillGdtNativeExpress(nativeExpressADView, adInfo);
                    }
                    ex.printStackTrace();
                }


                AdInfo2 adInfo2 = adInfo;
                adInfo2.interactionType = nativeExpressADView.getBoundData().getAdPatternType();
                adInfo2.ecpm = nativeExpressADView.getBoundData().getECPM();
                adInfo2.ecpmLevel = nativeExpressADView.getBoundData().getECPMLevel();
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        } catch (Exception ex) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        return adInfo;
    }


    /**
     * 获取对象得值
     */
    private static Object getFieldValue(Object adDataObj, String name) {
        if (adDataObj != null) {
            Object result = null;
            Field adDataField = null;
            try {
                adDataField = adDataObj.getClass().getDeclaredField(name);
                adDataField.setAccessible(true);
            } catch (Exception ignored) {
                try {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + ignored.getMessage());
                    try {
                        adDataField = adDataObj.getClass().getSuperclass().getDeclaredField(name);
                        adDataField.setAccessible(true);
                    } catch (Exception ignored2) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + ignored2.getMessage());
                        ignored2.printStackTrace();
                    }

                    ignored.printStackTrace();
                } catch (Exception ex) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
                    return null;
                }
            }

            try {
                if (adDataField != null) {
                    result = adDataField.get(adDataObj);
                }
            } catch (Exception ex) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + ex.getMessage());
            }
            return result;
        }
        return null;
    }


    private static void fillFromNativeData(Object adDataData, AdInfo2 adInfo) throws NoSuchFieldException, IllegalAccessException {
        if (adDataData != null) {

            try {
                Field titile = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                titile.setAccessible(true);
                adInfo.title = (String) titile.get(adDataData);

                Field mat_json = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mat_json.setAccessible(true);
                adInfo.adMaterialUrl = (String) mat_json.get(adDataData);

            } catch (Exception ex) {
            }

            try {

                Field appInfoField = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                appInfoField.setAccessible(true);
                Object appInfo = appInfoField.get(adDataData);

                if (appInfo != null) {


                    Field packageNameField = appInfo.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    packageNameField.setAccessible(true);
                    adInfo.appPackage = (String) packageNameField.get(appInfo);


                    Field appNameField = appInfo.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appNameField.setAccessible(true);
                    adInfo.appName = (String) appNameField.get(appInfo);

                    Field apkUrl = appInfo.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    apkUrl.setAccessible(true);
                    adInfo.appDownloadUrl = (String) apkUrl.get(appInfo);

                    adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);

                }


            } catch (Exception exception) {
            }

            try {
                if (TextUtils.isEmpty(adInfo.appDownloadUrl)) {
                    Field apkUrl2 = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    apkUrl2.setAccessible(true);
                    adInfo.appDownloadUrl = (String) apkUrl2.get(adDataData);
                }
            } catch (Exception ex) {
            }

            try {
                Field expressApkField = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                expressApkField.setAccessible(true);
                Object expressObj = expressApkField.get(adDataData);


                if (expressObj != null) {
                    Field appVersionField = expressObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    appVersionField.setAccessible(true);
                    adInfo.appVersion = (String) appVersionField.get(expressObj);


                    Field authorNameField = expressObj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    authorNameField.setAccessible(true);
                    adInfo.authorName = (String) authorNameField.get(expressObj);
                }
            } catch (Exception ex) {
            }


            try {
                Field icon_list_array2 = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                icon_list_array2.setAccessible(true);
                ArrayList<Object> stringObj = (ArrayList<Object>) icon_list_array2.get(adDataData);

                if (stringObj != null) {

                    StringBuilder adName = new StringBuilder();

                    for (int i = 0; i < stringObj.size(); i++) {


                        Object text = stringObj.get(i);

                        Field textField = text.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        textField.setAccessible(true);
                        adName.append((String) textField.get(text));
                        // 多条文字之间加分隔符
                        if ((stringObj.size() != 1) && (i != (stringObj.size() - 1))) {
                            adName.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }

                    }

                    adInfo.brandName = adName.toString();
                }
            } catch (Exception ex) {
            }

            try {

                Field apkUrl21 = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                apkUrl21.setAccessible(true);
                Object adspl = apkUrl21.get(adDataData);
                if (adspl != null) {
                    Field apkUrl3 = adspl.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    apkUrl3.setAccessible(true);
                    adInfo.adUrl = (String) apkUrl3.get(adspl);
                }
            } catch (Exception ex) {
            }


            Field adspt = adDataData.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adspt.setAccessible(true);
            Object adspt_data = adspt.get(adDataData);


            Field _json = adspt_data.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            _json.setAccessible(true);
            Object _json_obj = _json.get(adspt_data);
            if (_json_obj != null) {
                try {

                    Field apkUrl4 = _json_obj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    apkUrl4.setAccessible(true);
                    adInfo.materialUrl = (String) apkUrl4.get(_json_obj);

                } catch (Exception ex) {
                }
                Field adcat = _json_obj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adcat.setAccessible(true);
                adInfo.description = (String) adcat.get(_json_obj);


                Field vdur = _json_obj.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                vdur.setAccessible(true);

                adInfo.durationMillis = ((double) vdur.get(_json_obj)) * 1000;

            }
        }
    }


    /**
     * 填充从map数据
     */
    private static void fillFromMap(HashMap<Integer, Object> map, AdInfo2 adInfo) {
        if (map != null) {
            try {

                String appInfoData = (String) map.get(1021);
                JSONObject adspt_data = new JSONObject(appInfoData).optJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));

                adInfo.adMaterialUrl = (String) map.get(102);
                if (adspt_data != null) {

                    adInfo.title = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.adUrl = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.authorName = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.appName = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.appPackage = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(adInfo.appPackage)) {
                        adInfo.hasToken = true;
                    }

                    adInfo.brandName = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.adUrl = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.appVersion = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adInfo.materialUrl = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adInfo.durationMillis = Double.parseDouble(adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}))) * 1000;
                    adInfo.appDownloadUrl = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } catch (Exception ex) {
            }
        }
    }


    private static void fillFromJson(JSONObject adspt_data, AdInfo2 adInfo) {

        if (adspt_data != null) {
            JSONObject appInfoData = adspt_data.optJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));

            try {
                adInfo.title = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                adInfo.adMaterialUrl = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            } catch (Exception ex) {

            }

            if (appInfoData != null) {

                adInfo.appPackage = appInfoData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);

                adInfo.appName = appInfoData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                adInfo.appDownloadUrl = appInfoData.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            } else {

                adInfo.hasToken = false;
            }
            try {
                adInfo.authorName = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception ex) {

            }
            int adCat = adspt_data.optInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
            adInfo.interactionType = adCat;

            StringBuilder adName = new StringBuilder();
            if (adCat == 3) {

                JSONArray keyword = adspt_data.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (keyword != null && keyword.length() > 0) {
                    for (int i = 0; i < keyword.length(); i++) {
                        adName.append(keyword.optString(i));
                        // 多条文字之间加分隔符
                        if ((keyword.length() != 1) && i != (keyword.length() - 1)) {
                            adName.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }

                    }
                }
            } else if (adCat == 11) {
                JSONArray keyword = adspt_data.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                StringBuilder description = new StringBuilder();
                if (keyword != null && keyword.length() > 0) {
                    for (int i = 0; i < keyword.length(); i++) {
                        JSONObject keyword_obj = keyword.optJSONObject(i);
                        if (keyword_obj != null) {
                            description.append(keyword_obj.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            adName.append(keyword_obj.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));

                        }
                        if ((keyword.length() != 1) && i != (keyword.length() - 1)) {
                            description.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            adName.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }


                if (TextUtils.isEmpty(adInfo.title)) {
                    adInfo.title = description.toString();
                }

            } else {
                adName.append(adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
            }


            adInfo.brandName = adName.toString();


            try {
                adInfo.materialUrl = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            } catch (Exception ex) {

            }
            try {
                adInfo.durationMillis = adspt_data.optDouble(StringFog.decrypt(new byte[]{}, new byte[]{}), 0) * 1000;
            } catch (Exception ex) {

            }

            try {
                adInfo.adCategory = adspt_data.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (Exception ex) {

            }
        }
    }


    // Reads the ad details straight from private fields of the ad object.
    private static void fillFromReflection(Object object, AdInfo2 adInfo) {
        if (object == null) return;

        try {
            Field f1 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f1.setAccessible(true);
            adInfo.title = (String) f1.get(object);
        } catch (Exception ignored) {
        }
        try {
            Field f2 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f2.setAccessible(true);
            adInfo.appPackage = (String) f2.get(object);
            adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);

            Field f3 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f3.setAccessible(true);
            adInfo.appName = (String) f3.get(object);

            Field f4 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f4.setAccessible(true);
            adInfo.appDownloadUrl = (String) f4.get(object);
        } catch (Exception ignored) {
        }
        try {
            Field f5 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f5.setAccessible(true);
            adInfo.brandName = (String) f5.get(object);

            Field f6 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f6.setAccessible(true);
            adInfo.adUrl = (String) f6.get(object);
        } catch (Exception ignored) {
        }
        try {
            Field f7 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f7.setAccessible(true);
            adInfo.materialUrl = (String) f7.get(object);

            Field f8 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f8.setAccessible(true);
            // Seconds to milliseconds
            adInfo.durationMillis = ((Integer) f8.get(object)).intValue() * 1000;
        } catch (Exception ignored) {
        }
    }

    private static void fillFromJson2(JSONObject bdObj, AdInfo2 adInfo) {
        if (bdObj == null) return;
        String textTitle = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        String textContent = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        adInfo.title = textTitle + StringFog.decrypt(new byte[]{}, new byte[]{}) + textContent;

        adInfo.appPackage = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

        adInfo.appName = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

        adInfo.appDownloadUrl = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);
        adInfo.brandName = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        adInfo.materialUrl = bdObj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

        adInfo.durationMillis = bdObj.optDouble(StringFog.decrypt(new byte[]{}, new byte[]{}), 0.0) * 1000.0;
    }

    // Walks the nested objects of the ad; extra values are collected as JSON into creativeId.
    private static void fillFromNested(Object object, AdInfo2 adInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            Object main = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (main != null) {
                adInfo.title = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
                adInfo.appPackage = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
                adInfo.hasToken = !TextUtils.isEmpty(Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));
                adInfo.appName = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
                adInfo.interactionType = (Integer) getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{}));
                adInfo.adCategory = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");

                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));

                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));

                adInfo.appVersion = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
                adInfo.authorName = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
                adInfo.adUrl = Objects.toString(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
            }

            Object materialObj = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (materialObj != null) {
                adInfo.appDownloadUrl = Objects.toString(getFieldValue(materialObj, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
            }

            Object adMarket = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adMarket != null) {
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Objects.toString(getFieldValue(adMarket, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Objects.toString(getFieldValue(adMarket, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));
            }

            Object videoMeta = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (videoMeta != null) {
                List videoList = (List) getFieldValue(videoMeta, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (videoList != null && !videoList.isEmpty()) {
                    Object video = videoList.get(0);

                    adInfo.brandName = Objects.toString(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{})), "");
                    adInfo.materialUrl = Objects.toString(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{})), "");

                    adInfo.durationMillis = ((Integer) getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{}))).intValue() * 1000;

                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Objects.toString(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));

                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Objects.toString(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{})), ""));
                }
            }

            adInfo.creativeId = jsonObject.toString();
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    private static void fillFromJson3(JSONObject json, AdInfo2 adInfo) {
        if (json == null) return;
        try {
            adInfo.title = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.adText = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.appName = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.appPackage = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.appDownloadUrl = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);
            // Fall back to a second key when the first one is empty
            if (TextUtils.isEmpty(adInfo.appDownloadUrl)) {
                adInfo.appDownloadUrl = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            adInfo.brandName = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

            adInfo.adUrl = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.materialUrl = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

            adInfo.durationMillis = Double.parseDouble(json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}))) * 1000.0;
        } catch (Exception ignored) {
        }

        try {
            JSONObject app = json.optJSONObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (app != null) {
                adInfo.appVersion = app.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adInfo.authorName = app.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
    }

    // Reads two wrapped objects of the ad; the first one keeps the app details in its superclass.
    private static void fillFromAdObject(Object object, AdInfo2 adInfo) {
        if (object == null) return;

        try {
            Field field = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object inner = field.get(object);
            if (inner != null) {
                Field f1 = inner.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                adInfo.appPackage = (String) f1.get(inner);
                adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);

                Field f2 = inner.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f2.setAccessible(true);
                adInfo.appName = (String) f2.get(inner);

                Field f3 = inner.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                adInfo.appDownloadUrl = (String) f3.get(inner);

                Field f4 = inner.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f4.setAccessible(true);
                adInfo.authorName = (String) f4.get(inner);
            }
        } catch (Exception ignored) {
        }

        try {
            Field field = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object inner = field.get(object);
            if (inner != null) {
                Field f1 = inner.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                adInfo.materialUrl = (String) f1.get(inner);

                Field f2 = inner.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f2.setAccessible(true);
                adInfo.title = (String) f2.get(inner);

                Field f3 = inner.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                adInfo.durationMillis = ((Integer) f3.get(inner)).intValue() * 1000;

                Field f4 = inner.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                f4.setAccessible(true);
                adInfo.brandName = (String) f4.get(inner);
            }
            Field f5 = object.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            f5.setAccessible(true);
            adInfo.description = (String) f5.get(object);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.id);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.source);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.adTitle);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.adId);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.placementId);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.adId2);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.adNetwork);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.creativeId2);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.title);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.appDownloadUrl);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.appPackage);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.appName);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.hasToken);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.brandName);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.materialUrl);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.durationMillis);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.price);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.expireTime);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.deepLinkUrl);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.creativeId);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.description);
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.stateName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

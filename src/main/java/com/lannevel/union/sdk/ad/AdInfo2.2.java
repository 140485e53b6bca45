package com.lannevel.union.sdk.ad;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.Map;
import org.json.JSONObject;

/**
 * 广告信息记录类
 *
 */
public final class AdInfo2 {

    public String stateName;
    public String source;
    public int adType;
    public int interactionType;
    public boolean hasToken;
    public String extraInfo;
    public String extraInfo2;
    public String description = "";
    public int price2 = -1;
    public long createTime;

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
                jsonField.get(obj2);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }


}

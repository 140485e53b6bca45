/*
 * Fills an AdInfo2 with creative details (icon, title, video cover, duration and size, images,
 * author, badge, review and rating) for ad objects from the CSJ and GDT SDKs. It reads their
 * private fields by reflection, using field names and superclass hop counts taken from the
 * RfxEntity that the AdxManager returns on each call. The CSJ paths end at a plain object that
 * fillFromObject reads field by field. Most GDT paths end at a JSONObject that fillFromJson reads
 * by key. Every public method writes into the AdInfo2 it is given and returns that same instance.
 * Several methods then pass it to AdInfoExtractor when logInvalidAdInfo returns true.
 */
package com.lannevel.union.sdk.ad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.RfxEntity;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no state. Each call fetches the current RfxEntity
 * again, so a change in that configuration takes effect on the next call.
 */
public final class AdDataReflector {

    /**
     * Walks up to three configured levels of fields from the splash ad and hands the final object
     * to fillFromObject. It then sets status to 1 and may call the splash extractor. A missing
     * RfxEntity returns info unchanged, before status is set.
     */
    public static AdInfo2 fillCsjSplash(CSJSplashAd csjAd, AdInfo2 info) {
        if (csjAd != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfx == null) {
                    return info;
                }
                // Each level has a field name (oj, oj2, oj3) and a hop count (oj_l, oj2_l, oj3_l).
                // The count is the number of getSuperclass steps taken from the object's runtime
                // class before the field is looked up.
                int oj_l = rfx.getTt().getSh().oj_l;
                int oj2_l = rfx.getTt().getSh().oj2_l;
                int oj3_l = rfx.getTt().getSh().oj3_l;
                String oj = rfx.getTt().getSh().oj;
                String oj2 = rfx.getTt().getSh().oj2;
                String oj3 = rfx.getTt().getSh().oj3;
                Object adDataObj = null;
                try {
                    Class<?> clazz = csjAd.getClass();
                    // Example: with oj_l = 2, a runtime class C whose parent is B and grandparent
                    // is A ends on A. The field oj is then looked up among the fields that A
                    // declares and read from csjAd. A count of 0 uses C itself.
                    for (int i = 0; i < oj_l; i++) {
                        clazz = clazz.getSuperclass();
                        if (clazz == null) {
                            break;
                        }
                    }
                    // clazz is null only when the hops climbed past Object. In that case this
                    // level is skipped and adDataObj stays null.
                    if (clazz != null) {
                        try {
                            Field field = clazz.getDeclaredField(oj);
                            field.setAccessible(true);
                            adDataObj = field.get(csjAd);
                            // A deeper level is read only when its name is non-empty. Its hops
                            // start from the runtime class of the value just read, not from the
                            // ad's class. An empty oj2 therefore makes the first level's value the
                            // final object.
                            if (!TextUtils.isEmpty(oj2)) {
                                clazz = adDataObj.getClass();
                                for (int i = 0; i < oj2_l; i++) {
                                    clazz = clazz.getSuperclass();
                                    if (clazz == null) {
                                        break;
                                    }
                                }
                                if (clazz != null) {
                                    Field networkDataObj2 = clazz.getDeclaredField(oj2);
                                    networkDataObj2.setAccessible(true);
                                    adDataObj = networkDataObj2.get(adDataObj);
                                    if (!TextUtils.isEmpty(oj3)) {
                                        clazz = adDataObj.getClass();
                                        for (int i = 0; i < oj3_l; i++) {
                                            clazz = clazz.getSuperclass();
                                            if (clazz == null) {
                                                break;
                                            }
                                        }
                                        if (clazz != null) {
                                            Field networkDataObj3 = clazz.getDeclaredField(oj3);
                                            networkDataObj3.setAccessible(true);
                                            adDataObj = networkDataObj3.get(adDataObj);
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any failure inside the chain is swallowed here. adDataObj keeps the
                            // value of the deepest level that was read successfully, and that
                            // value still goes to fillFromObject.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If even the first level failed, adDataObj is null and fillFromObject does
                // nothing. The later status and extractor steps still run.
                fillFromObject(adDataObj, info, rfx);
            } catch (Exception e) {
                // This outer catch also receives exceptions from fillFromObject's review block,
                // which is the only part of that method not wrapped in its own try.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        // This is reached whether or not csjAd was null. Only the early return on a null RfxEntity
        // skips it.
        info.status = 1;
        // 无法获取有效广告信息
        if (AdInfoExtractor.logInvalidAdInfo(info)) {
            // When logInvalidAdInfo returns true, the ad goes to the type-specific splash
            // extractor, which works on the same info object.
            AdInfoExtractor.extractSplashAdInfo(csjAd, info);
        }

        // Logs the final contents through AdInfo2.toString().
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + info.toString());
        return info;
    }


    /**
     * Uses the same three-level walk as fillCsjSplash but reads the Fl part of the configuration.
     * Here the log, the status and the extractor call all sit inside the null check. A null ad
     * therefore returns baseAdInfo with status untouched.
     */
    public static AdInfo2 fillCsjFullScreen(TTFullScreenVideoAd csjAd, AdInfo2 baseAdInfo) {
        if (csjAd != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfx == null) {
                    return baseAdInfo;
                }
                // These hop counts and names work exactly as in fillCsjSplash: a count of
                // superclass steps, then a field declared on the class reached.
                int oj_l = rfx.getTt().getFl().oj_l;
                int oj2_l = rfx.getTt().getFl().oj2_l;
                int oj3_l = rfx.getTt().getFl().oj3_l;
                String oj = rfx.getTt().getFl().oj;
                String oj2 = rfx.getTt().getFl().oj2;
                String oj3 = rfx.getTt().getFl().oj3;
                Object adDataObj = null;
                try {
                    Class<?> clazz = csjAd.getClass();
                    for (int i = 0; i < oj_l; i++) {
                        clazz = clazz.getSuperclass();
                        if (clazz == null) {
                            break;
                        }
                    }
                    if (clazz != null) {
                        try {
                            Field field = clazz.getDeclaredField(oj);
                            field.setAccessible(true);
                            adDataObj = field.get(csjAd);
                            if (!TextUtils.isEmpty(oj2)) {
                                clazz = adDataObj.getClass();
                                for (int i = 0; i < oj2_l; i++) {
                                    clazz = clazz.getSuperclass();
                                    if (clazz == null) {
                                        break;
                                    }
                                }
                                if (clazz != null) {
                                    Field networkDataObj2 = clazz.getDeclaredField(oj2);
                                    networkDataObj2.setAccessible(true);
                                    adDataObj = networkDataObj2.get(adDataObj);
                                    if (!TextUtils.isEmpty(oj3)) {
                                        clazz = adDataObj.getClass();
                                        for (int i = 0; i < oj3_l; i++) {
                                            clazz = clazz.getSuperclass();
                                            if (clazz == null) {
                                                break;
                                            }
                                        }
                                        if (clazz != null) {
                                            Field networkDataObj3 = clazz.getDeclaredField(oj3);
                                            networkDataObj3.setAccessible(true);
                                            adDataObj = networkDataObj3.get(adDataObj);
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Receives the deepest object read, or null when the first level failed.
                fillFromObject(adDataObj, baseAdInfo, rfx);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());
            // Status is set after the log line, so the logged text shows the value from before
            // this call.
            baseAdInfo.status = 1;

            if (AdInfoExtractor.logInvalidAdInfo(baseAdInfo)) {
                // The full-screen extractor runs only for a non-null ad whose info
                // logInvalidAdInfo reports as invalid.
                AdInfoExtractor.extractFullScreenVideoAdInfo(csjAd, baseAdInfo);
            }
        }
        // Returns the same instance that was passed in, whichever path was taken.
        return baseAdInfo;
    }


    /**
     * Reads the Nfd configuration for the native express ad. First it tries oj as a static field.
     * If that fails, it reads oj as an instance field and then follows oj2. Status is set only
     * when fillFromObject returns without throwing.
     */
    public static AdInfo2 fillCsjNativeExpress(TTNativeExpressAd csjAd, AdInfo2 baseAdInfo) {
        if (csjAd != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfx == null) {
                    return baseAdInfo;
                }

                Object adDataObj = null;

                try {
                    String oj = rfx.getTt().getNfd().oj;
                    Field field = csjAd.getClass().getDeclaredField(oj);
                    field.setAccessible(true);
                    // Field.get(null) succeeds only for a static field. For an instance field it
                    // throws, which sends control to the fallback below.
                    adDataObj = field.get(null);
                } catch (Exception e) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    try {
                        // The fallback reads the same field name, this time from the csjAd
                        // instance.
                        Field field = csjAd.getClass().getDeclaredField(rfx.getTt().getNfd().oj);
                        field.setAccessible(true);
                        adDataObj = field.get(csjAd);

                        // oj2 is looked up two superclasses above the runtime class of the object
                        // just read. That fixed depth is not configurable, unlike the hop counts
                        // in the splash path.
                        Field networkDataObj = adDataObj.getClass().getSuperclass().getSuperclass().getDeclaredField(rfx.getTt().getNfd().oj2);
                        networkDataObj.setAccessible(true);
                        adDataObj = networkDataObj.get(adDataObj);
                    } catch (Exception e2) {
                        // If the fallback also fails, adDataObj may hold the instance value or
                        // stay null. fillFromObject handles null as a no-op.
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e2.getMessage());
                    }
                }

                fillFromObject(adDataObj, baseAdInfo, rfx);
                // This line is skipped when fillFromObject throws from its review block. Status
                // then keeps its previous value.
                baseAdInfo.status = 1;
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }

            // 无法获取有效广告信息
            if (AdInfoExtractor.logInvalidAdInfo(baseAdInfo)) {
                // Runs after the catch, so the native express extractor can still fill info after
                // a reflection failure.
                AdInfoExtractor.extractNativeExpressAdInfo(csjAd, baseAdInfo);
            }
        }

        // Unlike the other CSJ methods, this log line also runs for a null ad.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());

        return baseAdInfo;
    }

    /**
     * Uses the same three-level walk as fillCsjSplash but with the Rd configuration. It logs, sets
     * status to 1 and may call the reward-video extractor, even when adSource is null.
     */
    public static AdInfo2 fillCsjRewardVideo(TTRewardVideoAd adSource, AdInfo2 baseAdInfo) {
        if (adSource != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfx == null) {
                    return baseAdInfo;
                }
                // These hop counts and names follow the same scheme as the splash walk.
                int oj_l = rfx.getTt().getRd().oj_l;
                int oj2_l = rfx.getTt().getRd().oj2_l;
                int oj3_l = rfx.getTt().getRd().oj3_l;
                String oj = rfx.getTt().getRd().oj;
                String oj2 = rfx.getTt().getRd().oj2;
                String oj3 = rfx.getTt().getRd().oj3;
                Object adDataObj = null;
                try {
                    Class<?> clazz = adSource.getClass();
                    for (int i = 0; i < oj_l; i++) {
                        clazz = clazz.getSuperclass();
                        if (clazz == null) {
                            break;
                        }
                    }
                    if (clazz != null) {
                        try {
                            Field field = clazz.getDeclaredField(oj);
                            field.setAccessible(true);
                            adDataObj = field.get(adSource);
                            if (!TextUtils.isEmpty(oj2)) {
                                clazz = adDataObj.getClass();
                                for (int i = 0; i < oj2_l; i++) {
                                    clazz = clazz.getSuperclass();
                                    if (clazz == null) {
                                        break;
                                    }
                                }
                                if (clazz != null) {
                                    Field networkDataObj2 = clazz.getDeclaredField(oj2);
                                    networkDataObj2.setAccessible(true);
                                    adDataObj = networkDataObj2.get(adDataObj);
                                    if (!TextUtils.isEmpty(oj3)) {
                                        clazz = adDataObj.getClass();
                                        for (int i = 0; i < oj3_l; i++) {
                                            clazz = clazz.getSuperclass();
                                            if (clazz == null) {
                                                break;
                                            }
                                        }
                                        if (clazz != null) {
                                            Field networkDataObj3 = clazz.getDeclaredField(oj3);
                                            networkDataObj3.setAccessible(true);
                                            adDataObj = networkDataObj3.get(adDataObj);
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Receives the deepest object read, or null when the first level failed.
                fillFromObject(adDataObj, baseAdInfo, rfx);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());

        // Set after the log, so the logged text shows the status from before this call.
        baseAdInfo.status = 1;

        if (AdInfoExtractor.logInvalidAdInfo(baseAdInfo)) {
            // The fallback extractor receives adSource even when it was null and reflection was
            // skipped.
            AdInfoExtractor.extractRewardVideoAdInfo(adSource, baseAdInfo);
        }

        return baseAdInfo;
    }

    /**
     * 反射获取广点通插屏广告数据
     *
     * @param gdtInterstitial ：广点通插屏对象
     * @param baseAdInfo      ：广告数据
     * @param isEffective     ：为 true 时才读取数据
     */

    public static AdInfo2 fillGdtInterstitial(UnifiedInterstitialAD gdtInterstitial, AdInfo2 baseAdInfo, boolean isEffective) {
        if (gdtInterstitial != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                // The whole GDT section of the configuration is required. Without it, baseAdInfo
                // returns unchanged.
                if (rfx == null || rfx.getGdt() == null) {
                    return baseAdInfo;
                }

                if (isEffective) {
                    // Reading happens only when the interstitial's Fl/Oj configuration exists.
                    // This method never sets status and never calls a fallback extractor.
                    if (rfx.getGdt().getFl() != null && rfx.getGdt().getFl().getOj() != null) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        RfxEntity.GdtBean.FlBean.OjBean flOj = rfx.getGdt().getFl().getOj();
                        // The chain uses fixed class depths per level. L1 is two superclasses
                        // above the runtime class. L2, L3 and L5 are on the runtime class of each
                        // intermediate value. L4 is one superclass up.
                        Field networkDataObj1 = gdtInterstitial.getClass().getSuperclass().getSuperclass().getDeclaredField(flOj.getL1());
                        networkDataObj1.setAccessible(true);
                        Object adData = networkDataObj1.get(gdtInterstitial);

                        Field networkDataObj2 = adData.getClass().getDeclaredField(flOj.getL2());
                        networkDataObj2.setAccessible(true);
                        adData = networkDataObj2.get(adData);

                        Field networkDataObj3 = adData.getClass().getDeclaredField(flOj.getL3());
                        networkDataObj3.setAccessible(true);
                        adData = networkDataObj3.get(adData);

                        Field networkDataObj4 = adData.getClass().getSuperclass().getDeclaredField(flOj.getL4());
                        networkDataObj4.setAccessible(true);
                        adData = networkDataObj4.get(adData);

                        Field networkDataObj5 = adData.getClass().getDeclaredField(flOj.getL5());
                        networkDataObj5.setAccessible(true);
                        adData = networkDataObj5.get(adData);

                        Field networkDataObj6;

                        try {
                            // L6 is tried on the superclass first. If that lookup throws, L7 is
                            // tried on the runtime class instead, so one of two layouts can match.
                            networkDataObj6 = adData.getClass().getSuperclass().getDeclaredField(flOj.getL6());
                            networkDataObj6.setAccessible(true);
                        } catch (Exception e) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            networkDataObj6 = adData.getClass().getDeclaredField(flOj.getL7());
                            networkDataObj6.setAccessible(true);
                        }
                        // The final value must be a JSONObject. Any other type throws a
                        // ClassCastException, which the outer catch logs, and baseAdInfo keeps
                        // what it already had.
                        JSONObject customData = (JSONObject) networkDataObj6.get(adData);
                        fillFromJson(customData, baseAdInfo, rfx);
                    }
                }
            } catch (Exception e) {
                // Every step of this chain shares this one catch. A failure at any level leaves
                // baseAdInfo without JSON-derived data.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }


        // Logs the result. Status is not changed anywhere in this method.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());

        return baseAdInfo;
    }

    /**
     * 反射获取广点通模板广告数据
     *
     * @param gdtAdView   ：广点通模板对象
     * @param baseAdInfo：广告数据
     */
    public static AdInfo2 fillGdtNativeExpress(NativeExpressADView gdtAdView, AdInfo2 baseAdInfo) {
        if (gdtAdView != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                // Reading requires the Efd/Oj configuration. Without it, baseAdInfo returns
                // unchanged.
                if (rfx == null || rfx.getGdt() == null || rfx.getGdt().getEfd() == null || rfx.getGdt().getEfd().getOj() == null) {
                    return baseAdInfo;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                RfxEntity.GdtBean.EfdBean.OjBean ejfOj = rfx.getGdt().getEfd().getOj();
                // L1, L2 and L3 are declared on the runtime class of each object in turn. L4 is
                // declared one superclass up.
                Field networkDataObj1 = gdtAdView.getClass().getDeclaredField(ejfOj.getL1());
                networkDataObj1.setAccessible(true);
                Object adData = networkDataObj1.get(gdtAdView);

                Field networkDataObj2 = adData.getClass().getDeclaredField(ejfOj.getL2());
                networkDataObj2.setAccessible(true);
                adData = networkDataObj2.get(adData);

                Field networkDataObj3 = adData.getClass().getDeclaredField(ejfOj.getL3());
                networkDataObj3.setAccessible(true);
                adData = networkDataObj3.get(adData);

                Field networkDataObj4 = adData.getClass().getSuperclass().getDeclaredField(ejfOj.getL4());
                networkDataObj4.setAccessible(true);
                // The last field must hold a JSONObject for the cast to succeed. Otherwise the
                // catch below handles the exception.
                JSONObject customData = (JSONObject) networkDataObj4.get(adData);
                fillFromJson(customData, baseAdInfo, rfx);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();

            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());
        return baseAdInfo;
    }

    /**
     * Walks up to four configured levels from the reward-video ad to a JSONObject and passes it to
     * fillFromJson. It may call the GDT reward-video extractor and always copies eCPM data from
     * the SDK's public getters. Status is set to 1 even for a null ad.
     */
    public static AdInfo2 fillGdtRewardVideo(RewardVideoAD gdtRewardVideoAD, AdInfo2 baseAdInfo) {
        if (gdtRewardVideoAD != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfx == null || rfx.getGdt() == null || rfx.getGdt().getRd() == null || rfx.getGdt().getRd().getOj() == null) {
                    return baseAdInfo;
                }

                BLogger.d(StringFog.decrypt(new byte[]{-72, -79, -87, -81, -95, -65, -86}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                rfx.getGdt().getRd().getOj();
                // l1_l to l4_l are superclass hop counts and l1 to l4 are field names, using the
                // same scheme as the CSJ walks but with one more level.
                int l1_l = rfx.getGdt().getRd().getOj().getL1_l();
                int l2_l = rfx.getGdt().getRd().getOj().getL2_l();
                int l3_l = rfx.getGdt().getRd().getOj().getL3_l();
                int l4_l = rfx.getGdt().getRd().getOj().getL4_l();
                String l1 = rfx.getGdt().getRd().getOj().getL1();
                String l2 = rfx.getGdt().getRd().getOj().getL2();
                String l3 = rfx.getGdt().getRd().getOj().getL3();
                String l4 = rfx.getGdt().getRd().getOj().getL4();

                Object netWorkDataObj = null;
                try {
                    Class<?> gdtClz = gdtRewardVideoAD.getClass();

                    // Example: l1_l = 1 climbs one step from the runtime class before l1 is looked
                    // up. A count larger than the class depth ends on null and skips all levels.
                    for (int i = 0; i < l1_l; i++) {
                        gdtClz = gdtClz.getSuperclass();
                        if (gdtClz == null) {
                            break;
                        }
                    }

                    if (gdtClz != null) {
                        try {
                            Field networkDataObj = gdtClz.getDeclaredField(l1);
                            networkDataObj.setAccessible(true);
                            netWorkDataObj = networkDataObj.get(gdtRewardVideoAD);

                            // Each deeper level runs only when its name is non-empty. An empty l2
                            // makes the l1 value the final object.
                            if (!TextUtils.isEmpty(l2)) {
                                gdtClz = netWorkDataObj.getClass();
                                for (int i = 0; i < l2_l; i++) {
                                    gdtClz = gdtClz.getSuperclass();
                                    if (gdtClz == null) {
                                        break;
                                    }
                                }
                                if (gdtClz != null) {
                                    Field networkDataObj2 = gdtClz.getDeclaredField(l2);
                                    networkDataObj2.setAccessible(true);
                                    netWorkDataObj = networkDataObj2.get(netWorkDataObj);

                                    if (!TextUtils.isEmpty(l3)) {
                                        gdtClz = netWorkDataObj.getClass();
                                        for (int i = 0; i < l3_l; i++) {
                                            gdtClz = gdtClz.getSuperclass();
                                            if (gdtClz == null) {
                                                break;
                                            }
                                        }
                                        if (gdtClz != null) {
                                            Field networkDataObj3 = gdtClz.getDeclaredField(l3);
                                            networkDataObj3.setAccessible(true);
                                            netWorkDataObj = networkDataObj3.get(netWorkDataObj);

                                            if (!TextUtils.isEmpty(l4)) {
                                                gdtClz = netWorkDataObj.getClass();
                                                for (int i = 0; i < l4_l; i++) {
                                                    gdtClz = gdtClz.getSuperclass();
                                                    if (gdtClz == null) {
                                                        break;
                                                    }
                                                }
                                                if (gdtClz != null) {
                                                    Field networkDataObj4 = gdtClz.getDeclaredField(l4);
                                                    networkDataObj4.setAccessible(true);
                                                    netWorkDataObj = networkDataObj4.get(netWorkDataObj);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Failures here are swallowed. netWorkDataObj keeps the deepest level
                            // that was read.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null value passes the cast, and fillFromJson then fills nothing. A value of a
                // non-JSON type throws, and the outer catch below logs it.
                fillFromJson((JSONObject) netWorkDataObj, baseAdInfo, rfx);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }

            if (AdInfoExtractor.logInvalidAdInfo(baseAdInfo)) {
                // When logInvalidAdInfo returns true, the reward-video extractor fills info from
                // the ad.
                AdInfoExtractor.extractGdtRewardVideoAdInfo(gdtRewardVideoAD, baseAdInfo);
            }
            // eCPM and its level come from the SDK's public methods rather than reflection. They
            // overwrite whatever reflection or the extractor stored.
            baseAdInfo.ecpm = gdtRewardVideoAD.getECPM();
            baseAdInfo.ecpmLevel = gdtRewardVideoAD.getECPMLevel();

        }

        // Set outside the null check, so a null ad still comes back with status 1.
        baseAdInfo.status = 1;
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());
        return baseAdInfo;
    }

    /**
     * Reads the Sh/Oj configuration for the GDT splash ad and follows six fields down to a
     * JSONObject. Any failure is logged and leaves baseAdInfo as it was. Status is not set here.
     */
    public static AdInfo2 fillGdtSplash(SplashAD gdtSplashAD, AdInfo2 baseAdInfo) {
        if (gdtSplashAD != null) {
            try {
                RfxEntity rfx = AdTool.getAdTool().getAdxManager().getRfxEntity();
                if (rfx == null || rfx.getGdt() == null || rfx.getGdt().getSh() == null || rfx.getGdt().getSh().getOj() == null) {
                    return baseAdInfo;
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                RfxEntity.GdtBean.ShBean.OjBean shOj = rfx.getGdt().getSh().getOj();
                // L1 is declared two superclasses above the runtime class. L2 to L5 are on each
                // object's runtime class, and L6 is one superclass up.
                Field networkDataObj1 = gdtSplashAD.getClass().getSuperclass().getSuperclass().getDeclaredField(shOj.getL1());
                networkDataObj1.setAccessible(true);
                Object adData = networkDataObj1.get(gdtSplashAD);

                Field networkDataObj2 = adData.getClass().getDeclaredField(shOj.getL2());
                networkDataObj2.setAccessible(true);
                adData = networkDataObj2.get(adData);

                Field networkDataObj3 = adData.getClass().getDeclaredField(shOj.getL3());
                networkDataObj3.setAccessible(true);
                adData = networkDataObj3.get(adData);

                Field networkDataObj4 = adData.getClass().getDeclaredField(shOj.getL4());
                networkDataObj4.setAccessible(true);
                adData = networkDataObj4.get(adData);

                Field networkDataObj5 = adData.getClass().getDeclaredField(shOj.getL5());
                networkDataObj5.setAccessible(true);
                adData = networkDataObj5.get(adData);

                Field networkDataObj6 = adData.getClass().getSuperclass().getDeclaredField(shOj.getL6());
                networkDataObj6.setAccessible(true);
                JSONObject customData = (JSONObject) networkDataObj6.get(adData);
                // The cast above already requires a JSONObject, so fillFromJson gets either that
                // object or nothing.
                fillFromJson(customData, baseAdInfo, rfx);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();

            }
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + baseAdInfo.toString());

        return baseAdInfo;
    }

    /**
     * Copies fields from a CSJ ad data object into baseAdInfo, using the field names under the
     * Tt/Cn configuration. Most blocks have their own catch, so one missing field does not stop
     * the others. Only the review block can throw to the caller. A null adData is a no-op.
     */
    private static void fillFromObject(Object adData, AdInfo2 baseAdInfo, RfxEntity rfx) throws Exception {
        if (adData != null) {
            try {
                //icon图片链接
                Field networkDataObj1 = adData.getClass().getDeclaredField(rfx.getTt().getCn().te);
                networkDataObj1.setAccessible(true);
                // The icon field is looked up before the empty check. If that lookup fails, the
                // title below is skipped too, because both share one try.
                if (TextUtils.isEmpty(baseAdInfo.iconUrl)) {
                    baseAdInfo.iconUrl = (String) networkDataObj1.get(adData);
                }
                //标题
                if (TextUtils.isEmpty(baseAdInfo.title)) {
                    // The title is written only when none is present. Values from an earlier
                    // source win.
                    Field networkDataObj5 = adData.getClass().getDeclaredField(rfx.getTt().getCn().dc);
                    networkDataObj5.setAccessible(true);
                    baseAdInfo.title = (String) networkDataObj5.get(adData);
                }
            } catch (Exception ignored) {
            }

            try {
                //视频图片链接
                if (TextUtils.isEmpty(baseAdInfo.videoCoverUrl)) {
                    // The video block runs only when no cover is present. It reads the cover,
                    // duration and size from one nested object named under ao.
                    Field networkDataObj = adData.getClass().getDeclaredField(rfx.getTt().getCn().ao.oj);
                    networkDataObj.setAccessible(true);
                    Object networkDataObj2 = networkDataObj.get(adData);
                    if (networkDataObj2 != null) {
                        // All three values are cast to String. A field of another type throws, and
                        // the block stops at that field.
                        Field networkDataObj3 = networkDataObj2.getClass().getDeclaredField(rfx.getTt().getCn().ao.pe);
                        networkDataObj3.setAccessible(true);
                        baseAdInfo.videoCoverUrl = (String) networkDataObj3.get(networkDataObj2);

                        Field networkDataObj4 = networkDataObj2.getClass().getDeclaredField(rfx.getTt().getCn().ao.ae);
                        networkDataObj4.setAccessible(true);
                        baseAdInfo.videoDuration = (String) networkDataObj4.get(networkDataObj2);


                        Field networkDataObj5 = networkDataObj2.getClass().getDeclaredField(rfx.getTt().getCn().ao.lk);
                        networkDataObj5.setAccessible(true);
                        baseAdInfo.videoSize = (String) networkDataObj5.get(networkDataObj2);

                        // The ad counts as a video only when a non-empty cover URL was found.
                        baseAdInfo.isVideoAd = !TextUtils.isEmpty(baseAdInfo.videoCoverUrl);
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                // The block is gated on authorName alone, but it also overwrites appVersion from
                // the same nested object.
                if (TextUtils.isEmpty(baseAdInfo.authorName)) {
                    Field networkDataObj = adData.getClass().getDeclaredField(rfx.getTt().getCn().cio.oj);
                    networkDataObj.setAccessible(true);
                    Object networkDataObj2 = networkDataObj.get(adData);
                    if (networkDataObj2 != null) {
                        Field networkDataObj3 = networkDataObj2.getClass().getDeclaredField(rfx.getTt().getCn().cio.av);
                        networkDataObj3.setAccessible(true);
                        baseAdInfo.appVersion = (String) networkDataObj3.get(networkDataObj2);

                        Field networkDataObj4 = networkDataObj2.getClass().getDeclaredField(rfx.getTt().getCn().cio.ac);
                        networkDataObj4.setAccessible(true);
                        baseAdInfo.authorName = (String) networkDataObj4.get(networkDataObj2);

                    }
                }
            } catch (Exception ignored) {
            }


            try {
                // 多图列表
                if (TextUtils.isEmpty(baseAdInfo.imageUrls)) {
                    // The field must hold an ArrayList. Each element contributes the string in its
                    // igl field.
                    Field networkDataObj = adData.getClass().getDeclaredField(rfx.getTt().getCn().igo.oj);
                    networkDataObj.setAccessible(true);
                    ArrayList networkDataObj2 = (ArrayList) networkDataObj.get(adData);
                    if (networkDataObj2 != null) {

                        StringBuilder picList = new StringBuilder();

                        for (int i = 0; i < networkDataObj2.size(); i++) {
                            Object temp3 = networkDataObj2.get(i);

                            Field networkDataObj3 = temp3.getClass().getDeclaredField(rfx.getTt().getCn().igo.igl);
                            networkDataObj3.setAccessible(true);
                            picList.append((String) networkDataObj3.get(temp3));

                            // The separator goes between items only. Example: with three items it
                            // is appended after indexes 0 and 1. With one item it is never
                            // appended.
                            if (networkDataObj2.size() != 1 && i != networkDataObj2.size() - 1) {
                                picList.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        // An empty list yields an empty string. A failing element aborts the
                        // block, and imageUrls stays unchanged.
                        baseAdInfo.imageUrls = picList.toString();
                    }
                }
            } catch (Exception ignored) {

            }

            try {
                // 角标
                if (TextUtils.isEmpty(baseAdInfo.badgeUrl)) {
                    // The badge URL comes from a nested object named under ino, and is skipped
                    // when that object is null.
                    Field networkDataObj = adData.getClass().getDeclaredField(rfx.getTt().getCn().ino.oj);
                    networkDataObj.setAccessible(true);
                    Object tempData = networkDataObj.get(adData);
                    if (tempData != null) {
                        Field networkDataObj3 = tempData.getClass().getDeclaredField(rfx.getTt().getCn().ino.iul);
                        networkDataObj3.setAccessible(true);
                        baseAdInfo.badgeUrl = (String) networkDataObj3.get(tempData);
                    }
                }
            } catch (Exception ignored) {
            }

            if (TextUtils.isEmpty(baseAdInfo.reviewText)) {
                //广告评价
                Field networkDataObj1 = adData.getClass().getDeclaredField(rfx.getTt().getCn().vo.oj);
                // This block has no try. A missing field, or a null value at the first nested
                // level, propagates out of fillFromObject to the caller's catch.
                networkDataObj1.setAccessible(true);
                Object networkDataObj2 = networkDataObj1.get(adData);
                // The path goes two levels deep (oj, then oj2) before reading the review, the
                // comment and the score.
                Field networkDataObj1_1 = networkDataObj2.getClass().getDeclaredField(rfx.getTt().getCn().vo.oj2);
                networkDataObj1_1.setAccessible(true);
                Object networkDataObj2_1 = networkDataObj1_1.get(networkDataObj2);
                if (networkDataObj2_1 != null) {
                    Field networkDataObj3 = networkDataObj2_1.getClass().getDeclaredField(rfx.getTt().getCn().vo.vul);
                    networkDataObj3.setAccessible(true);
                    baseAdInfo.reviewText = (String) networkDataObj3.get(networkDataObj2_1);

                    //评论
                    Field networkDataObj4 = networkDataObj2_1.getClass().getDeclaredField(rfx.getTt().getCn().vo.dul);
                    networkDataObj4.setAccessible(true);
                    baseAdInfo.commentText = (String) networkDataObj4.get(networkDataObj2_1);

                    Field networkDataObj5 = networkDataObj2_1.getClass().getDeclaredField(rfx.getTt().getCn().vo.dn);
                    networkDataObj5.setAccessible(true);
                    // The unboxing cast needs a boxed Double. The score is then scaled by 1000, so
                    // 4.5 becomes 4500.0.
                    baseAdInfo.rating = (double) networkDataObj5.get(networkDataObj2_1) * 1000d;
                }
            }
        }
    }

    /**
     * Copies fields from a GDT custom-data JSONObject into baseAdInfo, using the key names under
     * the Gdt/Cn configuration. A null JSONObject changes nothing, but otherwise most fields are
     * overwritten even when the key is missing.
     */
    private static void fillFromJson(JSONObject customData, AdInfo2 baseAdInfo, RfxEntity rfx) {
        // Without the key configuration nothing can be looked up, so the method returns before
        // touching baseAdInfo.
        if (rfx == null || rfx.getGdt() == null || rfx.getGdt().getCn() == null) {
            return;
        }

        RfxEntity.GdtBean.CnBean gdtCs = rfx.getGdt().getCn();
        if (customData != null) {
            // The video sub-object is optional. optJSONObject yields null when the key is absent
            // or not an object.
            JSONObject videoObject = customData.optJSONObject(gdtCs.getAo().getOj());
            try {
                //icon图片链接
                String iconUrl = customData.optString(gdtCs.getTe(), "");
                // The icon is replaced only by a non-empty value. The title on the following lines
                // is always overwritten, with an empty string when the key is missing.
                if (!TextUtils.isEmpty(iconUrl)) {
                    baseAdInfo.iconUrl = iconUrl;
                }

                //标题
                baseAdInfo.title = customData.optString(gdtCs.getDc(), "");

            } catch (Exception ignored) {
            }
            // The cover, duration and size are taken from the video object. isVideoAd follows the
            // cover, as in fillFromObject.
            if (videoObject != null) {
                //视频图片链接
                baseAdInfo.videoCoverUrl = videoObject.optString(gdtCs.getAo().getPe(), "");
                baseAdInfo.isVideoAd = !TextUtils.isEmpty(baseAdInfo.videoCoverUrl);
                //视频时长
                baseAdInfo.videoDuration = videoObject.optString(gdtCs.getAo().getAe(), "");
                //视频大小
                baseAdInfo.videoSize = videoObject.optString(gdtCs.getAo().getLk(), "");
            } else {
                // Without a video object only the flag is cleared. Earlier cover, duration and
                // size values are kept.
                baseAdInfo.isVideoAd = false;
            }

            //sdk自定义标签
            int sdkTag = customData.optInt(gdtCs.getRae(), 0);
            // The tag picks how the image list is built. A missing or non-numeric value becomes 0,
            // which takes the single-string branch.
            baseAdInfo.sdkTag = sdkTag;
            // optString without a default gives an empty string for a missing key, so any earlier
            // author is replaced.
            baseAdInfo.authorName = customData.optString(gdtCs.getAc());

            StringBuilder piclists = new StringBuilder();

            // Tag 3 reads an array of strings and joins them with the separator between items.
            if (sdkTag == 3) {
                JSONArray jsonArray = customData.optJSONArray(gdtCs.getIgl());
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            piclists.append(jsonArray.optString(i));
                            if (jsonArray.length() != 1 && i != jsonArray.length() - 1) {
                                piclists.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
            } else if (sdkTag == 11) {
                // 从对象数组中拼出图标与图片列表
                JSONArray jsonArray = customData.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Tag 11 reads an array of objects. Each object adds one part to an icon list and
                // one part to the image list.
                StringBuilder iconUrl = new StringBuilder();
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object4 = jsonArray.optJSONObject(i);
                            if (object4 != null) {
                                iconUrl.append(object4.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                piclists.append(object4.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            }
                            // The separator is appended even when an element is not an object.
                            // This keeps the icon and image lists aligned by position.
                            if (jsonArray.length() != 1 && i != jsonArray.length() - 1) {
                                iconUrl.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                piclists.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
                // The joined icon list is used only when no icon was set, including by the earlier
                // icon key.
                if (TextUtils.isEmpty(baseAdInfo.iconUrl)) {
                    baseAdInfo.iconUrl = iconUrl.toString();
                }
            } else {
                // Any other tag takes a single image string from the ig key.
                piclists.append(customData.optString(gdtCs.getIg(), ""));
            }

            // The image list and the review, score and badge that follow are always overwritten.
            // The score defaults to 0 and is scaled by 1000, as in fillFromObject.
            baseAdInfo.imageUrls = piclists.toString();

            //广告评价
            baseAdInfo.reviewText = customData.optString(gdtCs.getVul(), "");
            //广告评分
            baseAdInfo.rating = customData.optDouble(gdtCs.getDn(), 0d) * 1000d;
            //角标
            baseAdInfo.badgeText = customData.optString(gdtCs.getAce());
        }
    }

    /**
     * Reports an ad as incomplete only when an RfxEntity exists and its isSh flag is true. A video
     * ad then needs a cover URL, and any other ad needs an icon URL.
     */
    public static boolean isIncomplete(AdInfo2 tempAdInfo) {
        if (AdTool.getAdTool().getAdxManager().getRfxEntity() != null && AdTool.getAdTool().getAdxManager().getRfxEntity().isSh()) {
            // A video ad is judged only by its cover. Its icon is not checked.
            if (tempAdInfo.isVideoAd && TextUtils.isEmpty(tempAdInfo.videoCoverUrl)) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return true;
            } else if (!tempAdInfo.isVideoAd && TextUtils.isEmpty(tempAdInfo.iconUrl)) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        // This is also the result when no RfxEntity exists or isSh is false, whatever the fields
        // hold.
        return false;
    }
}

/*
 * Reads details of a loaded ad (title, material and landing URLs, app package, name, version and
 * download link, brand text, video URL, description, duration) out of the private internals of the
 * ad objects returned by the imported ad SDKs, and copies them into a caller-supplied AdInfo2. The
 * field names and superclass depths are not hard-coded: every public method fetches the current
 * RfxEntity from AdTool's ADX manager and returns early when it is null. The TT and CSJ methods
 * walk reflectively to an inner data object and hand it to extractAdInfoFromEntity, while the
 * RewardVideoAD method reads a JSONObject instead. Exceptions are caught and logged rather than
 * thrown, so callers always get back the same AdInfo2 they passed in, possibly only partly filled.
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告信息提取器
 * 从不同广告平台的返回结果中提取广告信息
 */
public final class AdInfoExtractor {

    /**
     * Fills adInfo from a splash ad, reading the splash ("getSh") section of the config for up to
     * three field names and a superclass depth for each hop. Returns the same adInfo instance it
     * was given, so callers may ignore the return value or chain it.
     */
    public static AdInfo2 extractSplashAdInfo(CSJSplashAd ttSplashAd, AdInfo2 adInfo) {
        if (ttSplashAd != null) {
            try {
                // Set before the config check, so a non-null splash ad marks status 2 even when no
                // config is available and nothing else is filled.
                adInfo.status = 2;
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                // Without config there are no field names to look up, so nothing is extracted and
                // the debug log at the end is skipped as well.
                if (rfxEntity == null) {
                    return adInfo;
                }
                // The *_l values are how many superclass steps to climb before looking up the
                // matching field name, because getDeclaredField only sees fields declared exactly
                // on the class it is called on.
                int tryFlRl = rfxEntity.getTt().getSh().oj_l;
                int tryFlRl2 = rfxEntity.getTt().getSh().oj2_l;
                int tryFlRl3 = rfxEntity.getTt().getSh().oj3_l;
                String optionKey = rfxEntity.getTt().getSh().oj;
                String optionKey2 = rfxEntity.getTt().getSh().oj2;
                String optionKey3 = rfxEntity.getTt().getSh().oj3;
                Object adObject = null;
                // 按下发的配置沿父类链逐层反射取出内部广告数据对象，失败时保留最后取到的对象
                try {
                    // Example: with tryFlRl = 2, fRl ends as the grandparent of the runtime class;
                    // with 0 it stays the runtime class itself.
                    Class<?> fRl = ttSplashAd.getClass();
                    for (int i = 0; i < tryFlRl; i++) {
                        fRl = fRl.getSuperclass();
                        // A depth larger than the class chain leaves fRl null, and the field
                        // lookup below is skipped so adObject stays null.
                        if (fRl == null) {
                            break;
                        }
                    }
                    if (fRl != null) {
                        try {
                            Field mAdField = fRl.getDeclaredField(optionKey);
                            mAdField.setAccessible(true);
                            adObject = mAdField.get(ttSplashAd);
                            // An empty second name means the object behind the first field is the
                            // final data object; otherwise the walk goes one level deeper, and
                            // likewise for the third name.
                            if (!TextUtils.isEmpty(optionKey2)) {
                                // If the first field held null, getClass throws here; the catch
                                // below then leaves adObject as that null and extraction does
                                // nothing.
                                Class<?> subFRl = adObject.getClass();
                                for (int i = 0; i < tryFlRl2; i++) {
                                    subFRl = subFRl.getSuperclass();
                                    if (subFRl == null) {
                                        break;
                                    }
                                }
                                if (subFRl != null) {
                                    Field mAdField2 = subFRl.getDeclaredField(optionKey2);
                                    mAdField2.setAccessible(true);
                                    adObject = mAdField2.get(adObject);
                                    if (!TextUtils.isEmpty(optionKey3)) {
                                        subFRl = adObject.getClass();
                                        for (int i = 0; i < tryFlRl3; i++) {
                                            subFRl = subFRl.getSuperclass();
                                            if (subFRl == null) {
                                                break;
                                            }
                                        }
                                        if (subFRl != null) {
                                            Field mAdField3 = subFRl.getDeclaredField(optionKey3);
                                            mAdField3.setAccessible(true);
                                            adObject = mAdField3.get(adObject);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any lookup failure keeps adObject as the last value read, so a
                            // failure on the second or third hop passes an intermediate object on
                            // to extraction.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null-safe: a null adObject leaves adInfo untouched apart from the status already
                // set.
                AdInfoExtractor.extractAdInfoFromEntity(adObject, adInfo, rfxEntity);
            } catch (Exception e) {
                // Reached when a config section or the extraction itself throws, for example when
                // extractAdInfoFromEntity cannot find its title field.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }
        // Logs the final state of adInfo, including when the splash ad was null and nothing was
        // done.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    /**
     * Same three-hop reflective walk as the splash method, driven by the full-screen ("getFl")
     * config section. Here status is set to 2 only after extraction, and only when the ad is
     * non-null and the config exists, because the early return skips it.
     */
    public static AdInfo2 extractFullScreenVideoAdInfo(TTFullScreenVideoAd ttFullScreenVideoAd, AdInfo2 adInfo) {
        if (ttFullScreenVideoAd != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                if (rfxEntity == null) {
                    return adInfo;
                }
                int tryFlRl = rfxEntity.getTt().getFl().oj_l;
                int tryFlRl2 = rfxEntity.getTt().getFl().oj2_l;
                int tryFlRl3 = rfxEntity.getTt().getFl().oj3_l;
                String optionKey = rfxEntity.getTt().getFl().oj;
                String optionKey2 = rfxEntity.getTt().getFl().oj2;
                String optionKey3 = rfxEntity.getTt().getFl().oj3;
                Object adObject2 = null;
                try {
                    // tryFlRl counts superclass steps; for example 1 means the first field name is
                    // looked up on the direct superclass of the ad's runtime class.
                    Class<?> fRl = ttFullScreenVideoAd.getClass();
                    for (int i2 = 0; i2 < tryFlRl; i2++) {
                        fRl = fRl.getSuperclass();
                        if (fRl == null) {
                            break;
                        }
                    }
                    if (fRl != null) {
                        try {
                            Field mAdField = fRl.getDeclaredField(optionKey);
                            mAdField.setAccessible(true);
                            adObject2 = mAdField.get(ttFullScreenVideoAd);
                            // An empty optionKey2 stops the walk after one field, so adObject2 is
                            // the object read from the ad itself.
                            if (!TextUtils.isEmpty(optionKey2)) {
                                Class<?> subFRl = adObject2.getClass();
                                for (int i2 = 0; i2 < tryFlRl2; i2++) {
                                    subFRl = subFRl.getSuperclass();
                                    if (subFRl == null) {
                                        break;
                                    }
                                }
                                if (subFRl != null) {
                                    Field mAdField2 = subFRl.getDeclaredField(optionKey2);
                                    mAdField2.setAccessible(true);
                                    adObject2 = mAdField2.get(adObject2);
                                    if (!TextUtils.isEmpty(optionKey3)) {
                                        subFRl = adObject2.getClass();
                                        for (int i2 = 0; i2 < tryFlRl3; i2++) {
                                            subFRl = subFRl.getSuperclass();
                                            if (subFRl == null) {
                                                break;
                                            }
                                        }
                                        if (subFRl != null) {
                                            Field mAdField3 = subFRl.getDeclaredField(optionKey3);
                                            mAdField3.setAccessible(true);
                                            adObject2 = mAdField3.get(adObject2);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Lookup errors are only printed; adObject2 keeps whatever was last
                            // read and extraction still runs on it.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Shares the TT content config ("getCn") with the other TT methods, so all formats
                // read the same inner field names once the data object is reached.
                AdInfoExtractor.extractAdInfoFromEntity(adObject2, adInfo, rfxEntity);
            } catch (Exception e3) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e3.getMessage());
                e3.printStackTrace();
            }
            // Unlike the splash method, the summary log is written only for a non-null ad that had
            // config.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
            // Status is assigned even when extraction threw, as long as the config existed.
            adInfo.status = 2;
            // The boolean result is not used; the call only emits its log line when the config
            // flag allows it.
            AdInfoExtractor.logInvalidAdInfo(adInfo);
        }
        return adInfo;
    }

    /**
     * Looks for the configured field name on the ad's runtime class, then its superclass, then its
     * grandparent, instead of taking a configured depth. Sets status 2 for any non-null ad that
     * had config, even when every lookup failed.
     */
    public static AdInfo2 extractNativeExpressAdInfo(TTNativeExpressAd ttNativeExpressAd, AdInfo2 adInfo) {
        if (ttNativeExpressAd != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                if (rfxEntity == null) {
                    return adInfo;
                }
                // 依次在本类、父类、祖父类中查找字段
                Field mAdField = null;
                // Each level is tried only if the previous one threw, so the nearest class that
                // declares the field wins.
                try {
                    mAdField = ttNativeExpressAd.getClass().getDeclaredField(rfxEntity.getTt().getNfd().oj);
                    mAdField.setAccessible(true);
                } catch (Exception e4) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + e4.getMessage());
                    try {
                        // getSuperclass can return null for a short class chain; the resulting
                        // exception simply falls through to the next, deeper attempt.
                        mAdField = ttNativeExpressAd.getClass().getSuperclass().getDeclaredField(rfxEntity.getTt().getNfd().oj);
                        mAdField.setAccessible(true);
                    } catch (Exception e5) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + e5.getMessage());
                        try {
                            mAdField = ttNativeExpressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(rfxEntity.getTt().getNfd().oj);
                            mAdField.setAccessible(true);
                        } catch (Exception e6) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e6.getMessage());
                        }
                    }
                }
                // If all three lookups failed, mAdField is still null and this line throws, which
                // the outer catch logs; status is still set to 2 below.
                AdInfoExtractor.extractAdInfoFromEntity(mAdField.get(ttNativeExpressAd), adInfo, rfxEntity);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
            // Skipped when the config is missing, because of the early return.
            adInfo.status = 2;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    /**
     * Reward-video counterpart of the full-screen method, using the "getRd" section of the TT
     * config for the field names and depths. Status and the config-gated check run only when the
     * ad is non-null and config exists, and the summary log is written in every case.
     */
    public static AdInfo2 extractRewardVideoAdInfo(TTRewardVideoAd ttRewardVideoAd, AdInfo2 adInfo) {
        if (ttRewardVideoAd != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                if (rfxEntity == null) {
                    return adInfo;
                }
                int tryFlRl = rfxEntity.getTt().getRd().oj_l;
                int tryFlRl2 = rfxEntity.getTt().getRd().oj2_l;
                int tryFlRl3 = rfxEntity.getTt().getRd().oj3_l;
                String optionKey = rfxEntity.getTt().getRd().oj;
                String optionKey2 = rfxEntity.getTt().getRd().oj2;
                String optionKey3 = rfxEntity.getTt().getRd().oj3;
                Object adObject3 = null;
                try {
                    // Example: with tryFlRl = 0 and a non-empty optionKey, the field is read
                    // straight from the runtime class of ttRewardVideoAd.
                    Class<?> fRl = ttRewardVideoAd.getClass();
                    for (int i3 = 0; i3 < tryFlRl; i3++) {
                        fRl = fRl.getSuperclass();
                        if (fRl == null) {
                            break;
                        }
                    }
                    if (fRl != null) {
                        try {
                            Field mAdField = fRl.getDeclaredField(optionKey);
                            mAdField.setAccessible(true);
                            adObject3 = mAdField.get(ttRewardVideoAd);
                            // The second and third hops reuse the same climb-then-lookup pattern
                            // on the runtime class of the object just read.
                            if (!TextUtils.isEmpty(optionKey2)) {
                                Class<?> subFRl = adObject3.getClass();
                                for (int i3 = 0; i3 < tryFlRl2; i3++) {
                                    subFRl = subFRl.getSuperclass();
                                    if (subFRl == null) {
                                        break;
                                    }
                                }
                                if (subFRl != null) {
                                    Field mAdField2 = subFRl.getDeclaredField(optionKey2);
                                    mAdField2.setAccessible(true);
                                    adObject3 = mAdField2.get(adObject3);
                                    if (!TextUtils.isEmpty(optionKey3)) {
                                        subFRl = adObject3.getClass();
                                        for (int i3 = 0; i3 < tryFlRl3; i3++) {
                                            subFRl = subFRl.getSuperclass();
                                            if (subFRl == null) {
                                                break;
                                            }
                                        }
                                        if (subFRl != null) {
                                            Field mAdField3 = subFRl.getDeclaredField(optionKey3);
                                            mAdField3.setAccessible(true);
                                            adObject3 = mAdField3.get(adObject3);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors here only print; adObject3 keeps the last value read before
                            // the failure.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Any exception from the first field lookup inside extraction lands in the catch
                // below; later field groups fail independently inside that method.
                AdInfoExtractor.extractAdInfoFromEntity(adObject3, adInfo, rfxEntity);
            } catch (Exception e3) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e3.getMessage());
                e3.printStackTrace();
            }
            // Set even when extraction threw, since it sits outside the try block.
            adInfo.status = 2;
            AdInfoExtractor.logInvalidAdInfo(adInfo);
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    /**
     * Fills adInfo from a RewardVideoAD by walking a fixed path of four configured field names (l1
     * to l4) to a JSONObject, then reading JSON keys named in the GDT content config. Status is
     * never changed here.
     */
    public static AdInfo2 extractGdtRewardVideoAdInfo(RewardVideoAD rewardVideoAD, AdInfo2 adInfo) {
        if (rewardVideoAD != null) {
            try {
                RfxEntity rfxEntity = AdTool.getAdTool().getAdxManager().getRfx2Entity();
                // The whole path to the l1 to l4 name bean must exist; otherwise nothing is
                // extracted and adInfo is returned as given.
                if (rfxEntity == null || rfxEntity.getGdt() == null || rfxEntity.getGdt().getRd() == null || rfxEntity.getGdt().getRd().getOj() == null) {
                    return adInfo;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                RfxEntity.GdtBean.RdBean.OjBean ottOjBean = rfxEntity.getGdt().getRd().getOj();
                // The first field is looked up exactly two superclasses above the runtime class;
                // the next two hops look only on the runtime class of each object read.
                Field ottField = rewardVideoAD.getClass().getSuperclass().getSuperclass().getDeclaredField(ottOjBean.getL1());
                ottField.setAccessible(true);
                Object fiided = ottField.get(rewardVideoAD);
                ottField = fiided.getClass().getDeclaredField(ottOjBean.getL2());
                ottField.setAccessible(true);
                fiided = ottField.get(fiided);
                ottField = fiided.getClass().getDeclaredField(ottOjBean.getL3());
                ottField.setAccessible(true);
                // The same content bean supplies both reflective field names here and JSON key
                // names further down.
                RfxEntity.GdtBean.CnBean cnBean = rfxEntity.getGdt().getCn();
                // State name and description are optional; any failure is ignored silently and
                // extraction carries on.
                try {
                    // fiided becomes the l3 object here. If this get throws, fiided is still the
                    // l2 object when the JSON field is looked up below.
                    fiided = ottField.get(fiided);
                    ottField = fiided.getClass().getDeclaredField(cnBean.getRae());
                    ottField.setAccessible(true);
                    Object enumObj = ottField.get(fiided);
                    // The field is expected to hold an enum; name() gives the constant's declared
                    // name.
                    adInfo.stateName = ((Enum<?>) enumObj).name();
                    ottField = fiided.getClass().getDeclaredField(cnBean.getDul());
                    ottField.setAccessible(true);
                    adInfo.description = (String) ottField.get(fiided);
                } catch (Exception e) {
                }
                // The JSON map is declared one class above the runtime class of the l3 object,
                // hence the extra getSuperclass.
                ottField = fiided.getClass().getSuperclass().getDeclaredField(ottOjBean.getL4());
                ottField.setAccessible(true);
                JSONObject adMap = (JSONObject) ottField.get(fiided);
                // A missing content bean skips all JSON reading, leaving only what was read
                // through reflection above.
                if (!(rfxEntity == null || rfxEntity.getGdt() == null || rfxEntity.getGdt().getCn() == null)) {
                    RfxEntity.GdtBean.CnBean cnBean2 = rfxEntity.getGdt().getCn();
                    if (adMap != null) {
                        // The nested app object is optional; when it is absent, only hasToken is
                        // set, to false.
                        JSONObject adAppConfig = adMap.optJSONObject(cnBean2.getAo().getOj());
                        try {
                            // A non-empty title replaces any earlier value; an empty one keeps it,
                            // so the array branch for type 11 can still supply one.
                            String title = adMap.optString(cnBean2.getTe(), "");
                            if (!TextUtils.isEmpty(title)) {
                                adInfo.title = title;
                            }
                            // Unlike the title, this is always overwritten, with "" when the key
                            // is missing.
                            adInfo.adMaterialUrl = adMap.optString(cnBean2.getDc(), "");
                        } catch (Exception e2) {
                        }
                        if (adAppConfig != null) {
                            String packageName = adAppConfig.optString(cnBean2.getAo().getPe(), "");
                            // hasToken is true exactly when a non-empty package name was found.
                            adInfo.hasToken = !TextUtils.isEmpty(packageName);
                            adInfo.appPackage = packageName;
                            adInfo.appName = adAppConfig.optString(cnBean2.getAo().getAe(), "");
                            adInfo.appDownloadUrl = adAppConfig.optString(cnBean2.getAo().getLk(), "");
                        } else {
                            adInfo.hasToken = false;
                        }
                        // Missing or non-numeric values give 0, which falls into the
                        // single-brand-string branch below.
                        int interactionType = adMap.optInt(cnBean2.getRae(), 0);
                        adInfo.interactionType = interactionType;
                        // optString without a fallback returns "" for a missing key, so authorName
                        // is never set to null here.
                        adInfo.authorName = adMap.optString(cnBean2.getAc());
                        StringBuilder brandName = new StringBuilder();
                        // Type 3 joins the strings in an array; type 11 loops over an array of
                        // objects, building both a title and a brand; every other type reads one
                        // brand string.
                        if (interactionType != 3) {
                            if (interactionType == 11) {
                                JSONArray jsonArray = adMap.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                StringBuilder titleBuilder = new StringBuilder();
                                // Null entries in the array are skipped, so they add nothing to
                                // either builder.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonItem = jsonArray.optJSONObject(j);
                                        if (jsonItem != null) {
                                            titleBuilder.append(jsonItem.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                            brandName.append(jsonItem.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                        }
                                    }
                                }
                                // The concatenated title is used only when no title was found
                                // earlier.
                                if (TextUtils.isEmpty(adInfo.title)) {
                                    adInfo.title = titleBuilder.toString();
                                }
                            } else {
                                brandName.append(adMap.optString(cnBean2.getIg(), ""));
                            }
                        } else {
                            JSONArray igoJson = adMap.optJSONArray(cnBean2.getIgl());
                            if (igoJson != null && igoJson.length() > 0) {
                                for (int j2 = 0; j2 < igoJson.length(); j2++) {
                                    brandName.append(igoJson.optString(j2));
                                    // The separator goes only between items: for ["a", "b", "c"]
                                    // the result is a, separator, b, separator, c, and a single
                                    // item gets none.
                                    if (igoJson.length() != 1 && j2 != igoJson.length() - 1) {
                                        brandName.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        }
                        adInfo.brandName = brandName.toString();
                        adInfo.materialUrl = adMap.optString(cnBean2.getVul(), "");
                        // The source value is in seconds and converted to milliseconds: 15.0
                        // becomes 15000.0; a missing key gives 0.0.
                        adInfo.durationMillis = adMap.optDouble(cnBean2.getDn(), 0.0d) * 1000.0d;
                        adInfo.adCategory = adMap.optString(cnBean2.getAce());
                    }
                }
            } catch (Exception e3) {
                // Any failure along the fixed l1 to l4 path, for example a null intermediate
                // object, ends extraction here, keeping whatever fields were already set.
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e3.getMessage());
                e3.printStackTrace();
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.toString());
        return adInfo;
    }

    /**
     * Copies fields from the TT inner data object into adInfo using names from the TT content
     * config. Only the first lookup can throw to the caller; each later group has its own try
     * block, so a missing field in one group does not stop the others.
     */
    private static void extractAdInfoFromEntity(Object adObject, AdInfo2 adInfo, RfxEntity rfxEntity) throws Exception {
        if (adObject != null) {
            // Outside any try block: if the title field does not exist, the exception goes to the
            // caller's catch and no other fields are read.
            Field ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().te);
            try {
                ottField.setAccessible(true);
                adInfo.title = (String) ottField.get(adObject);
                ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().dc);
                ottField.setAccessible(true);
                // If reading the title fails, the material URL is not read either, since both
                // share this try block.
                adInfo.adMaterialUrl = (String) ottField.get(adObject);
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
            try {
                ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.oj);
                ottField.setAccessible(true);
                Object adFiled = ottField.get(adObject);
                // A null app sub-object leaves the app fields and hasToken unchanged.
                if (adFiled != null) {
                    ottField = adFiled.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.pe);
                    ottField.setAccessible(true);
                    adInfo.appPackage = (String) ottField.get(adFiled);
                    ottField = adFiled.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.ae);
                    ottField.setAccessible(true);
                    adInfo.appName = (String) ottField.get(adFiled);
                    ottField = adFiled.getClass().getDeclaredField(rfxEntity.getTt().getCn().ao.lk);
                    ottField.setAccessible(true);
                    adInfo.appDownloadUrl = (String) ottField.get(adFiled);
                    // Computed from the package just read, so an app object without a package sets
                    // hasToken to false.
                    adInfo.hasToken = !TextUtils.isEmpty(adInfo.appPackage);
                }
            } catch (Exception e2) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e2.getMessage());
            }
            try {
                ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.oj);
                ottField.setAccessible(true);
                Object ottObj = ottField.get(adObject);
                // Version and author come from a separate sub-object, which may be null for ads
                // without that data.
                if (ottObj != null) {
                    ottField = ottObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.av);
                    ottField.setAccessible(true);
                    adInfo.appVersion = (String) ottField.get(ottObj);
                    ottField = ottObj.getClass().getDeclaredField(rfxEntity.getTt().getCn().cio.ac);
                    ottField.setAccessible(true);
                    adInfo.authorName = (String) ottField.get(ottObj);
                }
            } catch (Exception e3) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e3.getMessage());
            }
            try {
                ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().igo.oj);
                ottField.setAccessible(true);
                // The list holds objects that each carry the brand text in the configured field; a
                // null element throws and brandName is left unset.
                ArrayList<Object> filgos = (ArrayList) ottField.get(adObject);
                if (filgos != null) {
                    StringBuilder brandName = new StringBuilder();
                    for (int i = 0; i < filgos.size(); i++) {
                        Object obj = filgos.get(i);
                        ottField = obj.getClass().getDeclaredField(rfxEntity.getTt().getCn().igo.igl);
                        ottField.setAccessible(true);
                        brandName.append((String) ottField.get(obj));
                        // Separator only between elements, as in the RewardVideoAD branch: two
                        // items give a, separator, b.
                        if (filgos.size() != 1 && i != filgos.size() - 1) {
                            brandName.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Assigned only after the whole list is read, so a failure midway leaves the
                    // earlier brandName value.
                    adInfo.brandName = brandName.toString();
                }
            } catch (Exception e4) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e4.getMessage());
            }
            try {
                ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().ino.oj);
                ottField.setAccessible(true);
                Object aido = ottField.get(adObject);
                if (aido != null) {
                    ottField = aido.getClass().getDeclaredField(rfxEntity.getTt().getCn().ino.iul);
                    ottField.setAccessible(true);
                    adInfo.adUrl = (String) ottField.get(aido);
                }
            } catch (Exception e5) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e5.getMessage());
            }
            try {
                ottField = adObject.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.oj);
                ottField.setAccessible(true);
                Object ottFiledO = ottField.get(adObject);
                // The video data sits two levels down; a null first-level object throws here and
                // none of the video fields are set.
                ottField = ottFiledO.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.oj2);
                ottField.setAccessible(true);
                Object aioo = ottField.get(ottFiledO);
                if (aioo != null) {
                    ottField = aioo.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.vul);
                    ottField.setAccessible(true);
                    adInfo.materialUrl = (String) ottField.get(aioo);
                    ottField = aioo.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.dul);
                    ottField.setAccessible(true);
                    adInfo.description = (String) ottField.get(aioo);
                    ottField = aioo.getClass().getDeclaredField(rfxEntity.getTt().getCn().vo.dn);
                    ottField.setAccessible(true);
                    // The stored duration is in seconds; for example 30.0 becomes 30000.0
                    // milliseconds. A null value throws when it is unboxed, after materialUrl and
                    // description have already been set.
                    adInfo.durationMillis = ((Double) ottField.get(aioo)) * 1000.0d;
                }
            } catch (Exception e6) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + e6.getMessage());
            }
        }
    }

    /**
     * Returns true and logs an error when the config flag is on, the package is empty, and either
     * hasToken is set or the title is empty. Example: hasToken false with title "X" gives false,
     * while an empty title gives true.
     */
    public static boolean logInvalidAdInfo(AdInfo2 adInfo) {
        // With no config, or its flag off, nothing is checked and the result is always false.
        if (AdTool.getAdTool().getAdxManager().getRfx2Entity() == null || !AdTool.getAdTool().getAdxManager().getRfx2Entity().isSh()) {
            return false;
        }
        // Any non-empty package counts as valid, so the branches below only ever see an empty
        // package.
        if (!TextUtils.isEmpty(adInfo.appPackage)) {
            return false;
        }
        // A token with no package is reported as invalid.
        if (adInfo.hasToken && TextUtils.isEmpty(adInfo.appPackage)) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return true;
        } else if (adInfo.hasToken || !TextUtils.isEmpty(adInfo.title)) {
            return false;
        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return true;
        }
    }
}

package com.lannevel.union.sdk.ad;

import android.text.TextUtils;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdInfo2 {
    public String source;//("广告来源")
    public long createTime;//("广告创建时间")
    public String adCategory;//("广告种类")
    public int adType;// ("广告类型")
    public int interactionType;// ("广告样式类型")
    public int ecpm;// 广告的ecpm
    public String ecpmLevel = "";//("广告的eCPM等级")
    public String appPackage = "";//App 包名
    public String appName = "";// 应用名
    public String appDownloadUrl = "";// 应用下载地址
    public String appVersion;
    public String authorName;// 开发者
    public String title = "";  //广告标题
    public String materialUrl = "";//广告素材地址
    public String adMaterialUrl;//广告素材地址2
    public String description = "";  //广告描述
    public String brandName = "";   //广告主
    public String adUrl;    //广告落地页
    public double durationMillis;//("广告视频时长")

    public boolean hasToken;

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
                    fillFromJson((JSONObject) adData23, adInfo);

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

}

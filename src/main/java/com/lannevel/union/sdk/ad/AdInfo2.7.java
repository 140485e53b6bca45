package com.lannevel.union.sdk.ad;

import android.text.TextUtils;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.List;
import org.json.JSONObject;

public final class AdInfo2 {
    public String creativeId;
    public String appVersion;
    public String authorName;
    public String adUrl;
    public String adText;
    public String stateName;
    private String adTitle;
    public String source;
    public String adCategory;
    public long expireTime;
    public double durationMillis;
    public int interactionType;
    public boolean hasToken;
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
    public String price;
    public String deepLinkUrl;
    public long createTime;
    public String adId;
    public String placementId;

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
                adInfo.title = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));
                adInfo.appPackage = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));
                adInfo.hasToken = !TextUtils.isEmpty(String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{}))));
                adInfo.appName = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));
                adInfo.interactionType = (Integer) getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{}));
                adInfo.adCategory = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));

                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{}))));

                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{}))));

                adInfo.appVersion = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));
                adInfo.authorName = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));
                adInfo.adUrl = String.valueOf(getFieldValue(main, StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

            Object materialObj = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (materialObj != null) {
                adInfo.appDownloadUrl = String.valueOf(getFieldValue(materialObj, StringFog.decrypt(new byte[]{}, new byte[]{})));
            }

            Object adMarket = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (adMarket != null) {
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(getFieldValue(adMarket, StringFog.decrypt(new byte[]{}, new byte[]{}))));
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(getFieldValue(adMarket, StringFog.decrypt(new byte[]{}, new byte[]{}))));
            }

            Object videoMeta = getFieldValue(object, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (videoMeta != null) {
                List videoList = (List) getFieldValue(videoMeta, StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (videoList != null && !videoList.isEmpty()) {
                    Object video = videoList.get(0);

                    adInfo.brandName = String.valueOf(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{})));
                    adInfo.materialUrl = String.valueOf(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{})));

                    adInfo.durationMillis = ((Integer) getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{}))).intValue() * 1000;

                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{}))));

                    jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(getFieldValue(video, StringFog.decrypt(new byte[]{}, new byte[]{}))));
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
            json.put(StringFog.decrypt(new byte[]{}, new byte[]{}), this.createTime);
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

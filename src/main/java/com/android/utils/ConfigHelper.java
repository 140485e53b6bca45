/*
 * Fetches a remote configuration, keeps it in static fields and passes it to a callback, the Unity
 * side and a tracker event. getConfigEntity builds a JSON body from device information plus the
 * list from getAppInstalledPag and posts it to URL_CONFIG. A reply goes through handleConfig to
 * toSuccess, while a network error falls back to text returned by try_.ʼ. toSuccess parses the
 * text into ConfigEntity, sets configEntity and may show a notice dialog. getConfigResult and
 * isForbidScreen read the static result string and fill it from try_.ʼ when it is empty, so they
 * also work before any fetch.
 */
package com.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.try_;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.adx.sdk.utils.DeviceInfoUtil;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigHelper {

    /**
     * Holds the decoded config text from the last reply. getConfigResult and isForbidScreen also
     * refill it lazily.
     */
    public static String result;
    /**
     * Set only by toSuccess. Once it is non-null, getConfigEntity answers from it without a
     * network call, but only when a callback is passed.
     */
    public static ConfigEntity configEntity;
    public static final String URL_CONFIG_TEST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Built once at class load, so it uses whatever base URL AppConfigManager returns at that
     * moment; later base URL changes are not seen.
     */
    public static final String URL_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{})
            + AppConfigManager.getInstance().getBaseUrl()
            + StringFog.decrypt(new byte[]{}, new byte[]{});

    public interface ConfigCallback {
        void onSuccess(ConfigEntity data);

        void onError(Exception e);
    }

    /**
     * Gson target for the config text. The implicit no-arg constructor runs the initializers, so
     * keys missing from the JSON keep these defaults; for example, sm_flag stays true.
     */
    public static class ConfigEntity implements Serializable {
        public boolean location_flag = false;
        public boolean sm_flag = true;
        public boolean td_flag = true;
        public boolean vv_flag = true;
        public boolean hs_flag = true;
        public boolean ck_flag = false;
        public boolean tly_flag = false;
        public boolean dir_flag = false;
        public boolean req_perm_flag = false;
        public boolean forbid_screen = false;
        public boolean ysdk_flag = false;
        public String notice_content;
        public long notice_delay;
        public long per_dialog_delay;
    }

    public static void getConfigEntity(UnityPlayerActivity activity, ConfigCallback callback) {
        // With a null callback the cached entity is ignored and the request is sent again.
        if (configEntity != null && callback != null) {
            callback.onSuccess(configEntity);
            return;
        }

        final String url = URL_CONFIG;
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
        JSONObject jsonObject = new JSONObject();
        // Any failure while building the body is swallowed and the post still goes out. For
        // example, it sends {} if the device info text is not valid JSON, or if AesUtils.ʼ throws.
        try {
            JSONObject deviceObj = new JSONObject(DeviceInfoUtil.getDeviceInfoJson(BaseApplication.getContext()));
            // The matched package names become a JSON array inside the device object before the
            // whole object is passed to AesUtils.ʼ.
            JSONArray jsonArray = new JSONArray(getAppInstalledPag());
            deviceObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonArray);
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AesUtils.ʼ(deviceObj.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{})), jsonObject.toString());
        ((PostRequest) RetrofitHttpManager.post(url)
                .requestBody(requestBody))//传入请求Body
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        handleConfig((String) data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        // On a network failure the stored text is used instead. The caller sees
                        // onError only when that text is empty.
                        String cache = try_.ʼ(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                        if (TextUtils.isEmpty(cache)) {
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            if (callback != null) {
                                callback.onError(e);
                            }
                        } else {
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cache);
                            toSuccess(activity, callback, cache);
                        }
                    }

                    // Reads one string field of the reply, passes it to AesUtils.ʻ, keeps the
                    // output in result and delivers it through toSuccess. try_.ʻ stores the text
                    // only after toSuccess returns normally, so a reply that fails to decode or
                    // parse is never stored.
                    public void handleConfig(String data) {
                        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String encryptText = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            result = AesUtils.ʻ(encryptText);
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + result);
                            toSuccess(activity, callback, result);
                        } catch (Exception e) {
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            HashMap<String, String> had = new HashMap<>();
                            had.put(StringFog.decrypt(new byte[]{}, new byte[]{}), result);
                            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), had);
                            if (callback != null) {
                                callback.onError(e);
                            }
                            return;
                        }
                        try_.ʻ(StringFog.decrypt(new byte[]{}, new byte[]{}), result);
                    }
                });
    }

    private static void toSuccess(UnityPlayerActivity activity, ConfigCallback callback, String data) {
        // requireNonNull turns a null parse result, as Gson gives for empty text, into an
        // exception. From handleConfig that exception lands in its catch; from the cache path in
        // onError it propagates.
        configEntity = Objects.requireNonNull(new Gson().fromJson(data, ConfigEntity.class));
        // The callback is notified before the Unity call and the dialog, so a later exception
        // still leaves onSuccess delivered.
        if (callback != null) {
            callback.onSuccess(configEntity);
        }

        // Runs on the activity's UI thread. A null activity throws here after success has already
        // been reported.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
            }
        });

        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.hs_flag);
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.sm_flag);
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.td_flag);
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.ysdk_flag);
        HashMap<String, String> had = new HashMap<>();
        had.put(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), had);

        // A dialog is shown only for non-empty notice_content. notice_delay is passed unchanged
        // and is 0 when the JSON omits it.
        if (!TextUtils.isEmpty(configEntity.notice_content)) {
            DialogHelper.showNoticeContentDialg(activity, configEntity.notice_content, configEntity.notice_delay);
        }
    }

    /**
     * When the stored value is also empty, result stays empty and the next call queries try_.ʼ
     * again.
     */
    public static String getConfigResult() {
        if (TextUtils.isEmpty(result)) {
            result = try_.ʼ(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        }
        return result;
    }

    /**
     * Parses the full text on every call instead of using configEntity, so it works before
     * toSuccess has run. Empty text or any parse exception yields false.
     */
    public static boolean isForbidScreen() {
        boolean value = false;
        try {
            if (TextUtils.isEmpty(result)) {
                result = try_.ʼ(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            }
            if (!TextUtils.isEmpty(result)) {
                // The local variable shadows the static field, which is why the source text is
                // read through ConfigHelper.result.
                ConfigEntity result = new Gson().fromJson(ConfigHelper.result, ConfigEntity.class);
                if (result != null) {
                    value = result.forbid_screen;
                }
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    // 判断应用是否安装
    private static boolean isAppInstalled(String packageName, Context context) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        if (packageManager == null) {
            return false;
        }
        // A package counts as installed only if it has a launch intent. An installed package with
        // no launcher activity is reported as absent.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps, in candidate order, the names from the fixed list that isAppInstalled accepts. The
     * list here has no entries, so the result is always empty.
     */
    private static List<String> getAppInstalledPag() {
        List<String> lists = new ArrayList<>();
        List<String> apps = Arrays.asList(
        );
        for (String app : apps) {
            if (isAppInstalled(app, BaseApplication.getContext())) {
                lists.add(app);
            }
        }
        return lists;
    }

}

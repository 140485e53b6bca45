/*
 * Sets up the MetaSec security SDK and relays its device token to Unity. initSafeSDK() loads the
 * app id and license from AppConfigManager, registers a config tagged with the user id, and then
 * calls AdStatus.init. The register callback stores the token, reports one event and, on the UI
 * thread, passes the token to C# through UnityInteractHelper. The static appId, licenseStr and
 * dev_token are shared by all methods: reportByMS() needs initSafeSDK() to have run for appId to
 * be set, and getDev_token() returns null until registration succeeds with a non-empty token.
 */
package com.android.utils;

import android.text.TextUtils;

import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.LogUtils;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;
import com.volcengine.mobsecBiz.metasec.callback.RegisterCallback;
import com.volcengine.mobsecBiz.metasec.collector.AdStatus;
import com.volcengine.mobsecBiz.metasec.collector.MetaSecConfig;

public class TTSafeSDKUtils {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static String appId = "";
    private static String licenseStr = "";
    private static String dev_token;

    public static void initSafeSDK(UnityPlayerActivity activity, String userId) {
        appId = AppConfigManager.getInstance().getHuoShanSafeSDK();
        licenseStr = AppConfigManager.getInstance().getHuoShanSDKLicenseStr();

        // Both values are required; without them no registration or AdStatus init happens.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(licenseStr)) {
            return;
        }
        //Step1 初始化SDK
        initMetaSec(activity, userId);
        AdStatus.init(appId);
    }

    /**
     * Step1 初始化MetaSec SDK
     */
    private static void initMetaSec(final UnityPlayerActivity activity, String userId) {
        MetaSecConfig msConfig = new MetaSecConfig.Builder(
                appId,
                licenseStr, 99999)
                .setTag(userId)
                .setCallback(new RegisterCallback() {
                    @Override
                    public void onSuccess(String token) {
                        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + token);
                        onRegisterSuccess(activity, token);
                    }
                })
                .build();
        AdStatus.register(activity.getApplicationContext(), msConfig);
    }

    /**
     * Step2: 向服务端上报事件
     */
    private static void onRegisterSuccess(final UnityPlayerActivity activity, String token) {
        try {
            // An empty token leaves the previous value, so Unity may receive an older token or
            // null.
            if (!TextUtils.isEmpty(token)) {
                dev_token = token;
            }
            AdStatus.with(appId)
                    .event(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The Unity call is posted to the activity's UI thread rather than run on the
            // callback's thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + dev_token);
                        UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), dev_token);
                }
            });
        } catch (Exception e) {
            // If the event report throws, the Unity call is never posted.
            LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * @param scene 上报事件类型 SceneName 里
     */
    public static void reportByMS(String scene) {
        try {
            // Any failure is swallowed, so callers get no signal that a report was lost.
            AdStatus.with(appId)
                    .event(scene);
        } catch (Exception e) {

        }
    }

    /**
     * @return token 唯一标识
     */
    public static String getDev_token() {
        LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + dev_token);
        return dev_token;
    }

    /**
     * Holds the scene values meant for reportByMS().
     */
    public class SceneName {
        //登录接口
        public static final String SCENE_LOGIN = StringFog.decrypt(new byte[]{}, new byte[]{});
        //提现接口
        public static final String SCENE_WITHDRAW = StringFog.decrypt(new byte[]{}, new byte[]{});
        //展示广告接口
        public static final String SCENE_WATCH_AD = StringFog.decrypt(new byte[]{}, new byte[]{});
    }

}

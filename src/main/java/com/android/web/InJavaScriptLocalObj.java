/*
 * Exposes Java methods to scripts running in a WebView through @JavascriptInterface. It covers
 * user and version info, request signing and AES helpers, navigation, clipboard, toasts, stats
 * reporting and a set of behaviour flags. The host activity is held by a weak reference, so the
 * bridge does not keep a finished activity alive; the WebView is optional and only needed for back
 * navigation and script injection. Script calls arrive off the UI thread, so methods that touch
 * the activity or WebView post to runOnUiThread, and canBack blocks on a FutureTask for its
 * answer. The public flags and dialog texts are written only by page calls here, for the host to
 * read.
 */
package com.android.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.UnityInteractHelper;
import com.android.utils.MQUtils;
import com.android.utils.ReportUtils;
import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.AdStatus;
import com.appbox.baseutils.LogUtils;
import com.g.is.AConfig;
import com.tencent.smtt.sdk.ValueCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 注入到 WebView 中供 H5 调用的 JS 接口对象
 *
 **/
public class InJavaScriptLocalObj {
    public final static String JUMP_HOME_FROM_X5 = "jump_home_from_x5";
    public final static int IMAGE_CAPTURE = 100;
    public final static int IMAGE_LOCATION = 101;
    public final static int IMAGE_CROP = 102;
    public boolean hasResumePauseListener = false;//是否需要设置在生命周期中的监听
    public boolean isInterceptorBack = false;//是否拦截系统返回键
    public boolean isShowBackDialog = false;// 是否显示提示弹框
    /**
     * title and msg are filled by setShowBackDialog and default to an empty string when the page
     * omits them.
     */
    public String title;
    public String msg;
    public boolean needNotifyWebViewForUserInfoChange = false;// 是否个人信息变化通知到webview
    private static final String TAG = "InJavaScriptLocalObj";
    /**
     * Weak, so get() may return null once the activity has been collected; callers check before
     * use.
     */
    private WeakReference<Activity> normalActivity;
    private WebView mWebview;
    /**
     * Kept so the next showToast can cancel the one still showing.
     */
    private Toast toast;
    private Vibrator mVibrator;
    private String scene_from;

    /**
     * This constructor leaves mWebview null, so backPage does nothing and canBack returns false.
     */
    public InJavaScriptLocalObj(Activity context) {
        this.normalActivity = new WeakReference<>(context);

    }

    public InJavaScriptLocalObj(Activity context, final WebView webView) {
        this.normalActivity = new WeakReference<>(context);

        this.mWebview = webView;

    }

    public InJavaScriptLocalObj(Activity context, final WebView webView, String sceneFrom) {
        this.normalActivity = new WeakReference<>(context);

        this.mWebview = webView;
        this.scene_from = sceneFrom;

    }

    /*h5 获取 用户信息的方法*/
    @JavascriptInterface
    public String getClientInfo() {
        try {
            // Returns the shared user-info string as stored, which can be null if it has not been
            // set.
            return UnityInteractHelper.mUserInfo;
        } catch (Exception e) {
        }
        return "error";
    }

    /*h5 获取版本号的方法*/
    @JavascriptInterface
    public int getClientVersion() {
        try {
            String clientVersion = AConfig.getClientVersion();
            // The version is split on dots and the parts are concatenated, so "1.2.3" becomes 123
            // and "1.10.0" becomes 1100. A null or non-numeric version lands in the catch and
            // returns -1.
            String[] s = clientVersion.split("[.]");
            String num = "";
            for (int i = 0; i < s.length; i++) {
                num += s[i];
            }
            return Integer.valueOf(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @JavascriptInterface
    public void startMQ(String nickName, String avatarImg) {

        if (normalActivity == null) {
            return;
        }
    }

    @JavascriptInterface
    public void startMQ(String param) {


        if (normalActivity == null) {
            return;
        }
    }

    /**
     * js获取签名的方法
     *
     * @param param     请求参数
     * @param nonce_str 随机数字符串
     * @param et        时间戳
     * @return 返回签名的字符串
     */
    @JavascriptInterface
    public String getSignData(String param, String nonce_str, String et) {
        // nonce_str and et can be obtained from getNonceStr and getEt, which supply a random UUID
        // and an expiry in seconds.
        return AesUtils.sign(param, nonce_str, et);
    }

    /**
     * 获取随即字符串
     */
    @JavascriptInterface
    public String getNonceStr() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取当前时间300秒之后的秒级时间戳
     */
    @JavascriptInterface
    public String getEt() {
        // Seconds since the epoch plus 300; at 1,700,000,000,000 ms this returns "1700000300".
        return "" + (System.currentTimeMillis() / 1000 + 300);
    }

    /**
     * 数据es加密
     */
    @JavascriptInterface
    public String getAesEncrypData(String param) {
        String encrypt = AesUtils.encrypt(param);
        // The ciphertext is written to the log on every call.
        LogUtils.log("getAesencrypData", "encrypt=" + encrypt);
        return encrypt;
    }


    /**
     * 数据es解密
     */
    @JavascriptInterface
    public String getAesDncrypData(String param) {
        // The decrypted plaintext is written to the log on every call.
        String decrypt = AesUtils.decrypt(param);
        LogUtils.log("getAesDncrypData", "decrypt=" + decrypt);
        return decrypt;
    }


    /**
     * 根据出生日期计算年龄
     *
     * @param birth 填入日期的字符串，如：1992-09-03
     */
    private static int getAgeByBirth(String birth) {
        int age = 0;
        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(birth);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());//当前时间

            Calendar birthday = Calendar.getInstance();
            birthday.setTime(parse);

            //如果传入的时间，在当前时间的后面，返回0岁
            if (birthday.after(now)) {
                age = 0;
            } else {
                // Takes the difference of calendar years, then adds one when today's day-of-year
                // is later than the birth day-of-year. A date after now, or a string that fails to
                // parse, yields 0.
                age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) > birthday.get(Calendar.DAY_OF_YEAR)) {
                    age += 1;
                }
            }
        } catch (Exception e) {//异常后返回数据
        }

        return age;
    }


    /**
     * 公众号复制
     *
     * @param webChartId
     */
    @Deprecated
    @JavascriptInterface
    public void launchWeixinGZH(String webChartId) {
        // The id is put on the clipboard before launching, so it remains there even when the
        // target activity is missing and the ActivityNotFoundException is swallowed.
        ClipboardManager cmb = (ClipboardManager) AdStatus.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(webChartId);
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required because the launch uses the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        try {
            AdStatus.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @JavascriptInterface
    public void goToPage(final String jsonParams) {
        LogUtils.log("goToPage json=" + jsonParams);
        if (TextUtils.isEmpty(jsonParams)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            final String page = jsonObject.optString("page");
            // 是否需要先登录
            jsonObject.optBoolean("need_login");
            // The page name is compared on the UI thread only if the activity is still alive.
            Activity normalActivity1 = normalActivity.get();
            if (normalActivity1 != null) {
                normalActivity1.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("wallet_balance".equals(page) || "with_draw_page".equals(page)) {
                        } else if ("go_login".equals(page)) {
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void jumpToMQ() {
        if (normalActivity == null) {
            return;
        }
        String nikeName = "";
        String avatarImg = "";
        String gender = "";
        try {
            // Customer-service details come from stored JSON; missing keys give "", and bad or
            // null JSON leaves all three as "".
            JSONObject jsonObject = new JSONObject(UnityInteractHelper.mKefuInfo);
            nikeName = jsonObject.optString("nikeName");
            avatarImg = jsonObject.optString("avatarImg");
            gender = jsonObject.optString("gender");
        } catch (Exception e) {
        }
        String kefuId = "";

        // The click event is reported after the start call, with no extra parameters.
        MQUtils.startMQ(kefuId, nikeName, avatarImg, gender);
        ReportUtils.onEvent("b_click_customer_service", null);

    }


    @JavascriptInterface
    public void closePage() {

        if (normalActivity != null) {
            Activity context = normalActivity.get();
            if (context != null) {
                // Finishes the host activity only if it still exists.
                context.finish();
            }
        }
    }

    @JavascriptInterface
    public void backPage() {
        LogUtils.log("backPage");
        if (normalActivity == null) {
            LogUtils.log("backPage normalActivity null");
            return;
        }
        Activity context = normalActivity.get();
        if (context != null) {
            // WebView history must be touched on the UI thread; with no history left the page
            // closes the whole activity instead.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebview == null) {
                        return;
                    }
                    if (mWebview.canGoBack()) {
                        mWebview.goBack();
                    } else {
                        closePage();
                    }

                }
            });
        }

    }

    @JavascriptInterface
    public boolean canBack() {
        Activity context = normalActivity.get();
        if (mWebview == null || context == null) {
            return false;
        }
        // canGoBack has to run on the UI thread, so the call is wrapped in a FutureTask, posted,
        // and the script thread waits for it; any failure while waiting returns false.
        FutureTask<Boolean> canGoBack = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mWebview.canGoBack();
            }
        });
        context.runOnUiThread(canGoBack);
        try {
            return canGoBack.get();
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void setOnRewardAdListener() {
        LogUtils.log(TAG, "setOnRewardAdListener");
    }

    @JavascriptInterface
    public void logout() {
    }

    @JavascriptInterface
    public void updateAccount() {
    }

    @JavascriptInterface
    public void openRewardVideoAd(String adId, int userId, String remarks) {
    }

    @JavascriptInterface
    public void openRewardVideoAd1(String adId) {
        if (normalActivity == null) {
            return;
        }
    }

    @JavascriptInterface
    public void openRewardVideoAd2(String adId) {
    }

    @JavascriptInterface
    public void setResumePauseListener(int listener) {
        LogUtils.log(TAG, "setResumePauseListener listener=" + listener);
        // Any non-zero value turns the flag on, and zero turns it off.
        hasResumePauseListener = (listener != 0);
    }

    public static String buildTryCatchJS(String js) {
        LogUtils.log(TAG, "buildTryCatchInjectJS js=" + js);
        // Wraps the script so its errors go to console.warn; "a()" becomes
        // "javascript:try{a()}catch(e){console.warn(e)}".
        return "javascript:try{" + js + "}catch(e){console.warn(e)}";
    }

    /**
     * Runs the wrapped script on the UI thread, and does nothing if the activity is gone or no
     * WebView was supplied.
     */
    private void webViewLoadJs(final String js) {
        LogUtils.log("InJavaScriptLocalObj", "" + js);
        if (normalActivity == null) {
            return;
        }
        Activity activity = normalActivity.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mWebview != null) {
                        String buildjs = buildTryCatchJS(js);
                        LogUtils.log(TAG, "" + js);

                        // evaluateJavascript exists from KitKat and returns the result to the
                        // callback, which only logs it; older versions fall back to loadUrl with
                        // the javascript: URL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mWebview.evaluateJavascript(buildjs, new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object responseJson) {
                                    LogUtils.log(TAG, "webviewLoadJs responseJson =" + responseJson);
                                }
                            });
                        } else {
                            mWebview.loadUrl(buildjs);
                        }
                    }


                }
            });
        }

    }

    /**
     * @param statisticsInfo {"event_name": "event_name","need_td_upload":"true/false","param":{}}
     */
    @JavascriptInterface
    public void statistics(String statisticsInfo) {
        LogUtils.log(TAG, "statistics json=" + statisticsInfo);
        try {
            // Malformed JSON aborts the whole report in the catch; a missing event_name becomes ""
            // and is still reported.
            JSONObject jsonObject = new JSONObject(statisticsInfo);

            String eventName = jsonObject.optString("event_name");
            jsonObject.optBoolean("need_td_upload");
            JSONObject parms = jsonObject.optJSONObject("param");

            HashMap<String, String> params = new HashMap<>();

            if (parms != null) {
                Iterator<String> keys = parms.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString turns non-string values into text, so 5 is sent as "5"; a nested
                    // JSON null makes getString throw and drops the report.
                    String param = parms.getString(key);
                    params.put(key, param);
                }
            }
            ReportUtils.onEvent(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showToast(String msg, boolean duration) {
        try {
            // Cancelling first makes rapid calls replace the current toast rather than queue
            // behind it.
            if (toast != null) {
                toast.cancel();

            }
            // true selects LENGTH_LONG and false selects LENGTH_SHORT.
            toast = Toast.makeText(normalActivity.get(), msg, duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }

    }

    @JavascriptInterface
    public void exitApp() {
        // Ends the process with status 0 without finishing activities or running lifecycle
        // callbacks.
        System.exit(0);
    }

    @JavascriptInterface
    public void copyDataToClipboard(String data) {
        if (AdStatus.getContext() == null) {
            return;
        }
        try {
            LogUtils.log(TAG, "copyDataToClipboard:" + data);
            ClipboardManager mClipboardManager = (ClipboardManager) AdStatus.getContext().getSystemService(Context
                    .CLIPBOARD_SERVICE);
            // The clip is plain text labelled "text"; a missing context or service failure leaves
            // the clipboard unchanged.
            ClipData text = ClipData.newPlainText("text", data);
            mClipboardManager.setPrimaryClip(text);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void setBackVisible(boolean isShow) {
        if (normalActivity == null) {
            return;
        }
    }

    @JavascriptInterface
    public void setInterceptorBack(boolean listener) {
        LogUtils.log(TAG, "setInterceptorBack listener=" + listener);
        isInterceptorBack = listener;
    }

    @JavascriptInterface
    public void setShowBackDialog(String show) {
        try {
            JSONObject jsonObject = new JSONObject(show);
            // Missing keys fall back to false and ""; malformed JSON is caught and leaves the
            // previous values in place.
            isShowBackDialog = jsonObject.optBoolean("isShow", false);
            title = jsonObject.optString("title", "");
            msg = jsonObject.optString("msg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void registerUserInfoListener() {
        LogUtils.log(TAG, "registerUserInfoListener");
        // While true, the host is meant to notify the page of user-info changes;
        // unRegisterUserInfoListener clears it.
        needNotifyWebViewForUserInfoChange = true;
    }

    @JavascriptInterface
    public void unRegisterUserInfoListener() {
        LogUtils.log(TAG, "registerUserInfoListener");
        needNotifyWebViewForUserInfoChange = false;
    }

}

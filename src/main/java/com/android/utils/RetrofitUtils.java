/*
 * Configures the shared RetrofitHttpManager once at application start. It sets sixty-second read
 * and connect timeouts, three retries with a 500 retry delay increase, a base URL, empty common
 * headers and params, and three interceptors. The URL common-params interceptor gets its user id
 * from a callback object.
 */
package com.android.utils;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.appbox.retrofithttp.ConfigInterface;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.interceptors.GzipRequestInterceptor;
import com.appbox.retrofithttp.interceptors.HttpHeaderInterceptor;
import com.appbox.retrofithttp.interceptors.UrlCommonParamsInterceptor;
import com.appbox.retrofithttp.model.HttpHeaders;
import com.appbox.retrofithttp.model.HttpParams;
import com.unity3d.player.StringFog;

public class RetrofitUtils {
    public static void init(BaseApplication application) {
        RetrofitHttpManager.init(application);
        // Both timeouts are in milliseconds, so 60000L is sixty seconds.
        RetrofitHttpManager.getInstance()
                .debug(StringFog.decrypt(new byte[]{}, new byte[]{}), false)
                .setReadTimeOut(60000L)
                .setConnectTimeout(60000L)
                .setRetryCount(3)
                .setRetryIncreaseDelay(500)
                .setBaseUrl(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .addCommonHeaders(new HttpHeaders())
                .addCommonParams(new HttpParams())
                // 可以添加自定义拦截器
                .addInterceptor(new GzipRequestInterceptor())
                .addInterceptor(new HttpHeaderInterceptor())//添加额外的请求头
                .addInterceptor(new UrlCommonParamsInterceptor(new ConfigInterface() {

                    @Override
                    public String getUserId() {
                        // Returns the static field's current value on each call, so a user id set
                        // after init is still used.
                        return UnityInteractHelper.mUserId;
                    }

                    @Override
                    public String getYId() {
                        // The Y id is always the empty string.
                        return "";
                    }
                }, ""));
    }
}

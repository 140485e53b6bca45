/*
 * Replacement for the in-house HTTP library's HttpHeaderInterceptor (com.appbox.retrofithttp.interceptors): adds
 * a User-Agent naming the app (package, version) and the device (Android release, model) where the request
 * has none.
 */
package com.appbox.retrofithttp.interceptors;

import android.content.Context;
import android.os.Build;

import com.appbox.retrofithttp.RetrofitHttpManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("User-Agent") != null) {
            return chain.proceed(request);
        }
        Context context = RetrofitHttpManager.getContext();
        String app = "app";
        if (context != null) {
            app = context.getPackageName();
            try {
                app += "/" + context.getPackageManager().getPackageInfo(app, 0).versionName;
            } catch (Exception ignore) {
            }
        }
        String agent = app + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        return chain.proceed(request.newBuilder().header("User-Agent", agent).build());
    }
}

/*
 * Replacement for the in-house HTTP library's UrlCommonParamsInterceptor (com.appbox.retrofithttp.interceptors):
 * adds the app's user values (userId, yId, where set) and the given common parameters (a query string such as
 * "a=1&b=2"; "" adds none) to each request's URL.
 */
package com.appbox.retrofithttp.interceptors;

import android.text.TextUtils;

import com.appbox.retrofithttp.ConfigInterface;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlCommonParamsInterceptor implements Interceptor {
    private final ConfigInterface config;
    private final String commonParams;

    public UrlCommonParamsInterceptor(ConfigInterface config, String commonParams) {
        this.config = config;
        this.commonParams = commonParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        if (!TextUtils.isEmpty(config.getUserId())) {
            url.addQueryParameter("userId", config.getUserId());
        }
        if (!TextUtils.isEmpty(config.getYId())) {
            url.addQueryParameter("yId", config.getYId());
        }
        if (!TextUtils.isEmpty(commonParams)) {
            for (String pair : commonParams.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    url.addQueryParameter(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}

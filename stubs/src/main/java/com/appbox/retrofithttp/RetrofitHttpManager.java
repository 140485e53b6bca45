/*
 * Replacement for the in-house HTTP library's RetrofitHttpManager (com.appbox.retrofithttp): a real HTTP client
 * on OkHttp. It keeps the client settings (timeouts, retries, base URL, common headers and URL params,
 * interceptors) and runs each request off the main thread; the body text of a 2xx answer goes to the
 * callback's onSuccess, anything else (a bad or empty URL, a network error after the retries, another
 * status) to its onError, both on the main thread.
 */
package com.appbox.retrofithttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.model.HttpHeaders;
import com.appbox.retrofithttp.model.HttpParams;
import com.appbox.retrofithttp.request.BaseRequest;
import com.appbox.retrofithttp.request.PostRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RetrofitHttpManager {
    private static RetrofitHttpManager instance;
    private static Application context;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private String tag = "RetrofitHttpManager";
    private boolean debug;
    private int retryCount;
    private int retryIncreaseDelay;
    private String baseUrl = "";

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized RetrofitHttpManager getInstance() {
        if (instance == null) {
            instance = new RetrofitHttpManager();
        }
        return instance;
    }

    public static BaseRequest get(String url) {
        return new BaseRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public RetrofitHttpManager debug(String tag, boolean isPrintLog) {
        this.tag = tag;
        this.debug = isPrintLog;
        return this;
    }

    public synchronized RetrofitHttpManager setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized RetrofitHttpManager setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public RetrofitHttpManager setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public RetrofitHttpManager setRetryIncreaseDelay(int millis) {
        this.retryIncreaseDelay = millis;
        return this;
    }

    public RetrofitHttpManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public RetrofitHttpManager addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public RetrofitHttpManager addCommonParams(HttpParams params) {
        commonParams.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    public synchronized RetrofitHttpManager addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    /** Runs one request (the request classes call this); the callback hears of it on the main thread. */
    public void enqueue(String method, String url, RequestBody body, final SimpleCallBack callBack) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (httpUrl == null && url != null && !url.isEmpty() && base != null) {
            httpUrl = base.resolve(url);
        }
        if (httpUrl == null) {
            deliverError(callBack, new ApiException("Invalid URL: \"" + url + "\"", null));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> p : commonParams.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(p.getKey(), p.getValue());
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).method(method, body);
        for (Map.Entry<String, String> h : commonHeaders.headersMap.entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        final Request req = request.build();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try (Response response = client().newCall(req).execute()) {
                        String text = response.body() == null ? "" : response.body().string();
                        if (debug) {
                            Log.d(tag, req.method() + " " + req.url() + " -> " + response.code() + " " + text);
                        }
                        if (response.isSuccessful()) {
                            deliverSuccess(callBack, text);
                        } else {
                            deliverError(callBack, new ApiException("HTTP " + response.code() + " " + response.message(), null));
                        }
                        return;
                    } catch (IOException e) {
                        if (debug) {
                            Log.d(tag, req.method() + " " + req.url() + " failed: " + e);
                        }
                        if (attempt >= retryCount) {
                            deliverError(callBack, new ApiException(String.valueOf(e.getMessage()), e));
                            return;
                        }
                        try {
                            Thread.sleep((long) retryIncreaseDelay * (attempt + 1));
                        } catch (InterruptedException ie) {
                            deliverError(callBack, new ApiException(String.valueOf(e.getMessage()), e));
                            return;
                        }
                    }
                }
            }
        });
    }

    private void deliverSuccess(final SimpleCallBack callBack, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(data);
            }
        });
    }

    private void deliverError(final SimpleCallBack callBack, final ApiException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }
}

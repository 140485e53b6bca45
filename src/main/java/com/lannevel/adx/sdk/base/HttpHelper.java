/*
 * Sends the SDK's HTTP traffic through one shared OkHttp client with 10-second connect and read
 * timeouts. getHttpInterface builds a dynamic proxy of ConfmeInterface: each method call returns a
 * Call that will POST its first argument to the base url plus a slash plus the method name.
 * Nothing is sent until Call.enqueue is called. enqueue runs the request on OkHttp's threads and
 * posts the outcome to the main thread, while get fires a GET whose answer is discarded.
 */
package com.lannevel.adx.sdk.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The ADX SDK's HTTP client (OkHttp). */
public final class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /** The server's requests (ConfmeInterface) at this base url. */
    public Object getHttpInterface(String baseUrl) {
        // Returns Object, so callers cast it to ConfmeInterface. Example: with base url B,
        // getAd(body) builds a Call that posts to B/getAd.
        return Proxy.newProxyInstance(ConfmeInterface.class.getClassLoader(), new Class<?>[]{ConfmeInterface.class},
                (proxy, method, args) -> new Call(baseUrl + "/" + method.getName(), (RequestBody) args[0]));
    }

    /** Fetches a tracking url; its answer is not needed. */
    public void get(String url) {
        try {
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    // Closes the response so that its connection is released; the body is never
                    // read.
                    response.close();
                }
            });
        } catch (IllegalArgumentException ignored) {
            // not a url
        }
    }

    /** One POST; enqueue sends it and answers the callback on the main thread. */
    public final class Call {
        private final String url;
        private final RequestBody body;

        Call(String url, RequestBody body) {
            this.url = url;
            this.body = body;
        }

        public void enqueue(final HttpCallback callback) {
            final Request request;
            try {
                // A malformed url is reported through the callback with code -1, on the main
                // thread, instead of being thrown to the caller.
                request = new Request.Builder().url(url).post(body).build();
            } catch (IllegalArgumentException e) {
                mainHandler.post(() -> callback.OnFailed(-1, e.getMessage()));
                return;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // Network failures and timeouts also use code -1, so a -1 never stands for a
                    // server status.
                    mainHandler.post(() -> callback.OnFailed(-1, e.getMessage()));
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    final int code = response.code();
                    final String text;
                    try {
                        // The body is read on the OkHttp thread before the finally block closes
                        // the response, because it cannot be read after closing. A read failure is
                        // routed to onFailure and reported as code -1.
                        text = response.body() == null ? "" : response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    mainHandler.post(() -> {
                        // Only 2xx statuses succeed. Any other status goes to OnFailed with the
                        // status code and the body text as its message.
                        if (code >= 200 && code < 300) {
                            callback.OnSucceed(text);
                        } else {
                            callback.OnFailed(code, text);
                        }
                    });
                }
            });
        }
    }
}

/*
 * Replacement for the in-house HTTP library's request (com.appbox.retrofithttp.request): a GET of one URL,
 * run through RetrofitHttpManager.
 */
package com.appbox.retrofithttp.request;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;

import okhttp3.RequestBody;

public class BaseRequest {
    protected final String url;

    public BaseRequest(String url) {
        this.url = url;
    }

    protected String method() {
        return "GET";
    }

    protected RequestBody body() {
        return null;
    }

    public void execute(SimpleCallBack callBack) {
        RetrofitHttpManager.getInstance().enqueue(method(), url, body(), callBack);
    }
}

/*
 * Replacement for the in-house HTTP library's PostRequest (com.appbox.retrofithttp.request): a POST of the
 * given body (an empty one when none is given), run through RetrofitHttpManager.
 */
package com.appbox.retrofithttp.request;

import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected RequestBody body() {
        return requestBody != null ? requestBody : RequestBody.create(new byte[0], null);
    }
}

package com.lannevel.adx.sdk.base;

/** Answer of an HttpHelper request, on the main thread: the body, or an error code and message. */
public abstract class HttpCallback {
    public abstract void OnSucceed(String result);

    public abstract void OnFailed(int errorCode, String errorMsg);
}

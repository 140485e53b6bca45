package com.lannevel.adx.sdk;

/** Answer of the app-control request: the server's data, or an error. */
public interface AppControlListener {
    void onSuccess(String data);

    void onError(int code, String message);
}

// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the start callback.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onFail(int code, String msg);

    void onSuccess();
}

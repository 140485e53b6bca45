// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): a splash ad that loads on the main thread
// (the project only loads and bids with it).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class SplashAd extends BdAd {
    public final String adPlaceId;
    public final RequestParameters parameters;
    private final SplashInteractionListener listener;

    public SplashAd(Activity activity, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }
}

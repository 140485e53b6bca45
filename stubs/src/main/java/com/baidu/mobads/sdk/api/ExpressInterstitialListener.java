// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the express interstitial's listener.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdClick();

    void onAdClose();

    void onAdCacheSuccess();

    void onAdFailed(int code, String message);

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onLpClosed();

    void onNoAd(int code, String message);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}

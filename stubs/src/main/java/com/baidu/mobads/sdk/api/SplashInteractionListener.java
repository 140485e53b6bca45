// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the splash ad's listener.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdClick();

    void onAdDismissed();

    void onAdExposed();

    void onAdFailed(String error);

    void onAdCacheSuccess();

    void onAdPresent();

    void onAdSkip();

    void onLpClosed();
}

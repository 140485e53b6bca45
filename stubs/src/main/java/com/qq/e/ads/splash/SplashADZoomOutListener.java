// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): the splash ad's listener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADZoomOutListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADLoaded(long expireTimestamp);

    void onADExposure();

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}

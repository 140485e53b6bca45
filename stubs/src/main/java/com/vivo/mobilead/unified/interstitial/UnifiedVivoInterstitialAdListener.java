// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): the interstitial's listener.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClose();

    void onAdShow();

    void onAdClick();
}

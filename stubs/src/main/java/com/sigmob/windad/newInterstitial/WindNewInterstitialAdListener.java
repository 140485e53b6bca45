// Plain stand-in for the Sigmob ad SDK (com.sigmob.windad): the interstitial's listener.
package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAdError;

/**
 * All callbacks take the placement id; both error callbacks add WindAdError.
 */
public interface WindNewInterstitialAdListener {
    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdPreLoadSuccess(String placementId);

    void onInterstitialAdPreLoadFail(String placementId);

    void onInterstitialAdShowError(WindAdError windAdError, String placementId);

    void onInterstitialAdLoadError(WindAdError windAdError, String placementId);

    void onInterstitialAdShow(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);
}

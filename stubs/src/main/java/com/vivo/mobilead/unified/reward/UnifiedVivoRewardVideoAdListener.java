// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): the reward video's listener.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onRewardVerify();

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);
}

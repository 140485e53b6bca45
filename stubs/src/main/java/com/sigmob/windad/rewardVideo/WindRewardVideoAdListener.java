// Plain stand-in for the Sigmob ad SDK (com.sigmob.windad): the reward video's listener.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

/**
 * The stub ad never calls the error, click or preload methods.
 */
public interface WindRewardVideoAdListener {
    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdLoadError(WindAdError windAdError, String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdPlayError(WindAdError windAdError, String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId);

    void onRewardAdPlayEnd(String placementId);

    void onRewardAdClosed(String placementId);
}

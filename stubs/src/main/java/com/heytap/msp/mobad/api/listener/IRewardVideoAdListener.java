// Plain stand-in for the Oppo/HeyTap ad SDK (com.heytap.msp.mobad.api): the reward video's listener.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onReward(Object... object);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayClose(long closeMills);

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdSuccess();

    void onVideoPlayError(String msg);

    void onAdClick(long eventTime);
}

// Plain stand-in for the Xunmeng ULink ad SDK (com.xunmeng.amiibo): the reward video's listener.
package com.xunmeng.amiibo.rewardvideo;

import java.util.Map;

public interface RewardVideoADListener {
    void onADExposure();

    void onVideoDownloadSuccess(long loadTime);

    void onVideoPrepared();

    void onADComplete(Map<String, String> customData);

    void onADClick(Map<String, String> customData);

    void onADClose(boolean finishReward);

    void onVideoPlayComplete(Map<String, String> customData);

    void onError(int code, String message);

    void onSkippedVideo();
}

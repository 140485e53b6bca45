// Plain stand-in for the Xunmeng ULink ad SDK (com.xunmeng.amiibo): the reward video's load listener.
package com.xunmeng.amiibo.rewardvideo;

public interface RewardVideoAdLoadListener {
    void onAdLoadSuccess(long reqPrice);

    void onAdLoadFail(int errorCode);
}

// Plain stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads): the reward ad's listener (the project
// overrides none of its callbacks).
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
}

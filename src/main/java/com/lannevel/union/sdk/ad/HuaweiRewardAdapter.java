/*
 * Keeps the RewardVideoAdImpl and the caller's listener for the huaweiAd branch of
 * RewardVideoAdImpl.showRewardVideoAd. It overrides no RewardAdListener callbacks, so nothing is
 * reported or forwarded from here.
 */
package com.lannevel.union.sdk.ad;

import com.huawei.hms.ads.reward.RewardAdListener;
import com.lannevel.union.sdk.UnionRewardVideoAd;

/**
 * 华为 广告监听
 **/
final class HuaweiRewardAdapter implements RewardAdListener {

    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    final RewardVideoAdImpl adImpl;

    HuaweiRewardAdapter(RewardVideoAdImpl rewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        this.adImpl = rewardVideoAdImpl;
        this.listener = listener;
    }

}

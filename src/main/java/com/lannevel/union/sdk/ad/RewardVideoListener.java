/*
 * Base for Baidu-free reward-video load and show callbacks; each instance creates its own
 * RewardVideoAdImpl holder, plus a clicked flag for subclasses.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.union.sdk.StringFog;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

/**
 * 广点通激励视频的加载与展示回调：holder 是交给上层的激励视频（广点通广告存在它的 gdtAd 里）
 */
public abstract class RewardVideoListener implements RewardVideoADListener {

    public final RewardVideoAdImpl holder = new RewardVideoAdImpl(null, StringFog.decrypt(new byte[]{}, new byte[]{}));

    /**
     * 应用类广告只在首次点击时缓存
     */
    protected boolean clicked;
}

/*
 * Forwards Liquid ad callbacks straight to the caller's listener with null checks and no event
 * reporting, unlike the other adapters. On close it does not call listener.onAdClose; it hands the
 * listener and adInfo to FeedDialogUtils.showAgainDialog and starts preloading the next ads.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * Liquid 广告监听
 **/
final class LiquidInteractionAdapter implements LiquidRewardVideoAd.InteractionListener {

    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    final RewardVideoAdImpl adImpl;

    LiquidInteractionAdapter(RewardVideoAdImpl rewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        this.adImpl = rewardVideoAdImpl;
        this.listener = listener;
    }

    @Override
    public final void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public final void onAdClick(int clickType) {
        if (listener != null)
            listener.onAdVideoBarClick();
    }

    @Override
    public final void onRewardVerify() {
        if (listener != null) {
            // The reward is always reported as verified; the second argument is 2 when
            // AdCacheManager.initialized is true and 1 otherwise.
            listener.onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 0, "");
        }
    }

    @Override
    public final void onVideoComplete() {
        if (listener != null)
            listener.onVideoComplete();
    }

    @Override
    public final void onAdClose() {
        FeedDialogUtils.showAgainDialog(listener, adImpl.adInfo);
        AdSlotRouter.preloadBiddingAds(adImpl.adInfo);
    }

}

/*
 * Relays TTFullScreenVideoAd events to the union listener and reports each through AdEventReporter
 * with the wrapper's adInfo. onAdShow stamps wrapper.showTimeMillis, starts the keyboard check and
 * tracks exposure by package. onAdClose derives the play time from that stamp, settles the reward,
 * notifies the listener, then preloads bidding ads. With isVivoEnable set, clicks, skips and
 * completion can finish the current activity.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class TtFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;
    private boolean skipped;

    TtFullScreenListener(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        AdEventReporter.reportAdRewardTips(wrapper.adInfo);
        wrapper.showTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
        if (wrapper.adInfo != null) {
            // Exposure is tracked by package only when adInfo is present.
            AdExposureTracker.trackExposure(wrapper.adInfo.appPackage);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        AdEventReporter.reportAdClick(wrapper.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            // clickCount is static on FullScreenAdWrapper and reset by the toutiao constructors.
            // With isVivoEnable set, the count goes 1 then 2, so the second click since the last
            // reset finishes the current activity. Without isVivoEnable, the counter is left
            // untouched.
            if (++FullScreenAdWrapper.clickCount >= 2) {
                UnionActivityUtils.getInstance().getCurrentActivity().finish();
            }
        }
    }

    @Override
    public void onAdClose() {
        try {
            // For example, a show at 2000 and a close at 32000 give 30000 ms, which is reported
            // and then checked against the reward threshold.
            final long playTime = System.currentTimeMillis() - wrapper.showTimeMillis;
            AdEventReporter.reportAdEventWithTime(wrapper.adInfo, playTime);
            AdEventReporter.reportAdClose(wrapper.adInfo);
            final boolean rewardVerify = AdSelector2.isRewardTimeReached(wrapper.adInfo, playTime);
            if (rewardVerify) {
                AdEventReporter.reportAdPause(wrapper.adInfo);//上报广告暂停
            }
            // Called directly on the callback thread: onRewardVerify always precedes onAdClose,
            // and neither runs without a listener.
            if (listener != null) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVerify);
                listener.onRewardVerify(rewardVerify, 0, "");
                listener.onAdClose();
            }
            // Any exception earlier in this method is swallowed, which skips both the preload and
            // the keyboard-check stop.
            AdSlotRouter.preloadBiddingAds(wrapper.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSkippedVideo() {
        // A skip goes through the click report. With isVivoEnable set, the current activity is
        // finished without checking isClose.
        AdEventReporter.reportAdClick(wrapper.adInfo);
        skipped = true;
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            UnionActivityUtils.getInstance().getCurrentActivity().finish();
        }
    }

    @Override
    public void onVideoComplete() {
        AdEventReporter.reportAdRemoveTips(wrapper.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
        // Finishing on completion needs both isVivoEnable and isClose to be true, unlike the skip
        // path.
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            if (AdTool.getAdTool().getAdxManager().isClose()) {
                UnionActivityUtils.getInstance().getCurrentActivity().finish();
            }
        }
    }

}

/*
 * Passes ttAd playback callbacks on to the caller's listener and to the reporting layer, sharing
 * playStartTime and adInfo with the owning RewardVideoAdImpl. onAdShow stamps the start time,
 * which close, reward-verify and reward-arrived callbacks subtract to report watch duration. The
 * listener learns of a reward only from onRewardArrived with rewardType 0; onRewardVerify only
 * sends an event. On close the listener goes to FeedDialogUtils.showAgainDialog instead of
 * receiving onAdClose here, and preloading of the next ads begins.
 */
package com.lannevel.union.sdk.ad;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.JsonUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.ViewUtils;

import java.util.Map;

/**
 * 穿山甲 广告监听
 **/
final class TTRewardAdapter implements TTRewardVideoAd.RewardAdInteractionListener {

    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    final RewardVideoAdImpl adImpl;

    TTRewardAdapter(RewardVideoAdImpl rewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        this.adImpl = rewardVideoAdImpl;
        this.listener = listener;
    }

    @Override
    public final void onAdShow() {
        AdEventReporter.reportAdRewardTips(adImpl.adInfo);
        // Start of the watch period used by onAdClose, onRewardVerify and onRewardArrived.
        adImpl.playStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();

        // Exposure is tracked by app package only when adInfo is present.
        if (adImpl.adInfo != null)
            AdExposureTracker.trackExposure(adImpl.adInfo.appPackage);
    }

    @Override
    public final void onAdVideoBarClick() {
        AdEventReporter.reportAdInstalled(adImpl.adInfo);
        if (listener != null)
            listener.onAdVideoBarClick();
    }

    @Override
    public final void onAdClose() {
        AdEventReporter.reportAdClose(adImpl.adInfo);
        // Milliseconds since onAdShow; measured from 0 if onAdShow never ran.
        AdEventReporter.reportAdEventWithTime(adImpl.adInfo, System.currentTimeMillis() - adImpl.playStartTime);
        FeedDialogUtils.showAgainDialog(listener, adImpl.adInfo);
        AdSlotRouter.preloadBiddingAds(adImpl.adInfo);
        SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
    }

    @Override
    public final void onVideoComplete() {
        AdEventReporter.reportAdRemoveTips(adImpl.adInfo);
        if (listener != null)
            listener.onVideoComplete();
    }

    @Override
    public final void onVideoError() {
        if (listener != null)
            listener.onVideoError();
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        AdInfo2 adInfo = this.adImpl.adInfo;
        // Elapsed milliseconds since onAdShow, sent with the reward fields.
        long playDuring = System.currentTimeMillis() - adImpl.playStartTime;

        Map<String, String> params = AdEventReporter.buildAdParams(adInfo);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(playDuring));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardAmount));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardVerify));
        // String.valueOf turns a null rewardName into the text "null"; errorMsg below is stored as
        // given and may be null.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardName));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorMsg);

        // Only an event is sent here; the listener is not notified.
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

    }

    @Override
    public final void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        AdInfo2 adInfo = this.adImpl.adInfo;
        long playDuring = System.currentTimeMillis() - adImpl.playStartTime;

        // Only rewardType 0 enables preloading, clears click tips and notifies the listener; any
        // other type is only reported.
        if (rewardType == 0) {
            // Turned on once a reward of type 0 arrives and never turned off here.
            AdCacheManager.preloadEnabled = true;
            Map<String, String> params = AdEventReporter.buildAdParams(adInfo);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(playDuring));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(isRewardValid));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JsonUtils.getJson(extraInfo));
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

            // Click-view tips are removed only for ads whose adType is 3.
            if (adInfo != null && adInfo.adType == 3) {
                ViewUtils.removeClickViewTips();
            }

            if (listener != null) {
                // Passes isRewardValid through, 2 or 1 depending on AdCacheManager.initialized,
                // and 3000 as the third argument.
                listener.onRewardVerify(isRewardValid, AdCacheManager.initialized ? 2 : 1, 3000, "");
            }
        } else {
            Map<String, String> params = AdEventReporter.buildAdParams(adInfo);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(playDuring));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(rewardType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(isRewardValid));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JsonUtils.getJson(extraInfo));
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

    }

    @Override
    public final void onSkippedVideo() {

        // A skip is reported through reportAdClick before the listener hears of it.
        AdEventReporter.reportAdClick(adImpl.adInfo);

        if (listener != null)
            listener.onSkippedVideo();
    }
}

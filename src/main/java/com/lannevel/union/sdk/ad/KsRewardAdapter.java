/*
 * Passes ksAd playback callbacks on to the caller's listener and AdEventReporter, sharing
 * playStartTime and adInfo with the owning RewardVideoAdImpl. onVideoPlayStart records the start
 * time and exposure; onPageDismiss reports close plus watch duration, hands the listener to
 * FeedDialogUtils.showAgainDialog and starts preloading. This adapter never calls
 * listener.onAdClose itself. One instance is made per show, so the click flag below covers a
 * single playback.
 */
package com.lannevel.union.sdk.ad;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;

import java.util.Map;

/**
 * 快手 广告监听
 **/
final class KsRewardAdapter implements KsRewardVideoAd.RewardAdInteractionListener {

    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    final RewardVideoAdImpl adImpl;

    /**
     * Set after the first qualifying click so that reportAdSkip and the UnionAdManager3 cache
     * entry happen at most once per adapter instance.
     */
    private boolean isReportClick;

    KsRewardAdapter(RewardVideoAdImpl rewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        this.adImpl = rewardVideoAdImpl;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        AdEventReporter.reportAdInstalled(adImpl.adInfo);
        if (listener != null)
            listener.onAdVideoBarClick();

        // Only ads whose adInfo.hasToken is true take this extra path; the entry is cached under
        // adInfo.appPackage.
        if (adImpl.adInfo.hasToken && !isReportClick) {
            AdEventReporter.reportAdSkip(adImpl.adInfo);
            UnionAdManager3.cacheAdInfo(adImpl.adInfo.appPackage, adImpl.adInfo);
            isReportClick = true;
        }
    }

    @Override
    public final void onPageDismiss() {
        AdEventReporter.reportAdClose(adImpl.adInfo);
        // Duration since onVideoPlayStart in milliseconds; it is measured from 0 if playback never
        // started.
        AdEventReporter.reportAdEventWithTime(adImpl.adInfo, System.currentTimeMillis() - adImpl.playStartTime);
        // The listener is passed here instead of receiving onAdClose directly from this adapter.
        FeedDialogUtils.showAgainDialog(listener, adImpl.adInfo);
        AdSlotRouter.preloadBiddingAds(adImpl.adInfo);
        SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
    }

    @Override
    public final void onVideoSkipToEnd(long playTime) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + playTime);
    }

    @Override
    public final void onVideoPlayError(int what, int extra) {
        // Reported as a custom event with code 60009 and a message made of what and extra joined
        // by a separator; the listener then gets onVideoError.
        AdEventReporter.reportCustomEvent(adImpl.adInfo.id
                , StringFog.decrypt(new byte[]{}, new byte[]{}), 60009
                , what + StringFog.decrypt(new byte[]{}, new byte[]{}) + extra);
        if (listener != null)
            listener.onVideoError();
    }

    @Override
    public final void onVideoPlayEnd() {
        AdEventReporter.reportAdRemoveTips(adImpl.adInfo);
        if (listener != null)
            listener.onVideoComplete();
    }

    @Override
    public final void onVideoPlayStart() {
        AdEventReporter.reportAdRewardTips(adImpl.adInfo);
        // Start of the watch period that onPageDismiss measures against.
        adImpl.playStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();

        // Exposure is tracked by app package only when adInfo is present.
        if (adImpl.adInfo != null) {
            AdExposureTracker.trackExposure(adImpl.adInfo.appPackage);
        }
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public final void onRewardVerify() {
        // The pause report is sent before the listener hears of the reward; the second argument is
        // 2 when AdCacheManager.initialized is true and 1 otherwise.
        AdEventReporter.reportAdPause(adImpl.adInfo);
        if (listener != null) {
            listener.onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 0, "");
        }
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {

    }
}

/*
 * Relays KsFullScreenVideoAd events to the union listener and reports them through AdEventReporter
 * with the wrapper's adInfo. onVideoPlayStart stamps wrapper.showTimeMillis and tracks exposure by
 * package. onPageDismiss measures the play time from that stamp, settles the reward and notifies
 * the listener before preloading bidding ads. With isVivoEnable set, a play end (when isClose is
 * also true) or a skip finishes the current activity. Listener calls here run on the SDK's
 * callback thread with no posting.
 */
package com.lannevel.union.sdk.ad;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class KsFullScreenListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;
    private boolean skipped;

    /**
     * Makes the skip report and the package caching on click happen once per listener, however
     * many clicks follow.
     */
    private boolean installReported;

    KsFullScreenListener(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        AdEventReporter.reportAdClick(wrapper.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        // adInfo is read without a null check here, so a click requires a non-null adInfo.
        if (wrapper.adInfo.hasToken) {
            if (!installReported) {
                AdEventReporter.reportAdSkip(wrapper.adInfo);
                // Stores adInfo in UnionAdManager3 keyed by its appPackage.
                UnionAdManager3.cacheAdInfo(wrapper.adInfo.appPackage, wrapper.adInfo);
                installReported = true;
            }
        }
    }

    @Override
    public void onVideoPlayStart() {
        AdEventReporter.reportAdRewardTips(wrapper.adInfo);
        wrapper.showTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
        // Exposure is tracked by package only when adInfo is present.
        if (wrapper.adInfo != null) {
            AdExposureTracker.trackExposure(wrapper.adInfo.appPackage);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        AdEventReporter.reportAdRemoveTips(wrapper.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
        // The current activity is finished only when both isVivoEnable and isClose are true.
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            if (AdTool.getAdTool().getAdxManager().isClose()) {
                UnionActivityUtils.getInstance().getCurrentActivity().finish();
            }
        }

    }

    @Override
    public void onPageDismiss() {
        try {
            // For example, a play start at 5000 and a dismissal at 20000 give a play time of 15000
            // ms; that value is reported and then checked for the reward.
            final long playTime = System.currentTimeMillis() - wrapper.showTimeMillis;
            AdEventReporter.reportAdEventWithTime(wrapper.adInfo, playTime);
            AdEventReporter.reportAdClose(wrapper.adInfo);
            final boolean rewardVerify = AdSelector2.isRewardTimeReached(wrapper.adInfo, playTime);
            if (rewardVerify) {
                AdEventReporter.reportAdPause(wrapper.adInfo);//上报广告暂停
            }
            // Runs directly on the callback thread; onRewardVerify always comes before onAdClose,
            // and neither is called without a listener.
            if (listener != null) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVerify);
                listener.onRewardVerify(rewardVerify, 0, "");
                listener.onAdClose();
            }
            // Any exception earlier in this method is swallowed and skips the preload and the
            // keyboard-check stop.
            AdSlotRouter.preloadBiddingAds(wrapper.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception e) {
        }
    }

    @Override
    public void onVideoPlayError(int err, int errCode) {
        // Reports custom event 60009 with the two error numbers joined by a separator; adInfo must
        // be non-null here.
        AdEventReporter.reportCustomEvent(wrapper.adInfo.id, StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, err + StringFog.decrypt(new byte[]{}, new byte[]{}) + errCode);
        if (listener != null) {
            listener.onVideoError();
        }
    }

    @Override
    public void onSkippedVideo() {
        // A skip is reported through the click report. With isVivoEnable set, the current activity
        // is finished whatever isClose returns.
        AdEventReporter.reportAdClick(wrapper.adInfo);
        skipped = true;
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            UnionActivityUtils.getInstance().getCurrentActivity().finish();
        }
    }
}

/*
 * Relays IQyFullScreenAd playback events to the union listener and reports each stage through
 * AdEventReporter with the wrapper's adInfo. onAdShow stamps wrapper.showTimeMillis and starts the
 * soft-keyboard check. onAdClose uses that stamp to compute the play time, decides the reward,
 * notifies the listener on the main thread, then preloads bidding ads and stops the keyboard
 * check. Errors are also forwarded on the main thread.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.mcto.sspsdk.IQyFullScreenAd;

final class IqiyiFullScreenListener implements IQyFullScreenAd.AdInteractionListener {
    final FullScreenAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;

    IqiyiFullScreenListener(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The click is reported before the listener is told, so the report happens even with no
        // listener.
        AdEventReporter.reportAdClick(wrapper.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onVideoComplete() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Video completion is reported, then forwarded to the listener directly on the SDK's
        // callback thread.
        AdEventReporter.reportAdRemoveTips(wrapper.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onError(int code, String msg) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
        // Posted to the main handler so that onVideoError runs on the UI thread, whatever thread
        // the SDK calls from.
        wrapper.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoError();
                }
            }
        });
    }

    @Override
    public void onAdClose() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            // The play time depends on onAdShow having set showTimeMillis. For example, a show at
            // 1000 and a close at 31000 give 30000 ms, which AdSelector2 checks against the reward
            // threshold.
            final long playTime = System.currentTimeMillis() - wrapper.showTimeMillis;
            AdEventReporter.reportAdEventWithTime(wrapper.adInfo, playTime);
            AdEventReporter.reportAdClose(wrapper.adInfo);
            final boolean rewardVerify = AdSelector2.isRewardTimeReached(wrapper.adInfo, playTime);
            // The pause event is reported only when the reward time was reached.
            if (rewardVerify) {
                AdEventReporter.reportAdPause(wrapper.adInfo);//上报广告暂停
            }
            // Inside one posted task, the listener always receives onRewardVerify before
            // onAdClose; when there is no listener, neither call is made.
            wrapper.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + rewardVerify);
                        listener.onRewardVerify(rewardVerify, 0, "");
                        listener.onAdClose();
                    }
                }
            });
            // Preloading and stopping the keyboard check run right after the post is queued, not
            // after the listener has run. Any exception in this close path is swallowed, which
            // skips the remaining steps.
            AdSlotRouter.preloadBiddingAds(wrapper.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdShow() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportAdRewardTips(wrapper.adInfo);
        // Stamped after the exposure report; onAdClose reads it to compute the play time.
        wrapper.showTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
    }

}

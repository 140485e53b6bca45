/*
 * Passes iqiyiAd playback callbacks on to the caller's UnionRewardAdInteractionListener and to
 * AdEventReporter, using state kept on the shared RewardVideoAdImpl. onAdShow stamps
 * adImpl.playStartTime, and onAdClose later subtracts it to report how long the ad was watched.
 * Show and close start and stop the SoftKeyboardUtil keyboard check as a pair. Close and
 * video-error notifications are posted to the main looper through adImpl.handler; the other
 * callbacks call the listener on whatever thread invokes them. A null listener is allowed
 * everywhere, and reporting still happens.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.mcto.sspsdk.IQyRewardVideoAd;

import java.util.HashMap;

/**
 * 奇艺 广告监听
 **/
final class IQyRewardAdapter implements IQyRewardVideoAd.IAdInteractionListener {

    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    final RewardVideoAdImpl adImpl;

    IQyRewardAdapter(RewardVideoAdImpl rewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        this.adImpl = rewardVideoAdImpl;
        this.listener = listener;
    }

    @Override
    public final void onAdShow() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportAdRewardTips(adImpl.adInfo);
        // Start of the watch period; onAdClose subtracts this value, so it must be set before
        // close can report a meaningful duration.
        adImpl.playStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
    }

    @Override
    public final void onRewardVerify(HashMap<String, Object> hashMap) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) {
            // The second argument is 2 when AdCacheManager.initialized is true and 1 otherwise,
            // the same value getAdIndex returns; the reward is always reported as verified.
            listener.onRewardVerify(true, AdCacheManager.initialized ? 2 : 1, 0, "");
        }
        AdEventReporter.reportAdPause(adImpl.adInfo);
    }

    @Override
    public final void onAdNextShow() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAdClose() {
        // Any exception is only logged; if it happens before the post, the listener never gets
        // onAdClose and the preload and keyboard-check stop are skipped.
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdClose(adImpl.adInfo);
            // Duration in milliseconds since onAdShow; if onAdShow never ran, playStartTime is
            // still 0 and the value equals the current epoch time.
            AdEventReporter.reportAdEventWithTime(adImpl.adInfo, System.currentTimeMillis() - adImpl.playStartTime);
            // Posted to the main looper so that the caller's close handling runs on the UI thread,
            // whichever thread the callback arrives on.
            adImpl.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });

            // Preloading for the next ad is started as soon as this one closes.
            AdSlotRouter.preloadBiddingAds(adImpl.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    @Override
    public final void onVideoError(int code, String msg) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
        // Only the error is forwarded; code and msg go to the log and not to the listener.
        adImpl.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoError();
                }
            }
        });
    }

    @Override
    public final void onAdClick() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportAdInstalled(adImpl.adInfo);
        if (listener != null)
            listener.onAdVideoBarClick();
    }

    @Override
    public final void onVideoComplete() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.reportAdRemoveTips(adImpl.adInfo);
        if (listener != null)
            listener.onVideoComplete();
    }
}

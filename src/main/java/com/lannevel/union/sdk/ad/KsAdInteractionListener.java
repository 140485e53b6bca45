/*
 * Turns a KS draw ad's callbacks into host callbacks, report events and countdown control on the
 * owning DrawVideoAdImpl. A click goes to onAdClick with a null view and also sends a
 * reportAdInstalled event. A show goes to onAdShow, reports the impression and reward tips, and
 * preloads the next draw ad for the slot. In scene 1, start runs a KsCountDownTimer from the full
 * duration, and resume runs a KsResumeCountDownTimer from remainingDuration. Pause reports the
 * time played and cancels the timer.
 */
package com.lannevel.union.sdk.ad;

import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;

class KsAdInteractionListener implements KsDrawAd.AdInteractionListener {
    final  DrawVideoAdImpl drawAd;

    KsAdInteractionListener(DrawVideoAdImpl drawAd) { this.drawAd = drawAd; }

    public void onAdClicked() {
        if (drawAd.interactionListener != null) drawAd.interactionListener.onAdClick(null, 0);
        AdEventReporter.reportAdInstalled(drawAd.adInfo);
    }

    public void onAdShow() {
        if (drawAd.interactionListener != null)
            drawAd.interactionListener.onAdShow(null, 0);
        AdEventReporter.reportAdImpression(drawAd.adInfo);
        AdEventReporter.reportAdRewardTips(drawAd.adInfo);
        AdCacheManager.getInstance().preloadDrawAdWf(drawAd.adSlot);
    }

    public void onVideoPlayEnd() {
        AdEventReporter.reportAdRemoveTips(drawAd.adInfo);
        if (drawAd.videoListener != null) {
            drawAd.videoListener.onVideoAdComplete();
        }
    }

    public void onVideoPlayError() {
        // KS supplies no error codes here, so the host gets 403 for both.
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoError(403, 403);
        AdEventReporter.reportCustomEvent(drawAd.adInfo.id, StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void onVideoPlayPause() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // For example, a start at 5000 and a pause at 8200 report 3200 ms.
        AdEventReporter.reportAdEventWithTime(drawAd.adInfo, System.currentTimeMillis() - drawAd.playStartTime);
        drawAd.playStartTime = 0;
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdPaused();
        if (drawAd.videoTimer != null) drawAd.videoTimer.cancel();
    }

    public void onVideoPlayResume() {
        drawAd.playStartTime = System.currentTimeMillis();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (drawAd.videoListener != null)
            drawAd.videoListener.onVideoAdContinuePlay();
        // The countdown restarts only while time is left; a remainingDuration of 0 or less means
        // it ran down or never started.
        if (drawAd.scene == 1 && drawAd.adInfo != null && drawAd.remainingDuration > 0) {
            if (drawAd.videoTimer != null) {
                drawAd.videoTimer.cancel();
                drawAd.videoTimer = null;
            }
            drawAd.videoTimer = new KsResumeCountDownTimer(this, drawAd.remainingDuration);
            drawAd.videoTimer.start();
        }
    }

    public void onVideoPlayStart() {
        drawAd.playStartTime = System.currentTimeMillis();
        if (drawAd.videoListener != null)
            drawAd.videoListener.onVideoAdStartPlay();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (drawAd.scene == 1 && drawAd.adInfo != null && drawAd.adInfo.durationMillis > 0) {
            if (drawAd.videoTimer != null) {
                drawAd.videoTimer.cancel();
                drawAd.videoTimer = null;
            }
            // A start always resets the countdown to the full duration and drops any time left
            // from an earlier play.
            drawAd.remainingDuration = (long) drawAd.adInfo.durationMillis;
            drawAd.videoTimer = new KsCountDownTimer(this, drawAd.remainingDuration);
            drawAd.videoTimer.start();
        }
    }
}

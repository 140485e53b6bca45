/*
 * Passes the video callbacks of a TT draw feed ad in scenes 1 to 3 on to the host's VideoListener.
 * It also keeps the play-time and countdown state held on the owning DrawVideoAdImpl. Start and
 * continue stamp playStartTime. Pause reports the time played since that stamp, sets it back to 0
 * and cancels the countdown. Completion and errors are sent as report events. In scene 1, when
 * adInfo gives a positive duration, start resets remainingDuration to that duration and starts a
 * FeedCountDownTimer that shows the seconds left.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.report.AdEventReporter;

class DrawFeedVideoListener implements TTFeedAd.VideoAdListener {
    final  DrawVideoAdImpl drawAd;

    DrawFeedVideoListener(DrawVideoAdImpl drawAd) {
        this.drawAd = drawAd;
    }

    public void onProgressUpdate(long current, long duration) {
        if (drawAd.videoListener != null) drawAd.videoListener.onProgressUpdate(current, duration);
    }

    public void onVideoAdComplete(TTFeedAd ad) {
        AdEventReporter.reportAdRemoveTips(drawAd.adInfo);
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdComplete();
    }

    public void onVideoAdContinuePlay(TTFeedAd ad) {
        drawAd.playStartTime = System.currentTimeMillis();
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdContinuePlay();
    }

    public void onVideoAdPaused(TTFeedAd ad) {
        // Reports how long the segment that just ended played. For example, a start stamp of 10000
        // and a pause at 14500 give 4500 ms.
        AdEventReporter.reportAdEventWithTime(drawAd.adInfo, System.currentTimeMillis() - drawAd.playStartTime);
        drawAd.playStartTime = 0;
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdPaused();
        if (drawAd.videoTimer != null) drawAd.videoTimer.cancel();
    }

    public void onVideoAdStartPlay(TTFeedAd ad) {
        drawAd.playStartTime = System.currentTimeMillis();
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdStartPlay();
        if (drawAd.scene == 1 && drawAd.adInfo != null && drawAd.adInfo.durationMillis > 0) {
            // Any earlier countdown is cancelled first, so two timers never write to the same
            // label.
            if (drawAd.videoTimer != null) {
                drawAd.videoTimer.cancel();
                drawAd.videoTimer = null;
            }
            drawAd.remainingDuration = (long) drawAd.adInfo.durationMillis;
            drawAd.videoTimer = new FeedCountDownTimer(this, drawAd.remainingDuration);
            drawAd.videoTimer.start();
        }
    }

    public void onVideoError(int errorCode, int extraCode) {
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoError(errorCode, extraCode);
        // Sent as custom event 60009, with the error code and extra code joined into one message.
        AdEventReporter.reportCustomEvent(drawAd.adInfo.id, StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, errorCode + StringFog.decrypt(new byte[]{57}, new byte[]{}) + extraCode);
    }

    public void onVideoLoad(TTFeedAd drawFeedAd) {
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoLoad();
    }
}

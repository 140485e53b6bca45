/*
 * Passes the video callbacks of a TT express draw ad on to the owning DrawVideoAdImpl's
 * VideoListener. Start and continue stamp playStartTime, and pause reports the time played since
 * that stamp and sets it back to 0. Completion sends reportAdRemoveTips, and errors are sent as
 * custom event 60009 with both codes. No countdown is driven here, and retry clicks are ignored.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.report.AdEventReporter;

class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    final  DrawVideoAdImpl drawAd;

    ExpressVideoListener(DrawVideoAdImpl drawAd) {
        this.drawAd = drawAd;
    }

    public void onClickRetry() {}

    public void onProgressUpdate(long current, long duration) {
        if (drawAd.videoListener != null)
            drawAd.videoListener.onProgressUpdate(current, duration);
    }

    public void onVideoAdComplete() {
        AdEventReporter.reportAdRemoveTips(drawAd.adInfo);
        if (drawAd.videoListener != null)
            drawAd.videoListener.onVideoAdComplete();
    }

    public void onVideoAdContinuePlay() {
        drawAd.playStartTime = System.currentTimeMillis();
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdContinuePlay();
    }

    public void onVideoAdPaused() {
        // For example, a start at 1000 and a pause at 6000 report 5000 ms.
        AdEventReporter.reportAdEventWithTime(drawAd.adInfo, System.currentTimeMillis() - drawAd.playStartTime);
        drawAd.playStartTime = 0;
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdPaused();
    }

    public void onVideoAdStartPlay() {
        drawAd.playStartTime = System.currentTimeMillis();
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoAdStartPlay();
    }

    public void onVideoError(int errorCode, int extraCode) {
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoError(errorCode, extraCode);
        AdEventReporter.reportCustomEvent(drawAd.adInfo.id, StringFog.decrypt(new byte[]{4, 23}, new byte[]{}), 60009, errorCode + StringFog.decrypt(new byte[]{-80}, new byte[]{-118, -70}) + extraCode);
    }

    public void onVideoLoad() {
        if (drawAd.videoListener != null) drawAd.videoListener.onVideoLoad();
    }
}

/*
 * Drives the scene-1 countdown label of the TT compact layout. It fires every 1000 ms until
 * millisInFuture runs out and lowers the owning ad's remainingDuration by 1000 on each tick. It
 * writes the whole seconds left into ttViewHolder.ad_video_time. An exception during a tick is
 * dropped, and onFinish does nothing.
 */
package com.lannevel.union.sdk.ad;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;

class FeedCountDownTimer extends CountDownTimer {
    final  DrawFeedVideoListener owner;

    FeedCountDownTimer(DrawFeedVideoListener owner, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    public void onFinish() {}

    public void onTick(long millisUntilFinished) {
        try {
            owner.drawAd.remainingDuration = owner.drawAd.remainingDuration - 1000L;
            if (millisUntilFinished < 0L)
                owner.drawAd.ttViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            else {
                // For example, 14999 ms left shows 14 followed by the suffix tag.
                owner.drawAd.ttViewHolder.ad_video_time.setText((millisUntilFinished / 1000L) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

        } catch (Exception ignored) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
    }
}

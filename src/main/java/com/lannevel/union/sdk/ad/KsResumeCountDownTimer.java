/*
 * Runs the same countdown as KsCountDownTimer, but is built by the resume path from the
 * remainingDuration left at the last pause. Each 1000 ms tick lowers remainingDuration by 1000 and
 * writes the whole seconds left into ksViewHolder.ad_video_time, dropping any exception from the
 * view update.
 */
package com.lannevel.union.sdk.ad;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;

class KsResumeCountDownTimer extends CountDownTimer {
    final  KsAdInteractionListener owner;

    KsResumeCountDownTimer(KsAdInteractionListener ks, long millisInFuture) {
        super(millisInFuture, 1000L);
        owner = ks;
    }

    public void onFinish() {}

    public void onTick(long millisUntilFinished) {
        try {
            // Keeps remainingDuration in step with the ticks, so a later pause and resume
            // continues from here. For example, resuming with 7000 left leaves 4000 after three
            // ticks.
            owner.drawAd.remainingDuration = owner.drawAd.remainingDuration - 1000L;
            if (millisUntilFinished < 0L)
                owner.drawAd.ksViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            else {
                owner.drawAd.ksViewHolder.ad_video_time.setText((millisUntilFinished / 1000L) + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
    }
}

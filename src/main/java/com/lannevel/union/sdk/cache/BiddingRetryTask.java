/*
 * Counts down a caller-given timeout and, when it ends, adds one to the shared loader's retry
 * counter and then notifies an optional callback.
 */
package com.lannevel.union.sdk.cache;

import android.os.CountDownTimer;

final class BiddingRetryTask extends CountDownTimer {
    final RewardAdLoader rewardAdLoader;
    final RewardAdLoader.CountdownCallback callback;

    BiddingRetryTask(RewardAdLoader rewardAdLoader, long timeout, RewardAdLoader.CountdownCallback countdownCallback) {
        // Ticks arrive every 1000 ms but do nothing.
        super(timeout, 1000L);
        this.rewardAdLoader = rewardAdLoader;
        this.callback = countdownCallback;
    }

    @Override
    public final void onFinish() {
        // The counter rises before the callback runs, so the callback sees the new count.
        this.rewardAdLoader.retryCount = this.rewardAdLoader.retryCount + 1;
        if (this.callback != null) {
            this.callback.onCountdownFinished();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}

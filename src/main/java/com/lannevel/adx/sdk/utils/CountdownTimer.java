package com.lannevel.adx.sdk.utils;

import android.os.CountDownTimer;

/** A countdown with a tick every interval (android's CountDownTimer). */
public abstract class CountdownTimer extends CountDownTimer {

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

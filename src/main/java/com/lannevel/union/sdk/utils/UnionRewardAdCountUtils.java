/*
 * Keeps a process-wide, thread-safe count of reward and full-screen video shows; it starts at 0
 * and no code here resets it.
 */
package com.lannevel.union.sdk.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 激励/全屏视频广告的展示次数
 */
public final class UnionRewardAdCountUtils {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private UnionRewardAdCountUtils() {
    }

    public static void addRewardAdCount() {
        COUNT.incrementAndGet();
    }
}

package com.lannevel.adx.sdk;

/**
 * Download states of an ADX app ad (idle, active and paused with the bytes so far, finished, installed, failed);
 * a listener takes the ones it follows. LiquidDownloadListener takes the start and finish in its older form.
 */
public interface LiquidAdDownloadListener {
    default void onIdle() {}

    default void onDownloadActive(long totalLength, long currentLength, String fileName, String appName) {}

    default void onDownloadPaused(long totalLength, long currentLength, String fileName, String appName) {}

    default void onDownloadFinished(long totalLength, String fileName, String appName) {}

    default void onInstalled(String fileName, String appName) {}

    default void onDownloadStarted() {}

    default void onDownloadFinished() {}

    default void onDownloadFailed(int code, String message) {}
}

package com.lannevel.adx.sdk;

/** Download progress of an ADX app ad. */
public interface LiquidAdDownloadListener {
    void onDownloadStarted();

    void onDownloadFinished();

    void onDownloadFailed(int code, String message);
}

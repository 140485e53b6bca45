/*
 * Declares the splash ad made by RewardVideoLauncher.loadSplashAd from the answer's first bid,
 * with the caller's wait time stored on that bid; an answer carrying only a backup list reaches
 * onError as -1, "no ad".
 */
package com.lannevel.adx.sdk;

import android.view.View;

/** An ADX splash ad: its view counts down and then skips. */
public interface LiquidSplashAd {
    View getView();

    int getType();

    String getUuid();

    String getExtraInfo();

    void setInteractionListener(InteractionListener listener);

    void setDownloadListener(LiquidAdDownloadListener listener);

    interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();
    }

    interface SplashAdListener {
        void onLoad(LiquidSplashAd ad);

        void onError(int code, String message);
    }
}

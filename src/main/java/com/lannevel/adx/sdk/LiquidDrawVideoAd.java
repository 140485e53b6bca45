/*
 * Declares the draw video ad handed out by RewardVideoLauncher.loadDrawVideoAd, which wraps each
 * bid of an answer in a DrawVideoAd and passes the list to DrawVideoAdListener.onLoad. A failed
 * request, or an answer with neither bids nor backup list, reaches onError instead.
 */
package com.lannevel.adx.sdk;

import android.view.View;

import java.util.List;

/** An ADX draw (full-screen feed) video ad. */
public interface LiquidDrawVideoAd {
    String getId();

    int getType();

    View getView();

    String getTitle();

    String getDescription();

    String getActiveText();

    void startVideo();

    double getDuration();

    String getIconUrl();

    String getVideoUrl();

    String getPayload();

    String getUuid();

    String getExtraInfo();

    void render();

    void setInteractionListener(InteractionListener listener);

    void setDownloadListener(LiquidAdDownloadListener listener);

    void setVideoCallbackListener(VideoCallbackListener listener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void destroy();

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoCallbackListener {
        void onVideoAdStartPlay();

        void onVideoError(int code, int extra);

        void onVideoAdComplete();
    }

    interface DrawVideoAdListener {
        /**
         * The list is empty when the answer held only a backup list, since requestAd then swaps in
         * an empty bid list rather than failing.
         */
        void onLoad(List<LiquidDrawVideoAd> ads);

        void onError(int code, String message);
    }
}

/*
 * Defines a draw video ad. It exposes metadata getters and a View from getDrawView, and render
 * reports its result through InteractionListener's onRenderSuccess or onRenderFail. resume,
 * release and destroy are lifecycle calls. Playback events go to VideoListener and download or
 * title actions go to CustomItemClickListener, each set separately. Loads deliver a list through
 * UnionDrawVideoAdListener.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.ad.AdInfo2;

import java.util.List;

/**
 * Draw（竖版全屏）视频广告
 */
public interface UnionDrawVideoAd {

    AdInfo2 getAdInfo();

    void setAdInfo(AdInfo2 adInfo);

    String getCacheTime();

    String getCpm();

    String getId();

    String getSource();

    String getTitle();

    String getWfSort();

    String source();

    View getDrawView();

    boolean isValid();

    double getVideoDuration();

    int getProType();

    void render();

    void destroy();

    void release();

    void resume();

    void setInteractionListener(InteractionListener interactionListener);

    void setVideoListener(VideoListener videoListener);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        /**
         * Reports the rendered width and height once rendering succeeds; the failure callback
         * carries a message and a code.
         */
        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoListener {
        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad();
    }

    /**
     * 自渲染的下载确认与标题点击
     */
    interface CustomItemClickListener {
        void onDownload();

        void onCancel();

        void onTitleClick(int type);
    }

    interface UnionDrawVideoAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionDrawVideoAd> ads);
    }
}

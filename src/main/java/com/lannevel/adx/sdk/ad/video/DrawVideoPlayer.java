/*
 * Wraps the Jzvd player for the ADX video ads and turns its state changes into VideoStateListener
 * calls, muting on each start of playback when asked. It tracks one exposure at a time: entering
 * playing opens it, and the next completion, error or return to normal closes it with
 * onVideoExposure.
 */
package com.lannevel.adx.sdk.ad.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;

/** The video player of the ADX video ads; tells its listener what the video does. */
public class DrawVideoPlayer extends Jzvd {
    /** The screen orientation the player runs in when not full screen. */
    public static int NORMAL_ORIENTATION;

    private VideoStateListener listener;
    private boolean mute;
    /**
     * Wall-clock time playing last began; 0 means no exposure is open.
     */
    private long playingSince;

    public DrawVideoPlayer(Context context) {
        super(context);
    }

    public DrawVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoUrl(String url) {
        setUp(url);
    }

    public void setVideoStateListenerListener(VideoStateListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Ends an exposure that began when the video started playing. */
    private void endExposure() {
        // The check makes the close fire once per spell of playing, however many of the closing
        // states follow.
        if (playingSince != 0) {
            playingSince = 0;
            if (listener != null) {
                listener.onVideoExposure();
            }
        }
    }

    @Override
    protected void onStatePreparing() {
        if (listener != null) {
            listener.onVideoStart();
            // Both fire together on every prepare, start before reset.
            listener.onVideoReset();
        }
    }

    @Override
    protected void onStatePlaying() {
        // Applied each time playing begins; setMute alone changes nothing until the next time
        // playing starts.
        if (mute) {
            mediaPlayer.setVolume(0f, 0f);
        }
        // A resume that enters playing again restarts the open exposure's start time.
        playingSince = System.currentTimeMillis();
        if (listener != null) {
            listener.onVideoPlaying();
        }
    }

    @Override
    protected void onStateAutoComplete() {
        endExposure();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    protected void onStateError() {
        endExposure();
        if (listener != null) {
            listener.onVideoError();
        }
    }

    @Override
    protected void onStateNormal() {
        endExposure();
    }

    public interface VideoStateListener {
        void onVideoStart();

        void onVideoReset();

        void onVideoPlaying();

        void onVideoExposure();

        void onVideoComplete();

        void onVideoError();
    }
}

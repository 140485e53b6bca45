/*
 * The video layer's player: a SurfaceView that plays its element's src (under the host's base
 * path) through a MediaPlayer, placed and sized by the x, y, w and h expressions. videoShown turns
 * true when the first frame renders and false when playback stops, and the callback hears each
 * change. A play repeats until it has run repeat times (0: endlessly); with autoplay on it starts
 * when the view is attached.
 */
package com.dorvotia.view.overlay;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

/**
 * Registers itself on its own holder in the constructor, so the player gets the display whenever
 * the surface appears and loses it when the surface goes away.
 */
public class MediaPlayerController extends SurfaceView implements SurfaceHolder.Callback {
    public interface Callback {
        void onFrameChanged();
    }

    /**
     * Set true by the rendering-start info event and false by stopPlayback.
     * callback.onFrameChanged fires right after each change, so listeners read the new value.
     */
    public boolean videoShown;
    private final AppHost host;
    private final Callback callback;
    private MediaPlayer mMediaPlayer;
    private String name, path;
    private ValueExpression xValue, yValue, widthValue, heightValue;
    /**
     * Volume and mute are kept apart so that unmuting brings back the last volume. For example,
     * volume 0.5 while muted gives 0, and 0.5 again once unmuted.
     */
    private float volume = 1;
    private boolean muted, autoPlay;
    /**
     * repeat is the total number of plays, and the default of 1 plays once. playCount counts
     * completions since the last startPlayback.
     */
    private int repeat = 1, playCount;

    public MediaPlayerController(AppHost host, Callback callback) {
        super(host.context);
        this.host = host;
        this.callback = callback;
        getHolder().addCallback(this);
    }

    public void setTitle(String title) {
        name = title;
    }

    public String getName() {
        return name;
    }

    public void setSound(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void setVideoMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        // Acts only on an existing player. startPlayback calls it again before prepare, so
        // settings made while idle still apply.
        if (mMediaPlayer != null) mMediaPlayer.setVolume(muted ? 0 : volume, muted ? 0 : volume);
    }

    public boolean inflate(XmlPullParser xpp) {
        name = xpp.getAttributeValue(null, "name");
        path = xpp.getAttributeValue(null, "src");
        xValue = new ValueExpression(host, "x", xpp.getAttributeValue(null, "x"), 0, null, false);
        yValue = new ValueExpression(host, "y", xpp.getAttributeValue(null, "y"), 0, null, false);
        widthValue = new ValueExpression(host, "width", xpp.getAttributeValue(null, "w"), 0, null, false);
        heightValue = new ValueExpression(host, "height", xpp.getAttributeValue(null, "h"), 0, null, false);
        String repeatText = xpp.getAttributeValue(null, "repeat");
        if (repeatText != null) repeat = Integer.parseInt(repeatText);
        // Boolean.parseBoolean gives false for a missing attribute or for any text other than
        // "true" (case ignored).
        autoPlay = Boolean.parseBoolean(xpp.getAttributeValue(null, "autoplay"));
        // Translation is set only here in this class, because the expressions are made with a null
        // listener.
        setTranslationX(xValue.getValue());
        setTranslationY(yValue.getValue());
        // Reports failure only when src is missing, whatever else the element holds.
        return path != null;
    }

    /**
     * Replaces path and repeat, then restarts playback at once. A colour string such as
     * "#FF000000" goes through Color.parseColor.
     */
    public void playVideo(String path, int repeat, String context, String align, String color) {
        this.path = path;
        this.repeat = repeat;
        if (color != null) setBackgroundColor(Color.parseColor(color));
        startPlayback();
    }

    public void setPlaybackFlags(boolean play, boolean videoOnly) {
        autoPlay = play;
        if (videoOnly) setVideoMute(true);
    }

    public void startPlayback() {
        // Releases any earlier player first, firing the callback with videoShown false, so only
        // one MediaPlayer is held at a time.
        stopPlayback();
        playCount = 0;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(host.basePath + path);
            // If the surface is not ready yet, surfaceCreated attaches the display later.
            if (getHolder().getSurface().isValid()) mMediaPlayer.setDisplay(getHolder());
            mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoShown = true;
                    callback.onFrameChanged();
                }
                return false;
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                // The count rises before it is compared. With repeat 3, the first two completions
                // raise playCount to 1 and 2 and restart, and the third reaches 3 and stops,
                // giving three plays. With repeat 0 or below, the second test always holds, so
                // playback loops forever.
                if (++playCount < repeat || repeat <= 0) mp.start();
                else stopPlayback();
            });
            applyVolume();
            // prepare is synchronous and blocks the calling thread until the source is ready. Any
            // exception from setDataSource through start is printed and playback does not begin.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        // Does nothing without a player, so the callback fires only when a player is really
        // released.
        if (mMediaPlayer == null) return;
        mMediaPlayer.release();
        mMediaPlayer = null;
        videoShown = false;
        callback.onFrameChanged();
    }

    public void release() {
        stopPlayback();
    }

    public int getCurPlayCount() {
        return playCount;
    }

    /**
     * Gives the fraction of the current play, for example 2500 of 10000 ms is 0.25. It returns 0
     * with no player or a duration of 0 or less.
     */
    public float getCurProcess() {
        return mMediaPlayer == null || mMediaPlayer.getDuration() <= 0 ? 0
                : (float) mMediaPlayer.getCurrentPosition() / mMediaPlayer.getDuration();
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public float getWidthValue() {
        return widthValue.getValue();
    }

    public float getHeightValue() {
        return heightValue.getValue();
    }

    public float getXValue() {
        return xValue.getValue();
    }

    public float getYValue() {
        return yValue.getValue();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The w and h expression values are the wanted size, and resolveSize lets the parent's
        // measure spec limit them.
        setMeasuredDimension(resolveSize((int) getWidthValue(), widthMeasureSpec),
                resolveSize((int) getHeightValue(), heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts over from the beginning, since startPlayback resets playCount and
        // makes a new player.
        if (autoPlay && path != null) startPlayback();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player loses its display here, and surfaceCreated gives it back when a new surface
        // is made.
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }
}

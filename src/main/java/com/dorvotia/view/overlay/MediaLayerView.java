/*
 * Wraps a single MediaPlayerController child and forwards playback, volume, naming and position
 * queries to it. The view measures itself to exactly the controller's size and lays the controller
 * over its whole area. While the controller's videoShown is false, a still frame decoded from
 * framePath is drawn over the children, stretched to fill the view. Each frame-change callback
 * from the controller drops the cached still and schedules a redraw, so the file is decoded again
 * on the next draw that needs it.
 */
package com.dorvotia.view.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;

import com.dorvotia.do_.try_.AppHost;
import com.dorvotia.do_.try_.animation.Labeled;

import org.xmlpull.v1.XmlPullParser;

public class MediaLayerView extends ViewGroup implements Labeled {
    private String framePath;
    /**
     * Decoded lazily in dispatchDraw and recycled on every frame change.
     */
    private Bitmap frameCache;

    private AppHost owner;

    private MediaPlayerController player;

    public MediaLayerView(AppHost adPlayer) {
        super(adPlayer.context);
        this.owner = adPlayer;
        // The listener is handed to the controller, so its frame callbacks reach this view.
        player = new MediaPlayerController(adPlayer, new MediaLayerView.FrameRefreshListener());
        addView(player);
    }

    /**
     * 自定义的帧刷新监听器
     */
    class FrameRefreshListener implements MediaPlayerController.Callback {
        @Override
        public void onFrameChanged() {
            // The isRecycled check avoids recycling twice; setting null makes dispatchDraw decode
            // the file again.
            if (frameCache != null && !frameCache.isRecycled()) {
                frameCache.recycle();
                frameCache = null;
            }
            // getHandler returns null while the view is detached, and then no redraw is scheduled;
            // posting with zero delay runs invalidate on the view's own thread, not the caller's.
            Handler handler1 = getHandler();
            if (handler1 != null) {
                handler1.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                invalidate();
                            }
                        }
                        , 0
                );

            }

        }
    }

    @Override
    public void setTitle(String title) {
        player.setTitle(title);
    }

    @Override
    public String getName() {
        return player.getName();
    }

    /**
     * @description 空实现
     */
    @Override
    public void setKey(String key) {

    }
    @Override
    public void setDescription(String description) {

    }

    /**
     * @param volume
     * @description 设置音量
     */
    public void setSound(float volume) {
        player.setSound(volume);
    }

    /**
     * @param mute
     * @description 设置静音
     */
    public void setVideoMute(boolean mute) {
        player.setVideoMute(mute);
    }

    public void release() {
        // The null check makes repeated calls harmless.
        if (null != player) {
            player.release();
            player = null;
        }
    }

    public void playVideo(final String path,
                          final int repeat,
                          String context,
                          final String align,
                          final String color) {
        // All arguments are passed to the controller unchanged.
        player.playVideo(path, repeat, context, align, color);
    }

    public void setPlaybackFlags(boolean play, boolean videoOnly) {
        player.setPlaybackFlags(play, videoOnly);
    }

    public boolean inflateFromXml(XmlPullParser parser, String name) {
        return player.inflate(parser);
    }

    public void startPlayback() {
        player.startPlayback();
    }

    public void stopPlayback() {
        player.stopPlayback();
    }

    public void setFramePath(String frameName) {
        // basePath and the name are joined directly, with no separator added.
        framePath = owner.basePath + frameName;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the still frame covers the player.
        super.dispatchDraw(canvas);
        if (player != null && !player.videoShown) {
            if (framePath != null) {
                // A failed decode returns null, so the decode is tried again on every draw until
                // it succeeds.
                if (frameCache == null) frameCache = BitmapFactory.decodeFile(framePath);
                if (frameCache != null) {
                    // The whole bitmap is scaled into a new rectangle of the measured size on
                    // every draw.
                    canvas.drawBitmap(frameCache, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
                }
            }
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs go straight to the controller, so this view is exactly the
        // controller's size.
        player.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(player.getMeasuredWidth(), player.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The controller always fills the whole view from its own origin; the given bounds are not
        // used.
        player.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public int getCurPlayCount() {
        return player.getCurPlayCount();
    }

    public float getCurProcess() {
        return player.getCurProcess();
    }

    public MediaPlayer getCurMediaplay() {
        return player.getmMediaPlayer();
    }

    public float getWidthValue() {
        return player.getWidthValue();
    }

    public float getHeightValue() {
        return player.getHeightValue();
    }

    public float getXValue() {
        return player.getXValue();
    }

    public float getYValue() {
        return player.getYValue();
    }
}

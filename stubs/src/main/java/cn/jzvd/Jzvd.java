// Stand-in for the JiaoZi video player (cn.jzvd): a view that plays a video url through MediaPlayer on a
// TextureView. One player plays at a time; subclasses follow the states through the onState* hooks.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static Jzvd current;

    protected String url;
    protected MediaPlayer mediaPlayer;
    private Surface surface;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void startVideo() {
        releaseAllVideos();
        current = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            onStatePlaying();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            onStateAutoComplete();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onStateError();
            return true;
        });
        onStatePreparing();
        try {
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onStateError();
        }
    }

    /** Stops and releases the player. */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        onStateNormal();
    }

    public static void releaseAllVideos() {
        if (current != null) {
            Jzvd playing = current;
            current = null;
            playing.reset();
        }
    }

    /**
     * These hooks are empty in this stub and the player keeps no state field, whereas JiaoZi's
     * hooks record the current state.
     */
    protected void onStateNormal() {
    }

    protected void onStatePreparing() {
    }

    protected void onStatePlaying() {
    }

    protected void onStateAutoComplete() {
    }

    protected void onStateError() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

/*
 * The XML engine's host, made by its engine (the AdView): the context, the base and sound
 * directories, the UI thread and its handler, the named variables, the layers by name, and what
 * the layers, elements and actions ask of it. Bitmaps, vibration and view events go to the
 * EventHandler that serves the engine; named sound sources play here through MediaPlayers; other
 * commands go to the unlocker that the embedding app sets. inflateLayer turns a layer element
 * (Frame, Image, Number, Video) into its view.
 */
package com.dorvotia.do_.try_;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adsdk.core.api.BitmapSource;
import com.adsdk.core.api.EventHandler;
import com.adsdk.core.web.AdView;
import com.app.core.engine.EngineUtil;
import com.dorvotia.do_.goto_.ValueCache;
import com.dorvotia.view.overlay.BaseFrameLayout;
import com.dorvotia.view.overlay.MediaLayerView;
import com.dorvotia.view.overlay.NumberLayer;
import com.dorvotia.view.overlay.OverlayFrameLayout;
import com.dorvotia.view.overlay.OverlayView;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class AppHost implements EngineUtil {
    /** Runs the commands of the engine's documents: unlock, and any other named command. */
    public interface Unlocker {
        void unlock();

        void dispatch(String command, int index, String data);
    }

    public class BitmapPool {
        public BitmapSource obtain(int width, int height, Bitmap.Config config) {
            return eventHandler.createBitmap(width, height, config);
        }
    }

    public final Context context;
    public final AdView engine;
    public final EventHandler eventHandler;
    public final Thread uiThread = Looper.getMainLooper().getThread();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ValueCache variables = new ValueCache(this);
    public final BitmapPool bitmapPool = new BitmapPool();
    public String basePath = "";
    public String soundDirectory = "";
    public Unlocker unlocker;
    private final HashMap<String, View> views = new HashMap<>();
    private final HashMap<String, MediaPlayer> sources = new HashMap<>();

    public AppHost(Context context, AdView engine, EventHandler eventHandler) {
        this.context = context;
        this.engine = engine;
        this.eventHandler = eventHandler;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setValue(String name, String value) {
        variables.setValue(name, value);
    }

    public void setNumber(String name, float value) {
        variables.setValue(name, "" + value);
    }

    public void vibrate(long duration) {
        eventHandler.vibrate(duration);
    }

    /** A bitmap under basePath, loaded at the given level; owner is redrawn when it arrives. */
    public BitmapSource loadBitmap(String path, View owner, int level) {
        BitmapSource source = eventHandler.loadBitmap(basePath + path, 1f, level);
        engine.addOwner(source, owner);
        return source;
    }

    public View findViewByName(String name) {
        return views.get(name);
    }

    public Rect getRect(BaseFrameLayout layer) {
        return rect(layer.xValue.getValue(), layer.yValue.getValue(), layer.drawRect.width(), layer.drawRect.height());
    }

    public Rect getRect(MediaLayerView layer) {
        return rect(layer.getXValue(), layer.getYValue(), layer.getWidthValue(), layer.getHeightValue());
    }

    private static Rect rect(float x, float y, float width, float height) {
        return new Rect((int) x, (int) y, (int) (x + width), (int) (y + height));
    }

    /** The view for the layer element at the parser's start tag, or null for another tag or a failed one. */
    public View inflateLayer(XmlPullParser xpp) {
        String tag = xpp.getName();
        View view = null;
        String name = null;
        if ("Video".equals(tag)) {
            MediaLayerView video = new MediaLayerView(this);
            if (video.inflateFromXml(xpp, tag)) view = video;
            name = video.getName();
        } else if ("Frame".equals(tag)) {
            OverlayFrameLayout frame = new OverlayFrameLayout(this);
            if (frame.initFromXml(xpp, tag)) view = frame;
            name = frame.viewName;
        } else if ("Image".equals(tag) || "Number".equals(tag)) {
            BaseFrameLayout layer = "Image".equals(tag) ? new OverlayView(this) : new NumberLayer(this);
            if (layer.inflateFromXml(xpp, tag)) view = layer;
            name = layer.viewName;
        }
        if (view != null && name != null) views.put(name, view);
        return view;
    }

    public void playSource(String name, String path, int mode, int index, String params, boolean loop) {
        try {
            MediaPlayer player = sources.get(name);
            if (player == null) sources.put(name, player = new MediaPlayer());
            player.reset();
            player.setDataSource(path);
            player.setLooping(loop);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSoundVolume(String name, float volume) {
        MediaPlayer player = sources.get(name);
        if (player != null) player.setVolume(volume, volume);
    }

    public void setSoundState(String name, boolean play, boolean reset) {
        MediaPlayer player = sources.get(name);
        if (player == null) return;
        if (reset) player.seekTo(0);
        if (play) player.start();
        else if (player.isPlaying()) player.pause();
    }

    public void release() {
        for (MediaPlayer player : sources.values()) player.release();
        sources.clear();
    }
}

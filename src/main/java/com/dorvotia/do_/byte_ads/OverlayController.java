/*
 * Implements the ad SDK's EventHandler for one web-backed ad view. It creates the view and
 * forwards the view's touch, scroll, view and event callbacks to the EventListener given to
 * loadView. It also serves the view's requests for bitmaps, sounds, longer audio, vibration and
 * intents. Bitmaps come from a BitmapCache sized from the constructor arguments or the measured
 * screen; short sounds go through a lazily built SoundPool, and longer audio goes through an
 * AudioPlayer. pause, resume and release drive the web view lifecycle, and release also frees the
 * cache and the sound pool.
 */
package com.dorvotia.do_.byte_ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.adsdk.core.api.EventListener;
import com.dorvotia.do_.bitmap.BitmapCache;
import com.adsdk.core.web.AdView;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller for the overlay's web view; forwards its events to a listener
 * and plays sounds and audio.
 */
public class OverlayController implements com.adsdk.core.api.EventHandler {
    /**
     * Set by pause and cleared by resume. It is passed to audioPlayer.play and checked by
     * pauseAudio.
     */
    private boolean paused;
    private Context context;
    private com.adsdk.core.web.AdView webLoader;
    private com.dorvotia.do_.case_sensor.AudioPlayer audioPlayer;
    public int screenWidth;
    public int screenHeight;
    protected BitmapCache assetFactory;
    private SoundPool soundPool;
    /**
     * When true, playSound returns without playing anything.
     */
    private boolean muted = false;
    private EventListener listener;
    private View view;
    /**
     * Maps a sound source to the id returned by SoundPool.load, so each source is loaded only
     * once.
     */
    private HashMap<String, Integer> soundIds;
    /**
     * Holds the stream id from the most recent non-FX playSound call; 0 means no
     * stream.
     */
    private int currentStreamId;

    /**
     * Creates the controller; a zero width or height means the screen size is measured.
     */
    public OverlayController(Context c, int mode, int customWidth, int customHeight) {
        this.context = c;
        this.webLoader = new com.adsdk.core.web.AdView(c,this);
        webLoader.setMode(mode);

        this.assetFactory = new BitmapCache();
        // When either dimension is zero, the measured size is used with its axes swapped.
        // measureScreen always leaves width as the larger side, so a 2340x1080 measurement gives
        // the cache a size of 1080 wide by 2340 tall. If context is null, both values stay 0.
        if(customWidth==0 || customHeight==0) {
            measureScreen();
            customWidth = screenHeight;
            customHeight = screenWidth;
        }
        assetFactory.setScreenSize(customWidth, customHeight);
        assetFactory.setFrameThreshold(0);
        assetFactory.setHandler(this);
    }

    private void pauseAudio() {
        // The player is paused only while the paused flag is set; pause sets that flag just before
        // calling this.
        if(this.paused) {
            if(this.audioPlayer!=null) {
                this.audioPlayer.pause();
            }
        }
    }

    private void resumeAudio() {
        if(this.audioPlayer!=null) {
            this.audioPlayer.resume();
        }
    }

    private void measureScreen() {
        if (context == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // On API 15 and 16 the raw display size is read through getRawWidth and getRawHeight by
        // reflection. If that fails, the metrics size is kept.
        if (Build.VERSION.SDK_INT >= 15 && Build.VERSION.SDK_INT < 17) {
            try {
                width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // From API 17, getRealSize gives the full display size, including the system bars.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                width = realSize.x;
                height = realSize.y;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Forces landscape order so that width is never smaller than height, whatever the current
        // orientation. Example: a portrait 1080x2340 becomes width 2340, height 1080.
        if(width<=height) {
            // swap them
            int _h = height;
            int _w = width;
            width = _h;
            height = _w;
        }
        this.screenHeight = height;
        this.screenWidth = width;
    }

    public synchronized View loadView(String closeUrl, EventListener listener) {
        this.listener = listener;
        // The view is created only once. Later calls return the same view but replace the listener
        // that this controller forwards events to.
        if(view==null) {
            this.view = this.webLoader.createView(closeUrl, this.listener);
        }
        return view;
    }

    /**
     * Creates a bitmap source of the given size through the asset factory
     */
    @Override
    public com.adsdk.core.api.BitmapSource createBitmap(int width, int height, Bitmap.Config config) {
        // After release the cache is null, so both bitmap methods return null.
        if(this.assetFactory!=null) {
            return this.assetFactory.createTile(width, height, config);
        }
        return null;
    }

    /**
     * Load bitmap through the asset factory
     */
    @Override
    public com.adsdk.core.api.BitmapSource loadBitmap(String name, float opacity, int flags) {
        if(this.assetFactory!=null) {
            return this.assetFactory.obtainRequest(name, opacity, flags);
        }
        return null;
    }

    @Override
    public void onReady() {
    }


    @Override
    public void vibrate(long duration){
        try {
            // Failures here, including a null vibrator service, are logged instead of thrown.
            Vibrator vibs = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            vibs.vibrate(duration);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void vibrateShort(){
        // Sets a 300 ms delay on the bitmap cache; no vibration happens in this method.
        this.assetFactory.setDelay(300L);
    }
    /**
     * startIntent
     * start an android intent
     */
    @Override
    public void startIntent(Intent intent) {
        try {
            // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an Activity. Without it,
            // startActivity throws, and the failure is dropped here.
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * onTouchDown - passes a touch down event to anyone who cares to listen
     */
    @Override
    public void onTouchDown(MotionEvent event, int offsetX, int offsetY) {
        if(listener!=null) {
            listener.onTouchDown(event, offsetX, offsetY);
        }
    }

    /**
     * onScroll - passes a scroll event to anyone who cares to listen
     */
    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(listener!=null) {
            listener.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public void onViewEvent(View source, Map value) {
        if(listener!=null) {
            listener.onViewEvent(source, value);
        }
    }


    @Override
    public void onTouchMove(MotionEvent event, int offsetX, int offsetY) {
    }
    /**
     * onTouchUp - passes a touch up event to anyone who cares to listen
     */
    @Override
    public void onTouchUp(MotionEvent event, int offsetX, int offsetY) {
        if(listener!=null) {
            listener.onTouchUp(event, offsetX, offsetY);
        }
    }


    @Override
    public void loadSound(String src) {
        try {
            // The map and the pool are created on first use. The pool plays up to 10 streams at
            // once on the music stream.
            if (soundIds == null) {
                soundIds = new HashMap<>();
            }
            if (soundPool == null) {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            // SoundPool.load returns at once and decodes in the background, so the id is stored
            // before the sound is ready.
            Integer soundId = soundPool.load(src, 1);
            soundIds.put(src, soundId);
        }catch(Throwable t) {
        }
    }

    @Override
    public void flushLoads() {
        if(assetFactory==null){
            return;
        }
        assetFactory.flushLoads();
    }

    @Override
    public void playSound(String src, float volume, boolean loop, boolean isFX) {
        try {
            if (muted) {
                return;
            }
            if (!isFX) {
                // A non-FX call first stops the last started stream, so only one such track plays
                // at a time. FX calls leave that stream running.
                if (currentStreamId != 0) {
                    soundPool.stop(currentStreamId);
                    currentStreamId = 0;
                }
            }
            int loops = 0;
            // SoundPool treats a loop count of -1 as loop forever and 0 as play once.
            if (loop) {
                loops = -1;
            }
            Integer soundId = soundIds.get(src);
            // An unknown source is loaded on demand. Because loading is asynchronous, this first
            // play may produce no sound.
            if (soundId == null) {
                loadSound(src);
                soundId = soundIds.get(src);
            }
            // Plays at the same volume on both channels, with priority 0 and normal rate. For
            // non-FX calls the returned stream id replaces currentStreamId.
            int streamId = soundPool.play(soundId, volume, volume, 0, loops, 1.0f);
            if (!isFX) {
                currentStreamId = streamId;
            }
        }catch(Throwable t) {

        }
    }

    /**
     * Extended events are not handled by this controller.
     */
    @Override
    public void onExtended(String className,String[] params,
                           String callback,String[] callbackParams,
                           String eventName, String eventProperties,
                           String[] eventOccasions, String[] eventPercentages){

    }

    @Override
    public void onEventFull(String name, int x, int y, int groupId, Map properties) {
        if(listener!=null) {
            listener.onEventFull(name, x, y, groupId, properties);
        }
    }

    @Override
    public void onEventTimed(String name, int interval, int x, int y, Map properties) {
        if(listener!=null) {
            listener.onEventTimed(name, interval, x, y, properties);
        }
    }

    @Override
    public void onEventTrace(String name, int interval, int traceId, int count, Map properties) {
        if(listener!=null) {
            listener.onEventTrace(name, interval, traceId, count, properties);
        }
    }

    @Override
    public void onEventMap(String name, int groupId, int order, Map properties) {
        if(listener!=null){
            listener.onEventMap(name, groupId, order, properties);
        }
    }


    /**
     * onEventMessage
     * passes a message event to the listener.
     */
    @Override
    public void onEventMessage(String ev, int type, String data) {
        // Null event names are dropped, and exceptions thrown by the listener are swallowed so
        // they do not reach the web view.
        if(ev==null){
            return;
        }
        try {
            if(listener!=null) {
                listener.onEventMessage(ev, type, data);
            }
        }catch(Throwable t){
        }
    }


    @Override
    public void playAudio(String src, String[] loopCrops) {
        try {
            // The player is created on first use and bound to the web view. The current paused
            // flag is passed along with each play request.
            if(audioPlayer==null){
                audioPlayer = new com.dorvotia.do_.case_sensor.AudioPlayer(this.context,this.webLoader);
            }
            audioPlayer.play(src, loopCrops, this.paused);
        }catch(Throwable t){
        }
    }

    public void setMuted(boolean muted) {
        try {
            if (this.webLoader != null) {
                // The flag, the web view's mute state and its mute_external property ("1" or "0")
                // change together. Muting also auto-pauses every active pool stream.
                this.muted = muted;
                webLoader.setMuted(muted);
                String value = "0";
                if (muted) {
                    value = "1";
                }
                webLoader.setProperty("mute_external", value);
            }
            if (muted && soundPool != null) {
                this.soundPool.autoPause();
            }
        }catch(Throwable t){

        }
    }

    /**
     * onClose - passes a close event to anyone who cares to listen
     */
    @Override
    public void onClose() {
        if(listener!=null) {
            listener.onClose();
        }
    }


    public AdView getWebLoader() {
        return webLoader;
    }

    public void pause(){
        try {
            // The flag is set first because pauseAudio checks it before pausing the player.
            this.paused = true;
            webLoader.onPause();
            if(soundPool!=null){
                soundPool.autoPause();
            }
            pauseAudio();
        }catch(Throwable t){

        }
    }

    public void resume(){
        try {
            this.paused = false;
            webLoader.onResume();
            if(soundPool!=null){
                soundPool.autoResume();
            }
            resumeAudio();
        }catch(Throwable t){

        }
    }


    public void release() {
        try {
            // Destroys the web view and frees the bitmap cache, sound pool and sound ids. After
            // this, the bitmap methods return null and flushLoads does nothing.
            webLoader.onDestroy();
            if(assetFactory!=null){
                assetFactory.release();
                assetFactory = null;
            }
            if(soundPool!=null){
                soundPool.release();
                this.soundPool = null;
            }
            if(soundIds!=null){
                soundIds.clear();
                soundIds = null;
            }
            resumeAudio();
            if(this.audioPlayer!=null){
                this.audioPlayer.release();
            }
            // Clearing the cached view makes the next loadView call ask the web loader for a view
            // again.
            view = null;
        }catch(Throwable t){
        }
    }
}

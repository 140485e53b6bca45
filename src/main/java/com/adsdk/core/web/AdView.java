/*
 * The ad engine behind one ad view. createView makes a WebView that loads the ad page (a bundle
 * directory stands for its index.html) and relays what the page does: page ready (onReady, then
 * initAd) and load errors to the listener; the page's calls on the "ad" script object (event,
 * click, message, close, values, sounds, vibration) and touches to the listener or the
 * EventHandler that serves this view. The engine's named variables live in its host's ValueCache,
 * which the page, the sensor trackers and the XML engine's expressions share. For the XML engine
 * it is the host's engine: a sensor binder becomes a registered sensor tracker, and sounds go to
 * the EventHandler. A loaded bitmap redraws the views that asked the host for it.
 */
package com.adsdk.core.web;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsdk.core.api.BitmapSource;
import com.adsdk.core.api.EventHandler;
import com.adsdk.core.api.EventListener;
import com.dorvotia.do_.bitmap.BitmapRequest;
import com.dorvotia.do_.case_sensor.MotionSensorTracker;
import com.dorvotia.do_.case_sensor.SensorTracker;
import com.dorvotia.do_.try_.AppHost;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class AdView {
    public final AppHost host;
    private final Context context;
    private final EventHandler handler;
    private EventListener listener;
    private WebView webView;
    private boolean muted;
    private final ArrayList<SensorTracker> trackers = new ArrayList<>();
    private final WeakHashMap<View, BitmapSource> owners = new WeakHashMap<>();

    public AdView(Context context, EventHandler handler) {
        this.context = context;
        this.handler = handler;
        this.host = new AppHost(context, this, handler);
    }

    public void setMode(int mode) {
        setValue("mode", "" + mode);
    }

    public View createView(String url, EventListener listener) {
        this.listener = listener;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "ad");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String page) {
                handler.onReady();
                if (AdView.this.listener != null) {
                    AdView.this.listener.onReady();
                    AdView.this.listener.initAd();
                }
            }

            @Override
            public void onReceivedError(WebView view, int code, String description, String failingUrl) {
                if (AdView.this.listener != null) AdView.this.listener.onError(description, code, failingUrl);
            }
        });
        webView.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) handler.onTouchDown(event, (int) v.getX(), (int) v.getY());
            else if (action == MotionEvent.ACTION_MOVE) handler.onTouchMove(event, (int) v.getX(), (int) v.getY());
            else if (action == MotionEvent.ACTION_UP) handler.onTouchUp(event, (int) v.getX(), (int) v.getY());
            return false;
        });
        String page = url.endsWith("/") ? url + "index.html" : url;
        webView.loadUrl(page.contains(":") ? page : "file://" + page);
        return webView;
    }

    @JavascriptInterface
    public void event(String name) {
        if (listener != null) listener.onEvent(name);
    }

    @JavascriptInterface
    public void click(String url) {
        if (listener != null) listener.onClick(url);
    }

    @JavascriptInterface
    public void message(String ev, int type, String data) {
        handler.onEventMessage(ev, type, data);
    }

    @JavascriptInterface
    public void close() {
        handler.onClose();
    }

    @JavascriptInterface
    public void vibrate(long duration) {
        handler.vibrate(duration);
    }

    @JavascriptInterface
    public void playAudio(String src) {
        handler.playAudio(src, null);
    }

    @JavascriptInterface
    public void loadSound(String src) {
        handler.loadSound(src);
    }

    @JavascriptInterface
    public void playSound(String src, float volume, boolean loop, boolean keepCurrent) {
        handler.playSound(src, volume, loop, keepCurrent);
    }

    @JavascriptInterface
    public void setValue(String name, String value) {
        host.variables.setValue(name, value);
    }

    /** A variable as a number; 0 when it is unset or not a number. */
    @JavascriptInterface
    public float getValue(String name) {
        try {
            return Float.parseFloat(host.variables.getValue(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setProperty(String name, String value) {
        setValue(name, value);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    /** A sensor binder: type "gyroscope" or else the accelerometer, vars the variables it writes. */
    public void setVariables(String type, String[] vars) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        int sensorType = "gyroscope".equals(type) ? Sensor.TYPE_GYROSCOPE : Sensor.TYPE_ACCELEROMETER;
        MotionSensorTracker tracker = new MotionSensorTracker(this, type, sensorType,
                manager.getDefaultSensor(sensorType), vars, manager);
        if (tracker.sensor != null && manager.registerListener(tracker, tracker.sensor, SensorManager.SENSOR_DELAY_GAME)) {
            trackers.add(tracker);
        }
    }

    public void addOwner(BitmapSource source, View owner) {
        owners.put(owner, source);
    }

    public void onBitmapLoaded(BitmapRequest request) {
        for (Map.Entry<View, BitmapSource> owner : owners.entrySet()) {
            if (owner.getValue() == request) owner.getKey().invalidate();
        }
    }

    public void onPause() {
        if (webView != null) webView.onPause();
    }

    public void onResume() {
        if (webView != null) webView.onResume();
    }

    public void onDestroy() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        for (SensorTracker tracker : trackers) manager.unregisterListener(tracker);
        trackers.clear();
        host.release();
        if (webView != null) webView.destroy();
    }
}

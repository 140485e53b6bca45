/*
 * What an ad view asks of the one who shows it: bitmaps, sounds and audio, vibration and intents,
 * and the touch, view and page events it passes on. The XML engine's layers send their view
 * events through dispatchEvent, which is onViewEvent under the engine's name.
 */
package com.adsdk.core.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public interface EventHandler {
    BitmapSource createBitmap(int width, int height, Bitmap.Config config);

    BitmapSource loadBitmap(String name, float scale, int flags);

    void flushLoads();

    void onReady();

    void vibrate(long duration);

    void vibrateShort();

    void startIntent(Intent intent);

    void onTouchDown(MotionEvent event, int offsetX, int offsetY);

    void onTouchMove(MotionEvent event, int offsetX, int offsetY);

    void onTouchUp(MotionEvent event, int offsetX, int offsetY);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onViewEvent(View source, Map value);

    void loadSound(String src);

    void playSound(String src, float volume, boolean loop, boolean isFX);

    void playAudio(String src, String[] loopCrops);

    void onExtended(String className, String[] params, String callback, String[] callbackParams,
                    String eventName, String eventProperties, String[] eventOccasions, String[] eventPercentages);

    void onEventFull(String name, int x, int y, int groupId, Map properties);

    void onEventTimed(String name, int interval, int x, int y, Map properties);

    void onEventTrace(String name, int interval, int traceId, int count, Map properties);

    void onEventMap(String name, int groupId, int order, Map properties);

    void onEventMessage(String ev, int type, String data);

    void onClose();

    default void dispatchEvent(View source, Map<String, String> event) {
        onViewEvent(source, event);
    }
}

/*
 * Hears what an ad view does: page and ad readiness, the page's events and messages, touches,
 * clicks, errors and closing. Every method does nothing unless overridden, so a listener takes
 * only the events it needs.
 */
package com.adsdk.core.api;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public interface EventListener {
    default void onReady() {}

    default void initAd() {}

    default void onEvent(String ev) {}

    default void onEventFull(String name, int x, int y, int groupId, Map properties) {}

    default void onEventTimed(String name, int interval, int x, int y, Map properties) {}

    default void onEventTrace(String name, int interval, int traceId, int count, Map properties) {}

    default void onEventMap(String name, int groupId, int order, Map properties) {}

    default void onEventMessage(String ev, int type, String data) {}

    default void onTouchDown(MotionEvent event, int x, int y) {}

    default void onTouchUp(MotionEvent event, int x, int y) {}

    default void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {}

    default void onViewEvent(View view, Map props) {}

    default void onViewReady(View adView, Map info) {}

    default void onClick(String clickUrl) {}

    default void onClose() {}

    default void onLoadStart(String type, int code, int x, int y, Map info) {}

    default void onLoadEnd(String type, int code, int duration, Map info) {}

    default void onError(String error, int code, String url) {}

    default void onPageFinish(String type, int code, int alertType, int duration, Map info) {}

    default void onPageError(String type, int code, int alertType, int duration, Map info) {}
}

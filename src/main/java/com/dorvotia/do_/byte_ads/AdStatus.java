/*
 * The ad view that the ad view manager makes: it loads the ad page at host in the view of its own
 * OverlayController (format is the view mode) and tells the SDK's event handler, under its view
 * id, when the page is clicked, fails or closes.
 */
package com.dorvotia.do_.byte_ads;

import android.app.Activity;
import android.content.Context;

import com.adsdk.core.api.EventListener;
import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

public class AdStatus extends DismissableView {
    private final OverlayController controller;

    public AdStatus(Activity activity, Context context, int format, String host,
                    HashMap<ZkViewSDK.KEY, Object> dataMap, int retryCount, Map headerInfo,
                    final ZkViewSDK.EventHandler handler) {
        super(context);
        controller = new OverlayController(activity, format, 0, 0);
        addView(controller.loadView(host, new EventListener() {
            @Override
            public void onClick(String clickUrl) {
                report("click", clickUrl);
            }

            @Override
            public void onError(String error, int code, String url) {
                report("error", error);
            }

            @Override
            public void onClose() {
                report("close", null);
            }

            private void report(String event, String data) {
                if (handler != null) handler.onAdEvent(getViewId(), event, data);
            }
        }));
    }

    @Override
    public void resume() {
        controller.resume();
    }

    @Override
    public void pause() {
        controller.pause();
    }

    @Override
    public void setVideoMute(boolean mute) {
        controller.setMuted(mute);
    }

    @Override
    public void close() {
        controller.release();
    }
}

/*
 * Creates AdStatus views and keeps them in a map by view id, so later calls can pause, resume,
 * mute or close them. createView needs setContext to have supplied a non-null context first;
 * otherwise it returns null. Sizing, registration and optional auto-resume are posted to the main
 * thread, so the returned view is not yet in activeViews when createView returns. The control
 * methods accept any View, act only on DismissableView instances and print any throwable.
 */
package com.dorvotia.do_.byte_ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

public class AdViewManager {
    private Context context = null;

    /**
     * Entries are added only in the posted runnable of createView and removed in closeView. A
     * repeated view id replaces the earlier entry.
     */
    protected HashMap<String, DismissableView> activeViews = new HashMap<String, DismissableView>();

    public View createView(final Activity act, String host,
                           final int width, final int height,
                           final boolean autoShow, HashMap<ZkViewSDK.KEY, Object> dataMap,
                           final ZkViewSDK.EventHandler adHandler, final int retryCount,
                           Map headerInfo, final int format) {
        if(context == null) return null;
        final DismissableView adView = new AdStatus(act, context, format, host,
                dataMap, retryCount, headerInfo, adHandler);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The context is checked again because setContext(null) may run between
                    // posting and execution.
                    if(adView==null || context==null) return;
                    adView.applySize(width, height);
                    synchronized (AdViewManager.this) {
                        if(activeViews!=null)
                            activeViews.put(adView.getViewId(), adView);
                    }
                    // With autoShow false, the caller must call resumeView to start the view.
                    if(autoShow) {
                        adView.resume();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        return adView;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void pauseView(View adView) {
        try {
            if (adView != null && adView instanceof DismissableView) {
                ((DismissableView) adView).pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setViewMute(View adView, boolean isMute) {
        try {
            if (adView != null && adView instanceof DismissableView) {
                ((DismissableView) adView).setVideoMute(isMute);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized void resumeView(View adView) {
        try {
            if (adView != null && adView instanceof DismissableView) {
                ((DismissableView) adView).resume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized void closeView(View adView) {
        try {
            if(adView != null && adView instanceof DismissableView) {
                ((DismissableView) adView).close();
                // Removal uses the view's own id, so a view whose id was overwritten by a later
                // one removes that later entry.
                if (activeViews!=null && activeViews.containsKey(((DismissableView) adView).getViewId())) {
                    activeViews.remove(((DismissableView) adView).getViewId());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): an express feed ad; render reports success
// with a plain view, which reports exposure once it is on screen.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class ExpressResponse extends BdAd {
    private final View view;
    private ExpressInteractionListener listener;
    public ExpressCloseListener closeListener;
    public ExpressAdDownloadWindowListener privacyListener;
    public ExpressDislikeListener dislikeListener;

    ExpressResponse(Context context) {
        view = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onAdExposed();
                }
            }
        };
    }

    public View getExpressAdView() {
        return view;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public boolean isDownloader() {
        return false;
    }

    /**
     * Each call gives a new empty NativeResponse, not the ad's own data.
     */
    public NativeResponse getAdData() {
        return new NativeResponse();
    }

    /**
     * Render never fails here and reports a width and height of 0, while the real SDK lays out a
     * template and can call onAdRenderFail.
     */
    public void render() {
        if (listener != null) {
            listener.onAdRenderSuccess(view, 0, 0);
        }
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdCloseListener(ExpressCloseListener listener) {
        closeListener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
        privacyListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse expressResponse);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADFunctionClick();

        void onADPermissionShow();

        void onADPermissionClose();
    }
}

// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a feed ad whose view is a plain view that fires the
// show callback once it is on screen; render reports success (the view itself comes from getFeedView).
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsFeedAd extends KsAd {
    private AdInteractionListener listener;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render(AdRenderListener renderListener) {
        new Handler(Looper.getMainLooper()).post(() -> renderListener.onAdRenderSuccess(null));
    }

    public View getFeedView(Activity activity) {
        return new View(activity) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        };
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderFailed(int code, String message);

        void onAdRenderSuccess(View view);
    }
}

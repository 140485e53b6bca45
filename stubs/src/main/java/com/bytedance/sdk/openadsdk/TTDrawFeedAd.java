// Plain stand-in for the ByteDance CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk): a draw video ad whose video view
// is a plain view that plays through once it is on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTDrawFeedAd extends TTFeedAd {
    private final View view;
    private VideoAdListener videoListener;

    TTDrawFeedAd(AdSlot slot, Context context) {
        super(slot);
        view = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (videoListener != null) {
                    videoListener.onVideoAdStartPlay(TTDrawFeedAd.this);
                    videoListener.onVideoAdComplete(TTDrawFeedAd.this);
                }
            }
        };
    }

    public View getAdView() {
        return view;
    }

    public TTImage getVideoCoverImage() {
        return new TTImage("");
    }

    public TTImage getIcon() {
        return new TTImage("");
    }

    public double getVideoDuration() {
        return 0;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void destroy() {
    }
}

/*
 * Adapts KsFeedAd render results to FeedDialogUtils.AdRenderListener and folds a failure's code
 * and message into one string. Neither the rendered view nor the wrapper is used.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
    final FullScreenAdWrapper wrapper;
    final FeedDialogUtils.AdRenderListener listener;

    public KsFeedRenderListener(FullScreenAdWrapper wrapper, FeedDialogUtils.AdRenderListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        if (listener != null) {
            // The separator is decoded from a one-byte array and placed between the numeric code
            // and the SDK's message.
            listener.onRenderFail(code + StringFog.decrypt(new byte[]{10}, new byte[]{}) + message);
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }
}

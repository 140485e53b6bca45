/*
 * Connects a TTNativeExpressAd shown in the feed dialog to the full-screen listener and to the
 * dialog's render listener. Render success and failure go to the AdRenderListener, which decides
 * whether the dialog appears. A show stamps showTimeMillis on the wrapper, and the dialog's close
 * handler measures play time from it. Clicks and shows are reported through AdEventReporter.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

public final class TtDialogExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final FullScreenAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;
    final FeedDialogUtils.AdRenderListener renderListener;

    public TtDialogExpressListener(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.renderListener = renderListener;
    }

    @Override
    public void onAdClicked(View view, int s) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        AdEventReporter.reportAdClick(wrapper.adInfo);
    }

    @Override
    public void onAdShow(View view, int s) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Stamped before the listener and the report run. If show never fires, the value stays 0
        // and the close handler uses a play time of 0.
        wrapper.showTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        if (wrapper.adInfo != null) {
            // Overwrites the source on the wrapper's ad info before the show report, so the report
            // carries it.
            wrapper.adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        AdEventReporter.reportAdRewardTips(wrapper.adInfo);
    }

    @Override
    public void onRenderFail(View view, String msg, int renderCode) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
        if (renderListener != null) {
            // Joins the render code and the message into one string; the dialog's listener reports
            // it, closes the dialog and signals a video error.
            renderListener.onRenderFail(renderCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
        }
    }

    @Override
    public void onRenderSuccess(View view, float w, float h) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (renderListener != null) {
            renderListener.onRenderSuccess();
        }
    }

}

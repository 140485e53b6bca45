/*
 * Bridges ExpressResponse interaction callbacks to two listeners: the union interaction listener
 * and the feed dialog's render listener. Render results go only to renderListener. Exposure and
 * click go to the union listener and are also reported through AdEventReporter, using the
 * wrapper's adInfo, which FullScreenAdWrapper shares with every listener in this package.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

public final class BaiduInteractionListener implements ExpressResponse.ExpressInteractionListener {
    final FullScreenAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;
    final FeedDialogUtils.AdRenderListener renderListener;


    public BaiduInteractionListener(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.renderListener = renderListener;
    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onAdRenderSuccess(View view, float v, float v1) {
        // Both listeners are optional; when one is null, its callback is dropped without error.
        if (renderListener != null) {
            renderListener.onRenderSuccess();
        }
    }

    @Override
    public void onAdRenderFail(View view, String s, int i) {
        if (renderListener != null) {
            // The failure text joins the numeric code, a decoded separator and the SDK's message
            // into one string.
            renderListener.onRenderFail(i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
        }
    }

    @Override
    public void onAdExposed() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null)
            listener.onAdShow();
        // source is set before the report so that the exposure report carries the new value; a
        // null adInfo is still passed on to reportAdRewardTips.
        if (wrapper.adInfo != null) {
            wrapper.adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        AdEventReporter.reportAdRewardTips(wrapper.adInfo);
    }

    @Override
    public void onAdClick() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdVideoBarClick();
        }

        // The click is reported after the listener callback, and it is reported even when no
        // listener is set.
        AdEventReporter.reportAdClick(wrapper.adInfo);
    }
}

/*
 * Forwards KsFeedAd click and show callbacks to the union listener and reports them with the
 * wrapper's adInfo. Dislike and download-tip dialog callbacks are ignored. Each handled callback
 * tells the listener first and reports afterwards, as BaiduInteractionListener does.
 */
package com.lannevel.union.sdk.ad;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;

public final class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {
    final FullScreenAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;

    public KsFeedInteractionListener(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        // The click report is made even when no listener is set.
        AdEventReporter.reportAdClick(wrapper.adInfo);
    }

    @Override
    public void onDislikeClicked() {
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onAdShow() {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null)
            listener.onAdShow();
        // source is set before the report so that the exposure report carries the new value; a
        // null adInfo is still passed to reportAdRewardTips.
        if (wrapper.adInfo != null) {
            wrapper.adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        AdEventReporter.reportAdRewardTips(wrapper.adInfo);
    }
}

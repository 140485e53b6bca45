/*
 * Counts dislike selections for a feed ad on the wrapper and dismisses the feed dialog once two
 * have been made. Show and cancel callbacks are ignored.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

public final class TtDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final FullScreenAdWrapper wrapper;

    public TtDislikeCallback(FullScreenAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + position + StringFog.decrypt(new byte[]{}, new byte[]{}) + value + StringFog.decrypt(new byte[]{}, new byte[]{}) + enforce);
        // The count lives on the wrapper, so a new callback for the same wrapper continues it. The
        // first selection leaves 1; the second reaches 2 and dismisses the dialog, as does any
        // later one.
        wrapper.dislikeCount++;
        if (wrapper.dislikeCount >= 2) {
            FeedDialogUtils.dismissFeedDialog();
        }
    }

    @Override
    public void onCancel() {

    }
}

/*
 * Closes the feed dialog through a static FeedDialogUtils call whenever an ExpressResponse ad
 * reports that it was closed. The wrapper it holds plays no part in this.
 */
package com.lannevel.union.sdk.ad;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

public final class BaiduExpressCloseListener implements ExpressResponse.ExpressCloseListener {
    final FullScreenAdWrapper wrapper;

    public BaiduExpressCloseListener(FullScreenAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdClose(ExpressResponse expressResponse) {
        FeedDialogUtils.dismissFeedDialog();
    }
}

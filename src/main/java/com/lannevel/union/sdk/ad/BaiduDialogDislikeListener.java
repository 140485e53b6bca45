/*
 * Dislike listener for a Baidu express ad shown in the feed dialog; it keeps the wrapper it was
 * built for but takes no action on any of the three dislike events.
 */
package com.lannevel.union.sdk.ad;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class BaiduDialogDislikeListener implements ExpressResponse.ExpressDislikeListener {
    final FullScreenAdWrapper wrapper;

    public BaiduDialogDislikeListener(FullScreenAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onDislikeWindowShow() {

    }

    @Override
    public void onDislikeItemClick(String s) {

    }

    @Override
    public void onDislikeWindowClose() {

    }
}

/*
 * Forwards Baidu express dislike-window events (item click, close, show) to the owner's
 * dislikeCallback and does nothing for any event while that callback is null.
 */
package com.lannevel.union.sdk.ad;

import com.baidu.mobads.sdk.api.ExpressResponse;

final class BaiduDislikeListener implements ExpressResponse.ExpressDislikeListener {
    final UnionFeedAdImpl owner;
    BaiduDislikeListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onDislikeItemClick( String reason ) {
        // The reason string from Baidu is dropped: the callback always receives position 0, an
        // empty value and enforce true.
        if ( this.owner.dislikeCallback != null ) {
            this.owner.dislikeCallback.onSelected(0, "", true);
        }
    }

    @Override
    public final void onDislikeWindowClose() {
        if ( this.owner.dislikeCallback != null ) {
            this.owner.dislikeCallback.onCancel();
        }
    }

    @Override
    public final void onDislikeWindowShow() {
        if ( this.owner.dislikeCallback != null ) {
            this.owner.dislikeCallback.onShow();
        }
    }

    

}

package com.lannevel.union.sdk.ad;

import com.baidu.mobads.sdk.api.NativeResponse;

final class BaiduDislikeListener implements NativeResponse.AdDislikeListener {
    final UnionFeedAdImpl owner;
    BaiduDislikeListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onDislikeItemClick( String reason ) {
        if ( this.owner.dislikeCallback != null ) {
            this.owner.dislikeCallback.onSelected();
        }
    }

    @Override
    public final void onDislikeWindowClose() {
    }

    @Override
    public final void onDislikeWindowShow() {
    }

    

}

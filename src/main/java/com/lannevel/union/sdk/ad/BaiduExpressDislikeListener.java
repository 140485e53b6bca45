package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lannevel.union.sdk.StringFog;

final class BaiduExpressDislikeListener implements ExpressResponse.ExpressDislikeListener {
    final UnionFeedAdImpl owner;
    BaiduExpressDislikeListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onDislikeItemClick( String reason ) {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + reason);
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

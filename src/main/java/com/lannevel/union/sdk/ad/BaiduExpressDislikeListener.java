/*
 * Forwards Baidu express dislike-window events to the owner's dislikeCallback and logs each chosen
 * reason first. Unlike BaiduDislikeListener, it passes Baidu's reason text through to the
 * callback.
 */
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
        // The log message is a StringFog.decrypt result with the reason appended; a null reason is
        // concatenated as the text "null".
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + reason);
        if ( this.owner.dislikeCallback != null ) {
            // Position is fixed at 0 and enforce at false; only the reason string comes from
            // Baidu.
            this.owner.dislikeCallback.onSelected(0, reason, false);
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

/*
 * Passes TTAdDislike dislike events (cancel, selection, show) to the owner's dislikeCallback and
 * logs each selection first. Every event is dropped while that callback is null.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lannevel.union.sdk.StringFog;

final class TtDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final UnionFeedAdImpl owner;
    TtDislikeListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onCancel() {
        if ( this.owner.dislikeCallback != null ) {
            this.owner.dislikeCallback.onCancel();
        }
    }

    @Override
    public final void onSelected( int position, String value, boolean enforce ) {
        // The log line joins position, value and enforce with separator strings taken from
        // StringFog.decrypt.
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + position + StringFog.decrypt(new byte[]{}, new byte[]{}) + value
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + enforce);
        if ( this.owner.dislikeCallback != null ) {
            // Unlike the Baidu and Kuaishou dislike handlers, this passes all three arguments
            // through unchanged.
            this.owner.dislikeCallback.onSelected(position, value, enforce);
        }
    }

    @Override
    public final void onShow() {
        if ( this.owner.dislikeCallback != null ) {
            this.owner.dislikeCallback.onShow();
        }
    }

    

}

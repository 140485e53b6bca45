/*
 * Receives LiquidAdDownloadListener download events and only writes them to the debug log. It
 * sends no reports and changes none of the owner's state.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.union.sdk.StringFog;

final class LiquidDownloadListener implements LiquidAdDownloadListener {
    final UnionFeedAdImpl owner;
    LiquidDownloadListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onDownloadFailed( int code , String message ) {
        // Only the message is appended to the log line; the failure code is not logged.
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + message);
    }

    @Override
    public final void onDownloadFinished() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    @Override
    public final void onDownloadStarted() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    

}

/*
 * Relays click and show events of a LiquidFeedAd to the owner's interaction listener, logging each
 * event first. Unlike the other networks' listeners here, it sends nothing to AdEventReporter,
 * leaves adInfo.source as it is and triggers no preload.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.union.sdk.StringFog;

final class LiquidInteractionListener implements LiquidFeedAd.InteractionListener {
    final UnionFeedAdImpl owner;
    final ViewGroup container;
    LiquidInteractionListener( UnionFeedAdImpl owner, ViewGroup container ) {
        this.owner = owner;
        this.container = container;
        

    }

    @Override
    public final void onAdClick( View view , LiquidFeedAd ad ) {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The click is attributed to owner.adInfo rather than to the ad passed in, and the
        // listener is skipped when it is null.
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdValidClick(this.owner.adInfo);
        }
    }

    @Override
    public final void onAdShow( LiquidFeedAd ad ) {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            // Passing 0 and getType() matches the other show handlers, so the listener receives
            // the same shape for every network.
            this.owner.interactionListener.onAdShow(this.owner.adInfo, 0, this.owner.getType());
        }
    }

    

}

/*
 * Relays TT native express ad events for a UnionFeedAdImpl. A click notifies the owner's listener
 * and then reports through reportAdInstalled. A show notifies the listener, overwrites
 * adInfo.source, reports an impression unless owner.slotFlag is set, always reports reward tips
 * and requests a preload for the owner's adSlot. This is the same sequence KsInteractionListener
 * follows, and render callbacks are ignored.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final UnionFeedAdImpl owner;
    TtExpressInteractionListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onAdClicked( View view , int type ) {
        // The view and type arguments play no part; every click is attributed to owner.adInfo.
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdValidClick(this.owner.adInfo);
        }
        AdEventReporter.reportAdInstalled(this.owner.adInfo);
    }

    @Override
    public final void onAdShow( View view , int type ) {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdShow(this.owner.adInfo, 0, this.owner.getType());
        }
        // Source is overwritten after the listener call, so the listener sees the previous value.
        if ( this.owner.adInfo != null ) {
            this.owner.adInfo.source = StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }
        // A true slotFlag suppresses only the impression report; reward tips and the preload still
        // run.
        if ( !this.owner.slotFlag ) {
            AdEventReporter.reportAdImpression(this.owner.adInfo);
        }
        AdEventReporter.reportAdRewardTips(this.owner.adInfo);
        // A preload is requested on every onAdShow call, with no check for repeated shows.
        AdCacheManager.getInstance().preloadFeedWf(this.owner.adSlot);
    }

    @Override
    public final void onRenderFail( View view , String message , int code ) {}

    @Override
    public final void onRenderSuccess( View view , float width , float height ) {}

    

}

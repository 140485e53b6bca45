/*
 * Reacts to click and exposure events of a Baidu express ad on behalf of a UnionFeedAdImpl. A
 * click notifies the owner's interaction listener and then reports through AdEventReporter. An
 * exposure notifies the listener, overwrites adInfo.source, reports reward tips and asks
 * AdCacheManager to preload the next feed ad for the owner's adSlot. Render and union-click
 * callbacks are ignored.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class BaiduExpressInteractionListener implements ExpressResponse.ExpressInteractionListener {
    final UnionFeedAdImpl owner;
    final ExpressResponse response;
    BaiduExpressInteractionListener( UnionFeedAdImpl owner, ExpressResponse response ) {
        this.owner = owner;
        this.response = response;
        

    }

    @Override
    public final void onAdClick() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The listener runs before the report, so an exception thrown by the listener would skip
        // reportAdInstalled.
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdValidClick(this.owner.adInfo);
        }
        AdEventReporter.reportAdInstalled(this.owner.adInfo);
    }

    @Override
    public final void onAdExposed() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            // The second argument is fixed at 0 and the third is the owner's getType(), the same
            // shape every show handler here uses.
            this.owner.interactionListener.onAdShow(this.owner.adInfo, 0, this.owner.getType());
        }
        // Source is set only after the listener has been told, so the listener still sees the
        // earlier source value.
        if ( this.owner.adInfo != null ) {
            this.owner.adInfo.source = StringFog.decrypt(new byte[]{},
                    new byte[]{});
        }
        AdEventReporter.reportAdRewardTips(this.owner.adInfo);
        // A preload is requested on every exposure callback; nothing here guards against repeated
        // exposures.
        AdCacheManager.getInstance().preloadFeedWf(this.owner.adSlot);
    }

    @Override
    public final void onAdRenderFail( View view , String message , int code ) {}

    @Override
    public final void onAdRenderSuccess( View view , float width , float height ) {}

    @Override
    public final void onAdUnionClick() {}

    

}

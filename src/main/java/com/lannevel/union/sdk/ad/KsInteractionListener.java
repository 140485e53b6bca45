/*
 * Relays Kuaishou feed ad events for a UnionFeedAdImpl. A click notifies the owner's listener and
 * then reports. A show notifies the listener, overwrites adInfo.source, reports an impression
 * unless owner.slotFlag is true, always reports reward tips, and asks AdCacheManager to preload
 * for the owner's adSlot. Dislike clicks reach the dislikeCallback with fixed arguments, and
 * download-tip dialog events are ignored.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class KsInteractionListener implements KsFeedAd.AdInteractionListener {
    final UnionFeedAdImpl owner;
    KsInteractionListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onAdClicked() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdValidClick(this.owner.adInfo);
        }
        AdEventReporter.reportAdInstalled(this.owner.adInfo);
    }

    @Override
    public final void onAdShow() {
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
        AdCacheManager.getInstance().preloadFeedWf(this.owner.adSlot);
    }

    @Override
    public final void onDislikeClicked() {
        if ( this.owner.dislikeCallback != null ) {
            // The callback gets position 0, an empty value and enforce true, the same fixed
            // arguments BaiduDislikeListener uses.
            this.owner.dislikeCallback.onSelected(0, "", true);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {}

    @Override
    public final void onDownloadTipsDialogShow() {}

    

}

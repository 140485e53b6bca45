/*
 * Handles clicks on a Baidu native ad view for its owning UnionFeedAdImpl. Each click first
 * reports through AdEventReporter. When the response's action type is 2, it also caches the
 * owner's ad info under its appPackage and sends a second report. It then forwards the click to
 * the owner's interaction listener if one is set.
 */
package com.lannevel.union.sdk.ad;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;

final class BaiduClickListener implements View.OnClickListener {
    final UnionFeedAdImpl owner;
    final NativeResponse response;
    /**
     * Neither argument is null-checked here, so onClick dereferences owner, owner.adInfo and
     * response directly.
     */
    BaiduClickListener( UnionFeedAdImpl owner, NativeResponse response ) {
        this.owner = owner;
        this.response = response;
        

    }

    @Override
    public final void onClick( View view ) {
        AdEventReporter.reportAdInstalled(this.owner.adInfo);
        // Only a response whose getAdActionType() returns 2 goes through the cache and
        // second-report steps; any other value goes straight to the listener.
        if ( this.response.getAdActionType() == 2 ) {
            AdPreloader.cacheAd(this.owner.adInfo.appPackage, this.owner.adInfo);
            AdEventReporter.reportAdSkip(this.owner.adInfo);
        }
        // The listener is optional; the reports above are sent whether or not it is set.
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdValidClick(this.owner.adInfo);
        }
    }

    

}

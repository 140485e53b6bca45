/*
 * Bridges GDT unified native ad events to a UnionFeedAdImpl. Clicks and exposures go to the
 * owner's interaction listener and AdEventReporter, and errors are only logged. onADStatusChanged
 * reads the ad data's app status and reports statuses 4 and 8 at most once each per listener
 * instance, using the two flags. Status 8 also caches adInfo through AdLoader under the app
 * package.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

final class GdtNativeEventListener implements NativeADEventListener {
    final UnionFeedAdImpl owner;
    final ViewGroup container;
    final NativeUnifiedADData adData;
    // Each app status change is reported only once.
    private boolean downloadStartedReported;
    private boolean installedReported;
    GdtNativeEventListener( UnionFeedAdImpl owner, ViewGroup container, NativeUnifiedADData adData ) {
        this.owner = owner;
        this.container = container;
        this.adData = adData;
        

    }

    @Override
    public final void onADClicked() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdValidClick(this.owner.adInfo);
        }
        // The report follows the listener call, so it is skipped if the listener throws.
        AdEventReporter.reportAdInstalled(this.owner.adInfo);
    }

    @Override
    public final void onADError( AdError error ) {
        // The error is dereferenced without a check, and its code and message are joined with a
        // separator string.
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{},
                new byte[]{}) + error.getErrorMsg());
    }

    @Override
    public final void onADExposed() {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if ( this.owner.interactionListener != null ) {
            this.owner.interactionListener.onAdShow(this.owner.adInfo, 0, this.owner.getType());
        }
        // The impression is reported unconditionally here, unlike the Kuaishou and TT listeners,
        // which skip it when owner.slotFlag is set.
        AdEventReporter.reportAdImpression(this.owner.adInfo);
        AdEventReporter.reportAdRewardTips(this.owner.adInfo);
    }

    @Override
    public final void onADStatusChanged() {
        // A null adData or a non-app ad ignores status changes entirely.
        if ( this.adData != null && this.adData.isAppAd() ) {
            // Status 4 is handled first and returns, so a single callback reports at most one
            // stage. Example: the first status-4 callback reports and sets the flag. A later
            // status-4 callback falls through to the status-8 check, which fails, so nothing
            // happens.
            if ( this.adData.getAppStatus() == 4 && !this.downloadStartedReported ) {
                AdEventReporter.reportAdSkip(this.owner.adInfo);
                this.downloadStartedReported = true;
                Log.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                return;
            }
            // getAppStatus() is called again rather than reused. This path reads
            // owner.adInfo.appPackage directly, so it needs adInfo to be non-null.
            if ( this.adData.getAppStatus() == 8 && !this.installedReported ) {
                // The cache write comes before the report, and the flag is set only after both
                // have run.
                AdLoader.cacheAd(this.owner.adInfo.appPackage, this.owner.adInfo);
                AdEventReporter.reportAdComplete(this.owner.adInfo);
                this.installedReported = true;
                Log.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    

}

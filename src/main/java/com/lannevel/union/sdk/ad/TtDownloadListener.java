/*
 * Tracks TT app downloads for a UnionFeedAdImpl. The first active-progress callback reports once
 * through reportAdSkip. The first finished callback reports through reportAdComplete and, when
 * adInfo is set, stores it through AdLoader2.putAdCache keyed by the app package. Failures are
 * only logged, the pause, idle and installed callbacks do nothing, and the two flags stop repeated
 * callbacks from reporting again.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtDownloadListener implements TTAppDownloadListener {
    final UnionFeedAdImpl owner;
    // Each download stage is reported only once.
    private boolean downloadActiveReported;
    private boolean downloadFinishedReported;
    TtDownloadListener( UnionFeedAdImpl owner ) {
        this.owner = owner;
        

    }

    @Override
    public final void onDownloadActive( long totalBytes , long currentBytes , String fileName , String appName ) {
        // Progress callbacks can arrive many times. For example, calls at 10% and at 50% produce
        // one report, because the byte counts are never consulted and the flag blocks the second
        // call.
        if ( !this.downloadActiveReported ) {
            Log.d(StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            AdEventReporter.reportAdSkip(this.owner.adInfo);
            this.downloadActiveReported = true;
        }
    }

    @Override
    public final void onDownloadFailed( long totalBytes , long currentBytes , String fileName , String appName ) {
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    @Override
    public final void onDownloadFinished( long totalBytes , String fileName , String appName ) {
        if ( !this.downloadFinishedReported ) {
            Log.d(StringFog.decrypt(new byte[]{},
                    new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // The report runs even when adInfo is null; only the cache step is guarded.
            AdEventReporter.reportAdComplete(this.owner.adInfo);
            if ( this.owner.adInfo != null ) {
                // The appPackage value is used as the key as is, with no null or empty check.
                String cacheKey = this.owner.adInfo.appPackage;
                Log.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheKey);
                AdLoader2.putAdCache(cacheKey, this.owner.adInfo);
            }
            // The flag is set after the cache attempt, so the whole block runs at most once per
            // listener instance.
            this.downloadFinishedReported = true;
        }
    }

    @Override
    public final void onDownloadPaused( long totalBytes , long currentBytes , String fileName , String appName ) {}

    @Override
    public final void onIdle() {}

    @Override
    public final void onInstalled( String fileName , String appName ) {}

    

}

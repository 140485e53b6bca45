/*
 * Turns the download callbacks of a TT draw feed ad in the compact layout, scenes 1 to 3, into
 * report events. The first active-download callback sends one reportAdSkip event. The first
 * finished callback sends one reportAdComplete event and caches the ad's AdInfo2 in AdLoader2
 * under its app package. The two flags limit each event to one per listener instance. Failures are
 * only logged, and pause, idle and install do nothing.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.report.AdEventReporter;

class TTDrawFeedDownloadListener implements TTAppDownloadListener {
    /**
     * Set after the first report, so repeated progress callbacks add no more events.
     */
    private boolean downloadActiveReported;
    private boolean downloadFinishedReported;
    final  DrawVideoAdImpl drawAd;

    TTDrawFeedDownloadListener(DrawVideoAdImpl drawAd) {
        this.drawAd = drawAd;
    }

    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!downloadActiveReported) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdSkip(drawAd.adInfo);
            downloadActiveReported = true;
        }
    }

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!downloadFinishedReported) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdComplete(drawAd.adInfo);
            if (drawAd.adInfo != null) {
                // The cache key is the package name from adInfo. This step is skipped when adInfo
                // is null, though reportAdComplete has already run.
                String appPackage = drawAd.adInfo.appPackage;
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + appPackage);
                AdLoader2.putAdCache(appPackage, drawAd.adInfo);
            }
            downloadFinishedReported = true;
        }
    }

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    public void onIdle() {
    }

    public void onInstalled(String fileName, String appName) {
    }
}

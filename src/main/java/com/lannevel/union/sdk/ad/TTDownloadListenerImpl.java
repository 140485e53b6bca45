/*
 * Reports download progress for ttAd ads that showRewardVideoAd gives a download listener, those
 * whose interaction type is 4. Each flag makes its report fire at most once per listener instance,
 * and one instance is made per show. The first active-download callback sends reportAdSkip; the
 * first finished download sends reportAdComplete and caches adInfo under its app package through
 * AdLoader2. Paused, idle and installed callbacks do nothing, and a failed download is only
 * logged.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * 穿山甲 下载的回调
 */
final class TTDownloadListenerImpl implements TTAppDownloadListener {

    final RewardVideoAdImpl adImpl;

    TTDownloadListenerImpl(RewardVideoAdImpl rewardVideoAdImpl) {
        this.adImpl = rewardVideoAdImpl;
    }

    /**
     * Set after the first onDownloadActive, which fires repeatedly while progress updates arrive,
     * so the skip report goes out once.
     */
    private boolean downloadReport = false;
    /**
     * Guards the completion report and cache write against repeated onDownloadFinished calls.
     */
    private boolean installReport = false;

    @Override
    public final void onIdle() {

    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!downloadReport) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportAdSkip(adImpl.adInfo);
            downloadReport = true;
        }
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onInstalled(String fileName, String appName) {

    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!installReport) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

            // Sent even when adInfo is null; only the cache write below needs adInfo.
            AdEventReporter.reportAdComplete(adImpl.adInfo);

            if (adImpl.adInfo != null) {
                String appPackage = adImpl.adInfo.appPackage;

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + appPackage);

                AdLoader2.putAdCache(appPackage, adImpl.adInfo);

            }
            installReport = true;
        }
    }
}

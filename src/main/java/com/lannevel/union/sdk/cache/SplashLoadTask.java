/*
 * Takes a splash ad from AdSelector for one slot and delivers it only if the cache is not yet
 * filled. On delivery it cancels all pending delayHandler work, marks the AdCacheManager as
 * filled, and passes the ad to the listener.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionSplashAd;

/**
 * 开屏预加载， 单次广告
 */
final class SplashLoadTask implements Runnable {
    final long slotId;
    final AdCacheManager adCache;
    final UnionSplashAd.UnionSplashAdListener listener;

    SplashLoadTask(AdCacheManager adCache, long slotId, UnionSplashAd.UnionSplashAdListener listener){
        this.adCache = adCache;
        this.slotId = slotId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any exception, including one thrown by the listener, is dropped without logging.
        try {
            UnionSplashAd splashAd = AdSelector.getSplashAd(this.slotId, adCache.cacheFilled);
            // Delivery requires a listener, an ad and an unfilled cache. Once a run has marked the
            // cache filled, later runs deliver nothing.
            if (listener != null && splashAd != null && !adCache.cacheFilled) {
                // Passing null to removeCallbacksAndMessages clears every callback and message
                // queued on that handler.
                this.adCache.delayHandler.removeCallbacksAndMessages((Object) null);
                // The cache is marked filled before onLoad is called, so it stays marked even if
                // the listener throws.
                AdCacheManager.markCacheFilled(this.adCache);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                this.listener.onLoad(splashAd);
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Wraps one loaded interstitial-style ad from one of several ad SDKs behind the UnionInteractionAd
 * interface. It holds a field for each SDK's ad object, plus the shared AdInfo2, slot and
 * listener. In getType and render, the branch is chosen by the source string, compared
 * case-insensitively against decoded constants, together with which ad object is non-null. render
 * posts to the main thread, attaches the matching listener class and shows the ad once. Those
 * listeners read and write this object's package-private fields, such as adInfo, showTime and
 * isPreloaded, while isValid and getCacheTime measure age from loadTime.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.KsShowListener;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;
import java.util.Map;

public final class InteractionAdImpl implements UnionInteractionAd {

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Shared with the listener classes, which read it for every report; NativeExpressListener also
     * overwrites its source field when the ad shows.
     */
    AdInfo2 adInfo;
    ExpressInterstitialAd bdExpressAd;
    UnionAdSlot adSlot;
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * The three ad-typed constructors leave this default in place; only the String constructor
     * replaces it.
     */
    private String source = StringFog.decrypt(new byte[]{}, new byte[]{});
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Millisecond timestamp taken at construction; it is the base for both getCacheTime and
     * isValid.
     */
    private long loadTime = 0L;
    /**
     * Checked inside the posted task, so the ad is shown at most once even if render is called
     * again.
     */
    private boolean rendered;
    /**
     * Written by FullScreenVideoListener.onAdShow and read in its onAdClose to report the display
     * duration.
     */
    long showTime = 0L;
    TTNativeExpressAd nativeExpressAd;
    private UnifiedInterstitialAD unifiedInterstitialAd;
    UnionInteractionAd.InteractionListener interactionListener;
    /**
     * When true, NativeExpressListener skips its impression report when the ad shows.
     */
    boolean isPreloaded;
    /**
     * Bound to the main looper, so render's show calls run on the UI thread whichever thread calls
     * render.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used when the ad object is attached later through setUnifiedInterstitialAD or
     * setBdExpressInterstitialAd; adInfo stays null until setAdInfo is called.
     */
    public InteractionAdImpl(String source) {
        this.source = source;
        this.unifiedInterstitialAd = null;
        this.loadTime = System.currentTimeMillis();
    }

    public InteractionAdImpl(TTNativeExpressAd ad, AdInfo2 info, boolean preloaded, UnionAdSlot slot) {
        this.nativeExpressAd = ad;
        this.adInfo = info;
        this.loadTime = System.currentTimeMillis();
        this.isPreloaded = preloaded;
        this.adSlot = slot;
    }

    public InteractionAdImpl(TTFullScreenVideoAd ad, AdInfo2 info, boolean preloaded, UnionAdSlot slot) {
        this.fullScreenVideoAd = ad;
        this.adInfo = info;
        this.loadTime = System.currentTimeMillis();
        this.isPreloaded = preloaded;
        this.adSlot = slot;
    }

    public InteractionAdImpl(KsInterstitialAd ad, AdInfo2 info, boolean preloaded, UnionAdSlot slot) {
        this.ksInterstitialAd = ad;
        this.adInfo = info;
        this.loadTime = System.currentTimeMillis();
        this.isPreloaded = preloaded;
        this.adSlot = slot;
    }

    @Override
    public final AdInfo2 getAdInfo() {
        return this.adInfo;
    }

    @Override
    public final ExpressInterstitialAd getBdExpressInterstitialAd() {
        return this.bdExpressAd;
    }

    @Override
    public final String getCacheTime() {
        // Integer division truncates, so an ad loaded 59,999 ms ago reports "59".
        long cacheSeconds = (System.currentTimeMillis() - this.loadTime) / 1000L;
        return cacheSeconds + "";
    }

    @Override
    public final String getCpm() {
        // As in getId, getTitle and getWfSort, a missing adInfo yields an empty string; source()
        // below returns null instead.
        return this.adInfo != null ? this.adInfo.price : "";
    }

    @Override
    public final String getId() {
        return this.adInfo != null ? this.adInfo.adId : "";
    }

    @Override
    public final UnionInteractionAd.InteractionListener getInteractionListener() {
        return this.interactionListener != null ? this.interactionListener : null;
    }

    @Override
    public final KsInterstitialAd getKsInterstitialAd() {
        return this.ksInterstitialAd;
    }

    @Override
    public final String getSource() {
        return this.source;
    }

    @Override
    public final TTFullScreenVideoAd getTTFullScreenVideoAd() {
        return this.fullScreenVideoAd;
    }

    @Override
    public final String getTitle() {
        return this.adInfo != null ? this.adInfo.title : "";
    }

    @Override
    public final int getType() {
        // Source and ad object must both match. Any other source or a null ad object gives 0, as
        // do the KsInterstitialAd and ExpressInterstitialAd cases.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(this.source) && this.nativeExpressAd != null) {
            return this.nativeExpressAd.getInteractionType();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(this.source) && this.fullScreenVideoAd != null) {
            return this.fullScreenVideoAd.getInteractionType();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(this.source) && this.unifiedInterstitialAd != null) {
            return this.unifiedInterstitialAd.getAdPatternType();
        } else {
            return 0;
        }
    }

    @Override
    public final UnifiedInterstitialAD getUnifiedInterstitialAD() {
        return this.unifiedInterstitialAd;
    }

    @Override
    public final String getWfSort() {
        if (this.adInfo == null) {
            return "";
        } else {
            return this.adInfo.deepLinkUrl;
        }
    }

    @Override
    public final boolean isValid() {
        // Ads expire after 20 minutes unless the ad info gives its own lifetime.
        long expireMillis = 1200000L;
        // A zero or negative expireTime keeps the default. The value is used as milliseconds, so
        // 600000 gives a ten-minute lifetime.
        if (this.adInfo != null && this.adInfo.expireTime > 0L) {
            expireMillis = this.adInfo.expireTime;
        }

        // An ad exactly expireMillis old is already invalid. Because the age check comes first, an
        // expired ad never reaches the SDK's own isValid or the event below.
        if (System.currentTimeMillis() - this.loadTime >= expireMillis) {
            return false;
        } else {
            if (this.unifiedInterstitialAd != null) {
                boolean valid = this.unifiedInterstitialAd.isValid();
                AdInfo2 info = this.adInfo;
                // Each call sends a tracking event carrying the SDK's answer and, when adInfo is
                // set, its ids, then returns that same answer.
                Map params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(valid));
                if (info != null) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), info.adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + info.id);
                }

                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                return valid;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void release() {
        // Each branch nulls its field, so a repeated call skips it. fullScreenVideoAd is only
        // dropped, and the Ks and express interstitial references are left as they are.
        if (this.nativeExpressAd != null) {
            this.nativeExpressAd.destroy();
            this.nativeExpressAd = null;
        }

        if (this.unifiedInterstitialAd != null) {
            this.unifiedInterstitialAd.close();
            this.unifiedInterstitialAd.destroy();
            this.unifiedInterstitialAd = null;
        }

        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }

    }

    @Override
    public final void render() {
        // The work is queued, so render returns before anything is shown, and the rendered check
        // runs on the main thread.
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (!InteractionAdImpl.this.rendered) {
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(InteractionAdImpl.this.source) && InteractionAdImpl.this.nativeExpressAd != null && InteractionAdImpl.this.nativeExpressAd != null) {
                        InteractionAdImpl.this.nativeExpressAd.setExpressInteractionListener(new NativeExpressListener(InteractionAdImpl.this));
                        // A download listener is attached only when getInteractionType returns 4;
                        // other types get only the interaction listener.
                        if (InteractionAdImpl.this.nativeExpressAd.getInteractionType() == 4) {
                            InteractionAdImpl.this.nativeExpressAd.setDownloadListener(new NativeExpressDownloadListener(InteractionAdImpl.this));
                        }

                        // For this type, render only prepares the view;
                        // NativeExpressListener.onRenderSuccess is what shows it.
                        InteractionAdImpl.this.nativeExpressAd.render();
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(InteractionAdImpl.this.source) && InteractionAdImpl.this.fullScreenVideoAd != null && InteractionAdImpl.this.fullScreenVideoAd != null) {
                        InteractionAdImpl.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(InteractionAdImpl.this));
                        if (InteractionAdImpl.this.fullScreenVideoAd.getInteractionType() == 4) {
                            InteractionAdImpl.this.fullScreenVideoAd.setDownloadListener(new FullScreenDownloadListener(InteractionAdImpl.this));
                        }

                        InteractionAdImpl.this.fullScreenVideoAd.showFullScreenVideoAd(UnionActivityUtils.getInstance().getCurrentActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, (String)null);
                        // After showing, getTTFullScreenVideoAd, getType and release see null; the
                        // listener set above holds this object, not the ad.
                        InteractionAdImpl.this.fullScreenVideoAd = null;
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(InteractionAdImpl.this.source) && InteractionAdImpl.this.ksInterstitialAd != null && InteractionAdImpl.this.ksInterstitialAd != null) {
                        InteractionAdImpl.this.ksInterstitialAd.setAdInteractionListener(new KsInterstitialListener(InteractionAdImpl.this));
                        KsInterstitialAd ad = InteractionAdImpl.this.ksInterstitialAd;
                        AdInfo2 info = InteractionAdImpl.this.adInfo;
                        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
                        if (ad != null) {
                            ad.showInterstitialAd(activity, new KsShowListener());
                        } else {
                            AdEventReporter.reportAdEventWithMessage((AdInfo2)null, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(InteractionAdImpl.this.source) && InteractionAdImpl.this.unifiedInterstitialAd != null) {
                        // Showing is handed to AdLoader and AdPreloader helpers with the ad,
                        // adInfo and current activity; no listener is attached here.
                        AdLoader.showInterstitialWhenValid(InteractionAdImpl.this.unifiedInterstitialAd, InteractionAdImpl.this.adInfo, UnionActivityUtils.getInstance().getCurrentActivity());
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(InteractionAdImpl.this.source) && InteractionAdImpl.this.bdExpressAd != null) {
                        AdPreloader.showExpressInterstitial(InteractionAdImpl.this.bdExpressAd, InteractionAdImpl.this.adInfo, UnionActivityUtils.getInstance().getCurrentActivity());
                    }

                    // Set even when no branch matched, so an unmatched source or a missing ad
                    // object turns every later render into a no-op.
                    InteractionAdImpl.this.rendered = true;
                }
            }
        });
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setAdInfo(AdInfo2 info) {
        this.adInfo = info;
    }

    @Override
    public final void setBdExpressInterstitialAd(ExpressInterstitialAd ad) {
        this.bdExpressAd = ad;
    }

    @Override
    public final void setInteractionListener(UnionInteractionAd.InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void setUnifiedInterstitialAD(UnifiedInterstitialAD ad) {
        this.unifiedInterstitialAd = ad;
    }

    @Override
    public final String source() {
        // Reads adInfo.source, not the source field returned by getSource, and gives null when
        // adInfo is missing.
        return this.adInfo != null ? this.adInfo.source : null;
    }
}

/*
 * Wraps one loaded reward-video ad from any of several ad networks behind UnionRewardVideoAd,
 * recording its creation time and platform tag. Each constructor stores one network's ad object,
 * or the caller sets a public field after using the platform-only constructor. isValid and
 * showRewardVideoAd pick the network by matching the platform tag and checking that the matching
 * ad field is non-null; the first branch that matches wins. At show time an adapter is attached
 * that captures the current listener and reports through the handler, playStartTime and adInfo
 * fields the adapters read and write. Set the listener before showing, because later changes do
 * not reach an adapter that was already attached.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.RewardedVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.xunmeng.amiibo.rewardvideo.RewardVideoAD;

import java.util.HashMap;

/**
 * 激励视频的实现
 */
public final class RewardVideoAdImpl implements UnionRewardVideoAd {

    public TTRewardVideoAd ttAd;
    public KsRewardVideoAd ksAd;
    /**
     * Private, unlike the other ad fields, so it can only be set through its constructor.
     */
    private LiquidRewardVideoAd liquidAd;
    public com.baidu.mobads.sdk.api.RewardVideoAd baiduAd;
    public com.qq.e.ads.rewardvideo.RewardVideoAD gdtAd;
    public UnifiedVivoRewardVideoAd vivoAd;
    public IQyRewardVideoAd iqiyiAd;
    public RewardAd huaweiAd;
    public RewardVideoAd oppoAd;
    public RewardVideoAD xunmengAd;
    public RewardedVideoAd noahAd;
    public WindRewardVideoAd sigmobAd;

    private UnionRewardAdInteractionListener interactionListener;

    /**
     * Package-private so the adapters can read it for reporting; it can be swapped with setAdInfo.
     */
    AdInfo2 adInfo;

    private String platform;
    /**
     * Creation time in epoch milliseconds; getCacheTime and the expiry check in isValid both
     * measure from it.
     */
    private long createTime = 0;

    public RewardVideoAdImpl(TTRewardVideoAd ttAd, AdInfo2 ad) {
        createTime = System.currentTimeMillis();
        this.platform = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ttAd = ttAd;
        this.adInfo = ad;
    }

    public RewardVideoAdImpl(KsRewardVideoAd ksAd, AdInfo2 ad) {
        createTime = System.currentTimeMillis();
        this.platform = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ksAd = ksAd;
        this.adInfo = ad;
    }

    public RewardVideoAdImpl(LiquidRewardVideoAd liquidAd, AdInfo2 ad) {
        createTime = System.currentTimeMillis();
        this.platform = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.liquidAd = liquidAd;
        this.adInfo = ad;
    }

    /**
     * Leaves every ad field null; the caller must assign the matching public field, or the show
     * falls through to the final error branch.
     */
    public RewardVideoAdImpl(AdInfo2 info2, String platForm) {
        createTime = System.currentTimeMillis();
        this.platform = platForm;
        this.adInfo = info2;
    }

    @Override
    public final String source() {
        return adInfo != null ? adInfo.source : null;
    }

    @Override
    public final String getCpm() {
        // Defaults to adInfo.price; for two particular source tags the numeric ecpm is used
        // instead, and with no adInfo a fixed tag string is returned.
        String cpm = adInfo != null ? adInfo.price : StringFog.decrypt(new byte[]{}, new byte[]{});
        if (adInfo != null && (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.source)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.source))) {
            cpm = String.valueOf(adInfo.ecpm);
        }

        return cpm;
    }

    @Override
    public final int getAdIndex() {
        return AdCacheManager.initialized ? 2 : 1;
    }

    @Override
    public final String getWfSort() {
        if (adInfo == null) return "";
        return adInfo.deepLinkUrl;
    }

    @Override
    public final boolean isApp() {
        // With no adInfo this reports true.
        return adInfo != null ? adInfo.hasToken : true;
    }

    @Override
    public final int getProType() {
        return adInfo != null ? adInfo.price2 : -1;
    }

    @Override
    public final String getId() {
        // Only the Liquid path returns the network's own id; every other case uses adInfo.adId, or
        // "" with no adInfo.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform) && this.liquidAd != null) {
            return liquidAd.getId();
        }
        return adInfo != null ? adInfo.adId : "";
    }

    @Override
    public final String getCacheTime() {
        long cache = System.currentTimeMillis() - createTime;
        // Whole seconds since creation, truncated: 2500 ms gives "2".
        return cache / 1000 + "";
    }

    @Override
    public final boolean isClose() {
        if (adInfo != null) {
            // True only when adInfo.dataSignature equals one fixed tag; false with no adInfo.
            return StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.dataSignature);
        }
        return false;
    }

    @Override
    public final void setAdInfo(AdInfo2 adInfo2) {
        this.adInfo = adInfo2;
    }

    @Override
    public final AdInfo2 getAdInfo() {
        return adInfo;
    }

    @Override
    public final boolean isValid() {

        //激励视频默认 10 分钟过期
        long tempStartTime = 10 * 60 * 1000;
        // A positive adInfo.expireTime replaces the default 600000 ms; 0 or negative keeps the
        // default. With expireTime 300000, an ad created 6 minutes ago is expired.
        if (adInfo != null) {
            long tempTime = adInfo.expireTime;
            if (tempTime > 0) {
                tempStartTime = tempTime;
            }
        }

        long cacheTime = System.currentTimeMillis() - createTime;
        // Expiry is checked first, so a stale ad is invalid whatever the network says.
        if (cacheTime >= tempStartTime) return false;

        // Only five networks get a readiness check, each only when its ad object is set; all
        // others, and any case where no branch matches, count as valid once they pass expiry.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(platform) && this.oppoAd != null) {
            return oppoAd.isReady();
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(platform) && this.gdtAd != null) {
            return gdtAd.isValid();
        }

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(platform) && this.noahAd != null) {
            return noahAd.isValid();
        }

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(platform) && this.sigmobAd != null) {
            return sigmobAd.isReady();
        }

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(platform) && this.iqiyiAd != null) {
            return iqiyiAd.isValid();
        }
        return true;
    }

    @Override
    public final UnionRewardAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    @Override
    public final void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Created on the main looper so that posted work, here and in IQyRewardAdapter, runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by the adapters when playback starts and read at close and reward time to compute
     * watch duration.
     */
    long playStartTime = 0;

    @Override
    public final void showRewardVideoAd(final Activity activity) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                , StringFog.decrypt(new byte[]{}, new byte[]{})
                        + platform);

        // Records the showing activity before the post, so it is set even though the show itself
        // runs later.
        UnionActivityUtils.getInstance().setCurrentNotAdActivity(activity);

        // All network show calls run on the main thread through this post, so showRewardVideoAd
        // returns before the ad is shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isClicked = false;
                if (adInfo != null) {
                    // Stores the seconds since creation on adInfo at show time.
                    adInfo.nativeTemplate = getCacheTime();
                    isClicked = adInfo.isClicked;
                }

                // Counted on every show attempt, including branches that only log or report a
                // failure.
                UnionRewardAdCountUtils.addRewardAdCount();

                if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform))
                        && liquidAd != null) {
                    //Liquid 广告展示
                    liquidAd.setInteractionListener(new LiquidInteractionAdapter(RewardVideoAdImpl.this, interactionListener));
                    // isClicked comes from adInfo and is false when adInfo is null.
                    liquidAd.showRewardVideoAd(activity, isClicked);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && ttAd != null) {
                    if (ttAd != null) {
                        ttAd.setRewardAdInteractionListener(new TTRewardAdapter(RewardVideoAdImpl.this, interactionListener));

                        // The download listener is attached only when getInteractionType() returns
                        // 4.
                        if (ttAd.getInteractionType() == 4) {
                            ttAd.setDownloadListener(new TTDownloadListenerImpl(RewardVideoAdImpl.this));
                        }
                    }
                    ttAd.showRewardVideoAd(activity);
                    // Cleared after showing, so a second show on this instance no longer matches
                    // this branch and ends in the final else branch, which reports an event.
                    ttAd = null;
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && gdtAd != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdLoader.showRewardVideo(gdtAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)) {
                    // This branch does not check baiduAd for null before handing it on.
                    AdPreloader.showRewardVideo(baiduAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && ksAd != null) {
                    if (ksAd != null) {
                        // Shown only when isAdEnable() is true; otherwise the attempt is only
                        // logged and no listener callback follows.
                        if (ksAd != null && ksAd.isAdEnable()) {
                            ksAd.setRewardAdInteractionListener(new KsRewardAdapter(RewardVideoAdImpl.this, interactionListener));
                            ksAd.showRewardVideoAd(activity, null);
                        } else {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                                    , StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)) {
                    AdDispatcher.showRewardVideo(vivoAd, activity);
                    // Cleared after showing, so the ad object cannot be shown twice through this
                    // instance.
                    vivoAd = null;
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && oppoAd != null) {
                    RewardVideoUtils.showAd(oppoAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && huaweiAd != null) {
                    if (huaweiAd != null) {
                        huaweiAd.setRewardAdListener(new HuaweiRewardAdapter(RewardVideoAdImpl.this, interactionListener));
                    }
                    huaweiAd.show(activity);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && xunmengAd != null) {
                    RewardVideoManager.showAd(xunmengAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && noahAd != null) {
                    // An invalid ad is reported with a null AdInfo2 rather than this instance's
                    // adInfo.
                    if (noahAd != null && noahAd.isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        noahAd.show();
                    } else {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdEventReporter.reportAdEventWithMessage((AdInfo2) null, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && adInfo != null
                        && sigmobAd != null) {
                    //sigmob ad show
                    try {
                        WindRewardVideoAd rewardVideoAd = sigmobAd;
                        // A local copy shadows the field so the checks and the options map use one
                        // consistent adInfo.
                        AdInfo2 adInfo = RewardVideoAdImpl.this.adInfo;
                        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            HashMap<String, String> options = new HashMap<>();
                            options.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.id));
                            options.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // The options map carries adInfo.id and one fixed tag value to the
                            // network's show call.
                            rewardVideoAd.show(options);
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                                    , StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.adId);
                            AdEventReporter.reportAdEventWithMessage(adInfo, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                                , StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(platform)
                        && iqiyiAd != null) {
                    //奇艺联盟广告
                    if (iqiyiAd != null) {
                        iqiyiAd.setRewardVideoAdInteractionListener(new IQyRewardAdapter(RewardVideoAdImpl.this, interactionListener));
                    }
                    iqiyiAd.showRewardVideoAd(activity);
                    // Cleared after showing, like ttAd, so a repeat show reaches the final else
                    // branch.
                    iqiyiAd = null;
                } else {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{})
                            , StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Reached when no tag matches or the matching ad field is null; the platform
                    // tag is sent as the message.
                    AdEventReporter.reportAdEventWithMessage(adInfo, platform);
                }
            }
        });
    }

}

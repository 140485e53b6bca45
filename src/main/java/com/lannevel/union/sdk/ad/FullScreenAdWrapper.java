/*
 * Wraps one loaded full-screen, interstitial or feed-express ad from one of several ad SDKs behind
 * the UnionFullScreenVideoAd interface. Each constructor stamps createTime, stores one SDK object,
 * a type tag in adType and the AdInfo2. showFullScreenVideoAd later posts to the main thread,
 * picks the branch whose tag matches adType and whose SDK object is non-null, attaches a listener
 * and shows the ad. The listener classes in this package read and write adInfo, showTimeMillis,
 * mainHandler, dislikeCount and the static clickCount, so the wrapper holds their shared state.
 * Validity and cache age are both measured from createTime.
 */
package com.lannevel.union.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import java.util.HashMap;

/**
 * CSJ、BaiDu、GDT 全屏视频广告封装类
 */
public final class FullScreenAdWrapper implements UnionFullScreenVideoAd {
    /**
     * The constructors set only baiduExpressResponse, toutiaoFullScreenAd, toutiaoExpressAd,
     * ksFeedAd and ksFullScreenAd. The other SDK fields are public and stay null unless code
     * outside the constructors assigns them.
     */
    public IQyFullScreenAd iqiyiFullScreenAd;
    public KsFullScreenVideoAd ksFullScreenAd;
    public KsFeedAd ksFeedAd;
    /**
     * showFullScreenVideoAd compares this case-insensitively against decoded tags to choose its
     * branch, and source() returns it.
     */
    public String adType;//融合广告的类型
    public TTFullScreenVideoAd toutiaoFullScreenAd;
    public UnifiedInterstitialAD gdtInterstitialAd;
    public WindNewInterstitialAd sigmobInterstitialAd;
    public ExpressInterstitialAd baiduInterstitialAd;
    public UnifiedVivoInterstitialAd vivoInterstitialAd;
    public NativeExpressADView gdtNativeExpressView;
    public ExpressResponse baiduExpressResponse;//baidu ExpressResponse
    public TTNativeExpressAd toutiaoExpressAd;

    /**
     * Package-private, so the listeners in this package read it directly. It stays null when the
     * (AdInfo2, String) constructor receives null.
     */
    AdInfo2 adInfo;//广告信息
    public UnionFullScreenAdInteractionListener adInteractionListener;//广告点击事件监听
    public FeedDialogUtils.AdRenderListener renderListener;

    /**
     * Static, so one count is shared by every wrapper. The TTFullScreenVideoAd and
     * TTNativeExpressAd constructors reset it to 0, and TtFullScreenListener increments it on
     * clicks.
     */
    public static int clickCount;
    public boolean ready;
    /**
     * The full-screen listeners set this when the ad shows, and their close handlers subtract it
     * from the close time to get the play time.
     */
    public long showTimeMillis = 0L;//记录广告展示的时间戳-毫秒
    private long createTime = 0L;//记录广告创建的时间 - 毫秒
    /**
     * Bound to the main looper. showFullScreenVideoAd and IqiyiFullScreenListener post to it so
     * that SDK show calls and listener callbacks run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented by TtDislikeCallback, which dismisses the feed dialog once this reaches 2.
     */
    int dislikeCount = 0;

    /**
     * Each typed constructor stores a fixed decoded tag as adType together with its SDK object, so
     * the tag and the non-null field agree when show runs.
     */
    public FullScreenAdWrapper(ExpressResponse baiduExpressResponse, AdInfo2 adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.baiduExpressResponse = baiduExpressResponse;
        this.adInfo = adInfo;
    }

    public FullScreenAdWrapper(TTFullScreenVideoAd toutiaoFullScreenAd, AdInfo2 adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.toutiaoFullScreenAd = toutiaoFullScreenAd;
        this.adInfo = adInfo;
        // Resetting the static clickCount here restarts the click tally that TtFullScreenListener
        // shares across all wrappers.
        clickCount = 0;
    }

    public FullScreenAdWrapper(TTNativeExpressAd toutiaoExpressAd, AdInfo2 adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.toutiaoExpressAd = toutiaoExpressAd;
        this.adInfo = adInfo;
        // Same reset as the TTFullScreenVideoAd constructor, so creating either kind of wrapper
        // restarts the shared click tally.
        clickCount = 0;
    }

    public FullScreenAdWrapper(KsFeedAd ksFeedAd, AdInfo2 adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ksFeedAd = ksFeedAd;
        this.adInfo = adInfo;
    }

    public FullScreenAdWrapper(KsFullScreenVideoAd ksFullScreenAd, AdInfo2 adInfo) {
        createTime = System.currentTimeMillis();
        this.adType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ksFullScreenAd = ksFullScreenAd;
        this.adInfo = adInfo;
    }

    /**
     * Used when the SDK object is assigned separately through the public fields. A null adInfo is
     * skipped, which leaves the field null.
     */
    public FullScreenAdWrapper(AdInfo2 adInfo, String adType) {
        createTime = System.currentTimeMillis();
        this.adType = adType;
        if (null != adInfo)
            this.adInfo = adInfo;

    }


    @Override
    public void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener) {
        // Set this before calling showFullScreenVideoAd. The show path hands the current value to
        // the listeners it creates, so a later change does not reach an ad that is already
        // showing.
        adInteractionListener = listener;
    }


    @Override
    public void showFullScreenVideoAd(final Activity activity) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adType);
        // All showing is posted to the main thread, so this method returns before the ad appears.
        // The branch is chosen from the field values at the moment the task runs, not when the
        // call is made.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adInfo != null) {  //记录广告的缓存时长
                    // nativeTemplate receives the cache age in whole seconds; for example, an ad
                    // created 125400 ms earlier gives "125".
                    adInfo.nativeTemplate = getCacheTime();
                }
                //激励广告展示次数+1
                UnionRewardAdCountUtils.addRewardAdCount();
                // Branches are tried in order and the first one whose tag matches adType and whose
                // SDK object is non-null is used. A matching tag with a null object falls through
                // to the later branches and, at the end, to the error report.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && toutiaoFullScreenAd != null) {
                    if (toutiaoFullScreenAd != null) {
                        toutiaoFullScreenAd.setFullScreenVideoAdInteractionListener(new TtFullScreenListener(FullScreenAdWrapper.this, adInteractionListener));
                        // A TtAppDownloadListener is attached only when the interaction type is 4.
                        if (toutiaoFullScreenAd.getInteractionType() == 4) {
                            toutiaoFullScreenAd.setDownloadListener(new TtAppDownloadListener(FullScreenAdWrapper.this));
                        }
                    }
                    toutiaoFullScreenAd.showFullScreenVideoAd(activity);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && gdtInterstitialAd != null) {
                    AdLoader.showInterstitial(gdtInterstitialAd, activity);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && ksFullScreenAd != null) {
                    // When isAdEnable is false, an error is logged and nothing is shown or
                    // reported.
                    if (ksFullScreenAd != null && ksFullScreenAd.isAdEnable()) {
                        ksFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenListener(FullScreenAdWrapper.this, adInteractionListener));
                        ksFullScreenAd.showFullScreenVideoAd(activity, null);
                    } else {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && baiduInterstitialAd != null) {
                    AdPreloader.showExpressInterstitial(baiduInterstitialAd, adInfo, activity);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType)) {
                    // Unlike the other branches, this one tests only adType, so a matching tag
                    // reaches AdDispatcher even when vivoInterstitialAd is null.
                    AdDispatcher.showInterstitial(vivoInterstitialAd, activity);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && adInfo != null && sigmobInterstitialAd != null) {
                    // The fields are copied to locals first. show runs only when the ad reports
                    // isReady; otherwise the not-ready state is reported with adInfo.
                    WindNewInterstitialAd interstitialAd = sigmobInterstitialAd;
                    AdInfo2 info = adInfo;
                    try {
                        if (interstitialAd != null && interstitialAd.isReady()) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            HashMap<String, String> options = new HashMap<>();
                            // The options map carries the ad's numeric id as a string plus one
                            // fixed entry.
                            options.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(info.id));
                            options.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            interstitialAd.show(options);
                        } else {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + info.adId);
                            AdEventReporter.reportAdEventWithMessage(info, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } catch (Exception e) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && iqiyiFullScreenAd != null) {
                    if (iqiyiFullScreenAd != null) {
                        iqiyiFullScreenAd.setAdInteractionListener(new IqiyiFullScreenListener(FullScreenAdWrapper.this, adInteractionListener));
                    }
                    iqiyiFullScreenAd.showAd(activity);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && toutiaoExpressAd != null) {
                    // All four feed-express types go through FeedDialogUtils.showFeedDialog, which
                    // receives the whole wrapper rather than one SDK object.
                    FeedDialogUtils.showFeedDialog(activity, FullScreenAdWrapper.this, adInteractionListener);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && gdtNativeExpressView != null) {
                    FeedDialogUtils.showFeedDialog(activity, FullScreenAdWrapper.this, adInteractionListener);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && ksFeedAd != null) {
                    FeedDialogUtils.showFeedDialog(activity, FullScreenAdWrapper.this, adInteractionListener);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType) && baiduExpressResponse != null) {
                    FeedDialogUtils.showFeedDialog(activity, FullScreenAdWrapper.this, adInteractionListener);
                } else {
                    // Fallback when no branch matched: reports adInfo with adType as the message,
                    // and no ad is shown.
                    AdEventReporter.reportAdEventWithMessage(adInfo, adType);
                }
            }
        });
    }

    /**
     * @return 获取当前广告的数据来源, 一般是数据模型的type
     */
    @Override
    public String source() {
        return adType;
    }

    /**
     * 广告是否有效，
     * 先走通用的过期判断，再根据各广告sdk的具体属性判断
     *
     * @return true is effective, otherwise false.
     */
    @Override
    public boolean isValid() {
        // Expiry defaults to 600000 ms unless adInfo gives a positive expireTime. For example, an
        // expireTime of 300000 with an age of 301000 ms makes the ad invalid.
        final long expireTime = (adInfo != null && adInfo.expireTime > 0)
                ? adInfo.expireTime : 600000L;
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + expireTime);
        if (System.currentTimeMillis() - createTime >= expireTime) {
            return false;
        } else if (baiduExpressResponse != null && !baiduExpressResponse.isAdAvailable()) {
            return false;
        } else {
            return gdtNativeExpressView == null || gdtNativeExpressView.isValid();
        }
    }

    /**
     * 返回当前AdInfo2
     */
    @Override
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    /**
     * 设置当前AdInfo
     */
    @Override
    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 返回缓存时间 - 秒
     */
    @Override
    public String getCacheTime() {
        // Integer division truncates, so an age of 1999 ms reports "1".
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    /**
     * 广告是否被“关闭”
     */
    @Override
    public boolean isClose() {
        // True only when dataSignature equals a decoded marker; a null adInfo gives false.
        return adInfo != null
                && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.dataSignature);
    }

    /**
     * 广告是否为“APP”
     */
    @Override
    public boolean isApp() {
        // A null adInfo counts as an app ad.
        return adInfo ==null ||  adInfo.hasToken;
    }

    /**
     * 获取cpm
     */
    @Override
    public String getCpm() {
        // A null adInfo returns a decoded default string instead of null.
        return adInfo == null ? StringFog.decrypt(new byte[]{}, new byte[]{}) : adInfo.price;
    }


    @Override
    public UnionFullScreenAdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    @Override
    public String getId() {
        // Returns an empty string rather than null when adInfo is missing.
        return adInfo != null ? adInfo.adId : "";
    }

    /**
     * 获取排序序号
     */
    @Override
    public String getWfSort() {
        // The sort value comes from adInfo.deepLinkUrl, and a null adInfo gives an empty string.
        return adInfo == null ? "" : adInfo.deepLinkUrl;
    }
}

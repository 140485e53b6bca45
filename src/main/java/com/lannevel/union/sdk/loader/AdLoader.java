package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.NativeBannerAd;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoader {

    private static NativeUnifiedAD nativeAd;

    private static WeakHashMap<String, AdInfo2> adCache;

    private static boolean loading;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static long lastClickTime = 0;

    private static String appId;

    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static void reportWin(long startTime, Object adWin, Object adLose) {

        try {

            if (adWin instanceof UnionRewardVideoAd) {

                if (null == adWin || null == ((UnionRewardVideoAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionRewardVideoAd) adWin).getAdInfo().ecpm, true);

                double secondECPM_fen;

                if (null != adLose && adLose instanceof UnionRewardVideoAd) {

                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adLose).getAdInfo().createTime);

                    String cpm1 = ((UnionRewardVideoAd) adLose).getAdInfo().price;

                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(cpm1))
                        cpm1 = String.valueOf(lowestCpm);

                    double loseCpm = Double.parseDouble(cpm1) * 100.0;
                    BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) adWin, (UnionRewardVideoAd) adLose);
                    
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loseCpm, true);

                    if (!TextUtils.isEmpty(reportData.getSource())) {
                        loseCpm = reportData.getReportCpm() * 100;

                        ((UnionRewardVideoAd) adLose).getAdInfo().sessionToken = (loseCpm / 100) + "";
                        ((UnionRewardVideoAd) adLose).getAdInfo().requestTag = reportData.getSource();
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loseCpm, true);

                    }

                    secondECPM_fen = loseCpm;
                } else {
                    secondECPM_fen = AdTool.getAdTool().getAdxManager().getAvgCpm(startTime) * 100;
                }

                Map<String, Object> data = new HashMap<>();
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adWin).getAdInfo().ecpm);
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), secondECPM_fen);

                ((RewardVideoAdImpl) adWin).gdtAd.sendWinNotification(data);

                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{59, -105, 40}, new byte[]{}), startTime, ((UnionRewardVideoAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionInteractionAd && adLose instanceof UnionInteractionAd) {
                if (null == adWin || null == ((UnionInteractionAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionInteractionAd) adWin).getAdInfo().ecpm, true);
                ((InteractionAdImpl) adWin).getUnifiedInterstitialAD().sendWinNotification(((UnionInteractionAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-112, -94, -125}, new byte[]{}), startTime, ((UnionInteractionAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionSplashAd && adLose instanceof UnionSplashAd) {
                if (null == adWin || null == ((UnionSplashAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionSplashAd) adWin).getAdInfo().ecpm, true);
                ((UnionSplashAd) adWin).getSplashAD().sendWinNotification(((UnionSplashAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{43, 94, 56}, new byte[]{}), startTime, ((UnionSplashAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionBannerAd && adLose instanceof UnionBannerAd) {
                if (null == adWin || null == ((UnionBannerAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionBannerAd) adWin).getAdInfo().ecpm, true);
                ((NativeBannerAd) adWin).bannerView.sendWinNotification(((UnionBannerAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-49, -123, -36}, new byte[]{}), startTime, ((UnionBannerAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionFeedAd && adLose instanceof UnionFeedAd) {
                if (null == adWin || null == ((UnionFeedAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionFeedAd) adWin).getAdInfo().ecpm, true);
                ((UnionFeedAd) adWin).getGdtExpressFeedAd().sendWinNotification(((UnionFeedAd) adWin).getAdInfo().ecpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-119, 1, -102}, new byte[]{}), startTime, ((UnionFeedAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (adWin instanceof UnionFullScreenVideoAd && adLose instanceof UnionFullScreenVideoAd) {
                if (null == adWin || null == ((UnionFullScreenVideoAd) adWin).getAdInfo())
                    return;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                        + ((UnionFullScreenVideoAd) adWin).getAdInfo().ecpm, true);
                if (((FullScreenAdWrapper) adWin).gdtInterstitialAd != null) {
                    ((FullScreenAdWrapper) adWin).gdtInterstitialAd.sendWinNotification(((UnionFullScreenVideoAd) adWin).getAdInfo().ecpm);
                } else if (((FullScreenAdWrapper) adWin).gdtNativeExpressView != null) {
                    Map<String, Object> dataFull = new HashMap<>();
                    dataFull.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) adWin).getAdInfo().ecpm);
                    ((FullScreenAdWrapper) adWin).gdtNativeExpressView.sendWinNotification(dataFull);
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{-115, 20, -98}, new byte[]{}), startTime, ((UnionFullScreenVideoAd) adWin).getAdInfo(), adLose, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), startTime, StringFog.decrypt(new byte[]{}, new byte[]{}),
                    e.getLocalizedMessage());
        }
    }


    /**
     * 初始化优量汇SDK
     */
    public static void initSdk(Context context, final String appId) {
        try {
            boolean isPersonilize = !AdTool.getAdTool().getAdxManager().isForbidPerm();
            GlobalSetting.setEnableCollectAppInstallStatus(isPersonilize);

            Map<String, Boolean> privacy = new HashMap<>();
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            privacy.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isPersonilize);
            GlobalSetting.setAgreeReadPrivacyInfo(privacy);
            GlobalSetting.setConvOptimizeInfo(privacy);

            // start the SDK on first use, or again when the app id has changed
            if (!TextUtils.isEmpty(appId) && !loading ||
                    !TextUtils.isEmpty(AdLoader.appId) && !AdLoader.appId.equals(appId)) {
                final boolean forbidPerm = !isPersonilize;
                GDTAdSdk.initWithoutStart(context, appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        isSdkStarted();
                        AdLoader.appId = appId;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + forbidPerm, true);
                        AdEventReporter.reportStringIntEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        AdEventReporter.reportStringIntEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }
                });
            }
        } catch (Exception e) {
            AdEventReporter.reportStringIntEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() == null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    public static void showSplashAd(ViewGroup container, SplashAD splashAD) {
        if (null != splashAD)
            splashAD.showAd(container);
    }
}

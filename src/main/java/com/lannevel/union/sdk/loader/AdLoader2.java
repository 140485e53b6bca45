package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.UnionCustomController;
import com.lannevel.adx.sdk.base.GlobalConfig;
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
import com.lannevel.union.sdk.ad.NativeBannerAd;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.AdCacheHelper;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import java.util.WeakHashMap;

public final class AdLoader2 {
    static boolean enabled;
    public static WeakHashMap<String, AdInfo2> adCache;
    private static TTAdConfig adConfig;
    private static String appId;

    private static String getAppName(Context context) {
        String appName = "";
        try {
            appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        } catch (Exception e) {
        }
        return appName;
    }

    public static void reportWinPrice(long requestTimestamp, Object winObject, Object biddingObject) {
        try {
            if (winObject instanceof UnionRewardVideoAd) {
                if (winObject != null && ((UnionRewardVideoAd) winObject).getAdInfo() != null) {
                    // 激励视频的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winObject).getAdInfo().ecpm, true);
                    if (biddingObject != null && (biddingObject instanceof UnionRewardVideoAd)) {
                        int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) biddingObject).getAdInfo().createTime);
                        double cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) biddingObject).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) biddingObject).getAdInfo().price);
                        winPrice = cpm * 100;
                        BiddingReportData reportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winObject, (UnionRewardVideoAd) biddingObject);
                        if (!TextUtils.isEmpty(reportData.getSource())) {
                            winPrice = reportData.getReportCpm() * 100.0;
                            ((UnionRewardVideoAd) biddingObject).getAdInfo().sessionToken = (winPrice / 100) + "";
                            ((UnionRewardVideoAd) biddingObject).getAdInfo().requestTag = reportData.getSource();
                        }
                    } else {
                        winPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTimestamp) * 100.0;
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winPrice, true);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winObject).getAdInfo().ecpm, true);
                    ((RewardVideoAdImpl) winObject).ttAd.win(winPrice);
                    ((RewardVideoAdImpl) winObject).ttAd.setPrice((double) ((UnionRewardVideoAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionRewardVideoAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionSplashAd && (biddingObject instanceof UnionSplashAd)) {
                if (winObject != null && ((UnionSplashAd) winObject).getAdInfo() != null) {
                    // 开屏的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionSplashAd) winObject).getAdInfo().ecpm, true);
                    winPrice = Double.parseDouble(((UnionSplashAd) biddingObject).getAdInfo().price) * 100;
                    ((UnionSplashAd) winObject).getTTSplashAd().win(winPrice);
                    ((UnionSplashAd) winObject).getTTSplashAd().setPrice((double) ((UnionSplashAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionSplashAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionInteractionAd && (biddingObject instanceof UnionInteractionAd)) {
                if (winObject != null && ((UnionInteractionAd) winObject).getAdInfo() != null) {
                    // 插全屏的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionInteractionAd) winObject).getAdInfo().ecpm, true);
                    winPrice = Double.parseDouble(((UnionInteractionAd) biddingObject).getAdInfo().price) * 100;
                    ((UnionInteractionAd) winObject).getTTFullScreenVideoAd().win(winPrice);
                    ((UnionInteractionAd) winObject).getTTFullScreenVideoAd().setPrice((double) ((UnionInteractionAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionInteractionAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionBannerAd && (biddingObject instanceof UnionBannerAd)) {
                if (winObject != null && ((UnionBannerAd) winObject).getAdInfo() != null) {
                    // banner 的上报
                    double winPrice;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionBannerAd) winObject).getAdInfo().ecpm, true);
                    winPrice = Double.parseDouble(((UnionBannerAd) biddingObject).getAdInfo().price) * 100;
                    ((NativeBannerAd) winObject).ttAd.win(winPrice);
                    ((NativeBannerAd) winObject).ttAd.setPrice((double) ((UnionBannerAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionBannerAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionFeedAd && (biddingObject instanceof UnionFeedAd)) {
                if (winObject != null && ((UnionFeedAd) winObject).getAdInfo() != null) {
                    // 信息流的上报
                    double winPrice;
                    winPrice = Double.parseDouble(((UnionFeedAd) biddingObject).getAdInfo().price) * 100;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFeedAd) winObject).getAdInfo().ecpm, true);
                    ((UnionFeedAd) winObject).getTtNativeExpressAd().win(winPrice);
                    ((UnionFeedAd) winObject).getTtNativeExpressAd().setPrice((double) ((UnionFeedAd) winObject).getAdInfo().ecpm);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionFeedAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winObject instanceof UnionFullScreenVideoAd && (biddingObject instanceof UnionFullScreenVideoAd)
                    && winObject != null && ((UnionFullScreenVideoAd) winObject).getAdInfo() != null) {
                // 全屏视频的上报
                double winPrice = AdCacheHelper.getMaxSlotCpm() * 100.0;
                if (biddingObject != null && ((UnionFullScreenVideoAd) biddingObject).getAdInfo() != null) {
                    winPrice = Double.parseDouble(((UnionFullScreenVideoAd) biddingObject).getAdInfo().price) * 100;
                }
                if (winPrice <= 0) {
                    winPrice = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTimestamp) * 100.0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionFullScreenVideoAd) winObject).getAdInfo().ecpm, true);
                if (((FullScreenAdWrapper)winObject).toutiaoFullScreenAd != null){
                    ((FullScreenAdWrapper)winObject).toutiaoFullScreenAd.win(winPrice);
                    ((FullScreenAdWrapper)winObject).toutiaoFullScreenAd.setPrice((double) ((UnionFullScreenVideoAd) winObject).getAdInfo().ecpm);
                }else if (((FullScreenAdWrapper)winObject).toutiaoExpressAd != null){
                    ((FullScreenAdWrapper)winObject).toutiaoExpressAd.win(winPrice);
                    ((FullScreenAdWrapper)winObject).toutiaoExpressAd.setPrice((double) ((UnionFullScreenVideoAd) winObject).getAdInfo().ecpm);
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, ((UnionFullScreenVideoAd) winObject).getAdInfo(), biddingObject, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTimestamp, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    public static void initSdk(Context context, String appId, boolean isDebug, UnionCustomController controller) {
        if (!TextUtils.isEmpty(appId) && !enabled || !TextUtils.isEmpty(AdLoader2.appId) && !AdLoader2.appId.equals(appId)) {
            try {
                AdLoader2.appId = appId;
                adConfig = new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(getAppName(context))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(isDebug)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build();
                adConfig.setCustomController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return !AdTool.getAdTool().getAdxManager().isForbidPerm();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }


                    @Override
                    public String getMacAddress() {
                        return GlobalConfig.getMac();
                    }

                    @Override
                    public String getDevOaid() {
                        return GlobalConfig.getOAID();
                    }

                    @Override
                    public String getAndroidId() {
                        return GlobalConfig.getAndroidId();
                    }

                    @Override
                    public String getDevImei() {
                        return GlobalConfig.getImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }
                });
                TTAdSdk.init(context, adConfig);
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        enabled = true;
                        if (controller != null)
                            controller.onInitEnd(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdEventReporter.reportStringIntEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        AdEventReporter.reportStringIntEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), code, msg);
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);

                    }
                });
            } catch (Exception e) {
                AdEventReporter.reportStringIntEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), 0 , e.getMessage() == null ? "" : e.getMessage());
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                e.printStackTrace();
            }
        }
    }
}

package com.lannevel.union.sdk.loader;

import android.text.TextUtils;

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
import com.lannevel.union.sdk.ad.NativeBannerAd;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.AdCacheHelper;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.report.AdEventReporter;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoader {
    private static WeakHashMap<String, AdInfo2> adCache;

    public static void reportLoss(long adCacheTime, Object winAd, Object lossAd) {
        try {
            if (winAd instanceof UnionRewardVideoAd || lossAd instanceof UnionRewardVideoAd) {
                if (winAd != null && ((UnionRewardVideoAd) winAd).getAdInfo() != null) {
                    byte[] tagBytes = new byte[15];
                    tagBytes[0] = -51;
                    tagBytes[1] = -102;
                    tagBytes[2] = -36;
                    tagBytes[3] = -124;
                    tagBytes[4] = -38;
                    tagBytes[5] = -110;
                    tagBytes[6] = -36;
                    tagBytes[7] = -97;
                    tagBytes[8] = -47;
                    tagBytes[9] = -107;
                    tagBytes[10] = -33;
                    tagBytes[11] = -124;
                    tagBytes[12] = -44;
                    tagBytes[13] = -108;
                    tagBytes[14] = -33;
                    BLogger.d(StringFog.decrypt(tagBytes, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionRewardVideoAd) winAd).getAdInfo().price) * 100, true);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) winAd).getAdInfo().createTime);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) winAd).getAdInfo().price) * 100;
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) lossAd);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        price = biddingReportData.getReportCpm() * 100;
                        ((UnionRewardVideoAd) lossAd).getAdInfo().sessionToken = price / 100 + "";
                        ((UnionRewardVideoAd) lossAd).getAdInfo().requestTag = biddingReportData.getSource();
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), price);
                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                    String sourceKey;
                    Integer sourceFlag;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().source)) {
                        sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                        sourceFlag = 1;
                    } else {
                        sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                        sourceFlag = 2;
                    }
                    map.put(sourceKey, sourceFlag);
                    ((RewardVideoAdImpl) lossAd).gdtAd.sendLossNotification(map);
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionRewardVideoAd) winAd).getAdInfo(), (UnionRewardVideoAd) lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double maxSlotCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + maxSlotCpm, true);
                    ((RewardVideoAdImpl) lossAd).gdtAd.sendLossNotification((int) (maxSlotCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionInteractionAd || lossAd instanceof UnionInteractionAd) {
                if (winAd != null && ((UnionInteractionAd) winAd).getAdInfo() != null) {
                    byte[] tagBytes = new byte[15];
                    tagBytes[0] = 80;
                    tagBytes[1] = 97;
                    tagBytes[2] = 65;
                    tagBytes[3] = 127;
                    tagBytes[4] = 71;
                    tagBytes[5] = 105;
                    tagBytes[6] = 65;
                    tagBytes[7] = 100;
                    tagBytes[8] = 76;
                    tagBytes[9] = 110;
                    tagBytes[10] = 66;
                    tagBytes[11] = 127;
                    tagBytes[12] = 73;
                    tagBytes[13] = 111;
                    tagBytes[14] = 66;
                    BLogger.d(StringFog.decrypt(tagBytes, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionInteractionAd) winAd).getAdInfo().price) * 100, true);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionInteractionAd) winAd).getAdInfo().createTime);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionInteractionAd) winAd).getAdInfo().price) * 100;
                    ((UnionInteractionAd) lossAd).getUnifiedInterstitialAD().sendLossNotification((int) price, 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) winAd).getAdInfo().source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionInteractionAd) winAd).getAdInfo(), lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((UnionInteractionAd) lossAd).getUnifiedInterstitialAD().sendLossNotification((int) (avgCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionSplashAd || lossAd instanceof UnionSplashAd) {
                Map<String, Object> properties = new HashMap<>();
                double winBidPrice = Double.parseDouble(((UnionSplashAd) winAd).getAdInfo().price) * 100;
                properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                String sourceKey;
                Integer sourceFlag;
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) winAd).getAdInfo().source) && Double.parseDouble(((UnionSplashAd) winAd).getAdInfo().price) > Double.parseDouble(((UnionSplashAd) lossAd).getAdInfo().price)) {
                    sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                    sourceFlag = 1;
                } else {
                    sourceKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                    sourceFlag = 2;
                }
                properties.put(sourceKey, sourceFlag);
                properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), winBidPrice);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winBidPrice, true);
                ((UnionSplashAd) lossAd).getSplashAD().sendLossNotification(properties);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionSplashAd) winAd).getAdInfo(), (UnionSplashAd) lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (winAd instanceof UnionBannerAd || lossAd instanceof UnionBannerAd) {
                if (winAd != null && ((UnionBannerAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionBannerAd) winAd).getAdInfo().price) * 100);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionBannerAd) winAd).getAdInfo().createTime);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionBannerAd) winAd).getAdInfo().price) * 100;
                    ((NativeBannerAd) lossAd).bannerView.sendLossNotification((int) price, 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) winAd).getAdInfo().source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionBannerAd) winAd).getAdInfo(), lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((NativeBannerAd) lossAd).bannerView.sendLossNotification((int) (avgCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionFeedAd || lossAd instanceof UnionFeedAd) {
                if (winAd != null && ((UnionFeedAd) winAd).getAdInfo() != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Double.parseDouble(((UnionFeedAd) winAd).getAdInfo().price) * 100);
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionFeedAd) winAd).getAdInfo().createTime);
                    double price = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionFeedAd) winAd).getAdInfo().price) * 100;
                    ((UnionFeedAd) lossAd).getGdtExpressFeedAd().sendLossNotification((int) price, 1, StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) winAd).getAdInfo().source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, ((UnionFeedAd) winAd).getAdInfo(), lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (winAd == null && lossAd != null) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm, true);
                    ((UnionFeedAd) lossAd).getGdtExpressFeedAd().sendLossNotification((int) (avgCpm * 100), 1, "");
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, null, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (winAd instanceof UnionFullScreenVideoAd || lossAd instanceof UnionFullScreenVideoAd) {
                double loss_cpm = AdCacheHelper.getMaxSlotCpm() * 100;
                String source = StringFog.decrypt(new byte[]{}, new byte[]{});

                AdInfo2 reportInfo = null;
                if (winAd != null && ((UnionFullScreenVideoAd) winAd).getAdInfo() != null) {
                    reportInfo = ((UnionFullScreenVideoAd) winAd).getAdInfo();
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(reportInfo.createTime);
                    loss_cpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportInfo.price) ? String.valueOf(lowestCpm) : reportInfo.price) * 100;
                    source = StringFog.decrypt(new byte[]{}, new byte[]{}).equals(reportInfo.source) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                // fall back to the average cpm when no usable price is known
                if (loss_cpm <= 0) {
                    loss_cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(adCacheTime) * 100;
                }
                Map<String, Object> reportParams = new HashMap<>();
                reportParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), loss_cpm);
                reportParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                reportParams.put(StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                if (((FullScreenAdWrapper) lossAd).gdtInterstitialAd != null) {
                    ((FullScreenAdWrapper) lossAd).gdtInterstitialAd.sendLossNotification(reportParams);
                } else if (((FullScreenAdWrapper) lossAd).gdtNativeExpressView != null) {
                    ((FullScreenAdWrapper) lossAd).gdtNativeExpressView.sendLossNotification(reportParams);
                }
                if (reportInfo == null) {
                    reportInfo = new AdInfo2();
                    reportInfo.price = (loss_cpm / 100) + "";
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + loss_cpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, reportInfo, lossAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception exception) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + exception.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), adCacheTime, StringFog.decrypt(new byte[]{}, new byte[]{}), exception.getLocalizedMessage());
        }
    }
}

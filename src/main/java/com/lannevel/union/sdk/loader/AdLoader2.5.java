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
import java.util.WeakHashMap;

public final class AdLoader2 {

    public static WeakHashMap<String, AdInfo2> adCache;

    // Reports the winning price to the losing ad and records the result.
    public static void reportBiddingLoss(long requestTime, Object ad, Object otherAd) {
        try {
            if (ad instanceof UnionRewardVideoAd || otherAd instanceof UnionRewardVideoAd) {
                if (ad != null && ((UnionRewardVideoAd) ad).getAdInfo() != null) {
                    // Adx Cpm
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) ad).getAdInfo().createTime);
                    double adxCpm = Double.parseDouble(
                            StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().price) ?
                            String.valueOf(lowestCpm) : ((UnionRewardVideoAd) ad).getAdInfo().price
                    ) * 100;
                    String adxId = "";
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().source)) {
                        adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) ad).getAdInfo().source)) {
                        adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + adxId, true);
                    // Dsp Report Object
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(
                            StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) ad, (UnionRewardVideoAd) otherAd);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        adxCpm = 100.0d * biddingReportData.getReportCpm();
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())) {
                            adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())) {
                            adxId = StringFog.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            adxId = biddingReportData.getSource();
                        }
                        ((UnionRewardVideoAd) otherAd).getAdInfo().sessionToken = adxCpm / 100d + "";
                        ((UnionRewardVideoAd) otherAd).getAdInfo().requestTag = biddingReportData.getSource();

                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + adxId, true);
                    }
                    // TT Cpm Report
                    ((RewardVideoAdImpl) otherAd).ttAd.loss(adxCpm,
                            StringFog.decrypt(new byte[]{}, new byte[]{}), adxId);
                    // Report Result
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionRewardVideoAd) ad).getAdInfo(), (UnionRewardVideoAd) otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (ad == null && otherAd != null) {
                    double adxCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adxCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    // TT Cpm Report
                    ((RewardVideoAdImpl) otherAd).ttAd.loss(adxCpm * 100d,
                            StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    // Report Result
                    AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, null, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (ad instanceof UnionSplashAd || otherAd instanceof UnionSplashAd) {
                double price = 100d * Double.parseDouble(((UnionSplashAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionSplashAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((UnionSplashAd) otherAd).getTTSplashAd().loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionSplashAd) ad).getAdInfo(), (UnionSplashAd) otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionInteractionAd || otherAd instanceof UnionInteractionAd) {
                double price = 100d * Double.parseDouble(((UnionInteractionAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionInteractionAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((UnionInteractionAd) otherAd).getTTFullScreenVideoAd().loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionInteractionAd) ad).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionBannerAd || otherAd instanceof UnionBannerAd) {
                double price = 100d * Double.parseDouble(((UnionBannerAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionBannerAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((NativeBannerAd) otherAd).ttAd.loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionBannerAd) ad).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionFeedAd || otherAd instanceof UnionFeedAd) {
                double price = 100d * Double.parseDouble(((UnionFeedAd) ad).getAdInfo().price);
                String source = "";
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionFeedAd) ad).getAdInfo().source)) {
                    source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                ((UnionFeedAd) otherAd).getTtNativeExpressAd().loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, ((UnionFeedAd) ad).getAdInfo(), otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof UnionFullScreenVideoAd || otherAd instanceof UnionFullScreenVideoAd) {
                double cpm = 100d * AdCacheHelper.getMaxSlotCpm();
                String source = "";
                AdInfo2 adInfo = null;
                if (ad != null && ((UnionFullScreenVideoAd) ad).getAdInfo() != null) {
                    adInfo = ((UnionFullScreenVideoAd) ad).getAdInfo();
                    if (cpm < 100d * Double.parseDouble(adInfo.price)) {
                        cpm = 100d * Double.parseDouble(adInfo.price);
                    }
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.source)) {
                        source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adInfo.source)) {
                        source = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
                double price = cpm <= 0 ? AdTool.getAdTool().getAdxManager().getAvgCpm(requestTime) * 100d : cpm;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + price);
                if (((FullScreenAdWrapper)otherAd).toutiaoFullScreenAd != null) {
                    ((FullScreenAdWrapper) otherAd).toutiaoFullScreenAd.loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                } else if (((FullScreenAdWrapper)otherAd).toutiaoExpressAd != null) {
                    ((FullScreenAdWrapper) otherAd).toutiaoExpressAd.loss(price, StringFog.decrypt(new byte[]{}, new byte[]{}), source);
                }
                if (adInfo == null) {
                    adInfo = new AdInfo2();
                    adInfo.price = price / 100d + "";
                }
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), requestTime, adInfo, otherAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    requestTime, StringFog.decrypt(new byte[]{}, new byte[]{}),
                    e.getLocalizedMessage());
        }
    }
}

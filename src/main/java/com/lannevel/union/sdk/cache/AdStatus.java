package com.lannevel.union.sdk.cache;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AdStatus {

    public static int STATE_UNSHOWN = 0;

    public static int STATE_SHOWN = 1;

    public static int STATE_PENDING_REPORT = 2;

    // Index of the first waterfall entry whose cpm does not exceed the best cached cpm, or the list size
    public static int getWaterfallStartIndex(long slotId, List<AdSetting.Data.As.Wf.So> soList) {
        int size = soList.size();
        int index = size;
        try {
            if (AdCache.highestAdCache.size() > 0 && AdCache.highestAdCache.containsKey(slotId) && AdCache.highestAdCache.get(slotId) != null && AdCache.highestAdCache.get(slotId).size() > 0) {
                double highestCpm = Double.parseDouble(AdCache.highestAdCache.get(slotId).get(0).getCpm());
                try {
                    boolean biddingJD = AdTool.getAdTool().getAdxManager().isBiddingJD();
                    double biddingCpm = 0.0;
                    if (biddingJD && hasBiddingAdForSlot(slotId)) {
                        UnionRewardVideoAd ad;
                        if (hasBiddingCacheForSlot(slotId)) {
                            ad = AdCache.rewardVideoAdsSecondary.get(slotId).get(0);
                            biddingCpm = Double.parseDouble(ad.getCpm());
                        } else if (hasFullScreenCache(slotId)) {
                            ad = AdCache.rewardVideoAdsCached.get(slotId).get(0);
                            biddingCpm = Double.parseDouble(ad.getCpm());
                        }
                    }
                    if (biddingCpm > highestCpm) {
                        highestCpm = biddingCpm;
                    }
                } catch (Exception e) {
                }
                for (int i = 0; i < soList.size(); i++) {
                    if (Double.parseDouble(soList.get(i).getCpm()) <= highestCpm) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + size);
                        index = i;
                        break;
                    }
                }
            } else if (AdCache.fullScreenVideoAdsLoaded.size() > 0 && AdCache.fullScreenVideoAdsLoaded.containsKey(slotId) && AdCache.fullScreenVideoAdsLoaded.get(slotId) != null && AdCache.fullScreenVideoAdsLoaded.get(slotId).size() > 0) {
                for (int i = 0; i < soList.size(); i++) {
                    if (Double.parseDouble(soList.get(i).getCpm()) <= Double.parseDouble(AdCache.fullScreenVideoAds.get(slotId).get(0).getCpm())) {
                        index = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    public static boolean pruneSlotCache(UnionAdSlot slot) {
        boolean available = false;
        try {
            if (AdCache.slotAds.size() > 0 && AdCache.slotAds.containsKey(slot.getSlotId()) && AdCache.slotAds.get(slot.getSlotId()) != null && AdCache.slotAds.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCache.slotAds.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (!AdCache.slotAds.get(slot.getSlotId()).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.slotAds.get(slot.getSlotId()).get(i));
                        AdCache.slotAds.get(slot.getSlotId()).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneSplashCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.splashAds.size() > 0 && AdCache.splashAds.containsKey(slotId) && AdCache.splashAds.get(slotId) != null && AdCache.splashAds.get(slotId).size() > 0) {
                for (int i = AdCache.splashAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.splashAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.splashAds.get(slotId).get(i));
                        AdCache.splashAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneBannerCache(long slotId) {
        boolean available = false;
        try {
            if (WaterfallBannerLoader.waterfallAds.size() > 0 && WaterfallBannerLoader.waterfallAds.containsKey(slotId) && WaterfallBannerLoader.waterfallAds.get(slotId) != null && WaterfallBannerLoader.waterfallAds.get(slotId).size() > 0) {
                for (int i = WaterfallBannerLoader.waterfallAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!WaterfallBannerLoader.waterfallAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(WaterfallBannerLoader.waterfallAds.get(slotId).get(i));
                        WaterfallBannerLoader.waterfallAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneBannerBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (WaterfallBannerLoader.bsoAds.size() > 0 && WaterfallBannerLoader.bsoAds.containsKey(slotId) && WaterfallBannerLoader.bsoAds.get(slotId) != null && WaterfallBannerLoader.bsoAds.get(slotId).size() > 0) {
                for (int i = WaterfallBannerLoader.bsoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!WaterfallBannerLoader.bsoAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(WaterfallBannerLoader.bsoAds.get(slotId).get(i));
                        WaterfallBannerLoader.bsoAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneFullScreenCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.fullScreenVideoAds.size() > 0 && AdCache.fullScreenVideoAds.containsKey(slotId) && AdCache.fullScreenVideoAds.get(slotId) != null && AdCache.fullScreenVideoAds.get(slotId).size() > 0) {
                for (int i = AdCache.fullScreenVideoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.fullScreenVideoAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.fullScreenVideoAds.get(slotId).get(i));
                        AdCache.fullScreenVideoAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneFullScreenBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.fullScreenVideoAdsPending.size() > 0 && AdCache.fullScreenVideoAdsPending.containsKey(slotId) && AdCache.fullScreenVideoAdsPending.get(slotId) != null && AdCache.fullScreenVideoAdsPending.get(slotId).size() > 0) {
                for (int i = AdCache.fullScreenVideoAdsPending.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.fullScreenVideoAdsPending.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.fullScreenVideoAdsPending.get(slotId).get(i));
                        AdCache.fullScreenVideoAdsPending.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneInterBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.interactionAdCache2.size() > 0 && AdCache.interactionAdCache2.containsKey(slotId) && AdCache.interactionAdCache2.get(slotId) != null && AdCache.interactionAdCache2.get(slotId).size() > 0) {
                for (int i = AdCache.interactionAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.interactionAdCache2.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.interactionAdCache2.get(slotId).get(i));
                        AdCache.interactionAdCache2.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean hasBlockedRewardAd(String adId) {
        boolean has = false;
        try {
            if (AdCache.rewardVideoAds.size() > 0) {
                for (Map.Entry<Long, List<UnionRewardVideoAd>> entry : AdCache.rewardVideoAds.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            if (adId.equals(entry.getValue().get(i).getAdInfo().adId)) {
                                if (AdTool.getAdTool().getAdxManager().wfIsBf(entry.getValue().get(i).getAdInfo().createTime)) {
                                    has = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        if (has) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    public static boolean pruneFeedCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.feedAdCache.size() > 0 && AdCache.feedAdCache.containsKey(slotId) && AdCache.feedAdCache.get(slotId) != null && AdCache.feedAdCache.get(slotId).size() > 0) {
                for (int i = AdCache.feedAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.feedAdCache.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.feedAdCache.get(slotId).get(i));
                        AdCache.feedAdCache.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneFeedBiddingCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.feedAdCache2.size() > 0 && AdCache.feedAdCache2.containsKey(slotId) && AdCache.feedAdCache2.get(slotId) != null && AdCache.feedAdCache2.get(slotId).size() > 0) {
                for (int i = AdCache.feedAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.feedAdCache2.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.feedAdCache2.get(slotId).get(i));
                        AdCache.feedAdCache2.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneInteractionCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.interactionAdCache.size() > 0 && AdCache.interactionAdCache.containsKey(slotId) && AdCache.interactionAdCache.get(slotId) != null && AdCache.interactionAdCache.get(slotId).size() > 0) {
                for (int i = AdCache.interactionAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.interactionAdCache.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.interactionAdCache.get(slotId).get(i));
                        AdCache.interactionAdCache.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneOtherSlotCache() {
        boolean available = false;
        try {
            if (AdTool.getAdTool().getAdxManager().getOtherAdSlotId() < 0) return false;
            if (AdCache.otherAdList.size() > 0) {
                Object first = AdCache.otherAdList.get(0);
                for (int i = AdCache.otherAdList.size() - 1; i >= 0; i--) {
                    if (!AdCache.otherAdList.get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.otherAdList.get(i));
                        AdCache.otherAdList.remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
            if (available) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneBiddingCaches(long slotId) {
        boolean available = false;
        try {
            if (AdCache.rewardVideoAdsSecondary.size() > 0 && AdCache.rewardVideoAdsSecondary.containsKey(slotId) && AdCache.rewardVideoAdsSecondary.get(slotId) != null && AdCache.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                for (int i = AdCache.rewardVideoAdsSecondary.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAdsSecondary.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAdsSecondary.get(slotId).get(i));
                        AdCache.rewardVideoAdsSecondary.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
            if (AdCache.rewardVideoAdsCached.size() > 0 && AdCache.rewardVideoAdsCached.containsKey(slotId) && AdCache.rewardVideoAdsCached.get(slotId) != null && AdCache.rewardVideoAdsCached.get(slotId).size() > 0) {
                for (int i = AdCache.rewardVideoAdsCached.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAdsCached.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAdsCached.get(slotId).get(i));
                        AdCache.rewardVideoAdsCached.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return available;
    }

    public static void pruneAllInvalidAds(UnionAdSlot slot) {
        try {
            List<Long> slotList = new ArrayList<>();
            slotList.add(slot.getSlotId());
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            slotList.add(otherSlotId);
            slotList.add(biddingSlotId);
            slotList.add(highestSlotId);
            for (int j = 0; j < slotList.size(); j++) {
                if (AdCache.rewardVideoAds.size() > 0 && AdCache.rewardVideoAds.containsKey(slotList.get(j)) && AdCache.rewardVideoAds.get(slotList.get(j)) != null && AdCache.rewardVideoAds.get(slotList.get(j)).size() > 0) {
                    for (int i = AdCache.rewardVideoAds.get(slotList.get(j)).size() - 1; i >= 0; i--) {
                        if (!AdCache.rewardVideoAds.get(slotList.get(j)).get(i).isValid()) {
                            AdEventReporter.reportAdCache(AdCache.rewardVideoAds.get(slotList.get(j)).get(i));
                            AdCache.rewardVideoAds.get(slotList.get(j)).remove(i);
                        }
                    }
                }
            }
            if (AdCache.rewardVideoAdsSecondary.size() > 0 && AdCache.rewardVideoAdsSecondary.containsKey(slot.getSlotId()) && AdCache.rewardVideoAdsSecondary.get(slot.getSlotId()) != null && AdCache.rewardVideoAdsSecondary.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCache.rewardVideoAdsSecondary.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAdsSecondary.get(slot.getSlotId()).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAdsSecondary.get(slot.getSlotId()).get(i));
                        AdCache.rewardVideoAdsSecondary.get(slot.getSlotId()).remove(i);
                    }
                }
            }
            if (AdCache.rewardVideoAdsCached.size() > 0 && AdCache.rewardVideoAdsCached.containsKey(slot.getSlotId()) && AdCache.rewardVideoAdsCached.get(slot.getSlotId()) != null && AdCache.rewardVideoAdsCached.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCache.rewardVideoAdsCached.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAdsCached.get(slot.getSlotId()).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAdsCached.get(slot.getSlotId()).get(i));
                        AdCache.rewardVideoAdsCached.get(slot.getSlotId()).remove(i);
                    }
                }
            }
            List<Long> slotList2 = new ArrayList<>();
            slotList2.add(slot.getSlotId());
            long fullScreenBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            if (fullScreenBiddingSlotId > 0) {
                slotList2.add(fullScreenBiddingSlotId);
            }
            long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
            if (feedBiddingSlotId > 0) {
                slotList2.add(feedBiddingSlotId);
            }
            long drawBiddingSlotId = AdTool.getAdTool().getAdxManager().getDrawBiddingSlotId();
            if (drawBiddingSlotId > 0) {
                slotList2.add(drawBiddingSlotId);
            }
            for (int k = 0; k < slotList2.size(); k++) {
                if (AdCache.fullScreenVideoAdsPending.size() > 0 && AdCache.fullScreenVideoAdsPending.containsKey(slotList2.get(k)) && AdCache.fullScreenVideoAdsPending.get(slotList2.get(k)) != null && AdCache.fullScreenVideoAdsPending.get(slotList2.get(k)).size() > 0) {
                    for (int i = AdCache.fullScreenVideoAdsPending.get(slotList2.get(k)).size() - 1; i >= 0; i--) {
                        if (!AdCache.fullScreenVideoAdsPending.get(slotList2.get(k)).get(i).isValid()) {
                            AdEventReporter.reportAdCache(AdCache.fullScreenVideoAdsPending.get(slotList2.get(k)).get(i));
                            AdCache.fullScreenVideoAdsPending.get(slotList2.get(k)).remove(i);
                        }
                    }
                }
                if (AdCache.fullScreenVideoAds.size() > 0 && AdCache.fullScreenVideoAds.containsKey(slotList2.get(k)) && AdCache.fullScreenVideoAds.get(slotList2.get(k)) != null && AdCache.fullScreenVideoAds.get(slotList2.get(k)).size() > 0) {
                    for (int i = AdCache.fullScreenVideoAds.get(slotList2.get(k)).size() - 1; i >= 0; i--) {
                        if (!AdCache.fullScreenVideoAds.get(slotList2.get(k)).get(i).isValid()) {
                            AdEventReporter.reportAdCache(AdCache.fullScreenVideoAds.get(slotList2.get(k)).get(i));
                            AdCache.fullScreenVideoAds.get(slotList2.get(k)).remove(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static boolean pruneDrawCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.drawAdsBySlot.size() > 0 && AdCache.drawAdsBySlot.containsKey(slotId) && AdCache.drawAdsBySlot.get(slotId) != null && AdCache.drawAdsBySlot.get(slotId).size() > 0) {
                for (int i = AdCache.drawAdsBySlot.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.drawAdsBySlot.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.drawAdsBySlot.get(slotId).get(i));
                        AdCache.drawAdsBySlot.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    private static boolean hasAnyCacheForSlot(long slotId) {
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (AdCache.rewardVideoAds.containsKey(slotId) && AdCache.rewardVideoAds.get(slotId) != null && AdCache.rewardVideoAds.get(slotId).size() > 0) {
                return true;
            } else if (AdCache.rewardVideoAds.containsKey(highestSlotId) && AdCache.rewardVideoAds.get(highestSlotId) != null && AdCache.rewardVideoAds.get(highestSlotId).size() > 0) {
                return true;
            } else if (AdCache.rewardVideoAds.containsKey(otherSlotId) && AdCache.rewardVideoAds.get(otherSlotId) != null && AdCache.rewardVideoAds.get(otherSlotId).size() > 0) {
                return true;
            } else if (AdCache.rewardVideoAds.containsKey(biddingSlotId) && AdCache.rewardVideoAds.get(biddingSlotId) != null && AdCache.rewardVideoAds.get(biddingSlotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean hasFullScreenCache(long slotId) {
        try {
            if (AdCache.rewardVideoAdsCached.size() > 0 && AdCache.rewardVideoAdsCached.containsKey(slotId) && AdCache.rewardVideoAdsCached.get(slotId) != null && AdCache.rewardVideoAdsCached.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean hasBiddingCacheForSlot(long slotId) {
        try {
            if (AdCache.rewardVideoAdsSecondary.size() > 0 && AdCache.rewardVideoAdsSecondary.containsKey(slotId) && AdCache.rewardVideoAdsSecondary.get(slotId) != null && AdCache.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean hasValidHighestSlotAd() {
        boolean available = false;
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            if (highestSlotId < 0) return false;
            if (AdCache.highestAdCache.size() > 0 && AdCache.highestAdCache.containsKey(highestSlotId) && AdCache.highestAdCache.get(highestSlotId) != null && AdCache.highestAdCache.get(highestSlotId).size() > 0) {
                Object first = AdCache.highestAdCache.get(highestSlotId).get(0);
                for (int i = AdCache.highestAdCache.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.highestAdCache.get(highestSlotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.highestAdCache.get(highestSlotId).get(i));
                        AdCache.highestAdCache.get(highestSlotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
            if (available) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return available;
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return available;
    }

    public static boolean hasValidOtherSlotAd() {
        boolean available = false;
        try {
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            if (otherSlotId < 0) return false;
            if (AdCache.rewardVideoAds.size() > 0 && AdCache.rewardVideoAds.containsKey(otherSlotId) && AdCache.rewardVideoAds.get(otherSlotId) != null && AdCache.rewardVideoAds.get(otherSlotId).size() > 0) {
                Object first = AdCache.rewardVideoAds.get(otherSlotId).get(0);
                for (int i = AdCache.rewardVideoAds.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAds.get(otherSlotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAds.get(otherSlotId).get(i));
                        AdCache.rewardVideoAds.get(otherSlotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
        } catch (Exception e) {
        }
        if (available) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public static boolean hasValidBiddingSlotAd() {
        boolean available = false;
        try {
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (biddingSlotId < 0) return false;
            if (AdCache.rewardVideoAds.size() > 0 && AdCache.rewardVideoAds.containsKey(biddingSlotId) && AdCache.rewardVideoAds.get(biddingSlotId) != null && AdCache.rewardVideoAds.get(biddingSlotId).size() > 0) {
                Object first = AdCache.rewardVideoAds.get(biddingSlotId).get(0);
                for (int i = AdCache.rewardVideoAds.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAds.get(biddingSlotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAds.get(biddingSlotId).get(i));
                        AdCache.rewardVideoAds.get(biddingSlotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
        } catch (Exception e) {
        }
        if (available) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public static boolean pruneInterBiddingAds() {
        long interBiddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        if (interBiddingSlotId < 0) return false;
        boolean available = false;
        try {
            if (AdCache.fullScreenVideoAds.size() > 0 && AdCache.fullScreenVideoAds.containsKey(interBiddingSlotId) && AdCache.fullScreenVideoAds.get(interBiddingSlotId) != null && AdCache.fullScreenVideoAds.get(interBiddingSlotId).size() > 0) {
                for (int i = AdCache.fullScreenVideoAds.get(interBiddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCache.fullScreenVideoAds.get(interBiddingSlotId).get(i).isValid()) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        available = true;
                    } else {
                        AdEventReporter.reportAdCache(AdCache.fullScreenVideoAds.get(interBiddingSlotId).get(i));
                        AdCache.fullScreenVideoAds.get(interBiddingSlotId).remove(i);
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean pruneRewardCache(long slotId) {
        boolean available = false;
        try {
            if (AdCache.rewardVideoAds.size() > 0 && AdCache.rewardVideoAds.containsKey(slotId) && AdCache.rewardVideoAds.get(slotId) != null && AdCache.rewardVideoAds.get(slotId).size() > 0) {
                Object first = AdCache.rewardVideoAds.get(slotId).get(0);
                for (int i = AdCache.rewardVideoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (!AdCache.rewardVideoAds.get(slotId).get(i).isValid()) {
                        AdEventReporter.reportAdCache(AdCache.rewardVideoAds.get(slotId).get(i));
                        AdCache.rewardVideoAds.get(slotId).remove(i);
                    } else {
                        available = true;
                    }
                }
                if (!available) {
                    AdEventReporter.reportAdShow(first);
                }
            }
        } catch (Exception e) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return available;
    }

    public static void refreshBannerBiddingCache(long slotId) {
        try {
            int invalidBannerAds = AdTool.getAdTool().getAdxManager().getBannerBiddingCacheSize();
            int allBannerAds = WaterfallBannerLoader.bsoAds.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBannerAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBannerAds);
            if (invalidBannerAds <= 0) {
                return;
            }
            for (int i = 0; i < allBannerAds; i++) {
                if (i < invalidBannerAds) {
                    WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode);
                } else {
                    WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + WaterfallBannerLoader.bsoAds.get(slotId).get(i).getAdInfo().errorCode);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static boolean isHighPriceOverHmpc(String cpm) {
        long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
        if (highestSlotId < 0) return false;
        long hmpcPercent = AdTool.getAdTool().getAdxManager().getHmpc();
        if (Double.parseDouble(cpm) >= hmpcPercent) {
            SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
        AdCache.isLoading = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.isLoading);
        if (AdCache.isLoading) {
            if (AdCache.highestAdCache.containsKey(highestSlotId) && AdCache.highestAdCache.get(highestSlotId) != null && AdCache.highestAdCache.get(highestSlotId).size() > 1) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return false;
            } else if (AdCache.fullScreenVideoAdsLoaded.containsKey(highestSlotId) && AdCache.fullScreenVideoAdsLoaded.get(highestSlotId) != null && AdCache.fullScreenVideoAdsLoaded.get(highestSlotId).size() > 1) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static void recordShowCpm(String cpm) {
        try {
            AdCache.requestCount += 1;
            int count = AdTool.getAdTool().getAdxManager().getShowCount();
            if (count <= 0) return;
            if (AdCache.requestCount <= count) {
                AdCache.ecpmList.add(Double.parseDouble(cpm));
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.ecpmList.toString());
            } else {
                AdCache.ecpmList.remove(0);
                AdCache.ecpmList.add(Double.parseDouble(cpm));
                BLogger.d(StringFog.decrypt(new byte[]{92, -35, 77, -61, 68, -45, 95, -39, 86, -48, 70, -37}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.ecpmList.toString());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    private static boolean isBsoPresentAndValid(long highestSlotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> listBso = AdTool.getAdTool().getAdxManager().getBsoListNew(highestSlotId);
            if (listBso != null && listBso.size() != 0) {
                if (AdCache.rewardVideoAdsCached.containsKey(highestSlotId) && AdCache.rewardVideoAdsCached.get(highestSlotId) != null && AdCache.rewardVideoAdsCached.get(highestSlotId).size() > 0) {
                    boolean hasInvalid = true;
                    for (int i = AdCache.rewardVideoAdsCached.get(highestSlotId).size() - 1; i >= 0; i--) {
                        if (AdCache.rewardVideoAdsCached.get(highestSlotId).get(i).isValid()) {
                            hasInvalid = false;
                        }
                    }
                    return hasInvalid;
                }
            } else if (AdCache.rewardVideoAdsSecondary.containsKey(highestSlotId) && AdCache.rewardVideoAdsSecondary.get(highestSlotId) != null && AdCache.rewardVideoAdsSecondary.get(highestSlotId).size() > 0) {
                boolean hasInvalid = true;
                for (int i = AdCache.rewardVideoAdsSecondary.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdCache.rewardVideoAdsSecondary.get(highestSlotId).get(i).isValid()) {
                        hasInvalid = false;
                    }
                }
                return hasInvalid;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean hasBiddingAdForSlot(long slotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> listBso = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
            if (listBso != null && listBso.size() != 0) {
                if (AdCache.rewardVideoAdsCached.containsKey(slotId) && AdCache.rewardVideoAdsCached.get(slotId) != null && AdCache.rewardVideoAdsCached.get(slotId).size() > 0) {
                    return true;
                }
            } else if (AdCache.rewardVideoAdsSecondary.containsKey(slotId) && AdCache.rewardVideoAdsSecondary.get(slotId) != null && AdCache.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void refreshBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();
            int allBiddingAds = AdCache.rewardVideoAdsSecondary.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{61, 101, 44, 123, 42, 109, 44, 96, 33, 106, 47, 123, 43, 101, 43, 108, 45, 123, 36, 107, 47}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < AdCache.rewardVideoAdsSecondary.get(slotId).size(); i++) {
                if (i < invalidBiddingAds) {
                    if (AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().errorCode == STATE_PENDING_REPORT) {
                        AdInfo adInfo = AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo();
                        try {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.price);
                            Map<String, String> reportParams = AdEventReporter.buildAdParams(adInfo);
                            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), reportParams);
                        } catch (Exception e) {
                        }
                    }
                    AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().source);
                } else {
                    AdCache.rewardVideoAdsSecondary.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void refreshFullScreenBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();
            int allBiddingAds = AdCache.fullScreenVideoAdsPending.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < AdCache.fullScreenVideoAdsPending.get(slotId).size(); i++) {
                if (i < invalidBiddingAds) {
                    AdCache.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().adId);
                } else {
                    AdCache.fullScreenVideoAdsPending.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void refreshFeedBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getFeedBiddingCacheSize();
            int allBiddingAds = AdCache.feedAdCache2.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < allBiddingAds; i++) {
                if (i < invalidBiddingAds) {
                    AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                } else {
                    AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.feedAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                }
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void refreshInterBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getInterBiddingCacheSize();
            int allBiddingAds = AdCache.interactionAdCache2.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < allBiddingAds; i++) {
                if (i < invalidBiddingAds) {
                    AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_SHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                } else {
                    AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().videoCoverUrl + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.interactionAdCache2.get(slotId).get(i).getAdInfo().errorCode);
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void refreshNewBiddingCache(long slotId) {
        try {
            int invalidBiddingAds = AdTool.getAdTool().getAdxManager().getNewBiddingCacheSize();
            int allBiddingAds = AdCache.rewardVideoAdsCached.get(slotId).size();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + invalidBiddingAds + StringFog.decrypt(new byte[]{}, new byte[]{}) + allBiddingAds);
            if (invalidBiddingAds <= 0) {
                return;
            }
            for (int i = 0; i < AdCache.rewardVideoAdsCached.get(slotId).size(); i++) {
                if (i < invalidBiddingAds) {
                    AdCache.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().errorCode = STATE_PENDING_REPORT;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCache.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().adId);
                } else {
                    AdCache.rewardVideoAdsCached.get(slotId).get(i).getAdInfo().errorCode = STATE_UNSHOWN;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static double getBestRewardCpm(long slotId) {
        List<UnionRewardVideoAd> cacheAds = new ArrayList<>();
        boolean rewardExist;
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            rewardExist = (AdCache.rewardVideoAds.containsKey(slotId) && AdCache.rewardVideoAds.get(slotId).size() > 0) || AdCache.highestAdCache.size() > 0 || (AdCache.rewardVideoAds.containsKey(biddingSlotId) && AdCache.rewardVideoAds.get(biddingSlotId).size() > 0) || (AdCache.rewardVideoAds.containsKey(otherSlotId) && AdCache.rewardVideoAds.get(otherSlotId).size() > 0) || (AdCache.rewardVideoAdsCached.containsKey(slotId) && AdCache.rewardVideoAdsCached.get(slotId).size() > 0) || (AdCache.rewardVideoAdsSecondary.containsKey(slotId) && AdCache.rewardVideoAdsSecondary.get(slotId).size() > 0);
            if (pruneRewardCache(slotId)) {
                cacheAds.add(AdCache.rewardVideoAds.get(slotId).get(0));
            }
            if (hasValidHighestSlotAd()) {
                cacheAds.add(AdCache.highestAdCache.get(highestSlotId).get(0));
            }
            if (hasValidBiddingSlotAd()) {
                cacheAds.add(AdCache.rewardVideoAds.get(biddingSlotId).get(0));
            }
            if (hasValidOtherSlotAd()) {
                cacheAds.add(AdCache.rewardVideoAds.get(otherSlotId).get(0));
            }
            if (pruneBiddingCaches(slotId)) {
                if (AdCache.rewardVideoAdsCached.containsKey(slotId) && AdCache.rewardVideoAdsCached.get(slotId).size() > 0) {
                    cacheAds.add(AdCache.rewardVideoAdsCached.get(slotId).get(0));
                }
                if (AdCache.rewardVideoAdsSecondary.containsKey(slotId) && AdCache.rewardVideoAdsSecondary.get(slotId).size() > 0) {
                    cacheAds.add(AdCache.rewardVideoAdsSecondary.get(slotId).get(0));
                }
            }
            if (cacheAds.size() > 0) {
                Collections.sort(cacheAds, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), cacheAds.get(0).getAdInfo().createTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().adId);
                return Double.parseDouble(cacheAds.get(0).getAdInfo().price);
            }
        } catch (Exception e) {
            return -1;
        }
        return rewardExist ? -2 : -1;
    }

    public static AdInfo selectBestRewardAdInfo(long slotId) {
        List<UnionRewardVideoAd> cacheAds = new ArrayList<>();
        try {
            if (AdCache.rewardVideoAds.get(slotId) != null && AdCache.rewardVideoAds.get(slotId).size() > 0) {
                cacheAds.add(AdCache.rewardVideoAds.get(slotId).get(0));
            }
            if (hasValidHighestSlotAd()) {
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                cacheAds.add(AdCache.highestAdCache.get(highestSlotId).get(0));
            }
            if (hasValidBiddingSlotAd()) {
                cacheAds.add(AdCache.rewardVideoAds.get(AdTool.getAdTool().getAdxManager().getBiddingSlotId()).get(0));
            }
            if (hasValidOtherSlotAd()) {
                long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                cacheAds.add(AdCache.rewardVideoAds.get(otherSlotId).get(0));
            }
            if (AdCache.rewardVideoAdsCached.size() > 0 && AdCache.rewardVideoAdsCached.get(slotId) != null && AdCache.rewardVideoAdsCached.get(slotId).size() > 0 && AdCache.rewardVideoAdsCached.get(slotId).get(0).isValid()) {
                cacheAds.add(AdCache.rewardVideoAdsCached.get(slotId).get(0));
            }
            if (AdCache.rewardVideoAdsSecondary.size() > 0 && AdCache.rewardVideoAdsSecondary.get(slotId) != null && AdCache.rewardVideoAdsSecondary.get(slotId).size() > 0 && AdCache.rewardVideoAdsSecondary.get(slotId).get(0).isValid()) {
                cacheAds.add(AdCache.rewardVideoAdsSecondary.get(slotId).get(0));
            }
            if (cacheAds.size() > 0) {
                Collections.sort(cacheAds, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), cacheAds.get(0).getAdInfo().createTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + cacheAds.get(0).getAdInfo().adId);
                return cacheAds.get(0).getAdInfo();
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getBiddingResultCode(long slotId) {
        try {
            if (!hasBiddingAdForSlot(slotId) && !hasAnyCacheForSlot(slotId)) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            if (isBsoPresentAndValid(slotId) && hasOnlyInvalidAds(slotId)) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            if (hasBiddingAdForSlot(slotId) && !hasAnyCacheForSlot(slotId)) {
                List<AdSetting.Data.As.Wf.Bso> listBso = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
                if (listBso == null || listBso.size() == 0) {
                    double cpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    if (Double.parseDouble(AdCache.rewardVideoAdsSecondary.get(slotId).get(0).getCpm()) <= cpm && cpm > 0) {
                        return StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    private static boolean hasOnlyInvalidAds(long slotId) {
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            boolean inValid = true;
            if (AdCache.rewardVideoAds.containsKey(slotId) && AdCache.rewardVideoAds.get(slotId) != null && AdCache.rewardVideoAds.get(slotId).size() > 0) {
                for (int i = AdCache.rewardVideoAds.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCache.rewardVideoAds.get(slotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            } else if (AdCache.rewardVideoAds.containsKey(highestSlotId) && AdCache.rewardVideoAds.get(highestSlotId) != null && AdCache.rewardVideoAds.get(highestSlotId).size() > 0) {
                for (int i = AdCache.rewardVideoAds.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdCache.rewardVideoAds.get(highestSlotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            } else if (AdCache.rewardVideoAds.containsKey(otherSlotId) && AdCache.rewardVideoAds.get(otherSlotId) != null && AdCache.rewardVideoAds.get(otherSlotId).size() > 0) {
                for (int i = AdCache.rewardVideoAds.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (AdCache.rewardVideoAds.get(otherSlotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            } else if (AdCache.rewardVideoAds.containsKey(biddingSlotId) && AdCache.rewardVideoAds.get(biddingSlotId) != null && AdCache.rewardVideoAds.get(biddingSlotId).size() > 0) {
                for (int i = AdCache.rewardVideoAds.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCache.rewardVideoAds.get(biddingSlotId).get(i).isValid()) {
                        inValid = false;
                    }
                }
                return inValid;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static double getHighCpmReward(long slotIdBest) {
        double cpmFull = -1;
        try {
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmReward()) return -1;
            cpmFull = getBestFullScreenCpm(slotIdBest);
            if (cpmFull < 0) {
                cpmFull = getBestRewardCpm(slotIdBest);
            }
        } catch (Exception e) {
        }
        return cpmFull;
    }

    public static double getBestFullScreenCpm(long slotId) {
        List<UnionFullScreenVideoAd> ecpmList = new ArrayList<>();
        try {
            if (pruneFullScreenCache(slotId)) {
                ecpmList.add(AdCache.fullScreenVideoAds.get(slotId).get(0));
            }
            if (pruneFullScreenBiddingCache(slotId)) {
                ecpmList.add(AdCache.fullScreenVideoAdsPending.get(slotId).get(0));
            }
            double cpmFullScreen = -1;
            if (ecpmList.size() > 0) {
                Collections.sort(ecpmList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), ecpmList.get(0).getAdInfo().createTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().adId);
                return Double.parseDouble(ecpmList.get(0).getAdInfo().price);
            }
            return cpmFullScreen;
        } catch (Exception e) {
            return -1;
        }
    }

    public static double getBestInteractionCpm(long slotId) {
        try {
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmInsert()) return -1;
            List<UnionInteractionAd> ecpmList = new ArrayList<>();
            boolean exist1 = false;
            boolean exist2 = false;
            boolean inValid = false;
            double maxCpm = -1.0D;
            if (AdCache.interactionAdCache.size() > 0 && AdCache.interactionAdCache.containsKey(slotId) && AdCache.interactionAdCache.get(slotId) != null && AdCache.interactionAdCache.get(slotId).size() > 0) {
                for (int i = AdCache.interactionAdCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCache.interactionAdCache.get(slotId).get(i).isValid()) {
                        exist1 = true;
                    } else {
                        AdEventReporter.reportAdCache(AdCache.interactionAdCache.get(slotId).get(i));
                        AdCache.interactionAdCache.get(slotId).remove(i);
                        inValid = true;
                    }
                }
            }
            if (exist1) {
                ecpmList.add(AdCache.interactionAdCache.get(slotId).get(0));
            }
            if (AdCache.interactionAdCache2.size() > 0 && AdCache.interactionAdCache2.containsKey(slotId) && AdCache.interactionAdCache2.get(slotId) != null && AdCache.interactionAdCache2.get(slotId).size() > 0) {
                for (int i = AdCache.interactionAdCache2.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCache.interactionAdCache2.get(slotId).get(i).isValid()) {
                        exist2 = true;
                    } else {
                        AdEventReporter.reportAdCache(AdCache.interactionAdCache2.get(slotId).get(i));
                        AdCache.interactionAdCache2.get(slotId).remove(i);
                        inValid = true;
                    }
                }
            }
            if (exist2) {
                ecpmList.add(AdCache.interactionAdCache2.get(slotId).get(0));
            }
            if (ecpmList.size() > 0) {
                Collections.sort(ecpmList, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), ecpmList.get(0).getAdInfo().createTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpmList.get(0).getAdInfo().adId);
                return Double.parseDouble(ecpmList.get(0).getAdInfo().price);
            } else if (inValid) {
                maxCpm = -2.0;
            }
            return maxCpm;
        } catch (Exception e) {
        }
        return -1.0D;
    }

    public static double getBestCpmForSlot(long slotId) {
        double cpm1 = 0;
        double cpm2 = 0;
        if (pruneFeedCache(slotId)) {
            if (AdCache.feedAdCache.size() > 0 && AdCache.feedAdCache.containsKey(slotId)) {
                if (AdCache.feedAdCache.get(slotId) != null && AdCache.feedAdCache.get(slotId).size() > 0 && AdCache.feedAdCache.get(slotId).get(0).getAdInfo() != null) {
                    cpm1 = Double.parseDouble(AdCache.feedAdCache.get(slotId).get(0).getAdInfo().price);
                }
            }
        }
        if (pruneFeedBiddingCache(slotId)) {
            if (AdCache.feedAdCache2.size() > 0 && AdCache.feedAdCache2.containsKey(slotId)) {
                if (AdCache.feedAdCache2.get(slotId) != null && AdCache.feedAdCache2.get(slotId).size() > 0 && AdCache.feedAdCache2.get(slotId).get(0).getAdInfo() != null) {
                    cpm2 = Double.parseDouble(AdCache.feedAdCache2.get(slotId).get(0).getAdInfo().price);
                    if (cpm2 > cpm1) {
                        return cpm2;
                    }
                }
            }
        }
        return cpm1;
    }

    public static double getMaxSlotCpm() {
        double maxCpm = -1.0D;
        List<Long> slotList = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
        for (int i = 0; i < slotList.size(); i++) {
            double vaCPM = getBestRewardCpm(slotList.get(i));
            if (vaCPM > maxCpm) {
                maxCpm = vaCPM;
            }
        }
        return maxCpm;
    }

}

package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.bidding.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoadHelper;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.callback.FullScreenBackupLoader;
import com.lannevel.union.sdk.callback.RewardVideoLoader;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {

  private boolean fullScreenEnabled = false;
  Handler mainHandler = new Handler(Looper.getMainLooper());

      private Runnable timeoutTask = new Runnable() {
      @Override
      public final void run() {
          handleLoadTimeout(AdCacheManager.this);
      }
  };

  @Override
  public final void loadUnionVideoAd(final UnionAdSlot slot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener
                          ,final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
    AdEventReporter.reportSlotFlag(slot, fullScreenEnabled);
    if (slot == null){
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        if (listener != null) {
            listener.onError(-1,StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        if (fullScreenListener != null) {
            fullScreenListener.onError(-1,StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return;
    }

    RewardAdLoader.getInstance().retryCount = 0;
    boolean isBiddingSwitch = AdTool.getAdTool().getAdxManager().isWaterfullEnable();
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isBiddingSwitch);
    if (isBiddingSwitch) {
        // true once the request was answered from the cache (or failed while trying)
        boolean isCached = true;
        slot.setAd_online_staus(AdCacheHelper.getBiddingResultCode(slot.getSlotId()));
        AdCacheHelper.pruneAllInvalidAds(slot);
        Map<String,UnionRewardVideoAd> rewardVideoAds = AdSelector.getRewardVideoAds(slot.getSlotId(), AdSelector2.pickRewardVideo(slot.getSlotId()));
        if (rewardVideoAds.get(AdSelector.primaryKey) == null) {
          Map<String, UnionFullScreenVideoAd> fullScreenVideoAds = AdSelector.getFullScreenVideoAds(slot.getSlotId(), AdSelector2.pickFullScreenVideo(slot.getSlotId()));
          if (fullScreenVideoAds.get(AdSelector.primaryKey) == null) {
              isCached = false;
          } else {
              AdSelector2.fillFullScreenSlot(slot, fullScreenVideoAds, fullScreenListener);
          }
        } else {
          try {
              UnionRewardVideoAd ad = rewardVideoAds.get(AdSelector.primaryKey);
              UnionRewardVideoAd secondaryRewardVideoAd = rewardVideoAds.get(AdSelector.secondaryKey);
              boolean reportFeed = false;
              boolean fullScreenWins = false;
              long fullScreenSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
              if(fullScreenSlotId > 0) {
                  Map<String, UnionFullScreenVideoAd> fullScreenRewardVideoAdMap = AdSelector.getFullScreenVideoAds(fullScreenSlotId, AdSelector2.pickFullScreenVideo(fullScreenSlotId));
                  UnionFullScreenVideoAd fullScreenRewardVideoAd = fullScreenRewardVideoAdMap.get(AdSelector.primaryKey);
                  long feedSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
                  if (feedSlotId > 0) {
                      Map<String, UnionFullScreenVideoAd> feedFullScreenRewardVideoAdMap = AdSelector.getFullScreenVideoAds(feedSlotId, AdSelector2.pickFullScreenVideo(feedSlotId));
                      UnionFullScreenVideoAd feedRewardVideoAd = feedFullScreenRewardVideoAdMap.get(AdSelector.primaryKey);
                      if (feedRewardVideoAd != null && feedRewardVideoAd.getAdInfo() != null && fullScreenRewardVideoAd != null && fullScreenRewardVideoAd.getAdInfo() != null) {
                          if (Double.parseDouble(feedRewardVideoAd.getAdInfo().price) > Double.parseDouble(fullScreenRewardVideoAd.getAdInfo().price)) {
                              fullScreenRewardVideoAd = feedRewardVideoAd;
                              fullScreenRewardVideoAdMap = feedFullScreenRewardVideoAdMap;
                              reportFeed = true;
                          }
                      }
                      if (fullScreenRewardVideoAd == null && feedRewardVideoAd != null) {
                          fullScreenRewardVideoAd = feedRewardVideoAd;
                          fullScreenRewardVideoAdMap = feedFullScreenRewardVideoAdMap;
                          reportFeed = true;
                      }
                  }
                  if(fullScreenRewardVideoAd != null && ad != null && fullScreenRewardVideoAd.getAdInfo() != null
                          && ad.getAdInfo() != null
                          && Double.parseDouble(fullScreenRewardVideoAd.getAdInfo().price) > Double.parseDouble(ad.getAdInfo().price)){
                      double priceGap = Double.parseDouble(fullScreenRewardVideoAd.getAdInfo().price) - Double.parseDouble(ad.getAdInfo().price);
                      fullScreenRewardVideoAd.getAdInfo().priceGap = priceGap;
                      fullScreenRewardVideoAd.getAdInfo().isTop = true;
                      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + fullScreenRewardVideoAd.getAdInfo().priceGap);
                      BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +fullScreenRewardVideoAd.getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{})+ad.getAdInfo().price);
                      fullScreenRewardVideoAd.getAdInfo().bidSlotId = slot.getSlotId();
                      if(reportFeed) {
                          slot.setSlotId(feedSlotId);
                      }else {
                          slot.setSlotId(fullScreenSlotId);
                      }
                      AdSelector2.fillFullScreenSlot(slot, fullScreenRewardVideoAdMap, fullScreenListener);
                      fullScreenWins = true;
                  }
              }
              if (!fullScreenWins) {
                  if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().wfSwitch) || (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.getAdInfo().wfSwitch)
                          && StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(ad.getAdInfo().sdkName))) {

                      long biddingSlotId = slot.getSlotId();
                      try {
                          rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().status = AdCacheHelper.STATE_UNSHOWN;
                          if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              AdLoader.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              AdLoader2.reportWinPrice(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              UnionAdManager3.reportBidWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              AdLoadHelper.reportBiddingSuccess(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              AdDispatcher.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              RewardVideoUtils.reportBidWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              RewardVideoManager.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              UnionAdManager2.reportWinNotification(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              AdBiddingHelper.reportWin(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(rewardVideoAdsSecondary.get(biddingSlotId).get(0).getAdInfo().sdkName)) {
                              QyAdBridge.reportBidResult(biddingSlotId, rewardVideoAdsSecondary.get(biddingSlotId).get(0), secondaryRewardVideoAd);
                          }
                      }catch (Exception e){}
                  }
                  slot.setCache_time(ad.getCacheTime());
                  slot.setWf_switch(ad.getAdInfo().wfSwitch);
                  slot.setWf_sort(ad.getWfSort());
                  slot.setCpm(ad.getCpm());
                  slot.setAdCount(1);
                  BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.source());
                  if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.source()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(ad.source())){
                      if(ad.getAdInfo() != null) {
                          ad.getAdInfo().force = slot.isIs_force();
                          ad.getAdInfo().adWatchAgain = slot.getAdWatchAgain();
                          long slotId = slot.getSlotId();
                          long safeSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                          long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                          long normalSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                          if (highestAdCache.containsKey(safeSlotId) && highestAdCache.get(safeSlotId) != null && highestAdCache.get(safeSlotId).size() > 0) {
                              ad.getAdInfo().highestCount = highestAdCache.get(safeSlotId).size();
                          }
                          if (rewardAdCache.containsKey(biddingSlotId) && rewardAdCache.get(biddingSlotId) != null && rewardAdCache.get(biddingSlotId).size() > 0) {
                              ad.getAdInfo().biddingCount = rewardAdCache.get(biddingSlotId).size();
                          }
                          if (rewardAdCache.containsKey(normalSlotId) && rewardAdCache.get(normalSlotId) != null && rewardAdCache.get(normalSlotId).size() > 0) {
                              ad.getAdInfo().biddingCount = rewardAdCache.get(normalSlotId).size();
                          }
                          if (rewardAdCache.containsKey(slotId) && rewardAdCache.get(slotId) != null && rewardAdCache.get(slotId).size() > 0) {
                              ad.getAdInfo().slotCount = rewardAdCache.get(slotId).size();
                          }
                      }
                      AdEventReporter.reportAdCache(ad.getAdInfo());
                  }

                  listener.onLoad(ad);
                  CacheCleaner.consumeAd(ad);
              }

          }catch (Exception e){
              AdEventReporter.reportMessageAlt(StringFog.decrypt(new byte[]{}, new byte[]{})+e.getMessage());
          }
        }

        if (isCached) {
            pendingAds.clear();
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            preloadFeedDialog();
            return;
        }
    }

      if (fullScreenEnabled) return;
      fullScreenEnabled = true;
        AdTypeInfo typeInfo = chooseAdTypeInfo2(slot.getSlotId());
        slot.setWf_switch(isBiddingSwitch ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
        String type = typeInfo.getSource();
        String unitID = typeInfo.getUnitId();
        String codeID = typeInfo.getPlacementId();
        slot.setCpm(typeInfo.getCpm());
        slot.setWf_sort(typeInfo.getWf_sort() + "");
        slot.setValid_time(typeInfo.getValid_time());
        slot.setSlotType(typeInfo.getSt());
        slot.setScreenType(typeInfo.getScreenType());
        slot.setUnitId(unitID);
        slot.setPlacementId(codeID);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(typeInfo.getVideoAdType()) ) {
            //加载全屏视频广告
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotLoad(slot, type);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdRequest adRequest = AdRequest.create(false, null, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                finishLoad(AdCacheManager.this);
                if (fullScreenListener != null) {
                    fullScreenListener.onError(code, message);
                }
            }

            @Override
            public final void onLoad(UnionFullScreenVideoAd ad) {
                finishLoad(AdCacheManager.this);
                if (fullScreenListener != null) {
                    fullScreenListener.onLoad(ad);
                }
            }
        }, null, "");
            adRequest.loader = new FullScreenBackupLoader(slot, adRequest, typeInfo.getSource());
            AdSlotRouter.routeLoad(slot, adRequest, typeInfo);
        } else {
            //不是全屏视频广告的加载
            slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdEventReporter.reportSlotLoad(slot, type);
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdRequest adRequest = AdRequest.create(false,new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public final void onError(int code, String message) {
                finishLoad(AdCacheManager.this);
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
            @Override
            public final void onLoad(UnionRewardVideoAd ad) {
                finishLoad(AdCacheManager.this);
                if (listener != null) {
                    listener.onLoad(ad);
                }
            }
        },null,null,null);
            adRequest.loader = new RewardVideoLoader(slot, adRequest, typeInfo.getSource());
            AdSlotRouter.routeBidding(slot, adRequest, typeInfo);
        }
    mainHandler.postDelayed(timeoutTask, 5000L);
    preloadFeedDialog();
  }

  static final class InstanceHolder {
    private static AdCacheManager instance = new AdCacheManager();
  }

  public static boolean initialized;
  public static boolean preloadEnabled;
  public static Map<Long, List<UnionRewardVideoAd>> rewardAdCache = new ConcurrentHashMap<>();
  public static List<UnionRewardVideoAd> pendingAds = new ArrayList<>();
  public static Map<Long, List<UnionRewardVideoAd>> rewardVideoAdsSecondary = new ConcurrentHashMap<>();
  public static Map<Long, List<UnionRewardVideoAd>> highestAdCache = new ConcurrentHashMap<>();
  public static Map<Long, List<UnionAdSlot>> allSlots = new ConcurrentHashMap<>();
  public static Map<Long, Integer> slotStatus = new ConcurrentHashMap<>();

}

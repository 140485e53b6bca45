package com.lannevel.union.sdk.cache;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.callback.FeedCallback;
import com.lannevel.union.sdk.callback.FullScreenBackupLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> pendingAds = new ArrayList<>();
    public static boolean initialized;
    private boolean fullScreenEnabled = false;

    @Override
    public final UnionFeedAd loadFeedAd(UnionAdSlot unionAdSlot) {
        UnionFeedAd unionFeedAd = null;
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        if (!feedAdCache.containsKey(unionAdSlot.getSlotId())) {
            feedAdCache.put(unionAdSlot.getSlotId(), new ArrayList<>());
        }
        if (feedAdCache.containsKey(unionAdSlot.getSlotId())) {
            List<UnionFeedAd> unionFeedAdList = feedAdCache.get(unionAdSlot.getSlotId());
            if (unionFeedAdList != null && unionFeedAdList.size() > 0) {
                unionFeedAd = unionFeedAdList.remove(0);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.size());
            }
            // Refill the cached list in the background when it runs low
            if (unionFeedAdList.size() < 2) {
                UnionFeedAd.UnionFeedAdListener compositeFeedAdListener = new UnionFeedAd.UnionFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onLoad(List<UnionFeedAd> list) {
                        if(unionFeedAdList != null){
                            unionFeedAdList.addAll(list);
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAdList.size());
                        }
                    }
                 };
                FeedCallback feedCallback = new FeedCallback(unionAdSlot, compositeFeedAdListener);
                String adHostChannelName = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
                String adUnitId = AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adHostChannelName);
                unionAdSlot.setUnitId(adUnitId);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                loadFeedAdFromSource(unionAdSlot, adHostChannelName, compositeFeedAdListener, feedCallback, false);
            }
        }
        return unionFeedAd;
    }

    @Override
    public final void loadFeedAdAsync(UnionAdSlot unionAdSlot, UnionFeedAd.UnionFeedAdListener feedAdListener) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (feedAdListener != null) {
                feedAdListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdEventReporter.cacheSlot(unionAdSlot, false);
        List<AdSetting.Data.As.Wf.So> mWfSoList = AdTool.getAdTool().getAdxManager().getWfSoList(unionAdSlot.getSlotId());
        boolean isWf = mWfSoList != null && mWfSoList.size() != 0 && !TextUtils.isEmpty(mWfSoList.get(0).getSi());
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isWf);
        boolean isCache = false;

        if (isWf) {
            if (AdCacheHelper.pruneFeedCache(unionAdSlot.getSlotId()) && feedAdListener != null) {
                UnionFeedAd unionFeedAd = AdSelector.getFeedAd(unionAdSlot.getSlotId());
                if (null != unionFeedAd) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().cpm + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getAdInfo().adId);
                    List<UnionFeedAd> feedAdList = new ArrayList<>();
                    feedAdList.add(unionFeedAd);
                    AdEventReporter.reportAdCache(unionFeedAd.getAdInfo());
                    feedAdListener.onLoad(feedAdList);
                    CacheCleaner.removeUnusableAds(unionAdSlot.getSlotId());
                    isCache = true;
                }
            } else {
                UnionFeedAd unionFeedAd = AdSelector.getFeedAd(unionAdSlot.getSlotId());
                if (null != unionFeedAd) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFeedAd.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getSource() + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + unionFeedAd.getWfSort() + StringFog.decrypt(new byte[]{}, new byte[]{})
                             + unionFeedAd.getAdInfo().adId + StringFog.decrypt(new byte[]{}, new byte[]{})
                             + unionFeedAd.getAdInfo().unitId);
                    AdEventReporter.reportAdCache(unionFeedAd.getAdInfo());
                    List<UnionFeedAd> feedAdList = new ArrayList<>();
                    feedAdList.add(unionFeedAd);
                    feedAdListener.onLoad(feedAdList);
                    CacheCleaner.removeUnusableAds(unionAdSlot.getSlotId());
                    isCache = true;
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + isCache);
            if (isCache) {
                return;
            }
        }

        unionAdSlot.setWf_switch((isWf ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})));

        FeedCallback feedCallback = new FeedCallback(unionAdSlot, feedAdListener);
        String adHostChannelName = AdTool.getAdTool().getAdxManager().chooseAdSource(unionAdSlot.getSlotId());
        String adUnitId = AdTool.getAdTool().getAdxManager().getAdUnitId(unionAdSlot.getSlotId(), adHostChannelName);
        unionAdSlot.setUnitId(adUnitId);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adHostChannelName);
        loadFeedAdFromSource(unionAdSlot, adHostChannelName, feedAdListener, feedCallback, false);
    }

    @Override
    public final void loadFullScreenVideoAd(UnionAdSlot unionAdSlot, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenVideoListener) {
        if (unionAdSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (fullScreenVideoListener != null) {
                fullScreenVideoListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdEventReporter.cacheSlot(unionAdSlot, fullScreenEnabled);
        AdCacheHelper.pruneAllInvalidAds(unionAdSlot);
        boolean usedCache = false;
        long slotId = unionAdSlot.getSlotId();
        Map<String, UnionFullScreenVideoAd> result = AdSelector.getFullScreenVideoAds(slotId, FullScreenAdSelector.pickFullScreenVideo(slotId));
        if (result.get(AdSelector.primaryKey) != null) {
            FullScreenAdSelector.fillFullScreenSlot(unionAdSlot, result, fullScreenVideoListener);
            usedCache = true;
        }

        if (usedCache) {
            pendingAds.clear();
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        AdTypeInfo adTypeInfo = chooseAdTypeInfo(slotId);
        unionAdSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String adHostChannelName = adTypeInfo.getSource();
        String adUnitId = adTypeInfo.getUnitId();
        unionAdSlot.setCpm(adTypeInfo.getCpm());
        unionAdSlot.setWf_sort("" + adTypeInfo.getWf_sort());
        unionAdSlot.setValid_time(adTypeInfo.getValid_time());
        unionAdSlot.setSlotType(adTypeInfo.getSt());
        unionAdSlot.setScreenType(adTypeInfo.getScreenType());
        unionAdSlot.setUnitId(adUnitId);
        unionAdSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        AdEventReporter.cacheSlotSource(unionAdSlot, adHostChannelName);
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.listener = fullScreenVideoListener;
        builder.reuseCache = false;
        AdRequest request = builder.build();
        request.loader = new FullScreenBackupLoader(unionAdSlot, request, adTypeInfo.getSource());
        AdSlotRouter.routeLoad(unionAdSlot, request, adTypeInfo);
    }
}

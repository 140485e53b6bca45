package com.lannevel.union.sdk.cache;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.HwAdLoader;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdLoader;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

// ========================= 路由：根据广告源分发到对应 SDK 加载器 =========================
public final class AdSlotRouter {

    public static void routeLoad(UnionAdSlot slot, AdRequest request, AdTypeInfo ad) {
        String src    = ad.getSource();
        String unitId = ad.getUnitId();
        slot.setCpm(ad.getCpm());
        slot.setWf_sort(ad.getWf_sort() + "");
        slot.setValid_time(ad.getValid_time());
        slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setStartFetchTime(System.currentTimeMillis());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(unitId);
            AdLoader.loadFullScreenAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdLoader2.loadFullScreenVideo(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdPreloader.loadExpressInterstitialAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            UnionAdManager3.loadFullScreenVideoAd2(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(unitId);
            AdDispatcher.loadInterstitial(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdBiddingHelper.loadInterstitial(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            QyAdBridge.loadFullScreenVideo(slot, request);
        } else {
            slot.setUnitId(unitId);
            AdLoader2.loadFullScreenVideo(slot, request);
        }
    }

    public static void routeExpress(UnionAdSlot slot, AdRequest request, AdTypeInfo ad) {
        String src    = ad.getSource();
        String unitId = ad.getUnitId();
        slot.setCpm(ad.getCpm());
        slot.setWf_sort(ad.getWf_sort() + "");
        slot.setValid_time(ad.getValid_time());
        slot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setStartFetchTime(System.currentTimeMillis());
        slot.setExpressViewWidth(UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) - 20.0F);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(unitId);
            AdLoader.loadExpressAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdLoader2.loadExpressAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdPreloader.loadExpressInterstitialAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            UnionAdManager3.loadExpressFeedAd(slot, request);
        } else {
            slot.setUnitId(unitId);
            AdLoader2.loadExpressAd(slot, request);
        }
    }

    /**
     * 对指定广告位及其关联的竞价广告位预加载瀑布流视频广告。
     */
    public static void preloadBiddingAds(AdInfo2 ad) {
        try {
            List<Long> slotList = new ArrayList<>();
            List<Long> posList  = new ArrayList<>();
            long bidSlot     = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long hpSlot      = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long ooSlot      = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long fbSlot      = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            long feedSlot    = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();

            boolean isFixedBidding = (bidSlot == ad.createTime || hpSlot == ad.createTime
                    || ooSlot == ad.createTime || feedSlot == ad.createTime || fbSlot == ad.createTime)
                    && ad.lastClickTime > 0;
            if (isFixedBidding) {
                slotList.add(ad.lastClickTime);
                posList.add(ad.lastClickTime);
            } else {
                slotList.add(ad.createTime);
                posList.add(ad.createTime);
            }
            if (fbSlot > 0)   { slotList.add(fbSlot);   posList.add(fbSlot); }
            if (feedSlot > 0) { slotList.add(feedSlot); posList.add(feedSlot); }
            if (bidSlot > 0)  posList.add(bidSlot);
            if (hpSlot > 0)   posList.add(hpSlot);
            if (ooSlot > 0)   posList.add(ooSlot);

            WaterfallSelector.updateMovingThresholds(posList);
            AdCacheManager.getInstance().preLoadWfVideoAd(0, slotList, true);
        } catch (Exception e) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void routeBidding(UnionAdSlot slot, AdRequest request, AdTypeInfo ad) {
        String src    = ad.getSource();
        String unitId = ad.getUnitId();
        slot.setPlacementId(ad.getPlacementId());
        slot.setCpm(ad.getCpm());
        slot.setWf_sort(ad.getWf_sort() + "");
        slot.setValid_time(ad.getValid_time());
        slot.setStartFetchTime(System.currentTimeMillis());
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setRpm(ad.getRpm());
            UnionAdLoader.loadRewardVideoAd4(slot, src, request.listener, request.adInfo, request.cacheEnabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(unitId);
            AdLoader.loadRewardAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdPreloader.loadRewardVideoAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            RewardVideoManager.loadRewardVideo(slot, request.listener, request.adInfo, "", request.cacheEnabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdLoader2.loadRewardVideoAd3(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            UnionAdManager3.loadRewardVideoAd2(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdDispatcher.loadRewardVideo(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            AdBiddingHelper.loadRewardVideo(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            HwAdLoader.loadRewardAd(slot, request.listener, request.adInfo, "", request.cacheEnabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            UnionAdManager2.loadRewardVideoAd(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            RewardVideoUtils.loadAd2(slot, request);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(src)) {
            slot.setUnitId(unitId);
            QyAdBridge.loadRewardVideo(slot, request);
        } else {
            slot.setUnitId(unitId);
            AdLoader2.loadRewardVideoAd3(slot, request);
        }
    }
}

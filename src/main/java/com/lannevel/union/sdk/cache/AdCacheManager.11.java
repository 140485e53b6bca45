package com.lannevel.union.sdk.cache;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.callback.FeedAdCallback;
import com.lannevel.union.sdk.callback.SplashAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 保存已获取的广告（广告位id，多个广告）
 */
public final class AdCacheManager implements UnionAdManager {

    public static boolean preloadEnabled;
    // Feed 和开屏广告结构体
    // key: slot id   value: ads
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionSplashAd>> splashAds = new ConcurrentHashMap<>();
    // 针对每个广告位的请求广告次数
    public static volatile Map<Long ,Integer> loadCounts = new ConcurrentHashMap<>();

    // 针对每个广告位，是否正在加载广告
    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();
    // 针对每个广告位的重试次数
    public static Map<Long,Integer> retryCounts = new ConcurrentHashMap<>();

    // 请求标记  key 广告id  value 是否正在请求 true 正在请求，false没有请求广告
    public static  Map<Long,Boolean> requestFlags = new ConcurrentHashMap<>();

    public static boolean initialized;

    static final class InstanceHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }

    @Override
    public final void preloadSplashAdWf(UnionAdSlot slot, long timeout) {

        if(slot == null){
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        boolean hasWf = list != null && list.size() != 0 && !TextUtils.isEmpty(list.get(0).getSi());
        if(!hasWf){
            return;
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));

        List<AdSetting.Data.As.Wf.So> newList = new ArrayList<>();
        // 拷贝一份数据
        for (int i = 0; i < list.size(); i++) {
            newList.add(list.get(i));
        }

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+newList.size());

        if (!splashAds.containsKey(slot.getSlotId())) {// 没有广告
            splashAds.put(slot.getSlotId(), new ArrayList<UnionSplashAd>());
        }

        if (splashAds.containsKey(slot.getSlotId())) {
            // 当前广告位已经包括了的，不处理
            List<UnionSplashAd> currentSplashAds = splashAds.get(slot.getSlotId());
            if(currentSplashAds != null && currentSplashAds.size() > 0){
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            return;
        }

        UnionSplashAd.UnionSplashAdListener splashAdListener = new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public final void onLoad(UnionSplashAd ad) {
                if(splashAds.get(slot.getSlotId()) != null){
                    splashAds.get(slot.getSlotId()).add(ad);
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+splashAds.get(slot.getSlotId()).size());
                }
            }
            @Override
            public final void onZoomOut() {

            }

            @Override
            public final boolean isSupportZoomOut() {
                return false;
            }

            @Override
            public final void onTimeout() {
                // 广告超时
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public final void onError(int errCode, String errMsg) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + errCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);
            }
        };

        SplashAdLoader splashAdLoader = new SplashAdLoader(slot,newList,splashAdListener,timeout);

        // 取第一个请求
        AdTypeInfo info = buildAdTypeInfo(newList);
        if(info == null){
            return;
        }

        // 抽离出结构体 处理结构体数据
        newList.remove(0);
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String source = info.getSource();
        String unitId = info.getUnitId();
        slot.setCpm(info.getCpm());
        slot.setWf_sort(""+info.getWf_sort());
        slot.setValid_time(info.getValid_time());
        slot.setUnitId(unitId);

        AdEventReporter.reportSlotLoad(slot,source);

        loadBySource(slot,info,splashAdListener,splashAdLoader,true,timeout);
    }

    @Override
    public final void reportEventBySDK(String key, HashMap<String, String> params) {
        ReportHandler.onEvent(key,params);
    }

    public final void fillFeedAdCache(UnionAdSlot slot) {
        try{
            final UnionAdSlot adSlot = slot.clone();

            final long slotId = adSlot.getSlotId();

            List<AdSetting.Data.As.Wf.So> list = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            boolean hasWf = list != null && list.size() != 0 && !TextUtils.isEmpty(list.get(0).getSi());

            int retryCount = 0;
            if(retryCounts.containsKey(slotId)){
                retryCount = retryCounts.get(slotId);
            }
            if(retryCount >= 0 ){
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +(retryCount + 1)+StringFog.decrypt(new byte[]{}, new byte[]{})+hasWf);
            }else{
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + hasWf);
            }

            // 没有命中广告瀑布流，直接不处理
            if(!hasWf){
                return;
            }
            list = WaterfallSelector.filterFeedWfJd(list, slotId);

            loadCounts.put(slotId,0);

            if (!feedAdCache.containsKey(slotId)) {
                feedAdCache.put(slotId, new ArrayList<UnionFeedAd>());
            }
            // 最大重试次数
            int retries = AdTool.getAdTool().getAdxManager().getRetryCount(slotId);

            // 如果没有在加载广告，且重试次数未达到上限，才继续

            // 是否正在加载广告
            boolean isprecessing = loadingSlots.containsKey(slotId) && loadingSlots.get(slotId) != null && loadingSlots.get(slotId);

            if(isprecessing){

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) );

                return ;
            }

            // 重试次数大于等于
            boolean isNeedRetry = retryCounts.containsKey(slotId) && retryCounts.get(slotId) != null && (retryCounts.get(slotId) >= retries);
            if(isNeedRetry){

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId+StringFog.decrypt(new byte[]{}, new byte[]{})+retries+ StringFog.decrypt(new byte[]{}, new byte[]{})+ String.valueOf(retryCounts.get(slotId)));

                return ;
            }

            boolean isSameRequest = requestFlags.containsKey(slotId) && requestFlags.get(slotId) != null && (requestFlags.get(slotId) == true);

            // 当前C请求是正在请求的，就过滤不处理；
            if(isSameRequest){

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),slotId+StringFog.decrypt(new byte[]{}, new byte[]{}) );

                return ;
            }else {
                loadingSlots.put(slotId,true);
                requestFlags.put(slotId,true);
            }

            retryCounts.put(slotId,(!retryCounts.containsKey(slotId) ? -1 : (retryCounts.get(slotId) + 1)));
            // 第一次从-1开始
            adSlot.setRty_cn(retryCounts.get(slotId));

            // 取第一个请求
            AdTypeInfo info = buildAdTypeInfo(list);
            if(info == null){
                return;
            }
            // 移除第一个数据
            list.remove(0);

            UnionFeedAd.UnionFeedAdListener feedAdListener = new UnionFeedAd.UnionFeedAdListener() {
                @Override
                public final void onLoad(List<UnionFeedAd> ads) {
                    try{

                        // 加载完成，但把loadingslots 和正在请求的标记位都处理完成
                        loadingSlots.put(slotId,false);
                        requestFlags.put(slotId,false);

                        if (ads == null || ads.get(0) == null) {
                            return;
                        }

                        feedAdCache.get(slotId).addAll(ads);

                        Collections.sort(feedAdCache.get(slotId),new ComparatorSort());

                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ feedAdCache.get(slotId).size());

                        // 每满一个广告，就是重新设置广告(检测是否重新请求)
                        fillFeedAdCache(adSlot);
                    }catch (Exception e){
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ e.getMessage());
                    }
                }

                @Override
                public final void onError(int errCode, String errMsg) {

                    loadingSlots.put(slotId,false);
                    requestFlags.put(slotId,false);

                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+ errCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errMsg);

                    fillFeedAdCache(adSlot);
                }
            };

            FeedAdCallback feedAdCallback = new FeedAdCallback(adSlot,list,feedAdListener);
            adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));

            String source = info.getSource();
            String unitId = info.getUnitId();
            adSlot.setCpm(info.getCpm());
            adSlot.setWf_sort("" + info.getWf_sort());
            adSlot.setValid_time(info.getValid_time());
            adSlot.setUnitId(unitId);

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) );

            loadFeedAdBySource(adSlot, source, feedAdListener, feedAdCallback,true);

        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }catch (Exception e){

        }
    }
}

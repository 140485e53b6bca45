package com.lannevel.union.sdk.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.callback.InteractionAdWaterfall;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean preloadEnabled;

    public static boolean initialized;

    static final class InstanceHolder {
        private static AdCacheManager instance = new AdCacheManager();
    }

    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();

    /**
     * 插屏广告缓存池
     */
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache = new ConcurrentHashMap<>();
    
    public static Map<Long, List<UnionInteractionAd>> interactionAdCache2 = new ConcurrentHashMap<>();
    
    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();

    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();

    public static Map<Long, Integer> slotAdCounts = new ConcurrentHashMap<>();
    
    private UnionAdSlot adSlot;

    @Override
    public  void preloadInteractionAdWf(UnionAdSlot adSlot) {
        if (adSlot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }else {
            this.adSlot = adSlot;
        }
        final long slotId = adSlot.getSlotId();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        retryCounts.put(slotId, 0);
        loadingSlots.put(slotId, false);
        final List<AdSetting.Data.As.Wf.So> soList = AdTool.getAdTool().getAdxManager().getWfSoList(adSlot.getSlotId());
        final boolean isWfSoListValid = soList != null
                && soList.size() != 0
                && !TextUtils.isEmpty(soList.get(0).getSi()) ? true : false;
        if (!isWfSoListValid) {
            return;
        } else {
            if(adSlot != null){
                List<AdSetting.Data.As.Wf.Bso> bsoList=AdTool.getAdTool().getAdxManager().getBsoList(adSlot.getSlotId());
                if (bsoList!=null && bsoList.size()>0){
                    // 检查并清理该广告位缓存中的无效广告
                    if(bsoList!=null && bsoList.size()>0){
                        long uuid =adSlot.getSlotId();
                        try {
                            if(interactionAdCache2.containsKey(uuid)){
                                List<UnionInteractionAd> ads = interactionAdCache2.get(uuid);
                                if (ads != null && ads.size() > 0) {
                                    BLogger.d( StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAdCache2.get(uuid).size());
                                    for (int i = interactionAdCache2.get(uuid).size() - 1; i >= 0; i--) {
                                        if (AdStatus.STATE_SHOWN == interactionAdCache2.get(uuid).get(i).getAdInfo().adStatus && interactionAdCache2.get(uuid).get(i).isValid()) {
                                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{})+
                                                            interactionAdCache2.get(uuid).get(i).getAdInfo().wfSort + StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).get(i).getAdInfo().adStatus + StringFog.decrypt(new byte[]{}, new byte[]{})+ interactionAdCache2.get(uuid).get(i).getAdInfo().cpm +StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAdCache2.get(uuid).get(i).isValid());
                                        }else{
                                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                                    StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).get(i).getAdInfo().unitId + StringFog.decrypt(new byte[]{}, new byte[]{})+
                                                    interactionAdCache2.get(uuid).get(i).getAdInfo().wfSort + StringFog.decrypt(new byte[]{}, new byte[]{})+ interactionAdCache2.get(uuid).get(i).getAdInfo().cpm +StringFog.decrypt(new byte[]{}, new byte[]{})+interactionAdCache2.get(uuid).get(i).isValid());
                                            interactionAdCache2.get(uuid).remove(i);
                                        }
                                    }
                                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache2.get(uuid).size());
                                }
                            }
                        }catch (Exception e){
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                        for (int i = 0; i < bsoList.size(); i++) {
                            ExecutorServiceFactory.getThreadPool(adSlot.getSlotId(),4).submit(new AdLoadTask(AdCacheManager.this, adSlot,bsoList, i));
                        }
                    }
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int computeWfIndex=WaterfallSelector.computeWfIndex(adSlot.getSlotId());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + computeWfIndex);
                    
                    // 下标有效时只取前 computeWfIndex + 1 个瀑布流配置，否则全部取用
                    List<AdSetting.Data.As.Wf.So> newSoList = new ArrayList<>();
                    if(computeWfIndex>=0){
                        for(int i=0;i<computeWfIndex+1;i++){
                            if(computeWfIndex+1<=soList.size() || i<soList.size()){
                                newSoList.add(soList.get(i));
                            }
                        }
                    }else {
                        for(int i=0;i<soList.size();i++){
                            newSoList.add(soList.get(i));
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + newSoList.size());

                    if (!interactionAdCache.containsKey(adSlot.getSlotId())) {
                        interactionAdCache.put(adSlot.getSlotId(), new ArrayList<UnionInteractionAd>());
                    }
                    UnionInteractionAd.UnionInteractionAdListener listener = new UnionInteractionAd.UnionInteractionAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code+ StringFog.decrypt(new byte[]{}, new byte[]{})+message);
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            retryInteractionLoad(AdCacheManager.this, adSlot.getSlotId(),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onLoad(List<UnionInteractionAd> ads) {
                            if (ads != null
                                    && ads.get(0) != null
                                    && interactionAdCache.get(adSlot.getSlotId()) != null) {
                                for (int i = 0; i < ads.size(); i++) {
                                    interactionAdCache.get(adSlot.getSlotId()).add(ads.get(i));
                                }
                                Collections.sort(interactionAdCache.get(adSlot.getSlotId()), new ComparatorSort());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(adSlot.getSlotId()).size());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + interactionAdCache.get(adSlot.getSlotId()).get(0).getCpm());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                retryInteractionLoad(AdCacheManager.this, adSlot.getSlotId(), ads.get(0).getWfSort());
                            }

                        }
                    };



                    ExecutorServiceFactory.getThreadPool(6).submit(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                UnionAdSlot loadSlot = adSlot.clone();
                                AdTypeInfo adTypeInfo = buildAdTypeInfo(newSoList);
                                if (adTypeInfo == null) return;
                                newSoList.remove(0);
                                loadSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                String source = adTypeInfo.getSource();
                                String unitId = adTypeInfo.getUnitId();
                                loadSlot.setCpm(adTypeInfo.getCpm());
                                loadSlot.setWf_sort(adTypeInfo.getWf_sort() + "");
                                loadSlot.setValid_time(adTypeInfo.getValid_time());
                                loadSlot.setUnitId(unitId);
                                loadSlot.setSlotType(adTypeInfo.getSt());
                                AdEventReporter.reportSlotLoad(loadSlot,source);
                                List<AdSetting.Data.As.Wf.So> list = newSoList;
                                final UnionAdSlot reportSlot = loadSlot;
                                final InteractionAdWaterfall waterfall = new InteractionAdWaterfall(
                                        reportSlot, list, listener);
                                loadInteractionAd(reportSlot, source,listener, waterfall);
                            }catch (Exception e){}
                        }
                    });



                }
            });
        }
    }



}

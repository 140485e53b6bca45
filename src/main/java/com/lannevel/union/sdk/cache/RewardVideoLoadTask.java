package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class RewardVideoLoadTask implements Runnable {
    final UnionAdSlot slot;
    final AdCacheManager cacheManager;
    final long targetValue;
    final boolean notifyOnLoad;

    RewardVideoLoadTask(AdCacheManager cacheManager, UnionAdSlot slot,
                        long highestCpm, boolean notifyOnLoad) {
        this.cacheManager = cacheManager;
        this.slot = slot;
        this.targetValue = highestCpm;
        this.notifyOnLoad = notifyOnLoad;
    }

    @Override
    public void run() {
        List<AdSetting.Data.As.Wf.So> soList = WaterfallSelector.getSortedSoList(slot.getSlotId());
        boolean isListUsable = soList != null && soList.size() != 0
                && !TextUtils.isEmpty(soList.get(0).getSi());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + isListUsable);
        if (isListUsable) {
            int cutIndex = AdStatus.getWaterfallStartIndex(targetValue, soList);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + cutIndex + StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (cutIndex < 0) {
                return;
            }
            if (cutIndex + 1 > soList.size()) {
                cutIndex = soList.size() - 1;
            }
            CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> newList = new CopyOnWriteArrayList<>();
            for (int i = 0; i < cutIndex + 1; i++) {
                newList.add(soList.get(i));
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + this.notifyOnLoad
                            + StringFog.decrypt(new byte[]{}, new byte[]{})
                            + this.slot.getSlotId()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) + newList.size());
            AdCacheManager.requestWaterfall(cacheManager, newList,slot,
            new UnionRewardVideoAd.UnionRewardVideoAdListener(){

                @Override
                public void onError(int code, String msg) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + msg + StringFog.decrypt(new byte[]{}, new byte[]{})+ !notifyOnLoad);
                    if (!notifyOnLoad) {
                        AdCacheManager.loadHighSlotIfNeeded(cacheManager, slot.getSlotId(), true, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                    try {
                        //加载成功
                        BLogger.e(StringFog.decrypt(new byte[]{-100, 28, -115, 2, -113, 20, -97, 24}, new byte[]{}),
                        Thread.currentThread().getName()
                                + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionRewardVideoAd.getCpm() + StringFog.decrypt(new byte[]{20, -92, 82, -128, 91, -95, 64, -18}, new byte[]{}) + unionRewardVideoAd.getWfSort() + StringFog.decrypt(new byte[]{108, -62, 34, -34, 56, -2, 40, -118}, new byte[]{}) + unionRewardVideoAd.getAdInfo().detail);
                        if (AdCacheManager.highestAdCache.containsKey(slot.getSlotId())) {
                            AdCacheManager.highestAdCache.get(slot.getSlotId()).add(unionRewardVideoAd);
                            Collections.sort(AdCacheManager.highestAdCache.get(slot.getSlotId()), new ComparatorSort());
                        } else {
                            List<UnionRewardVideoAd> list = new ArrayList<>();
                            list.add(unionRewardVideoAd);
                            AdCacheManager.highestAdCache.put(slot.getSlotId(), list);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{83, 70, 66, 88, 64, 78, 80, 66}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.highestAdCache.get(slot.getSlotId()).size());
                        BLogger.d(StringFog.decrypt(new byte[]{49, 59, 32, 37, 34, 51, 50, 63}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + !notifyOnLoad);
                        if (!notifyOnLoad) {
                            AdCacheManager.loadHighSlotIfNeeded(cacheManager, slot.getSlotId(), true, unionRewardVideoAd.getCpm());
                        }
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + notifyOnLoad + StringFog.decrypt(new byte[]{}, new byte[]{})+ e.getMessage());
                    }
                }
            }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener(){
                @Override
                public void onError(int code, String msg) {
                    //加载失败
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                }

                @Override
                public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                    //加载成功
                    try {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),  StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getCpm());
                        if (AdCacheManager.fullScreenVideoAdsLoaded.containsKey(slot.getSlotId())) {
                            AdCacheManager.fullScreenVideoAdsLoaded.get(slot.getSlotId()).add(unionFullScreenVideoAd);
                            Collections.sort(AdCacheManager.fullScreenVideoAdsLoaded.get(slot.getSlotId()), new FullComparatorSort());
                        } else {
                            List<UnionFullScreenVideoAd> list = new ArrayList<>();
                            list.add(unionFullScreenVideoAd);
                            AdCacheManager.fullScreenVideoAdsLoaded.put(slot.getSlotId(), list);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsLoaded.get(slot.getSlotId()).size());
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + soList.size());
                    } catch (Exception e) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                }
            });
        }
    }
}

/*
 * Fills the shared reward-video and full-screen-video caches in AdCacheManager before they are
 * needed. preload reads the target cache size and a list of Bso entries for one slot id from the
 * ADX manager. For each entry it configures a shared UnionAdSlot and AdTypeInfo, and hands one
 * AdRequest to AdSlotRouter. The request goes through either routeLoad or routeBidding, depending
 * on the entry's vat value. Two listeners receive the results: one adds loaded reward ads to
 * pendingRewardAds and the other adds full-screen ads to fullScreenVideoAdList, each re-sorting
 * its list with ComparatorSort. The static loading flag is shared between preload and these
 * asynchronous callbacks.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;

public final class AdPreloader {

    /**
     * Set to true before each request in the loop and set back to false by whichever listener
     * callback runs, whether it reports a load or an error.
     */
    public static boolean loading = false;

    /**
     * Does nothing unless both caches are below the configured size, so callers can invoke it
     * repeatedly without overfilling either list.
     */
    public static void preload() {
        if (loading) {  // 一次只做一个广告加载.
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.pendingRewardAds.size());
        long vivoId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
        // Target size for each cache, looked up with the same slot id that is later placed on the
        // ad slot.
        int currentRewardVideoCount = AdTool.getAdTool().getAdxManager().getVivoMultiCacheSize(vivoId);
        // Both lists must be short of the target. For example, with a target of 3, a pending size
        // of 2 and a full-screen size of 3, nothing is requested.
        if (AdCacheManager.pendingRewardAds.size() < currentRewardVideoCount && AdCacheManager.fullScreenVideoAdList.size() < currentRewardVideoCount) {
            List<AdSetting.Data.As.Wf.Bso> bsoList =  AdTool.getAdTool().getAdxManager().getDsoList(vivoId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (bsoList == null ? 0 : bsoList.size()));
            // A null or zero-length list ends the call quietly, and loading stays unchanged.
            if (bsoList != null && bsoList.size() != 0) {
                // Built once and reused for every entry. Each iteration overwrites its unit id,
                // valid time and flags before routing, and the callbacks read its slot id
                // afterwards.
                final UnionAdSlot adSlot = new UnionAdSlot.Builder().setSlotId(vivoId).setAdCount(1).build();
                for (int i =0;i<bsoList.size()  ;i++) {
                    loading = true;
                    AdSetting.Data.As.Wf.Bso  bso = bsoList.get(i);
                    final UnionRewardVideoAd.UnionRewardVideoAdListener  callback=new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                        @Override
                        public final void onLoad(UnionRewardVideoAd  ad) {
                            try {
                                // Cleared first, so the flag is released even if adding to or
                                // sorting the cache throws.
                                loading = false;
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().source);
                                AdCacheManager.pendingRewardAds.add(ad);
                                // Sorting after every insert keeps the list in ComparatorSort
                                // order for consumers that take ads from it.
                                Collections.sort(AdCacheManager.pendingRewardAds, new ComparatorSort());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().extraInfo);
                            } catch (Exception e) {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                        @Override
                        public final void onError(int code, String message) {
                            // Failures only release the flag and are logged; no retry is scheduled
                            // here.
                            loading = false;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        }
                    };
                    final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener callback1=new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                        @Override
                        public final void onLoad(UnionFullScreenVideoAd ad) {
                            try {
                                loading = false;
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().source);
                                // Same handling as the reward listener, but the result goes to the
                                // full-screen cache.
                                AdCacheManager.fullScreenVideoAdList.add(ad);
                                Collections.sort(AdCacheManager.fullScreenVideoAdList, new ComparatorSort());
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.getAdInfo().extraInfo);
                            } catch (Exception e) {
                                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                        @Override
                        public final void onError(int code, String message) {
                            loading = false;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                        }
                    };
                    String ad_id = bso.getId();
                    String ad_sid = bso.getSi();
                    String is_wf = StringFog.decrypt(new byte[]{}, new byte[]{});
                    long vt = bso.getVt();

                    adSlot.setWf_switch(is_wf);
                    adSlot.setValid_time(vt);
                    adSlot.setUnitId(ad_sid);
                    // Carries the entry's unit id, valid time and id as source, together with the
                    // slot type, for the router.
                    AdTypeInfo info = new AdTypeInfo();
                    info.setSt(adSlot.getSlotType());
                    info.setUnitId(ad_sid);
                    info.setValid_time(vt);
                    info.setSource(ad_id);

                    // The same vat comparison used below also decides the is_fs value stored on
                    // the slot.
                    adSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat()) ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Both listeners are passed, so whichever ad format the router loads gets
                    // delivered to the matching cache.
                    AdRequest adRequest = AdRequest.create(true, callback, callback1, null, null);
                    // An entry whose vat matches the decoded constant is loaded directly; every
                    // other entry is sent to bidding.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdSlotRouter.routeLoad(adSlot, adRequest, info);
                    } else {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AdSlotRouter.routeBidding(adSlot, adRequest, info);
                    }
                }
            }
        }
    }

}

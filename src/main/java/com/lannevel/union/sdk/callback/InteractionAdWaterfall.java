/*
 * Works through a server-supplied waterfall of interaction ad sources, one entry per loadNext
 * call. Each call takes the head entry on a pool thread, copies its position, validity time, slot
 * type and price into the shared slot and removes it. It then picks a network loader on the main
 * thread by the entry's id. It passes itself to that loader as the callback, so the loader can
 * call loadNext again for the next entry, and isExhausted reports when none remain. loadFallback
 * loads a single network chosen by status with no callback, so that load ends the chain.
 */
package com.lannevel.union.sdk.callback;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

public final class InteractionAdWaterfall implements AdLoadCallback {

    UnionAdSlot adSlot;
    UnionInteractionAd.UnionInteractionAdListener listener;

    /**
     * Waterfall entries in try order; each getter below reads the head entry, and the head is
     * removed once the slot is set up.
     */
    List<AdSetting.Data.As.Wf.So> sdkList;
    /**
     * Set to true in the constructor and never changed here.
     */
    boolean autoClose;

    Handler mainHandler;

    public InteractionAdWaterfall(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> sdkList, UnionInteractionAd.UnionInteractionAdListener listener){
        this.adSlot = adSlot;
        this.listener = listener;
        this.sdkList = sdkList;
        autoClose = true;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void setSdkList(List<String> url, UnionRewardVideoAd unionRewardVideoAd){

    }

    @Override
    public final void onLoad(Object object) {

    }

    @Override
    public final void loadNext(final String status){
        // The size check runs on the calling thread, before the pooled task reads and removes the
        // head.
        if(adSlot!=null && listener!=null && sdkList!=null && sdkList.size()>0){
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})+sdkList.size());
            // takes the next waterfall entry on a worker thread, then loads it on the main thread
            ExecutorServiceFactory.getThreadPool(6).submit(new Runnable() {
                @Override
                public void run() {
                    // id picks the network loader below, and si becomes the slot's unit id.
                    String id=sdkList.get(0).getId();
                    String si=sdkList.get(0).getSi();
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+si+StringFog.decrypt(new byte[]{}, new byte[]{})+id+StringFog.decrypt(new byte[]{}, new byte[]{}));

                    adSlot.setAdCount(1);
                    adSlot.setWf_sort(sdkList.get(0).getPos()+"");
                    adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    adSlot.setValid_time(sdkList.get(0).getVt());
                    adSlot.setSlotType(sdkList.get(0).getSt());
                    adSlot.setCpm(sdkList.get(0).getCpm());

                    // The head is removed before the main-thread post, so a callback into loadNext
                    // from this load already sees the next entry at the front.
                    sdkList.remove(0);

                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // si is set here on the main thread just before the load, while the
                            // other slot fields were set on the pool thread.
                            adSlot.setUnitId(si);

                            // Only the first two loaders receive status; the others get an empty
                            // string. If id matches none of the four names, nothing is loaded and
                            // the chain stops at this entry.
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                AdLoader.loadInteractionAd( adSlot,  listener, InteractionAdWaterfall.this,status,autoClose);
                            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                AdPreloader.loadInteractionAd( adSlot,  listener, InteractionAdWaterfall.this,status,autoClose);
                            }  else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {

                                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                // Slot type 1, copied from the entry's st value, selects the
                                // second interaction loader method.
                                if(adSlot.getSlotType()==1){
                                    AdLoader2.loadInteractionAd2( adSlot,  listener, InteractionAdWaterfall.this,"",autoClose);
                                }else{
                                    AdLoader2.loadInteractionAd( adSlot,  listener, InteractionAdWaterfall.this,"",autoClose);
                                }
                            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                                UnionAdManager3.loadInteractionAd(adSlot,  listener, InteractionAdWaterfall.this,"",autoClose);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public final void loadFallback(String status,String id){
        // Unlike loadNext, runs on the calling thread and takes the unit id from the ad manager
        // for the slot rather than from a waterfall entry.
        if(adSlot!=null && listener!=null){
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+adSlot.getSlotId()+StringFog.decrypt(new byte[]{}, new byte[]{})+status+StringFog.decrypt(new byte[]{}, new byte[]{}));

            adSlot.setAdCount(1);
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(status)){
                adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(),StringFog.decrypt(new byte[]{}, new byte[]{})));

                // A null callback means this load cannot advance the waterfall.
                AdLoader.loadInteractionAd( adSlot,  listener, null,"",true);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(status)) {
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(),StringFog.decrypt(new byte[]{}, new byte[]{})));

                UnionAdManager3.loadInteractionAd(adSlot,  listener, null,"",true);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(status)) {
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(),StringFog.decrypt(new byte[]{}, new byte[]{})));

                AdPreloader.loadInteractionAd( adSlot,  listener, null,"",true);
            } else {
                // Any other status goes to the AdLoader2 path, which again chooses its method by
                // slot type 1.
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(),StringFog.decrypt(new byte[]{}, new byte[]{})));

                if(adSlot.getSlotType()==1){
                    AdLoader2.loadInteractionAd2( adSlot,  listener, null,"",autoClose);
                }else{
                    AdLoader2.loadInteractionAd( adSlot,  listener, null,"",autoClose);
                }
            }
        }
    }

    @Override
    public final boolean handleError(int code, String message) {
        // Always returns false, so this class never passes an error to the listener itself.
        return false;
    }

    @Override
    public final void retry(String status ) {

    }

    @Override
    public final boolean isExhausted() {
        // True once every entry has been taken, or when the list, slot or listener is missing.
        if(adSlot!=null && listener!=null && sdkList!=null && sdkList.size()>0){
            return false;
        }
        return true;
    }

    @Override
    public final void onPrepared() {

    }
}

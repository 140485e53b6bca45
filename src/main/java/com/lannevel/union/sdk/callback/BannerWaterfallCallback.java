/*
 * Walks a banner waterfall. Each loadNext runs a task in the pool that ExecutorServiceFactory
 * returns for the slot id. The task takes the head entry of the shared Vector, copies its
 * position, valid time and cpm into the slot, removes it, and loads its unit through AdLoader or
 * AdLoader2, passing this object and the enabled flag. isExhausted turns true once the waterfall
 * is empty, so the list length bounds how many loadNext calls do any work. loadFallback skips the
 * waterfall and loads a configured unit with a null callback.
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
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;
import java.util.Vector;

/**
 * banner瀑布流
 */
public final class BannerWaterfallCallback implements AdLoadCallback {

    UnionBannerAd.UnionBannerAdListener listener;

    UnionAdSlot adSlot;

    /**
     * Mutated in place: each loadNext task removes index 0, so entries are used in list order and
     * never reused. Example: with two entries, the first loadNext loads entry one and leaves one
     * entry; the second loads it and empties the list, after which isExhausted returns true.
     */
    Vector<AdSetting.Data.As.Wf.So> waterfall;

    /**
     * Set true in the constructor and passed as the last argument to every waterfall load.
     */
    boolean enabled;

    private Handler mainHandler;

    public BannerWaterfallCallback(UnionAdSlot adSlot, Vector<AdSetting.Data.As.Wf.So> waterfall, UnionBannerAd.UnionBannerAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
        this.waterfall = waterfall;
        enabled = true;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onLoad(Object data) {
    }

    @Override
    public void loadNext(final String tag) {
        if (this.adSlot == null || listener == null) {
            return;
        }
        // Checked on the caller's thread; the head entry itself is read later, inside the
        // submitted task.
        if (waterfall == null || waterfall.size() == 0) {
            return;
        }
        // The load work runs off the calling thread, in the pool returned for this slot id.
        ExecutorServiceFactory.getThreadPool(adSlot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public void run() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), (adSlot.getRty_cn() > 0 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : "") + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.size());
                // The entry's id chooses the loader below, and its si becomes the slot's unit id.
                String type = waterfall.get(0).getId();
                String code = waterfall.get(0).getSi();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + type + StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + waterfall.get(0).getPos() + StringFog.decrypt(new byte[]{}, new byte[]{}) + BannerWaterfallCallback.this.hashCode());
                adSlot.setAdCount(1);
                adSlot.setWf_sort("" + waterfall.get(0).getPos());
                adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                adSlot.setValid_time(waterfall.get(0).getVt());
                adSlot.setCpm(waterfall.get(0).getCpm());
                // Removed before the load starts, so isExhausted already reflects only the
                // remaining entries while this one is loading.
                waterfall.remove(0);
                adSlot.setUnitId(code);
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    // Returns so the AdLoader2 call below is skipped; any other id falls through
                    // to AdLoader2.
                    AdLoader.loadBannerAd(adSlot, listener, BannerWaterfallCallback.this, tag, enabled);
                    return;
                }
                StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type);
                AdLoader2.loadBannerAd(adSlot, listener, BannerWaterfallCallback.this, tag, enabled);
            }
        });


    }

    @Override
    public void loadFallback(String type, String tag) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + type + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A fallback always requests a single banner.
        adSlot.setAdCount(1);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            // Only this branch refreshes the app id from the ad tool; the other keeps the slot's
            // current one.
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // Unlike the waterfall loads, the fallback passes no callback and an empty tag, with
            // true as the final flag.
            AdLoader.loadBannerAd(adSlot, listener, null, "", true);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // This branch keeps the caller's tag, still with no callback and true as the flag.
            AdLoader2.loadBannerAd(adSlot, listener, null, tag, true);
        }
    }

    @Override
    public void setSdkList(List<String> reward_channel, UnionRewardVideoAd ad) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void retry(String msg) {

    }

    @Override
    public boolean handleError(int evenCode, String value) {
        return false;
    }

    @Override
    public boolean isExhausted() {
        // A missing slot or listener counts as exhausted, matching loadNext, which does nothing in
        // that case.
        if (adSlot == null || listener == null) {
            return true;
        }
        if (waterfall == null || waterfall.size() == 0) {
            return true;
        }
        return false;
    }
}

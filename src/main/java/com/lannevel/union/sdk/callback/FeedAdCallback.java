/*
 * Drives a waterfall of feed-ad sources for one slot. Each loadNext call takes the first remaining
 * entry of adList, copies its position, valid time, cpm and unit id into the shared slot, removes
 * it, and hands the slot to the loader matching the entry's id, with this object as callback. A
 * loader can call loadNext again to try the following entry, and isExhausted reports when the list
 * is used up. loadFallback instead picks a loader by source name and passes no callback.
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
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

/**
 * 信息流广告
 */
public final class FeedAdCallback implements AdLoadCallback {

    /**
     * 广告位
     */
    UnionAdSlot slot;

    /**
     * 信息流广告监听器
     */
    UnionFeedAd.UnionFeedAdListener listener;

    /**
     * 广告
     */
    List<AdSetting.Data.As.Wf.So> adList;

    /**
     * 是否自动加载
     */
    boolean autoLoad;

    /**
     * 处理类
     */
    private Handler handler;

    /**
     * 构造器
     *
     * @param slot              广告位
     * @param adList            广告
     * @param unionFeedAdListener 信息流广告监听器
     */
    public FeedAdCallback(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> adList, UnionFeedAd.UnionFeedAdListener unionFeedAdListener) {
        this.slot = slot;
        this.listener = unionFeedAdListener;
        this.adList = adList;
        // autoLoad is fixed to true here and is forwarded to the loader overloads in loadNext that
        // take it.
        this.autoLoad = true;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 广告已准备
     */
    @Override
    public final void onLoad(Object object) {
    }

    /**
     * 结果
     *
     * @param result 结果
     */
    @Override
    public final void loadNext(final String result) {
        // Returns silently when nothing is left to try, so a call after the last entry starts no
        // load and tells the listener nothing.
        if (slot == null || listener == null || adList == null || adList.size() == 0) return;
        // Selecting the entry and starting the load run on a pool from ExecutorServiceFactory
        // looked up by slot id with argument 1, not on the caller's thread.
        ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public final void run() {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adList.size());
                // Both ids are read before the head is removed below; getId selects the loader and
                // getSi becomes the unit id.
                final String realAppId = adList.get(0).getId();
                final String realUnitId = adList.get(0).getSi();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + realAppId + StringFog.decrypt(new byte[]{}, new byte[]{}));
                slot.setAdCount(1);
                // Position is stored as text, so a pos of 3 becomes "3".
                slot.setWf_sort(adList.get(0).getPos() + "");
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                slot.setValid_time(adList.get(0).getVt());
                slot.setCpm(adList.get(0).getCpm());
                // Removing the head is what advances the waterfall: with three entries, three
                // loadNext calls each try one entry and leave the list empty, after which
                // isExhausted returns true and the guard above stops further calls.
                adList.remove(0);
                slot.setUnitId(realUnitId);
                // The id is matched against fixed source names in order; each branch first sets
                // the app id for its source, and an id matching none of them starts no load and
                // notifies no one.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(realAppId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Slot type 1 uses the AdLoader overload without autoLoad; other types pass
                    // it.
                    if (slot.getSlotType() == 1) {
                        AdLoader.loadFeedAd(slot, listener, FeedAdCallback.this, result);
                    } else {
                        AdLoader.loadFeedAd(slot, listener, FeedAdCallback.this, result, autoLoad);
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(realAppId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // This loader, like the ones in the next two branches, receives an empty
                    // string instead of result.
                    AdLoader2.loadFeedAd(slot, listener, FeedAdCallback.this, "", autoLoad);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(realAppId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdManager3.loadFeedAd(slot, listener, FeedAdCallback.this, "", autoLoad);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(realAppId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Slot type 1 loads through loadFeedAd3, other types through
                    // loadNativeExpressAd.
                    if (slot.getSlotType() == 1) {
                        AdPreloader.loadFeedAd3(slot, listener, FeedAdCallback.this, result, autoLoad);
                    } else {
                        AdPreloader.loadNativeExpressAd(slot, listener, FeedAdCallback.this, result, autoLoad);
                    }
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(realAppId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdManager2.loadFeedAd(slot, listener, FeedAdCallback.this, "", autoLoad);
                }
            }
        });
    }

    /**
     * 接口回调
     *
     * @param sourceName 源名称
     * @param appId      默认分支传给加载器的参数
     */
    @Override
    public final void loadFallback(final String sourceName, final String appId) {
        // Unlike loadNext it needs no adList and does not use the pool; the unit id comes from the
        // ADX manager for this slot and the chosen source rather than from a list entry.
        if (slot == null || listener == null) return;
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + sourceName + StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setAdCount(1);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            if (slot.getSlotType() == 1) {
                // The loader gets null instead of this callback and autoLoad is fixed to true; the
                // type-1 split mirrors loadNext.
                AdLoader.loadFeedAd(slot, listener, null, "");
            } else {
                AdLoader.loadFeedAd(slot, listener, null, "", true);
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)) {
            // This branch keeps whatever app id the slot already holds.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            if (slot.getSlotType() == 1) {
                AdPreloader.loadFeedAd3(slot, listener, null, "", true);
            } else {
                AdPreloader.loadNativeExpressAd(slot, listener, null, "", true);
            }
        } else {
            // Any unmatched source name ends here, and only this branch forwards the appId
            // argument, to AdLoader2.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader2.loadFeedAd(slot, listener, null, appId, true);
        }
    }

    /**
     * Does nothing for feed ads; retry and onPrepared are likewise empty.
     */
    @Override
    public final void setSdkList(List<String> videoPathList, UnionRewardVideoAd rewardVideoAd) {

    }

    /**
     * 是否完成
     * @return boolean
     */
    @Override
    public final boolean isExhausted() {
        // HwAdLoader, for one, sends results to onLoad or loadNext while this is false and
        // directly to the listener once it is true; here it turns true when slot, listener or
        // adList is null or the list is empty.
        return slot == null || listener == null || adList == null || adList.size() == 0;
    }

    @Override
    public final void retry(String eventName) {

    }

    @Override
    public final boolean handleError(int errorCode, String message) {
        // Always returns false, so no error is handled here.
        return false;
    }

    @Override
    public final void onPrepared() {

    }
}

/*
 * Handles a splash ad as a single fallback step rather than a list. loadNext marks the callback
 * finished, chooses a source name from the result string and passes both to loadFallback.
 * loadFallback sets the slot's unit id, and for two sources its app id, then starts the matching
 * loader with the stored timeout. Because isExhausted returns the finished flag, loaders that
 * consult it see this callback as spent after the first loadNext.
 */
package com.lannevel.union.sdk.callback;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;

import java.util.List;

/**
 * 开屏广告
 */
public final class SplashAdCallback implements AdLoadCallback {

    /**
     * 广告位
     */
    private UnionAdSlot slot;

    /**
     * 开屏广告监听器
     */
    private UnionSplashAd.UnionSplashAdListener listener;

    /**
     * 超时时间
     */
    private long timeout;

    /**
     * 是否完成
     */
    private boolean finished;

    /**
     * 构造器
     *
     * @param adSlot          广告位
     * @param unionSplashAdListener 开屏广告监听器
     * @param timeout         超时时间
     */
    public SplashAdCallback(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener unionSplashAdListener, long timeout) {
        slot = adSlot;
        listener = unionSplashAdListener;
        // Passed unchanged to every loader that loadFallback calls.
        this.timeout = timeout;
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
    public final void loadNext(String result) {
        // Set before loading, so isExhausted returns true from here on; nothing in this class
        // resets it.
        finished = true;
        // A default source name, replaced only when result matches a fixed value ignoring case;
        // result also becomes the loader's string argument.
        String sourceName = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(result)) {
            sourceName = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        loadFallback(sourceName, result);
    }

    /**
     * 接口回调
     *
     * @param sourceId 源id
     * @param value    值
     */
    @Override
    public final void loadFallback(String sourceId, String value) {
        // Also callable directly; with a null slot or listener nothing is logged or loaded.
        if (slot == null || listener == null) return;
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + sourceId + StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setAdCount(1);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // Every branch passes a null callback and false as the last flag, so these loads
            // cannot call back into this instance.
            AdLoader.loadSplashAd(slot, listener, null, value, timeout, false);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdDispatcher.loadSplashAd(slot, listener, null, value, timeout, false);
        } else {
            // The default branch leaves the app id unchanged and uses AdLoader2.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader2.loadSplashAd(slot, listener, null, value, timeout, false);
        }
    }

    /**
     * Not used for splash ads; retry and onPrepared are likewise empty.
     */
    @Override
    public final void setSdkList(List<String> videoPathList, UnionRewardVideoAd rewardVideoAd) {

    }

    @Override
    public final void retry(String eventName) {

    }

    /**
     * 是否完成
     *
     * @return boolean
     */
    @Override
    public final boolean isExhausted() {
        return finished;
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

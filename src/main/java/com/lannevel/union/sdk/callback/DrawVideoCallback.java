/*
 * Gives draw-video loading up to two fallback steps. loadNext counts each call and maps the
 * channel type it receives to a next channel. loadFallback sets the slot's unit id (and for one
 * channel the app id) and routes the request to AdLoader, UnionAdManager3 or AdLoader2. Unlike the
 * banner and feed fallbacks, each load here receives this object as its callback. isExhausted
 * reports true from the second loadNext onward.
 */
package com.lannevel.union.sdk.callback;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

import java.util.List;

/**
 * 短视频回调
 */
public final class DrawVideoCallback implements AdLoadCallback {

    private UnionAdSlot adSlot;

    private UnionDrawVideoAd.UnionDrawVideoAdListener listener;

    /**
     * Counts loadNext calls and is never reset. Example: the first call makes it 1 and isExhausted
     * stays false; the second makes it 2, and isExhausted returns true from then on.
     */
    private int callCount;

    private boolean loaded;

    public DrawVideoCallback(UnionAdSlot adSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    @Override
    public void onLoad(Object ad) {

    }

    @Override
    public void loadNext(String type) {
        callCount++;
        // done only after the second fallback attempt
        if (callCount >= 2) {
            loaded = true;
        }
        // Three case-insensitive checks pick the next channel; the first match wins, and any other
        // type keeps this default.
        String next = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            next = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            next = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            next = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // The current type becomes the tag for the next load.
        loadFallback(next, type);
    }

    @Override
    public void loadFallback(String type, String tag) {
        if (adSlot == null || listener == null) {
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + type + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Unlike the banner and feed fallbacks, the slot's ad count is not set here; whatever the
        // slot holds is kept.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            // Only this branch refreshes the app id; the other two keep the slot's existing one.
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // Every branch passes this callback, the caller's tag and false as the final flag.
            AdLoader.loadDrawVideoAd(adSlot, this, listener, tag, false);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // This channel loads through UnionAdManager3 rather than either AdLoader class.
            UnionAdManager3.loadDrawAd2(adSlot, this, listener, tag, false);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader2.loadDrawVideoAd(adSlot, this, listener, tag, false);
        }
    }

    @Override
    public void setSdkList(List<String> reward_channel, UnionRewardVideoAd ad) {

    }

    @Override
    public boolean isExhausted() {

        return loaded;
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

}

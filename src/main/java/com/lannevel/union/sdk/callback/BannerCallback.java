/*
 * Gives banner loading a single fallback step. loadNext takes the channel type it is given and
 * picks one alternate channel. loadFallback fills the slot's unit id (plus the app id for one
 * channel) from the ad tool's settings and hands the request to AdLoader or AdLoader2. The loaded
 * flag, set by the first loadNext, is what isExhausted reports. Every fallback load gets a null
 * callback, so nothing is handed back to this object.
 */
package com.lannevel.union.sdk.callback;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;

import java.util.List;

/**
 * banner回调
 */
public final class BannerCallback implements AdLoadCallback {

    private UnionBannerAd.UnionBannerAdListener listener;

    private UnionAdSlot adSlot;

    /**
     * Starts false and is only ever set to true, by the first loadNext; nothing resets it.
     */
    private boolean loaded;

    public BannerCallback(UnionAdSlot adSlot, UnionBannerAd.UnionBannerAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }


    @Override
    public void onLoad(Object ad) {
    }

    @Override
    public void loadNext(String type) {
        loaded = true;
        // Default target channel, swapped for the alternate only when type matches the compared
        // constant, ignoring case.
        String next = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            next = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // The incoming type is passed on as the tag of the fallback load.
        loadFallback(next, type);
    }

    @Override
    public void loadFallback(String type, String tag) {
        // Without a slot or listener there is nothing to load or notify, so the request is dropped
        // silently.
        if (adSlot == null || listener == null) {
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + type + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A fallback always asks for exactly one banner.
        adSlot.setAdCount(1);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            // Only this branch refreshes the app id; the other branch keeps whatever app id the
            // slot already holds.
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // No callback, an empty tag and false go to the loader here, so this load is not tied
            // back to this object.
            AdLoader.loadBannerAd(adSlot, listener, null, "", false);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader2.loadBannerAd(adSlot, listener, null, tag, false);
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

        return loaded;
    }
}

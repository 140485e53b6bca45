/*
 * Starts one interstitial ad load for a slot and does not carry on to further sources. loadNext
 * marks the loader as used, maps the incoming id to one of two target ids and hands off to
 * loadFallback. loadFallback sets the ad count, app id and unit id on the slot and then calls the
 * loader class matched by the id. isExhausted turns true once loadNext has run, so a caller
 * checking it makes only one attempt.
 */
package com.lannevel.union.sdk.callback;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.AdPreloader;

import java.util.List;

public final class InteractionAdLoader implements AdLoadCallback{

    /**
     * Slot and listener come only from the constructor, and loadFallback does nothing if either is
     * null.
     */
    private UnionAdSlot mSlot;
    private UnionInteractionAd.UnionInteractionAdListener mListener;

    /**
     * Set only by loadNext and never reset, so this object stays exhausted after its first
     * loadNext call.
     */
    private boolean isLoaded;
    public InteractionAdLoader(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener) {
        mSlot = slot;
        mListener = listener;
    }

    /**
     * The load, prepare, retry and SDK-list callbacks have no effect on this loader.
     */
    @Override
    public final void onLoad(Object o) {

    }

    @Override
    public final void onPrepared() {

    }

    @Override
    public final void retry(String message) {

    }

    @Override
    public final void setSdkList(List<String> mlIdSet, UnionRewardVideoAd videoAd) {

    }

    @Override
    public final void loadNext(String id) {
        // The flag is set before dispatch, so isExhausted reports true even when loadFallback
        // returns early on a null slot or listener.
        isLoaded = true;
        String fallbackId = StringFog.decrypt(new byte[]{}, new byte[]{});
        String slotId;
        // The match ignores case, and a null id simply fails it; any id that does not match goes
        // to fallbackId.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(id)) {
            slotId = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            slotId = fallbackId;
        }
        loadFallback(slotId, id);
    }

    @Override
    public final void loadFallback(String id, String source) {
        if (mSlot == null || mListener == null) {
            return;
        }

        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + mSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Each request asks for a single ad.
        mSlot.setAdCount(1);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
            mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // The callback argument is null in every branch, so the called loader gets no object
            // to hand a failure back to.
            AdLoader.loadInteractionAd(mSlot, mListener, null, source, false);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
            mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdPreloader.loadInteractionAd(mSlot, mListener, null, source, false);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
            mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader2.loadInteractionAd2(mSlot, mListener, null, source, false);
        } else {
            // In this default branch the app id is left as the slot already had it, and the slot
            // type is read from the ADX manager before it is tested.
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            mSlot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // A slot type of 1 uses loadInteractionAd2 and any other value uses loadInteractionAd,
            // both on AdLoader2.
            if(mSlot.getSlotType() == 1) {
                AdLoader2.loadInteractionAd2(mSlot, mListener, null, source, false);
            }else {
                AdLoader2.loadInteractionAd(mSlot, mListener, null, source, false);
            }
        }

    }

    @Override
    public final boolean isExhausted() {
        return isLoaded;
    }

    @Override
    public final boolean handleError(int code, String message) {
        // Returns false for every code and message.
        return false;
    }

}

/*
 * Runs a splash-ad waterfall over a list of source entries. Each loadNext call reads the head
 * entry, copies its position, valid time, cpm and unit id into the shared slot, removes the entry
 * and posts the load to the main thread. That load passes this object as the callback, so a
 * failing source can call loadNext again for the next entry. loadFallback instead loads at once on
 * the calling thread, takes the unit id from the ADX manager and passes a null callback, which
 * ends the chain. isExhausted turns true when the list runs out or a required field is null.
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
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

import java.util.List;

public final class SplashAdLoader implements AdLoadCallback{

    /**
     * One slot object is reused and overwritten on every step, so values from an earlier entry
     * stay unless a later step sets them again.
     */
    UnionAdSlot mSlot;
    UnionSplashAd.UnionSplashAdListener mListener;
    /**
     * This is the list given to the constructor, and loadNext shortens it in place from the front,
     * so the caller sees the entries disappear.
     */
    private List<AdSetting.Data.As.Wf.So> mAdList;
    /**
     * Set to true in the constructor and never changed in this class, then passed unchanged to
     * every loader.
     */
    boolean mCacheEnabled;
    long mTime;
    /**
     * Bound to the main looper, so every loadNext dispatch runs on the UI thread whatever thread
     * called it.
     */
    private Handler mHandler;

    public SplashAdLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> adList, UnionSplashAd.UnionSplashAdListener listener, long time) {
        mSlot = slot;
        mListener = listener;
        mAdList = adList;
        mCacheEnabled = true;
        mTime = time;

        mHandler = new Handler(Looper.getMainLooper());
    }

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
    public final void loadNext(final String source) {
        // With no entries left it returns without notifying the listener, and isExhausted reports
        // true in that state.
        if (mSlot == null || mListener == null || mAdList == null || mAdList.size() == 0) {
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + mAdList.size());

        // Both values are read before the removal below and kept final so the posted Runnable can
        // still use them after the entry is gone.
        final String id = mAdList.get(0).getId();
        final String unitId = mAdList.get(0).getSi();

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + mSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}) + unitId);
        mSlot.setAdCount(1);
        // The integer position becomes a string by concatenation; for example a position of 3 is
        // stored as "3".
        mSlot.setWf_sort("" + mAdList.get(0).getPos());
        mSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mSlot.setValid_time(mAdList.get(0).getVt());
        mSlot.setCpm(mAdList.get(0).getCpm());
        // Consume the first waterfall entry before loading it
        mAdList.remove(0);

        // The constructor always creates the handler, so this only restores it if the field has
        // been cleared.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Load the chosen source on the main thread, with this loader as the fallback callback
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The unit id comes from the waterfall entry here, while loadFallback asks the ADX
                // manager for it.
                mSlot.setUnitId(unitId);

                // If the id matches none of the branches, the entry has already been removed and
                // no load starts, so nothing calls back to continue the waterfall.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                    mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader.loadSplashAd(mSlot, mListener, SplashAdLoader.this, source, mTime, mCacheEnabled);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                    mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader2.loadSplashAd(mSlot, mListener, SplashAdLoader.this, source, mTime, mCacheEnabled);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                    mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdDispatcher.loadSplashAd(mSlot, mListener, SplashAdLoader.this, source, mTime, mCacheEnabled);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                    mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    // Only this loader takes no time argument; mTime is not passed to it.
                    UnionAdManager3.loadSplashAd(mSlot, mListener, SplashAdLoader.this, source, mCacheEnabled);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                    mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdManager2.loadSplashAd(mSlot, mListener, SplashAdLoader.this, source, mTime, mCacheEnabled);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                    mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdPreloader.loadSplashAd(mSlot, mListener, SplashAdLoader.this, source, mTime, mCacheEnabled);
                }

            }
        });
    }

    @Override
    public final void loadFallback(String id, String source) {

        if (mSlot == null || mListener == null) {
            return;
        }
        // The message includes the slot id and the requested source id.
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + mSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Each request asks for a single ad.
        mSlot.setAdCount(1);

        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
            mSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // Every fallback branch passes a null callback, so a failure here cannot reach
            // loadNext again.
            AdLoader.loadSplashAd(mSlot, mListener, null, source, mTime, mCacheEnabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
            // Only the first branch sets the app id; this branch and the ones after it keep
            // whatever app id the slot already holds.
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            UnionAdManager3.loadSplashAd(mSlot, mListener, null, source, mCacheEnabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdDispatcher.loadSplashAd(mSlot, mListener, null, source, mTime, mCacheEnabled);
        } else {
            // Any id that matches no constant, including null, ends up on AdLoader2.
            mSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(mSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader2.loadSplashAd(mSlot, mListener, null, source, mTime, mCacheEnabled);
        }

    }

    @Override
    public final boolean isExhausted() {
        // Any null dependency counts as exhausted, which matches the early return at the top of
        // loadNext.
        return mSlot == null || mListener == null || mAdList == null || mAdList.size() == 0;
    }

    @Override
    public final boolean handleError(int code, String message) {
        // Returns false for every code and message.
        return false;
    }

}

/*
 * Keeps one shared loader holding a pending ad list, a timer slot and a retry counter, and offers
 * a static entry point that fills an ad slot from a bidding config entry and routes the load. The
 * route is chosen by comparing the entry's vat against decrypted constants, with bidding routing
 * as the fallback. BiddingRetryTask uses the callback interface to report when its countdown ends.
 */
package com.lannevel.union.sdk.cache;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

public final class RewardAdLoader {
    private static final RewardAdLoader instance =  new RewardAdLoader();
    public List<UnionRewardVideoAd> pendingAds = new ArrayList<>();
    public CountDownTimer countDownTimer;
    /**
     * BiddingRetryTask adds one to this each time its countdown finishes.
     */
    public int retryCount;

    private RewardAdLoader() {

    }

    public static RewardAdLoader getInstance() {
        return instance;
    }


    /**
     * bso's id becomes the AdTypeInfo source and its si the unit id. Its vt is set as the valid
     * time on both the slot and the type info.
     */
    public static void loadRewardVideo(UnionAdSlot adSlot, AdSetting.Data.As.Wf.Bso bso, UnionRewardVideoAd.UnionRewardVideoAdListener rewardVideoAdListener, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenVideoAdListener) {
        String cfgId = bso.getId();
        String unitId = bso.getSi();
        adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adSlot.setValid_time(bso.getVt());
        adSlot.setUnitId(unitId);
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSt(adSlot.getSlotType());
        adTypeInfo.setUnitId(unitId);
        adTypeInfo.setValid_time(bso.getVt());
        adTypeInfo.setSource(bso.getId());
        // is_fs gets one of two constant values, depending on whether vat matches any of three
        // constants.
        adSlot.setIs_fs(StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())
                ? StringFog.decrypt(new byte[]{}, new byte[]{})
                : StringFog.decrypt(new byte[]{}, new byte[]{}));

        // A single request carries both listeners and is passed to whichever route is taken.
        final AdRequest adRequest = AdRequest.create(true, rewardVideoAdListener, fullScreenVideoAdListener, null, null);
        // Branches are checked in order, so the first match wins. A null or unmatched vat fails
        // every equalsIgnoreCase and goes to routeBidding.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            AdSlotRouter.routeLoad(adSlot, adRequest, adTypeInfo);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            // This branch takes the same routeLoad path as the first one and differs only in what
            // it logs.
            AdSlotRouter.routeLoad(adSlot, adRequest, adTypeInfo);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bso.getVat())) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            // This is the only branch that uses express routing.
            AdSlotRouter.routeExpress(adSlot, adRequest, adTypeInfo);
        } else {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdSlotRouter.routeBidding(adSlot, adRequest, adTypeInfo);
        }
    }


    public interface CountdownCallback {
        void onCountdownFinished();
    }
}

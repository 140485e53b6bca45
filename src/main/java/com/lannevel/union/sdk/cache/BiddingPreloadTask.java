/*
 * Runs one bidding round for a list of slot ids. It first cancels any retry timer left on the
 * shared reward loader and, while the loader's retry count is below the configured maximum, starts
 * a new one with a random delay. Then, for each slot id, it clears stale cached ads and asks the
 * loader to load one ad per bidding entry configured for that slot.
 */
package com.lannevel.union.sdk.cache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;

import java.util.List;
import java.util.Random;

final class BiddingPreloadTask implements Runnable {
    final List slots;
    final boolean preload;
    final AdCacheManager cache;

    BiddingPreloadTask(AdCacheManager cache, List slots) {
        this.cache = cache;
        this.slots = slots;
        this.preload = false;
    }

    @Override
    public final void run() {
        RewardAdLoader loader = RewardAdLoader.getInstance();
        RewardAdLoader.CountdownCallback callback = cache.loadCallback;
        // Cancelling first keeps the earlier timer from firing alongside the one created below.
        if (loader.countDownTimer != null) {
            loader.countDownTimer.cancel();
        }
        AdSetting.Data.As.Brc biddingRequestControl = AdTool.getAdTool().getAdxManager().getBiddingRequestControl();
        // Without bidding request control no retry is scheduled, but the slots below are still
        // loaded.
        if (biddingRequestControl != null) {
            int brt = biddingRequestControl.getBrt();
            int bst = biddingRequestControl.getBst();
            int bbt = biddingRequestControl.getBbt();
            int bmc = biddingRequestControl.getBmc();
            if (loader.retryCount < bmc) {
                Random rand = new Random();
                // The delay in seconds is a random value from bst up to bbt minus one, less brt.
                // For example, bst 5, bbt 15 and brt 2 give nextInt(10) + 5 - 2, which is 3 to 12.
                // When bbt is not above bst, nextInt(1) returns 0, so the delay is bst - brt.
                int randomTime = rand.nextInt(Math.max(bbt - bst, 1)) + bst - (brt);
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + randomTime);
                // The delay is converted from seconds to milliseconds for the timer.
                loader.countDownTimer = new BiddingRetryTask(loader, randomTime * 1000, callback);
                loader.countDownTimer.start();
            }
        }
        // Each element is cast to Long, so the list must hold slot ids as Long values.
        for (int i = 0; i < slots.size();i++){
            List<AdSetting.Data.As.Wf.Bso> bsos=AdTool.getAdTool().getAdxManager().getBsoListNew((Long) slots.get(i));
            // Stale ads are removed for every slot id, including one that has no bidding entries.
            CacheCleaner.removeStaleAds((Long) slots.get(i));
            if(bsos!=null&&bsos.size()>0){
                for(int k=0;k<bsos.size();k++){
                    // A fresh one-ad slot is built per bidding entry, and both listeners are bound
                    // to this task and that slot.
                    UnionAdSlot slot = new UnionAdSlot.Builder()
                            .setSlotId((Long) slots.get(i))
                            .setAdCount(1)
                            .build();
                    String tag;
                    String message;
                    if (preload) {
                        tag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        message = StringFog.decrypt(new byte[]{}, new byte[]{});
                    } else {
                        tag = StringFog.decrypt(new byte[]{}, new byte[]{});
                        message = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    BLogger.d(tag, message + slots.get(i));
                    if(preload){
                        slot.setRty_cn(1);
                    }
                    RewardAdLoader.getInstance().loadRewardVideo(
                            slot, bsos.get(k),
                            new BiddingRewardVideoLoadListener(this,slot),
                            new FullScreenVideoLoadListener(this, slot)
                    );
                }
            }
        }
    }
}

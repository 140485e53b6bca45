/*
 * Robolectric tests of how loaders fail or hand on when a network is not ready: the global enabled
 * flag off, no activity in front, or a bridge or manager not yet initialized. Three of the tests
 * flip a static flag, make the load and restore the flag in a finally block, so later tests see
 * the value they started with. Loads expected to fail fast are asserted with no wait. The bridge
 * preload instead waits until both waterfalls have delivered their next entry's ad.
 */
package com.lannevel.union.sdk.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.callback.RewardWaterfallTest;
import com.lannevel.union.sdk.callback.WaterfallAdLoader;
import com.lannevel.union.sdk.callback.WaterfallRewardLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoadBeforeInitTest {

    @Test
    public void aRewardLoadBeforeInitFailsWith60006() {
        // The value is saved so that the finally block can put it back whatever the test does.
        boolean enabled = AdLoader2.enabled;
        // the flag as it stands before AdUnionTool.initialize (Robolectric keeps statics of earlier tests)
        AdLoader2.enabled = false;
        try {
            List<UnionRewardVideoAd> ads = new ArrayList<>();
            List<Integer> errors = new ArrayList<>();
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();

            // The request has preload false and only a reward listener; 60006 is asserted right
            // after the call, so it must be delivered before the call returns.
            AdLoader2.loadRewardVideoAd3(slot, AdRequest.create(false, UnionTestEnv.listener(ads, errors), null, null, ""));

            assertEquals(List.of(60006), errors);
            assertEquals(0, ads.size());
        } finally {
            AdLoader2.enabled = enabled;
        }
    }

    @Test
    public void aXunmengRewardLoadWithNoActivityInFrontFailsToItsListener() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        // the activity in front is closed, and no other comes to the front
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        List<UnionRewardVideoAd> ads = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();
        // Unit id 1 is set for the load, and the -1 error must reach the listener before
        // loadRewardVideo returns, as nothing is awaited.
        slot.setUnitId("1");

        RewardVideoManager.loadRewardVideo(slot, UnionTestEnv.listener(ads, errors), null, "", false);

        assertEquals(List.of(-1), errors);
        assertEquals(0, ads.size());
    }

    @Test
    public void anIqiyiPreloadBeforeInitHandsItsWaterfallOnToTheNextEntry() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        // u1 is marked as filled, so the reward waterfall's next entry can load.
        UnionTestEnv.adxFilled.add("u1");
        boolean initialized = QyAdBridge.initialized;
        QyAdBridge.initialized = false;
        try {
            List<UnionRewardVideoAd> ads = new CopyOnWriteArrayList<>();
            List<Integer> errors = new CopyOnWriteArrayList<>();
            List<UnionFullScreenVideoAd> fullScreenAds = new CopyOnWriteArrayList<>();
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            builder.preload = true;
            builder.rewardListener = UnionTestEnv.listener(ads, errors);
            builder.fullScreenListener = UnionTestEnv.fullScreenListener(fullScreenAds, errors);
            builder.loadCount = new AtomicInteger();
            builder.failCount = new AtomicInteger();
            // Both requests come from one builder, so they carry the same listeners, counters and
            // preload setting, and a failure in either shows up in errors.
            AdRequest reward = builder.build();
            AdRequest fullScreen = builder.build();
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();
            // after the iqiyi entry, each waterfall holds one of the network "" (the ADX, or CSJ for a full-screen video)
            reward.callback = new WaterfallRewardLoader(slot, reward, RewardWaterfallTest.entry("u1", "1"), null, null);
            fullScreen.callback = new WaterfallAdLoader(slot, fullScreen, RewardWaterfallTest.entry("u2", "1"), null, null);

            // With the bridge's flag false, each load is expected to pass on to its callback's
            // next entry, giving one reward ad, one full-screen ad and no error.
            QyAdBridge.loadRewardVideo(slot, reward);
            QyAdBridge.loadFullScreenVideo(slot, fullScreen);
            // Reads as both ads have arrived, or any error has, because && binds tighter than ||.
            UnionTestEnv.until(() -> !ads.isEmpty() && !fullScreenAds.isEmpty() || !errors.isEmpty());

            assertEquals(List.of(), errors);
            assertEquals(1, ads.size());
            assertEquals(1, fullScreenAds.size());
        } finally {
            QyAdBridge.initialized = initialized;
        }
    }

    @Test
    public void aKsInterstitialLoadBeforeInitFailsWith60006() {
        boolean initialized = UnionAdManager3.isSdkInitialized;
        UnionAdManager3.isSdkInitialized = false;
        try {
            List<Integer> errors = new ArrayList<>();
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(103).build();

            // onLoad adds 0 to errors, so an unexpected load also breaks the one-element
            // assertion.
            UnionAdManager3.loadInteractionAd(slot, new UnionInteractionAd.UnionInteractionAdListener() {
                public void onError(int code, String message) {
                    errors.add(code);
                }

                public void onLoad(List<UnionInteractionAd> ads) {
                    errors.add(0);
                }
            }, null, "", false);

            assertEquals(List.of(60006), errors);
        } finally {
            UnionAdManager3.isSdkInitialized = initialized;
        }
    }
}

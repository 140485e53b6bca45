/*
 * Robolectric tests that drive the cache manager's reward, interstitial, splash and banner paths
 * through the manager returned by AdUnionTool, while reading or seeding AdCacheManager's static
 * per-slot caches directly. Each test starts UnionTestEnv with a JSON config and waits for
 * preloads to fill the caches. It then adjusts prices on the cached ads, issues a load and checks
 * which ad reaches the listener, and what was left behind in the caches. Listener callbacks arrive
 * on other threads and land in the shared got list, which the test thread polls with
 * UnionTestEnv.until. Because the caches are static fields, ads seeded or preloaded early in a
 * test are still there when its later loads run.
 */
package com.lannevel.union.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.InteractionAdImpl;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cache manager's jobs, as AdManager reaches them. The networks' loaders format a bid's price with a hidden
 * format string, so a loaded ad's price is ""; where a job compares prices the test gives the loaded ads theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /**
     * Copy-on-write because listener callbacks add to it from loader threads while the test thread
     * reads its size and contents in wait loops; tests clear it between loads because every wait
     * on it ends at the first entry.
     */
    private final List<Object> got = new CopyOnWriteArrayList<>();

    private static UnionAdManager manager() {
        return AdUnionTool.getAdTool().getAdManager();
    }

    /**
     * The ad count is fixed at 1, so each load asks for one ad and the assertions compare against
     * one-element lists.
     */
    private static UnionAdSlot slot(long id) {
        return new UnionAdSlot.Builder().setSlotId(id).setAdCount(1).build();
    }

    /**
     * Loads through the manager with both a reward and a full-screen listener, each of which
     * appends either the ad or the error code to got, and returns as soon as anything has arrived;
     * a second call needs got cleared first, or it returns at once.
     */
    private void loadVideo(long slotId) throws InterruptedException {
        manager().loadUnionVideoAd(slot(slotId), new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                got.add(code);
            }

            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                got.add(ad);
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                got.add(code);
            }

            @Override
            public void onLoad(UnionFullScreenVideoAd ad) {
                got.add(ad);
            }
        });
        UnionTestEnv.until(() -> !got.isEmpty());
    }

    @Test
    public void rewardLoadServesTheHighestPricedOfTheCachedAds() throws Exception {
        UnionTestEnv.start("{\"waterfall\":true,\"slotIdBuff\":[7001,7002],\"biddingSlotId\":7002,"
                + "\"appIds\":{\"tt\":\"t1\"},\"wf\":["
                + "{\"sid\":7001,\"so\":[{\"id\":\"x\",\"si\":\"w1\",\"cpm\":\"10\",\"vat\":\"1\"}]},"
                + "{\"sid\":7002,\"so\":[{\"id\":\"x\",\"si\":\"w2\",\"cpm\":\"30\",\"vat\":\"1\"}]}]}");
        // Both slots must hold a preloaded ad before their prices are touched, or the load below
        // would find an empty cache.
        UnionTestEnv.until(() -> AdCacheManager.rewardVideoAds.containsKey(7001L) && AdCacheManager.rewardVideoAds.containsKey(7002L));
        UnionRewardVideoAd own = AdCacheManager.rewardVideoAds.get(7001L).get(0);
        UnionRewardVideoAd bidding = AdCacheManager.rewardVideoAds.get(7002L).get(0);
        // The ecpm fields are set here, 10 for the slot's own ad and 30 for the ad cached under
        // the bidding slot 7002, so the bidding ad is the higher priced of the two.
        own.getAdInfo().ecpm = 10;
        bidding.getAdInfo().ecpm = 30;

        loadVideo(7001);

        // The load on 7001 hands back the 7002 ad as the single result.
        assertEquals(Arrays.asList(bidding), got);
        // Serving the bidding ad marks it ready and writes the requesting slot id, 7001, into its
        // lastClickTime.
        assertTrue(bidding.getAdInfo().isReady);
        assertEquals(7001, bidding.getAdInfo().lastClickTime);
        // The own ad is left at the head of 7001's cache for a later load.
        assertSame(own, AdCacheManager.rewardVideoAds.get(7001L).get(0));
    }

    @Test
    public void cachedAdIsServedAndDroppedOnceExpired() throws Exception {
        UnionTestEnv.start("{\"waterfall\":true,\"slotIdBuff\":[7011],\"appIds\":{\"tt\":\"t1\"},\"wf\":[{\"sid\":7011,"
                + "\"so\":[{\"id\":\"x\",\"si\":\"w1\",\"cpm\":\"10\",\"vat\":\"1\",\"vt\":1500}],"
                + "\"src\":[{\"id\":\"x\",\"si\":\"u1\",\"vat\":\"1\",\"w\":1}]}]}");
        UnionTestEnv.until(() -> AdCacheManager.rewardVideoAds.containsKey(7011L));
        UnionRewardVideoAd cached = AdCacheManager.rewardVideoAds.get(7011L).get(0);

        // The first load is served from the cache and returns the very instance the preload
        // stored.
        loadVideo(7011);
        assertEquals(Arrays.asList(cached), got);

        // The 1600 ms sleep outlasts the vt of 1500 given for the w1 entry; afterwards the test
        // expects one new ad that is not the cached one.
        Thread.sleep(1600);
        got.clear();
        loadVideo(7011);
        assertEquals(1, got.size());
        assertNotSame(cached, got.get(0));
        // The stale instance must also be gone from the slot's list, not just passed over.
        assertFalse(AdCacheManager.rewardVideoAds.get(7011L).contains(cached));
    }

    /** The loaders leave a price of "", so comparing the cached reward ad with the full-screen bid fails. */
    @Test
    public void rewardLoadWhoseCachedAdsCannotBeComparedLoadsAFreshAd() throws Exception {
        UnionTestEnv.start("{\"waterfall\":true,\"slotIdBuff\":[7021,7023],\"fullBiddingSlotId\":7023,"
                + "\"appIds\":{\"tt\":\"t1\"},\"wf\":["
                + "{\"sid\":7021,\"so\":[{\"id\":\"x\",\"si\":\"w1\",\"cpm\":\"10\",\"vat\":\"1\"}],"
                + "\"src\":[{\"id\":\"x\",\"si\":\"u1\",\"vat\":\"1\",\"w\":1}]},"
                + "{\"sid\":7023,\"so\":[{\"id\":\"x\",\"si\":\"w3\",\"cpm\":\"30\",\"vat\":\"\"}]}]}");
        // Both the reward cache of 7021 and the full-screen cache of 7023, the fullBiddingSlotId,
        // must be filled before the load, so that the reward ad meets a full-screen bid to compare
        // with.
        UnionTestEnv.until(() -> AdCacheManager.rewardVideoAds.containsKey(7021L) && AdCacheManager.fullScreenVideoAds.containsKey(7023L));
        UnionRewardVideoAd cached = AdCacheManager.rewardVideoAds.get(7021L).get(0);

        loadVideo(7021);

        // Exactly one result comes back and it is not the cached instance, so the failed
        // comparison led to a fresh load rather than to the cache.
        assertEquals(1, got.size());
        assertNotSame(cached, got.get(0));
    }

    @Test
    public void waterfallTriesTheNextNetworkAndStopsWithAnErrorWhenAllFail() throws Exception {
        // Three units a1, a2 and a3 at cpm 30, 20 and 10, so the sorted waterfall tries them in
        // that order.
        UnionTestEnv.start("{\"waterfall\":true,\"wf\":[{\"sid\":7021,\"so\":["
                + "{\"id\":\"\",\"si\":\"a1\",\"cpm\":\"30\",\"vat\":\"1\"},{\"id\":\"\",\"si\":\"a2\",\"cpm\":\"20\",\"vat\":\"1\"},"
                + "{\"id\":\"\",\"si\":\"a3\",\"cpm\":\"10\",\"vat\":\"1\"}]}]}");
        UnionRewardVideoAd.UnionRewardVideoAdListener listener = new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                got.add(code);
            }

            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                got.add(ad.getAdInfo().price);
            }
        };
        // Only a2 is marked as filled, so a1 must fail first and the waterfall must stop once a2
        // loads, never reaching a3.
        UnionTestEnv.adxFilled.add("a2");
        // Calls the static requestWaterfall on the singleton directly, with the slot's units
        // sorted and cut by WaterfallSelector; the last argument is null.
        AdCacheManager.requestWaterfall(AdCacheManager.getInstance(),
                WaterfallSelector.selectSosUpToIndex(7021, WaterfallSelector.getSortedSoList(7021)), slot(7021), listener, null);
        UnionTestEnv.until(() -> !got.isEmpty());
        // adxUnits records each unit requested, in order, and the listener received a2's price
        // string 20.
        assertEquals(Arrays.asList("a1", "a2"), UnionTestEnv.adxUnits);
        assertEquals(Arrays.asList("20"), got);

        // With no unit filled and the recorded state cleared, the second run must try all three
        // units and end in a single error code.
        UnionTestEnv.adxFilled.clear();
        UnionTestEnv.adxUnits.clear();
        got.clear();
        AdCacheManager.requestWaterfall(AdCacheManager.getInstance(),
                WaterfallSelector.selectSosUpToIndex(7021, WaterfallSelector.getSortedSoList(7021)), slot(7021), listener, null);
        UnionTestEnv.until(() -> !got.isEmpty());
        assertEquals(Arrays.asList("a1", "a2", "a3"), UnionTestEnv.adxUnits);
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof Integer);
    }

    /** The feed and draw loads (source "x") come back in AdWrapperJobsTest, which renders them. */
    @Test
    public void splashInterstitialAndBannerLoadsComeBackToTheirListeners() throws Exception {
        // Three slots, each with one src entry; the splash, interstitial and banner loads are
        // started back to back without waiting in between.
        UnionTestEnv.start("{\"waterfall\":true,\"appIds\":{\"tt\":\"t1\",\"gdt\":\"g1\"},\"wf\":["
                + "{\"sid\":7401,\"src\":[{\"id\":\"\",\"si\":\"s1\",\"w\":1}]},"
                + "{\"sid\":7402,\"src\":[{\"id\":\"\",\"si\":\"i1\",\"w\":1}]},"
                + "{\"sid\":7404,\"src\":[{\"id\":\"\",\"si\":\"b1\",\"w\":1}]}]}");
        // Errors and timeouts are ignored by these listeners, so only a successful load adds to
        // got.
        manager().loadSplashAd(slot(7401), new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onLoad(UnionSplashAd ad) {
                got.add(ad.getAdInfo().id);
            }

            @Override
            public void onZoomOut() {
            }

            @Override
            public boolean isSupportZoomOut() {
                return false;
            }
        }, 3000);
        manager().loadInteractionExpressAdAsync(slot(7402), new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onLoad(List<UnionInteractionAd> ads) {
                got.add(ads.get(0).getAdInfo().id);
            }
        });
        manager().fetchBannerAd(slot(7404), new UnionBannerAd.UnionBannerAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onLoad(List<UnionBannerAd> ads) {
                got.add(ads.get(0).getAdInfo().id);
            }
        });
        UnionTestEnv.until(() -> got.size() == 3);
        // The ad info ids equal the slot ids, boxed as Long, and the list order requires the three
        // loads to report in the order they were issued.
        assertEquals(Arrays.asList(7401L, 7402L, 7404L), got);
    }

    @Test
    public void interstitialServesTheHighestBidAndTellsTheNetworksWhoWon() throws Exception {
        // Slot 7031 has one ordinary unit i0 and two bso entries, g1 and g2.
        UnionTestEnv.start("{\"waterfall\":true,\"appIds\":{\"gdt\":\"g1\"},\"wf\":[{\"sid\":7031,"
                + "\"so\":[{\"id\":\"\",\"si\":\"i0\",\"cpm\":\"1\"}],\"bso\":[{\"id\":\"\",\"si\":\"g1\"},{\"id\":\"\",\"si\":\"g2\"}]}]}");
        manager().preloadInteractionAdWf(slot(7031));
        // Waits until both bids sit in interactionAdCache2 and the waterfall ad sits in
        // interactionAdCache.
        UnionTestEnv.until(() -> AdCacheManager.interactionAdCache2.containsKey(7031L)
                && AdCacheManager.interactionAdCache2.get(7031L).size() == 2
                && !AdCacheManager.interactionAdCache.get(7031L).isEmpty());
        InteractionAdImpl best = (InteractionAdImpl) AdCacheManager.interactionAdCache2.get(7031L).get(0);
        InteractionAdImpl second = (InteractionAdImpl) AdCacheManager.interactionAdCache2.get(7031L).get(1);
        // Prices 30, 20 and 1 make the first bid the highest, the second the runner-up and the
        // waterfall ad the lowest.
        best.getAdInfo().price = "30";
        second.getAdInfo().price = "20";
        AdCacheManager.interactionAdCache.get(7031L).get(0).getAdInfo().price = "1";

        manager().loadInteractionExpressAdAsync(slot(7031), new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onLoad(List<UnionInteractionAd> ads) {
                got.addAll(ads);
            }
        });

        // Asserted with no wait, so serving from the cache must deliver the ad before
        // loadInteractionExpressAdAsync returns.
        assertEquals(Arrays.asList(best), got);
        // The winner gets a win notice and no loss notice.
        assertNotNull(best.getUnifiedInterstitialAD().win);
        assertNull(best.getUnifiedInterstitialAD().loss);
        // The runner-up's loss notice must carry 3000 as its first value.
        assertEquals(3000, ((List<?>) second.getUnifiedInterstitialAD().loss).get(0));
    }

    @Test
    public void biddingRewardAdWithoutAdInfoIsCached() throws Exception {
        UnionTestEnv.start("{}");
        // The ad is built with null ad info; the listener for slot 7111 must still put it into
        // rewardVideoAdsSecondary.
        UnionRewardVideoAd ad = new RewardVideoAdImpl(null, "");
        new RewardVideoLoadListener(new SlotLoadTask(AdCacheManager.getInstance(), Arrays.asList(7111L)), slot(7111)).onLoad(ad);
        assertEquals(Arrays.asList(ad), AdCacheManager.rewardVideoAdsSecondary.get(7111L));
    }

    @Test
    public void biddingPreloadTimesItsNextRoundWhenTheServerGivesOneLength() throws Exception {
        // RewardAdLoader is a singleton whose timer and retry count outlive a test, so both are
        // reset first; the check can then pass only if applying this config creates a new timer.
        RewardAdLoader.getInstance().countDownTimer = null;
        RewardAdLoader.getInstance().retryCount = 0;
        UnionTestEnv.start("{\"slotIdBuff\":[7091],\"brc\":{\"sid\":7091,\"bmc\":1,\"bst\":5,\"bbt\":5},\"wf\":[{\"sid\":7091}]}");
        assertNotNull(RewardAdLoader.getInstance().countDownTimer);
    }

    /** As after a first interstitial load that failed: the slot's cache holds nothing yet. */
    @Test
    public void interstitialPreloadLoadsWhileNothingIsCached() throws Exception {
        UnionTestEnv.start("{\"waterfall\":true,\"appIds\":{\"gdt\":\"g1\"},\"wf\":[{\"sid\":7081,\"so\":[{\"id\":\"\",\"si\":\"i1\",\"cpm\":\"10\"}]}]}");
        // Requested directly on the singleton while nothing is cached for 7081; afterwards the
        // slot's loading flag must be back to false and exactly one ad cached.
        AdCacheManager.getInstance().preloadInteractionAd(7081, "");
        UnionTestEnv.until(() -> AdCacheManager.interactionAdCache.containsKey(7081L));
        assertFalse(AdCacheManager.loadingSlots.get(7081L));
        assertEquals(1, AdCacheManager.interactionAdCache.get(7081L).size());
    }

    @Test
    public void priceProbesAnswerFromTheCache() throws Exception {
        UnionTestEnv.start("{\"waterfall\":true,\"highCpmReward\":true,\"highCpmInsert\":true,\"slotIdBuff\":[7041],"
                + "\"appIds\":{\"tt\":\"t1\",\"gdt\":\"g1\"},\"wf\":["
                + "{\"sid\":7041,\"so\":[{\"id\":\"x\",\"si\":\"w1\",\"cpm\":\"10\",\"vat\":\"1\"}]},"
                + "{\"sid\":7042,\"so\":[{\"id\":\"\",\"si\":\"i0\",\"cpm\":\"1\"}]}]}");
        manager().preloadInteractionAdWf(slot(7042));
        UnionTestEnv.until(() -> AdCacheManager.rewardVideoAds.containsKey(7041L)
                && AdCacheManager.interactionAdCache.containsKey(7042L) && !AdCacheManager.interactionAdCache.get(7042L).isEmpty());
        UnionRewardVideoAd reward = AdCacheManager.rewardVideoAds.get(7041L).get(0);
        // The prices 25 and 12 are what the reward and insert probes read back.
        reward.getAdInfo().price = "25";
        AdCacheManager.interactionAdCache.get(7042L).get(0).getAdInfo().price = "12";

        assertEquals(25, manager().getHCpmFromCacheReward(7041), 0);
        assertEquals(12, manager().getHCpmFromCacheInsert(7042), 0);
        // Slot 7043 has no cache, and the probe answers -1.
        assertEquals(-1, manager().getHCpmFromCacheReward(7043), 0);

        // An expireTime of 1 makes the cached ad expired: the probe answers -2, and a reload later
        // puts a different ad at the head of 7041's cache.
        reward.getAdInfo().expireTime = 1;
        assertEquals(-2, manager().getHCpmFromCacheReward(7041), 0);
        UnionTestEnv.until(() -> !AdCacheManager.rewardVideoAds.get(7041L).isEmpty());
        assertNotSame(reward, AdCacheManager.rewardVideoAds.get(7041L).get(0));
    }
}

/*
 * Robolectric tests of the waterfall loaders in the callback package. One test drives them through
 * the manager; the others build an AdRequest by hand and set a WaterfallRewardLoader or
 * WaterfallAdLoader as its callback. The hand-built requests get fresh load and fail counters and
 * only the listeners each case needs. The loader is then started with loadNext, given an error
 * through handleError, or run with onPrepared. Results land in lists filled by UnionTestEnv
 * listeners, which the tests wait on or read after idling.
 */
package com.lannevel.union.sdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A reward load as AdManager makes it (AdCacheManager.loadUnionVideoAd): the slot's source is the ADX (its hidden
 * name is ""), whose backup list in the config names the next network; RewardVideoLoader is the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardWaterfallTest {
    /**
     * Begins with a comma because it is appended after UnionTestEnv.APP_IDS inside the outer
     * braces; it defines one enabled slot 101 with a single src unit u1.
     */
    private static final String SLOT = ",\"wf\":[{\"sid\":101,\"enable\":true,"
            + "\"src\":[{\"id\":\"\",\"si\":\"u1\",\"cpm\":\"10\",\"w\":1}]}],\"backupSdkList\":{\"\":[\"csj\"]}";

    @Test
    public void aFailingNetworkMakesTheCallbackLoadTheNextOne() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + SLOT + "}"); // the ADX server fills no unit
        List<UnionRewardVideoAd> ads = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();

        // Slot type 1 with no full-screen listener; the wait ends on the first ad or error.
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(
                new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build(), UnionTestEnv.listener(ads, errors), null);
        UnionTestEnv.until(() -> !ads.isEmpty() || !errors.isEmpty());

        // Only u1 was asked of the ADX and no error reached the listener, so the delivered ad came
        // from the next network; it must carry a ttAd.
        assertEquals(List.of("u1"), UnionTestEnv.adxUnits);
        assertEquals(List.of(), errors);
        assertNotNull(((RewardVideoAdImpl) ads.get(0)).ttAd);
    }

    /** A waterfall of one entry of the network "" (the ADX for a reward, CSJ for a full-screen video of type vat). */
    public static List<AdSetting.Data.As.Wf.So> entry(String unit, String vat) {
        // Returned inside an ArrayList rather than as the List.of result, so the loader receives a
        // list it can change.
        AdSetting.Data.As.Wf.So so = new AdSetting.Data.As.Wf.So();
        so.id = "";
        so.si = unit;
        so.cpm = "10";
        so.vat = vat;
        return new ArrayList<>(List.of(so));
    }

    @Test
    public void waterfallLoadersBuiltWithoutABarrierLoadTheNextEntryAndHandOnItsAd() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        // u1 is marked as filled, so the first loadNext yields an ad.
        UnionTestEnv.adxFilled.add("u1");
        List<UnionRewardVideoAd> ads = new CopyOnWriteArrayList<>();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.rewardListener = UnionTestEnv.listener(ads, errors);
        builder.loadCount = new AtomicInteger();
        builder.failCount = new AtomicInteger();
        AdRequest request = builder.build();
        WaterfallRewardLoader rewardLoader = new WaterfallRewardLoader(
                new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build(), request, entry("u1", "1"), null, null);
        // The callback is set before loadNext so that the result of the load it starts comes back
        // to this loader.
        request.callback = rewardLoader;
        rewardLoader.loadNext("");
        UnionTestEnv.until(() -> !ads.isEmpty() || !errors.isEmpty());
        rewardLoader.onLoad(ads.get(0)); // as the other networks' loaders hand on their ad
        UnionTestEnv.until(() -> ads.size() == 2);

        List<Object> fullScreen = new CopyOnWriteArrayList<>();
        // The builder is reused: clearing rewardListener and setting preload and a full-screen
        // listener gives a second request that reports only to fullScreen, here for slot 102 with
        // unit u2.
        builder.rewardListener = null;
        builder.preload = true;
        builder.fullScreenListener = UnionTestEnv.fullScreenListener(fullScreen, fullScreen);
        request = builder.build();
        request.callback = new WaterfallAdLoader(new UnionAdSlot.Builder().setSlotId(102).build(), request, entry("u2", "1"), null, null);
        request.callback.loadNext("");
        UnionTestEnv.until(() -> !fullScreen.isEmpty());

        // errors is shared by both parts and stays empty; ads holds the first ad twice, once from
        // the load and once from the manual onLoad.
        assertEquals(List.of(), errors);
        assertEquals(List.of(ads.get(0), ads.get(0)), ads);
        assertEquals(1, fullScreen.size());
        assertTrue(fullScreen.get(0) instanceof UnionFullScreenVideoAd);
    }

    @Test
    public void waterfallLoadersBuiltWithoutABarrierReportTheirFinalError() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        List<UnionRewardVideoAd> ads = new CopyOnWriteArrayList<>();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        List<Object> fullScreen = new CopyOnWriteArrayList<>();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.rewardListener = UnionTestEnv.listener(ads, errors);
        builder.fullScreenListener = UnionTestEnv.fullScreenListener(fullScreen, fullScreen);
        builder.loadCount = new AtomicInteger();
        builder.failCount = new AtomicInteger();
        AdRequest request = builder.build();
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();

        // as a network's loader reports the failed load of the waterfall's last entry
        assertTrue(new WaterfallRewardLoader(slot, request, new ArrayList<>(), null, null).handleError(40020, "no fill"));
        // Both loaders share one request carrying both listeners; each empty waterfall's
        // handleError returns true, and its 40020 must reach only the matching listener.
        assertTrue(new WaterfallAdLoader(slot, request, new ArrayList<>(), null, null).handleError(40020, "no fill"));
        // The pause gives the error callbacks time to reach the listeners before the lists are
        // read.
        UnionTestEnv.idle(200);

        assertEquals(List.of(40020), errors);
        assertEquals(List.of(40020), fullScreen);
        assertEquals(List.of(), ads);
    }

    @Test
    public void waterfallLoadersBuiltWithoutAnExecutorRunOnTheSlotsPoolInsteadOfANewPoolEach() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.loadCount = new AtomicInteger();
        builder.failCount = new AtomicInteger();
        AdRequest request = builder.build();
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();
        // Threads alive before the loop; the 10 rounds create 20 loaders, so a new pool per loader
        // would add at least 20 threads, well above the bound of 10 checked at the end.
        int threads = Thread.getAllStackTraces().size();
        for (int i = 0; i < 10; i++) {
            WaterfallRewardLoader rewardLoader = new WaterfallRewardLoader(slot, request, entry("u1", "1"), null, null);
            WaterfallAdLoader fullScreenLoader = new WaterfallAdLoader(slot, request, entry("u2", "1"), null, null);
            rewardLoader.onPrepared();
            fullScreenLoader.onPrepared();
            // Each round waits until both of its loaders have run once before the next round
            // starts.
            UnionTestEnv.until(() -> rewardLoader.runCount == 1 && fullScreenLoader.attemptCount == 1);
        }
        assertTrue(Thread.getAllStackTraces().size() - threads < 10);
    }
}

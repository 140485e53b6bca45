/*
 * Robolectric tests that call the static selection helpers directly, using configs given to
 * UnionTestEnv and caches seeded by hand. The helpers cover bidding report pricing, loss notices,
 * expiry-aware choice of the best ad, waterfall cutting, feed error filtering, ignorable errors,
 * drop replacement and the full-screen fallback. Ads come from the ad helper with only price,
 * source and bidding set, so each rule sees exactly the fields the test controls. Static state
 * such as requestCount and the drop tracker's maps is reset or restored inside the tests that use
 * it.
 */
package com.lannevel.union.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.ad.SplashAdWrapper;
import com.lannevel.union.sdk.loader.AdLoader;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The selection rules the cache manager's jobs rest on, called as the manager and the loaders call them. */
@RunWith(RobolectricTestRunner.class)
public class SelectionRulesTest {

    /**
     * Only price, source and bidding are set on the info; every other field keeps the value the
     * constructor gives it.
     */
    private static UnionRewardVideoAd ad(String price, String source, boolean bidding) {
        AdInfo2 info = new AdInfo2(0, "");
        info.price = price;
        info.source = source;
        info.bidding = bidding;
        return new RewardVideoAdImpl(info, "");
    }

    /**
     * Reduces waterfall entries to their si values in order, so the assertions compare plain
     * strings.
     */
    private static List<String> units(List<AdSetting.Data.As.Wf.So> sos) {
        List<String> units = new ArrayList<>();
        for (AdSetting.Data.As.Wf.So so : sos) {
            units.add(so.getSi());
        }
        return units;
    }

    @Test
    public void biddingReportsRoundTheWinningPriceAndNameTheWinner() throws Exception {
        // Rules exist only under the key x: swe 100 and two bxs bands, from 1 to 50 and from 50
        // with maxcpm 0; k and o have no bdr entry.
        UnionTestEnv.start("{\"brc\":{\"sw\":[{\"id\":\"ks\",\"w\":1}]},\"bdr\":{\"x\":{\"swe\":100,\"bxs\":["
                + "{\"mincpm\":1,\"maxcpm\":50,\"fxs\":0.25,\"xs\":0.5},{\"mincpm\":50,\"maxcpm\":0,\"fxs\":0.5,\"xs\":0.25}]}}}");
        // Under x, a bidding winner at 20 against a loser at 8 reports 25.
        BiddingReportData gdt = BiddingCpmCalculator.buildBiddingReport("x", ad("20", "", true), ad("8", "k", false));
        assertEquals(25.0, gdt.getReportCpm(), 0);
        assertEquals("", gdt.getSource());
        // For k, which has no rules, the winner's 20 is reported unchanged; under x, 30 against 8
        // reports 35, and 900 against 60 reports 1300.
        assertEquals(20.0, BiddingCpmCalculator.buildBiddingReport("k", ad("20", "k", true), ad("8", "o", false)).getReportCpm(), 0);
        assertEquals(35.0, BiddingCpmCalculator.buildBiddingReport("x", ad("30", "k", true), ad("8", "o", false)).getReportCpm(), 0);
        assertEquals(1300.0, BiddingCpmCalculator.buildBiddingReport("x", ad("900", "k", true), ad("60", "o", false)).getReportCpm(), 0);
        // The loser's 0.5 lies below the first band's mincpm of 1; the report keeps the winner's
        // 19 and names the winner's source k.
        BiddingReportData belowBid = BiddingCpmCalculator.buildBiddingReport("x", ad("19", "k", true), ad("0.5", "o", false));
        assertEquals(19.0, belowBid.getReportCpm(), 0);
        assertEquals("k", belowBid.getSource());
        // When winner and loser share the source k, the report names ks, the only id in brc's sw
        // list.
        assertEquals("ks", BiddingCpmCalculator.buildBiddingReport("x", ad("30", "k", true), ad("8", "k", true)).getSource());

        // In the mixed report between two bidders at 45 and 20, x yields 30 and names the loser's
        // source o; under o the loser's 20 is reported.
        BiddingReportData second = BiddingCpmCalculator.buildMixedBiddingReport("x", ad("45", "k", true), ad("20", "o", true));
        assertEquals(30.0, second.getReportCpm(), 0);
        assertEquals("o", second.getSource());
        assertEquals(20.0, BiddingCpmCalculator.buildMixedBiddingReport("o", ad("45", "k", true), ad("20", "o", true)).getReportCpm(), 0);
    }

    @Test
    public void aSplashBidThatLostWithNoWinnerStillGetsItsLossNotice() throws Exception {
        UnionTestEnv.start("{}");
        SplashAdWrapper lost = new SplashAdWrapper("");
        lost.setAdInfo(new AdInfo2(7401, "s1"));
        lost.getAdInfo().price = "20";
        lost.setSplashAd(new SplashAD(null, "s1", null, 0));

        // No winner is passed, yet the losing ad's SplashAD must still receive a loss notice.
        AdLoader.reportLoss(7401, null, lost);

        assertNotNull(lost.getSplashAD().loss);
    }

    @Test
    public void bestRewardAdPassesOverAnExpiredAdAtTheFrontOfTheSlotsCache() throws Exception {
        UnionTestEnv.start("{}");
        // The expired ad is priced higher and placed first, so getting the 20 ad back shows that
        // expiry is checked before price.
        UnionRewardVideoAd expired = ad("30", "k", false);
        expired.getAdInfo().expireTime = 1;
        UnionRewardVideoAd valid = ad("20", "k", false);
        AdCacheManager.rewardVideoAds.put(7101L, new ArrayList<>(Arrays.asList(expired, valid)));
        Thread.sleep(5);
        assertSame(valid.getAdInfo(), AdStatus.selectBestRewardAdInfo(7101));
    }

    @Test
    public void waterfallIsCutAtTheCachedAdsPlace() throws Exception {
        UnionTestEnv.start("{\"lcnCount\":2,\"lrqc\":15,\"wf\":[{\"sid\":7061,\"so\":[{\"id\":\"x\",\"si\":\"s0\",\"cpm\":\"30\"},"
                + "{\"id\":\"x\",\"si\":\"s1\",\"cpm\":\"20\"},{\"id\":\"x\",\"si\":\"s2\",\"cpm\":\"10\"}]}]}");
        List<AdSetting.Data.As.Wf.So> sos = WaterfallSelector.getSortedSoList(7061);
        // With nothing cached, all three entries are kept, sorted s0, s1, s2 by cpm 30, 20 and 10.
        assertEquals(Arrays.asList("s0", "s1", "s2"), units(WaterfallSelector.selectSosUpToIndex(7061, sos)));

        // One cached ad at 20 cuts the list after s1; adding a second cached ad at 10 cuts it
        // after s0.
        UnionRewardVideoAd cached = ad("20", "", false);
        cached.getAdInfo().deepLinkUrl = "1";
        AdCacheManager.rewardVideoAds.put(7061L, new ArrayList<>(Arrays.asList(cached)));
        assertEquals(Arrays.asList("s0", "s1"), units(WaterfallSelector.selectSosUpToIndex(7061, sos)));
        AdCacheManager.rewardVideoAds.get(7061L).add(ad("10", "", false));
        assertEquals(Arrays.asList("s0"), units(WaterfallSelector.selectSosUpToIndex(7061, sos)));

        AdCacheManager.rewardVideoAds.clear();
        // requestCount is static on AdCacheManager; at 2, with lrqc 15 in the config, only s2
        // remains, and the finally block puts it back to 0 for later tests.
        AdCacheManager.requestCount = 2;
        try {
            assertEquals(Arrays.asList("s2"), units(WaterfallSelector.selectSosUpToIndex(7061, sos)));
        } finally {
            AdCacheManager.requestCount = 0;
        }
    }

    @Test
    public void feedWaterfallDropsAFailingUnitWithTheConfiguredProbability() throws Exception {
        // The template takes removeErrorFeedProbability as %s; slot 7051's fdWf rule lists the
        // error code 40020 and the message no fill.
        String as = "{\"slotIdBuff\":[7052],\"wf\":[{\"sid\":7051,\"feedRewardMultiple\":1,\"removeErrorFeedProbability\":%s,"
                + "\"fdWf\":[{\"id\":\"\",\"fder\":{\"er_cd\":[\"40020\"],\"er_msg\":[\"no fill\"]}}]}]}";
        UnionTestEnv.start(String.format(as, "1"));
        // Slot 7052, the slotIdBuff entry, gets a cached reward ad at 20 before the feed list is
        // filtered.
        AdCacheManager.rewardVideoAds.put(7052L, new ArrayList<>(Arrays.asList(ad("20", "", false))));
        List<AdSetting.Data.As.Wf.So> sos = new ArrayList<>();
        for (String unit : new String[]{"f1:30", "f2:20", "f3:10"}) {
            AdSetting.Data.As.Wf.So so = new AdSetting.Data.As.Wf.So();
            so.id = "";
            so.si = unit.split(":")[0];
            so.cpm = unit.split(":")[1];
            sos.add(so);
        }
        UnionAdSlot failed = new UnionAdSlot.Builder().setSlotId(7051).build();
        failed.setWf_switch("");
        failed.setUnitId("f2");
        // Records a failure of unit f2 on slot 7051 whose code and message, the latter containing
        // no fill, match the fdWf rule.
        WaterfallSelector.handleFeedError(failed, 40020, "no fill today", "");

        // With probability 1 the failing f2 is dropped, and with 0 it stays; f3 at cpm 10 is
        // absent under both settings.
        assertEquals(Arrays.asList("f1"), units(WaterfallSelector.filterFeedWfJd(sos, 7051)));
        UnionTestEnv.configure(String.format(as, "0"));
        assertEquals(Arrays.asList("f1", "f2"), units(WaterfallSelector.filterFeedWfJd(sos, 7051)));
    }

    @Test
    public void errorsAreFilteredAndRepeatedDropsReplaceTheUnit() throws Exception {
        UnionTestEnv.start("{\"dropSwitch\":true,\"ermr\":{\"x\":{\"er_cd\":[\"5\"],\"er_ms\":[\"net\"]}},\"dropReplaceID\":{"
                + "\"u1\":{\"dpCnt\":1,\"si\":\"u1\",\"sil\":[\"s1\",\"s2\"]},\"u2\":{\"dpCnt\":1,\"si\":\"u2\",\"sil\":[]},"
                + "\"u3\":{\"dpCnt\":2,\"si\":\"u3\",\"sil\":[\"s3\"]}}}");
        // For x, code 5 is ignorable unless the message contains net, and code 6 is not; for y,
        // which has no ermr entry, 109502 is ignorable and 1 is not.
        assertTrue(ErrorFilter.isIgnorableError("x", 5, "timeout"));
        assertFalse(ErrorFilter.isIgnorableError("x", 5, "net down"));
        assertFalse(ErrorFilter.isIgnorableError("x", 6, "timeout"));
        assertTrue(ErrorFilter.isIgnorableError("y", 109502, ""));
        assertFalse(ErrorFilter.isIgnorableError("y", 1, ""));

        // The tracker's maps are static, so they are cleared and the resolutions below start from
        // no recorded drops.
        DropTracker.dropCounts.clear();
        DropTracker.replaceMap.clear();
        DropTracker.replaceIndex.clear();
        // u1 resolves to s1, then s2, then back to u1; u2, whose sil is empty, stays u2.
        assertEquals("s1", DropTracker.resolveDropReplaceId("u1"));
        assertEquals("s2", DropTracker.resolveDropReplaceId("u1"));
        assertEquals("u1", DropTracker.resolveDropReplaceId("u1"));
        assertEquals("u2", DropTracker.resolveDropReplaceId("u2"));
        // u3, with dpCnt 2, resolves to itself until countDrop records a drop, and then to s3.
        assertEquals("u3", DropTracker.resolveDropReplaceId("u3"));
        DropTracker.countDrop("u3");
        assertEquals("s3", DropTracker.resolveDropReplaceId("u3"));
    }

    @Test
    public void fullScreenPickFallsBackToTheBiddingSlotsAdWhenTheSlotHasNone() throws Exception {
        UnionTestEnv.start("{\"biddingSlotId\":7202,\"wf\":[{\"sid\":7201,\"isBd\":true}]}");
        UnionFullScreenVideoAd bidding = new FullScreenAdWrapper(new AdInfo2(7202, "b1"), "");
        AdCacheManager.fullScreenVideoAds.put(7202L, new ArrayList<>(Arrays.asList(bidding)));

        // Slot 7201 first has no list and then an empty one; both times the ad cached under
        // biddingSlotId 7202 is returned, marked ready, with 7201 written into its lastClickTime.
        assertSame(bidding, AdSelector2.pickFullScreenVideo(7201));
        AdCacheManager.fullScreenVideoAds.put(7201L, new ArrayList<>());
        assertSame(bidding, AdSelector2.pickFullScreenVideo(7201));
        assertTrue(bidding.getAdInfo().isReady);
        assertEquals(7201, bidding.getAdInfo().lastClickTime);
    }
}

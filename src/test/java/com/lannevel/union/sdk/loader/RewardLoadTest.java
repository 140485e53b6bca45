/*
 * Runs one reward-video load per network key through that network's loader, and expects the
 * listener to get exactly one ad with ad info and no errors. The test loads a winner at price "30"
 * and a loser at "20" and hands both to the network's win and loss notices. It then reads the
 * prices those notices left on each ad's network object. For the networks whose show has its own
 * branch, it shows the winner on the started activity and compares the recorded interaction
 * events. Config in UnionTestEnv is static, so AVERAGE_12_5 is configured just before each check
 * that reports without a winner.
 */
package com.lannevel.union.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lannevel.adx.sdk.ad.video.RewardVideoActivity;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.callback.RewardVideoLoader;
import com.noah.api.BiddingInfoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Each network's reward load after AdUnionTool.initialize, made as RewardVideoLoader makes it (the hidden network
 * names send every configured waterfall to one loader, so each loader's reward method is called directly); the
 * loaded ad's show; and the bid win/loss notices as the cache's selector sends them (winner 30, loser 20).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RewardLoadTest {
    /** The config of the start with the slot's average price at 12.5 yuan. */
    private static final String AVERAGE_12_5 = "{" + UnionTestEnv.APP_IDS + ",\"wf\":[{\"sid\":101,\"avgCpm\":12.5}]}";
    /**
     * The network key of this run, one of the names networks() lists; both load and the test
     * switch on it.
     */
    private final String network;

    public RewardLoadTest(String network) {
        this.network = network;
    }

    /**
     * The name pattern puts the network key in each run's name, so a failing network shows in the
     * report.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        List<Object[]> list = new ArrayList<>();
        // Each of these twelve keys becomes one parameter set; a key with no case of its own in
        // load's switch falls to the union loader, and that is where "adx" goes.
        for (String n : new String[]{"gdt", "csj", "ks", "baidu", "vivo", "sigmob", "iqiyi", "oppo", "xunmeng",
                "noah", "huawei", "adx"}) {
            list.add(new Object[]{n});
        }
        return list;
    }

    /**
     * Loads one reward ad at the given price and blocks until the listener answers. It fails on
     * any error and on any count but one. It is called twice per run, with a new slot, request and
     * callback each time.
     */
    private UnionRewardVideoAd load(String cpm) throws InterruptedException {
        List<UnionRewardVideoAd> ads = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        UnionRewardVideoAd.UnionRewardVideoAdListener listener = UnionTestEnv.listener(ads, errors);
        // Slot id 101 matches the "sid" in AVERAGE_12_5, so that config's average price applies to
        // these slots.
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();
        slot.setUnitId("1");
        // The price is a string in yuan; the assertions below get it back in fen: "30" as 3000,
        // "20" as 2000.
        slot.setCpm(cpm);
        slot.setWf_switch("wf");
        // The request is built first and the callback is set on it afterwards, because the loaders
        // called with only slot and request can reach the callback through the request alone.
        AdRequest request = AdRequest.create(false, listener, null, null, "");
        RewardVideoLoader callback = new RewardVideoLoader(slot, request, "");
        request.callback = callback;
        switch (network) {
            case "gdt": AdLoader.loadRewardAd(slot, request); break;
            case "csj": AdLoader2.loadRewardVideoAd3(slot, request); break;
            case "ks": UnionAdManager3.loadRewardVideoAd2(slot, request); break;
            case "baidu": AdPreloader.loadRewardVideoAd(slot, request); break;
            case "vivo": AdDispatcher.loadRewardVideo(slot, request); break;
            case "sigmob": AdBiddingHelper.loadRewardVideo(slot, request); break;
            case "iqiyi": QyAdBridge.loadRewardVideo(slot, request); break;
            case "oppo": RewardVideoUtils.loadAd2(slot, request); break;
            // xunmeng, huawei and the default path take the listener and callback as separate
            // arguments instead of the request.
            case "xunmeng": RewardVideoManager.loadRewardVideo(slot, listener, callback, "", false); break;
            case "noah": UnionAdManager2.loadRewardVideoAd(slot, request); break;
            case "huawei": HwAdLoader.loadRewardAd(slot, listener, callback, "", false); break;
            default: UnionAdLoader.loadRewardVideoAd4(slot, "", listener, callback, false);
        }
        // Waits until the listener has recorded either an ad or an error.
        UnionTestEnv.until(() -> !ads.isEmpty() || !errors.isEmpty());
        // Comparing with an empty list puts the error codes themselves in the failure message,
        // labelled with the network.
        assertEquals(network + " errors", List.of(), errors);
        assertEquals(1, ads.size());
        assertNotNull(ads.get(0).getAdInfo());
        return ads.get(0);
    }

    @Test
    public void rewardLoadReachesTheNetworkAndItsShowTheListener() throws Exception {
        // Starts with the app ids only; the returned activity is the one the winner is shown on.
        Activity activity = UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        // Unit "1" is the unit id load gives its slots, so the adx run finds its unit among the
        // filled ones.
        UnionTestEnv.adxFilled.add("1");
        // Winner first, loser second; every notice below takes them in that order.
        UnionRewardVideoAd ad = load("30");
        UnionRewardVideoAd loser = load("20");
        // Both casts need RewardVideoAdImpl; the per-network objects read below are its fields.
        RewardVideoAdImpl win = (RewardVideoAdImpl) ad;
        RewardVideoAdImpl loss = (RewardVideoAdImpl) loser;
        switch (network) {
            case "gdt":
                AdLoader.reportWin(101, ad, loser);
                AdLoader.reportLoss(101, ad, loser);
                // The win notice carries the loser's price: 20 yuan as 2000.0 fen.
                assertTrue(win.gdtAd.win.containsValue(2000.0));
                // For GDT only the presence of a loss notice is checked, not its price.
                assertNotNull(loss.gdtAd.loss);
                break;
            case "csj":
                AdLoader2.reportWinPrice(101, ad, loser);
                AdLoader2.reportBiddingLoss(101, ad, loser);
                assertEquals(2000.0, win.ttAd.winPrice, 0);
                // The loser's notice carries the winner's price: 30 yuan as 3000 fen.
                assertEquals(3000.0, loss.ttAd.loss.get(0));
                break;
            case "ks":
                UnionAdManager3.reportBidWin(101, ad, loser);
                UnionAdManager3.reportBidLoss(101, ad, loser);
                // ks keeps the win price at index 1 of bidEcpm.
                assertEquals(2000, win.ksAd.bidEcpm[1]);
                assertEquals(3000, loss.ksAd.exposureFailed.winEcpm);
                // with no own ad the loss goes at the slot's average price (yuan) in fen, as the other paths
                UnionTestEnv.configure(AVERAGE_12_5);
                // With a null winner the price comes from the average just configured: 12.5 × 100
                // = 1250.
                UnionAdManager3.reportBidLoss(101, null, loser);
                assertEquals(1250, loss.ksAd.exposureFailed.winEcpm);
                break;
            case "baidu":
                // the notice's source is Integer.valueOf of a hidden name (""), which throws: nothing is sent
                AdPreloader.reportBiddingSuccess(101, ad, loser);
                AdPreloader.reportBiddingFail(101, ad, loser);
                assertNull(win.baiduAd.biddingSuccess);
                assertNull(loss.baiduAd.biddingFail);
                break;
            case "vivo":
                AdDispatcher.reportWin(101, ad, loser);
                AdDispatcher.reportLoss(101, ad, loser);
                // vivo's recorded win price stays 0 in this run, unlike the 2000 the other
                // networks record.
                assertEquals(0, (int) win.vivoAd.winPrice);
                // The loss record is a pair whose second entry is the winner's 3000.
                assertEquals(Arrays.asList(1, 3000), loss.vivoAd.loss);
                UnionTestEnv.configure(AVERAGE_12_5);
                // Without a winner the second entry becomes the average 1250, and the first entry
                // changes as well.
                AdDispatcher.reportLoss(101, null, loser);
                assertEquals(Arrays.asList(10001, 1250), loss.vivoAd.loss);
                break;
            case "sigmob":
                AdBiddingHelper.reportWin(101, ad, loser);
                AdBiddingHelper.reportLoss(101, ad, loser);
                assertTrue(win.sigmobAd.win.containsValue(2000.0));
                assertNotNull(loss.sigmobAd.loss);
                break;
            case "oppo":
                RewardVideoUtils.reportBidWin(101, ad, loser);
                RewardVideoUtils.reportBidLoss(101, ad, loser);
                assertEquals(2000, (int) win.oppoAd.winPrice);
                // oppo and xunmeng keep the price at index 2 of the loss list.
                assertEquals(3000, loss.oppoAd.loss.get(2));
                break;
            case "xunmeng":
                RewardVideoManager.reportWin(101, ad, loser);
                RewardVideoManager.reportLoss(101, ad, loser);
                assertEquals(2000, (int) win.xunmengAd.winPrice);
                assertEquals(3000, loss.xunmengAd.loss.get(2));
                break;
            case "noah":
                UnionAdManager2.reportWinNotification(101, ad, loser);
                UnionAdManager2.reportLossNotification(101, ad, loser);
                // noah's notice list holds the win flag at index 0 and, at index 3, a
                // BiddingInfoList whose first entry has the price.
                assertEquals(true, win.noahAd.notice.get(0));
                assertEquals(2000, ((BiddingInfoList) win.noahAd.notice.get(3)).infos.get(0).price);
                assertEquals(false, loss.noahAd.notice.get(0));
                assertEquals(3000, ((BiddingInfoList) loss.noahAd.notice.get(3)).infos.get(0).price);
                UnionTestEnv.configure(AVERAGE_12_5);
                UnionAdManager2.reportLossNotification(101, null, loser);
                assertEquals(1250, ((BiddingInfoList) loss.noahAd.notice.get(3)).infos.get(0).price);

                // a feed bid: the win notice goes to the winning ad, at the loser's price or, with no loser, the average
                List<UnionFeedAd> feeds = new ArrayList<>();
                UnionFeedAd.UnionFeedAdListener feedListener = new UnionFeedAd.UnionFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onLoad(List<UnionFeedAd> ads) {
                        feeds.addAll(ads);
                    }
                };
                UnionAdSlot feedSlot = new UnionAdSlot.Builder().setSlotId(101).build();
                feedSlot.setWf_switch(""); // the network's price (1000 fen) is the ad's
                // Two loads on one slot give a winner and a loser for the feed notices.
                UnionAdManager2.loadFeedAd(feedSlot, feedListener, null, "", false);
                UnionAdManager2.loadFeedAd(feedSlot, feedListener, null, "", false);
                UnionTestEnv.until(() -> feeds.size() == 2);
                // AVERAGE_12_5 is still configured from above, so with no loser the win price is
                // 1250, not the feed's own 1000.
                UnionAdManager2.reportWinNotification(101, feeds.get(0), null);
                assertEquals(Integer.valueOf(1250), feeds.get(0).getNoahFeedAd().winPrice);
                // With a loser, the win price is the loser's 1000; the losing feed ad itself gets
                // no win price.
                UnionAdManager2.reportWinNotification(101, feeds.get(0), feeds.get(1));
                assertEquals(Integer.valueOf(1000), feeds.get(0).getNoahFeedAd().winPrice);
                assertNull(feeds.get(1).getNoahFeedAd().winPrice);
                break;
            default:
                // iQiyi's win/loss only makes a price report; Huawei and the ADX take no bids
        }

        // These seven keys end the test here, so the show part runs only for gdt, csj, ks, baidu
        // and adx.
        if (List.of("vivo", "sigmob", "iqiyi", "oppo", "xunmeng", "noah", "huawei").contains(network)) {
            return; // their shows take ks's path (below)
        }
        UnionTestEnv.Played events = new UnionTestEnv.Played();
        // Played records each interaction callback as a string, in order, and is compared as a
        // list below.
        ad.setUnionRewardAdInteractionListener(events);
        ad.showRewardVideoAd(activity);
        // Gives the show's posted work time to run before the started activity is looked up.
        UnionTestEnv.idle(200);
        // Under Robolectric a started activity is only recorded as an Intent. It is built from
        // that Intent and taken through its whole lifecycle so that its close reaches the
        // listener.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when the show started no activity.
        if (started != null) {
            Robolectric.buildActivity(RewardVideoActivity.class, started).setup().pause().stop().destroy();
        }
        switch (network) {
            case "gdt": case "csj": case "baidu":
                // The three networks with their own show branch record the full sequence, reward
                // granted.
                assertEquals(List.of("show", "complete", "reward true", "close"), events);
                break;
            case "adx":
                // the ADX's own screen plays it (no video under Robolectric) and reports its close
                assertEquals(List.of("close"), events);
                break;
            default:
                // the show picks the network by a hidden platform name (""): past the GDT and CSJ branches every
                // ad falls into the Baidu one, which has no Baidu ad to show (the other networks' ads alike)
                assertEquals(List.of(), events);
        }
    }
}

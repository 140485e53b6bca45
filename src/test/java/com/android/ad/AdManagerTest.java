/*
 * Exercises AdManager end to end under Robolectric. Each test writes an ADX waterfall config into
 * the SDK's preferences, launches the app through AppStart.agreed so the ads init after the
 * privacy step, then drives one ad kind: reward video, feed, banner, splash or interstitial.
 * Listener callbacks are recorded as strings in events. setUp drops AdManagerImpl's parsed
 * adConfig so each test's stored config is read afresh, and waitFor pumps the main looper until
 * the expected callback arrives.
 */
package com.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.unity3d.player.AppStart;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Callbacks in arrival order; assertions compare the whole list, so an extra, missing or
     * repeated callback fails the test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Supplies the slot ids the config helpers put in the waterfall, so each stored config names
     * the same slots AdManager later asks for.
     */
    private final AppConfigManager app = AppConfigManager.getInstance();

    @Before
    public void setUp() {
        // Without this the config parsed in an earlier test stays cached in the singleton, and the
        // one stored by this test is never read.
        AdManagerImpl.getInstance().adConfig = null;
    }

    /** Stores the ADX config (under the hidden key, "" as the code runs), then starts the app and agrees: the ads init. */
    private Activity start(String config) {
        // A null config stores nothing, for the splash and interstitial tests, which need no
        // waterfall entry.
        if (config != null) {
            SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putString("", config);
        }
        return AppStart.agreed();
    }

    /** An ADX config with the waterfall entries given; the ad networks' ids go by the names "tt" ... */
    private static String config(String... entries) {
        // Example: config(slot(7, "src", "x", "1")) gives
        // {"data":{"as":{"appIds":{"tt":"a"},"slotIdBuff":[],"wf":[{"sid":7,"src":[…]}]}}}, a
        // waterfall with one slot.
        return "{\"data\":{\"as\":{\"appIds\":{\"tt\":\"a\"},\"slotIdBuff\":[],\"wf\":[" + String.join(",", entries) + "]}}}";
    }

    /** A slot whose source list (src or so) holds one source; a video ad type "" plays full-screen. */
    private static String slot(int slot, String list, String source, String videoAdType) {
        // Each slot gets a single source with cpm "10" and weight 1, so the waterfall has exactly
        // one choice to make.
        return "{\"sid\":" + slot + ",\"" + list + "\":[{\"id\":\"" + source + "\",\"si\":\"u1\",\"cpm\":\"10\",\"vat\":\""
                + videoAdType + "\",\"w\":1}]}";
    }

    /**
     * Gives up after 250 rounds of about 20 ms, some 5 s, without failing itself, so a timeout
     * shows up in the caller's assertion. Each round first runs the tasks queued on the main
     * looper, where the SDK's callbacks are posted.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private AdManager.OnRewardAdListener rewardListener() {
        return new AdManager.OnRewardAdListener() {
            public void onError() {
                events.add("error");
            }

            public void onLoad(UnionRewardVideoAd ad) {
                events.add("load");
            }

            public void onFullScreenLoad(UnionFullScreenVideoAd ad) {
                events.add("full-screen load");
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onReward() {
                events.add("reward");
            }

            public void onClose(boolean verified) {
                events.add("close " + verified);
            }
        };
    }

    /**
     * Clears events first so each call's list holds only its own callbacks, then returns once an
     * error or any close has arrived.
     */
    private void showRewardVideo(boolean isForce, int adType) throws InterruptedException {
        events.clear();
        AdManager.getInstance().showRewardVideoAd(rewardListener(), "payload", isForce, adType, 0);
        waitFor(() -> events.contains("error") || events.stream().anyMatch(e -> e.startsWith("close")));
    }

    @Test
    public void initStartsTheUnionSdkAndTakesTheAnswerSlotsFromTheStoredConfig() throws Exception {
        // The config request goes to the hidden base URL and fails: onFailed reads the stored config.
        start("{\"data\":{\"as\":{\"sid_n\":9100,\"sid_f\":9102}}}");
        // The slot ids are read from the stored config only after the remote request fails off the
        // test thread, so the test waits for the first of them.
        waitFor(() -> AdManager.getAnswerSlotId() == 9100);

        assertEquals(9100, AdManager.getAnswerSlotId());
        assertEquals(9102, AdManager.getAnswerVideoSlotId());
        assertTrue(UnityPlayerActivity.isAdInit && UnityInteractHelper.isInit);
        // The union SDK is bound to the Application, not to the launcher activity.
        assertSame(RuntimeEnvironment.getApplication(), AdUnionTool.getAdTool().getContext());
    }

    @Test
    public void rewardVideoLoadsShowsRewardsOnceAndCloses() throws Exception {
        // The answer slot with source "x" and video ad type "1" takes the reward-video path, which
        // reports load rather than full-screen load.
        start(config(slot(app.getAnswerSlotId(), "src", "x", "1")));

        showRewardVideo(false, 0);

        // The reward comes once, between show and close, and the close reports true.
        assertEquals(List.of("load", "show", "reward", "close true"), events);
    }

    @Test
    public void forcedAndFullScreenVideosPlayFromTheAnswerVideoSlots() throws Exception {
        // The forced answer slot and the full-screen slot both carry video ad type "", so both
        // play full-screen.
        start(config(slot(app.getAnswerSlotId(), "src", "x", "1"), slot(app.getForceAnswerSlotId(), "src", "", ""),
                slot(app.getFullScreenSlotId(), "src", "", "")));
        // The full-screen path closes with false even though a reward was given.
        List<String> fullScreen = List.of("full-screen load", "show", "reward", "close false");

        showRewardVideo(true, 0);
        assertEquals(fullScreen, events);
        // Unforced, but with ad type 2107, the call also ends on the full-screen path, as the same
        // expected list shows.
        showRewardVideo(false, 2107);
        assertEquals(fullScreen, events);
    }

    @Test
    public void rewardVideoWithNoAdEndsInAnError() throws Exception {
        // The source named "" is the SDK's own ADX, whose server URL is hidden: nothing loads.
        start(config(slot(app.getAnswerSlotId(), "src", "", "1")));

        showRewardVideo(false, 0);

        // Only the error arrives: no load, show or close follows it.
        assertEquals(List.of("error"), events);
    }

    @Test
    public void feedAdsAreShownPreloadedAtOnceAndLoadedOnRequest() throws Exception {
        // Feed ads read their sources from the "so" list, while reward videos use "src".
        start(config(slot(app.getImgSlotId(), "so", "x", "")));
        AdManager.getInstance().preLoadAd();
        // The preload fills AdCacheManager's feed cache, keyed by the image slot id as a long; the
        // wait ends when that entry holds an ad.
        waitFor(() -> AdCacheManager.feedAdCache.containsKey((long) AdManager.getAdIdImg())
                && !AdCacheManager.feedAdCache.get((long) AdManager.getAdIdImg()).isEmpty());
        List<UnionFeedAd> shown = new ArrayList<>();
        AdManager.OnImgAdListener listener = new AdManager.OnImgAdListener() {
            public void onError() {
            }

            public void onAdShow(UnionFeedAd ad) {
                shown.add(ad);
            }
        };

        // With an ad cached, onAdShow runs before showNativeAd returns, and the returned ad is the
        // one shown, so no wait is needed.
        UnionFeedAd returned = AdManager.getInstance().showNativeAd(listener);
        assertEquals(1, shown.size());
        assertNotNull(shown.get(0).getView());
        assertSame(shown.get(0), returned);

        // The sized call loads a new ad instead of using the cache, so the test waits for the
        // second onAdShow.
        AdManager.getInstance().showNativeAd(300, 200, listener);
        waitFor(() -> shown.size() == 2);
        assertNotNull(shown.get(1).getView());
        // the ad that a call returned is not returned again
        assertNotSame(returned, AdManager.getInstance().showNativeAd(listener));
    }

    @Test
    public void preloadedBannerIsShownAtOnce() throws Exception {
        // The banner slot also uses the "so" list, which the preload's waterfall reads.
        start(config(slot(app.getBannerSlotId(), "so", "", "")));
        AdManager.getInstance().preLoadBannerAd(300, 50);
        waitFor(() -> WaterfallBannerLoader.waterfallAds.containsKey((long) AdManager.getBannerId())
                && !WaterfallBannerLoader.waterfallAds.get((long) AdManager.getBannerId()).isEmpty());
        List<UnionBannerAd> shown = new ArrayList<>();

        AdManager.getInstance().showBannerViewAd(300, 50, new AdManager.OnBannerAdListener() {
            public void onError() {
            }

            public void onAdShow(UnionBannerAd ad) {
                shown.add(ad);
            }
        });

        // The preloaded banner is shown before showBannerViewAd returns.
        assertEquals(1, shown.size());
        assertNotNull(shown.get(0).getView());
    }

    @Test
    public void aBannerFetchedWithoutAWaterfallHandsOutTheFirstCachedAdAndKeepsTheOthers() throws Exception {
        start(config(slot(app.getBannerSlotId(), "so", "", "")));
        long slotId = AdManager.getBannerId();
        AdManager.getInstance().preLoadBannerAd(300, 50);
        // Two preloads leave two ads cached for the slot, which the following fetch needs.
        AdManager.getInstance().preLoadBannerAd(300, 50);
        waitFor(() -> WaterfallBannerLoader.waterfallAds.containsKey(slotId)
                && WaterfallBannerLoader.waterfallAds.get(slotId).size() == 2);
        // A copy, because the cached list changes once the fetch takes an ad from it.
        List<UnionBannerAd> cached = new ArrayList<>(WaterfallBannerLoader.waterfallAds.get(slotId));
        List<List<UnionBannerAd>> loads = new ArrayList<>();
        // a new config gives the banner no waterfall (so) list while two of its ads are cached
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putString("", config(slot(app.getBannerSlotId(), "src", "", "")));
        // Dropping the parsed config makes the fetch read the one just stored.
        AdManagerImpl.getInstance().adConfig = null;

        // Asks the SDK directly for one ad, bypassing AdManager.
        AdUnionTool.getAdTool().getAdManager().fetchBannerAd(new UnionAdSlot.Builder().setSlotId(slotId).setAdCount(1).build(),
                new UnionBannerAd.UnionBannerAdListener() {
                    public void onError(int code, String message) {
                    }

                    public void onLoad(List<UnionBannerAd> ads) {
                        loads.add(ads);
                    }
                });

        // A single onLoad call, made before fetchBannerAd returns, hands out only the first cached
        // ad.
        assertEquals(List.of(List.of(cached.get(0))), loads);
        // The second ad moves to the head of the cached list, kept for a later fetch.
        assertSame(cached.get(1), WaterfallBannerLoader.waterfallAds.get(slotId).get(0));
    }

    @Test
    public void splashShowsInTheLaunchersContentView() throws Exception {
        // start(null) returns the launcher, whose content view's child count is noted before the
        // splash is added.
        ViewGroup content = start(null).findViewById(android.R.id.content);
        int views = content.getChildCount();

        AdManager.loadSplashAd(AdManager.getAdIdSplash(), 100, null, new AdManager.OnSplashAdListener() {
            public void onError() {
                events.add("error");
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onAdFinish() {
                events.add("finish");
            }

            public void onAdSkip() {
            }

            public void onAdTimeOver() {
            }
        });
        waitFor(() -> !events.isEmpty());

        // waitFor stops at the first event, so only show is expected here, not finish.
        assertEquals(List.of("show"), events);
        // The splash view is added to the launcher's content view as exactly one more child.
        assertEquals(views + 1, content.getChildCount());
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        start(null);

        AdManager.getInstance().openInteractionAd(AdManager.getAdIdInsert(), new AdManager.OnInteractionAdListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdClick() {
                events.add("click");
            }

            public void onAdClose() {
                events.add("close");
            }
        });
        waitFor(() -> events.contains("close"));

        // No click is made, so the interstitial reports show and then close.
        assertEquals(List.of("show", "close"), events);
    }
}

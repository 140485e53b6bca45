/*
 * Loads each ad kind (reward video, full-screen video, feed, draw video and interstitial) through
 * the UnionAdManager that AdUnionTool hands out, and checks the listener events each one produces.
 * setUp starts the environment with one waterfall config holding seven slots, and each test uses
 * its own slot. Every test follows the same order: load on its slot, run the looper with idle so
 * the asynchronous callbacks arrive, then assert. The shared played recorder collects callbacks as
 * strings, and loaded carries ads or views out of the load callbacks. A few tests build wrappers
 * such as UnionFeedAdImpl and DrawVideoAdImpl directly, and they reach private members by
 * reflection.
 */
package com.lannevel.union.sdk.ad;

import static com.lannevel.union.sdk.UnionTestEnv.APP_IDS;
import static com.lannevel.union.sdk.UnionTestEnv.idle;
import static com.lannevel.union.sdk.UnionTestEnv.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Each ad kind loaded through AdUnionTool's manager (as com.android.ad.AdManager asks for it) and shown. */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperJobsTest {
    /**
     * Filled inside load callbacks, which run only during idle. Tests read index 0 afterwards, so
     * a load that ends in onError leaves the list empty and get(0) throws.
     */
    private final List<Object> loaded = new ArrayList<>();
    /**
     * Serves both as the interaction listener given to each ad and as the list of event strings
     * that the assertions compare with List.of(...).
     */
    private final UnionTestEnv.Played played = new UnionTestEnv.Played();
    private Activity activity;
    private UnionAdManager manager;

    @Before
    public void setUp() throws Exception {
        // Builds the config as {APP_IDS, "wf":[...]}, with one slot(...) entry per test slot. The
        // last argument of the 7252106 entry is the 600000 that the ad-info test reads back as
        // expireTime.
        activity = UnionTestEnv.start("{" + APP_IDS + ",\"wf\":[" + String.join(",", slot(7252101, "x", "1", 0, 0),
                slot(7252102, "x", "", 0, 0), slot(7252103, "x", "1", 0, 0), slot(7252104, "x", "1", 0, 0),
                slot(7252105, "x", "1", 0, 0), slot(7252106, "", "", 0, 600000), slot(7252107, "", "1", 0, 0)) + "]}");
        // Fetched only after start, so the manager works from the config loaded just above.
        manager = AdUnionTool.getAdTool().getAdManager();
    }

    /** Loads one feed ad of the slot, renders it for the played listener and puts its view on the screen. */
    private View showFeed(long slotId) throws InterruptedException {
        // Asks for exactly one ad. Only loaded.get(0) is used afterwards, so the view of a single
        // ad is what goes on screen.
        manager.loadFeedAdAsync(new UnionAdSlot.Builder().setSlotId(slotId).setAdCount(1)
                .setExpressViewSize(300, 0).setTemplate(100).build(), new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                played.add("error " + code);
            }

            @Override
            public void onLoad(List<UnionFeedAd> ads) {
                UnionFeedAd ad = ads.get(0);
                // The listener is attached before render and before the view is on screen, so the
                // show event that follows reaches played.
                ad.setInteractionListener(played);
                loaded.add(ad.getView());
                ad.render();
            }
        });
        // Gives the asynchronous load 300 ms of looper time. If onLoad has not run by then,
        // loaded.get(0) below throws.
        idle(300);
        // Putting the view on screen is the step that lets the feed ad report its show. The
        // callers idle again before reading played.
        activity.setContentView((View) loaded.get(0));
        return (View) loaded.get(0);
    }

    @Test
    public void rewardVideoPlaysThroughToTheListener() throws Exception {
        // loadUnionVideoAd takes a reward listener and a full-screen listener. Here only the
        // reward one is given; the full-screen test passes them the other way round.
        manager.loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(7252101).setSlotType(1).build(),
                new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        played.add("error " + code);
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ad) {
                        ad.setUnionRewardAdInteractionListener(played);
                        // Shows from inside onLoad, so the whole run from show to close happens
                        // within the idle(500) below.
                        ad.showRewardVideoAd(activity);
                    }
                }, null);
        idle(500);

        // A reward video that plays through reports a granted reward ("reward true") between
        // complete and close.
        assertEquals(List.of("show", "complete", "reward true", "close"), played);
    }

    @Test
    public void fullScreenVideoPlaysThroughToTheListener() throws Exception {
        manager.loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(7252102).setSlotType(1).build(), null,
                new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        played.add("error " + code);
                    }

                    @Override
                    public void onLoad(UnionFullScreenVideoAd ad) {
                        ad.setUnionFullScreenAdInteractionListener(played);
                        ad.showFullScreenVideoAd(activity);
                    }
                });
        idle(500);

        // played for less than the reward time (5 s without a duration), so no reward
        assertEquals(List.of("show", "complete", "reward false", "close"), played);
    }

    @Test
    public void feedAdRendersItsViewAndReportsTheShow() throws Exception {
        // showFeed already idles 300 ms; the extra 100 ms lets the show report from the attached
        // view arrive.
        showFeed(7252103);
        idle(100);

        assertEquals(List.of("show 7252103"), played);
    }

    @Test
    public void gdtVideoFeedAdOnARankTemplateRendersAndReportsTheShow() throws Exception {
        // The wrapper is built directly rather than loaded, with slot 7252103 and unit id
        // "u7252103", so no manager or waterfall is involved.
        AdInfo2 info = new AdInfo2(7252103, "u7252103");
        info.rank = 101;
        // Only getAdPatternType is overridden; it returns 2, which the draw test below also uses
        // for a video ad.
        UnionFeedAdImpl ad = new UnionFeedAdImpl(new NativeUnifiedADData() {
            @Override
            public int getAdPatternType() {
                return 2;
            }
        }, info);
        ad.setInteractionListener(played);
        // The view is put on screen before render. The show is still reported exactly once after
        // the idle.
        activity.setContentView(ad.getView());
        ad.render();
        idle(100);

        assertEquals(List.of("show 7252103"), played);
    }

    @Test
    public void adxAppAdsDownloadReportsItsStatesToTheFeedListener() throws Exception {
        // Puts the slot id into both UnionTestEnv sets before loading. The expected download
        // events below depend on this.
        UnionTestEnv.adxFilled.add("7252107");
        UnionTestEnv.adxApps.add("7252107");
        // The click starts a download. That is why "download 3 0" appears before "click" in the
        // expected list.
        showFeed(7252107).performClick();
        // the system's DownloadManager finishes the first download and says so
        shadowOf(shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0))
                .setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Sends the completion broadcast for download id 0 after the first request was marked
        // successful, which produces the "download 5 100" event.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle(100);

        // The order is the show once on screen, the download state set by the click, the click
        // itself, and then the finished download.
        assertEquals(List.of("show 7252107", "download 3 0", "click", "download 5 100"), played);
    }

    @Test
    public void drawAdGivesTheViewOfItsVideo() throws Exception {
        manager.loadDrawVideoAd(new UnionAdSlot.Builder().setSlotId(7252104).setAdCount(1).build(),
                new UnionDrawVideoAd.UnionDrawVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        played.add("error " + code);
                    }

                    @Override
                    public void onLoad(List<UnionDrawVideoAd> ads) {
                        // Records the loaded ad's slot id. This proves the load went through slot
                        // 7252104.
                        played.add("load " + ads.get(0).getAdInfo().id);
                        // render runs before getDrawView is read, so the stored view is the
                        // rendered one.
                        ads.get(0).render();
                        loaded.add(ads.get(0).getDrawView());
                    }
                });
        idle(300);
        View view = (View) loaded.get(0);
        activity.setContentView(view);

        assertEquals(List.of("load 7252104"), played);
        // Confirms that the draw view can be placed on screen as it is, without being wrapped.
        assertTrue(view.isAttachedToWindow());
    }

    /** Starts, pauses, resumes and pauses a video again; gives the play time (ms) that the second pause reported. */
    private static long secondPausePlayTime(Runnable start, Runnable pause, Runnable resume) throws Exception {
        start.run();
        pause.run();
        resume.run();
        pause.run();
        // ReportHandler keeps its LogProducerClient in a private static CLIENT field, read here by
        // reflection. The last log in getLogs is the one the second pause sent.
        Field client = ReportHandler.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        List<Log> logs = ((LogProducerClient) client.get(null)).getLogs();
        return Long.parseLong(logs.get(logs.size() - 1).getContent().get("")); // its parameter names are hidden ("")
    }

    @Test
    public void drawVideoPausedAgainAfterItsResumeReportsThePlayTimeSinceTheResume() throws Exception {
        // One ad is shared by all five listener types, with no KsDrawAd. Each call to
        // secondPausePlayTime drives that ad through start, pause, resume and pause again.
        DrawVideoAdImpl ad = new DrawVideoAdImpl((KsDrawAd) null, new AdInfo2(7252104, ""), 0, null);
        final List<NativeADMediaListener> gdt = new ArrayList<>();
        // buildGdtView is private, so it is called by reflection. The overridden bindMediaView
        // catches the GDT media listener it binds, and gdt.get(0) below drives it.
        Method buildGdtView = DrawVideoAdImpl.class.getDeclaredMethod("buildGdtView", NativeUnifiedADData.class);
        buildGdtView.setAccessible(true);
        buildGdtView.invoke(ad, new NativeUnifiedADData() {
            @Override
            public int getAdPatternType() {
                return 2; // a video
            }

            @Override
            public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener mediaListener) {
                gdt.add(mediaListener);
            }
        });
        DrawFeedVideoListener feed = new DrawFeedVideoListener(ad);
        DrawVideoAdListener draw = new DrawVideoAdListener(ad);
        ExpressVideoListener express = new ExpressVideoListener(ad);
        KsAdInteractionListener ks = new KsAdInteractionListener(ad);
        // A LinkedHashMap keeps insertion order, so its toString matches the expected string entry
        // for entry.
        Map<String, Boolean> underAMinute = new LinkedHashMap<>();
        // Each entry is true when the play time reported at the second pause is below 60000 ms
        // (one minute).
        underAMinute.put("csj draw feed", secondPausePlayTime(() -> feed.onVideoAdStartPlay(null),
                () -> feed.onVideoAdPaused(null), () -> feed.onVideoAdContinuePlay(null)) < 60000);
        underAMinute.put("csj draw", secondPausePlayTime(() -> draw.onVideoAdStartPlay(null),
                () -> draw.onVideoAdPaused(null), () -> draw.onVideoAdContinuePlay(null)) < 60000);
        underAMinute.put("csj express", secondPausePlayTime(express::onVideoAdStartPlay, express::onVideoAdPaused,
                express::onVideoAdContinuePlay) < 60000);
        underAMinute.put("ks", secondPausePlayTime(ks::onVideoPlayStart, ks::onVideoPlayPause, ks::onVideoPlayResume) < 60000);
        underAMinute.put("gdt", secondPausePlayTime(gdt.get(0)::onVideoStart, gdt.get(0)::onVideoPause,
                gdt.get(0)::onVideoResume) < 60000);

        assertEquals("{csj draw feed=true, csj draw=true, csj express=true, ks=true, gdt=true}", underAMinute.toString());
    }

    @Test
    public void interstitialRendersShowsAndCloses() throws Exception {
        loadInterstitial(ad -> {
            // The listener goes on before render, so "rendered" is the first event recorded.
            ad.setInteractionListener(played);
            ad.render();
        });

        assertEquals(List.of("rendered", "show", "close"), played);
    }

    @Test
    public void adInfoCarriesTheSlotUnitPriceValidTimeAndSource() throws Exception {
        // Sets the static ecpm before the load. The value 4321 then has to appear in the ad's
        // AdInfo2.ecpm.
        GDTAdSdk.ecpm = 4321;
        manager.loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(7252106).build(), null,
                new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        played.add("error " + code);
                    }

                    @Override
                    public void onLoad(UnionFullScreenVideoAd ad) {
                        loaded.add(ad);
                    }
                });
        idle(300);
        // Only the load is checked here; the ad is never shown.
        UnionFullScreenVideoAd ad = (UnionFullScreenVideoAd) loaded.get(0);
        AdInfo2 info = ad.getAdInfo();

        assertEquals(7252106, info.id);
        // The unit id is "u" plus the slot id, and both the info and getId() give it back.
        assertEquals("u7252106", info.adId);
        assertEquals("u7252106", ad.getId());
        assertEquals(4321, info.ecpm);
        assertEquals(600000, info.expireTime);
        // getCpm returns the info's price, and source() returns the info's source, which must not
        // be null.
        assertEquals(info.price, ad.getCpm());
        assertNotNull(info.source);
        assertEquals(ad.source(), info.source);
    }

    @Test
    public void interstitialWhoseAdDataTheReflectionConfigMissesTakesItsInfoFromTheFallbackConfig() throws Exception {
        // the first config names a field the ad lacks; the fallback one reads the title from the ad's request
        UnionTestEnv.configure("{" + APP_IDS + ",\"wf\":[" + slot(7252105, "x", "1", 0, 0) + "],"
                + "\"rfx\":{\"sh\":true,\"tt\":{\"nfd\":{\"oj\":\"none\"}}},"
                + "\"rfx2\":{\"sh\":true,\"tt\":{\"nfd\":{\"oj\":\"slot\"},\"cn\":{\"te\":\"codeId\"}}}}");
        // No listener is attached. The ad is only stored so its title can be read after the load.
        loadInterstitial(loaded::add);

        // The title equals the unit id "u7252105", which the fallback rfx2 config read from the
        // request.
        assertEquals("u7252105", ((UnionInteractionAd) loaded.get(0)).getAdInfo().title);
    }

    /** Loads an interstitial for slot 7252105 through the manager and hands the loaded ad to onLoad. */
    private void loadInterstitial(Consumer<UnionInteractionAd> onLoad) throws InterruptedException {
        // Uses a 300 by 450 express size with orientation 1.
        manager.loadInteractionExpressAdAsync(new UnionAdSlot.Builder().setSlotId(7252105)
                .setExpressViewSize(300, 450).setOrientation(1).build(), new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                played.add("error " + code);
            }

            @Override
            public void onLoad(List<UnionInteractionAd> ads) {
                onLoad.accept(ads.get(0));
            }
        });
        // Waits 500 ms, enough for the interstitial's load, render, show and close to all finish
        // within one call.
        idle(500);
    }
}

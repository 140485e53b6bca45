/*
 * Checks the rules that the ad wrappers follow: how long each kind stays valid, that a reward ad
 * offers watching again after its close, and that every network's loader route gets its show,
 * close and dislike events to the caller's listener. setUp configures two slots: 7252201 (value
 * 1000) and 7252203, which the watch-again test loads. Most tests skip the manager and call the
 * network loaders AdLoader, AdLoader2, AdPreloader, UnionAdManager3, AdDispatcher and
 * UnionAdManager2 directly with the slot that unit() builds. The helpers showFeed, showFullScreen
 * and showInterstitial each make a new Played recorder, load, idle and return the events.
 */
package com.lannevel.union.sdk.ad;

import static com.lannevel.union.sdk.UnionTestEnv.APP_IDS;
import static com.lannevel.union.sdk.UnionTestEnv.idle;
import static com.lannevel.union.sdk.UnionTestEnv.slot;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** The rules the ad wrappers rest on: how long an ad stays valid, which network's SDK a show reaches, watching again. */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperRulesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The last value of the 7252201 entry, 1000, is the valid time the loaded reward ad is
        // expected to expire by.
        activity = UnionTestEnv.start("{" + APP_IDS + ",\"wf\":[" + slot(7252201, "x", "1", 0, 1000) + ","
                + slot(7252203, "x", "1", 0, 0) + "]}");
    }

    @Test
    public void adsExpireAfterTheirValidTimeOrTheirDefault() throws Exception {
        final List<UnionRewardVideoAd> loaded = new ArrayList<>();
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(7252201).build(),
                new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ad) {
                        loaded.add(ad);
                    }
                }, null);
        // If the load has not called back within 200 ms, loaded.get(0) below throws.
        idle(200);
        AdInfo2 shortLived = new AdInfo2(1, "u");
        // A 1000 ms validity, matching the loaded slot's value, so all five short-lived ads expire
        // together.
        shortLived.expireTime = 1000;
        // The first five are the loaded reward ad plus the full-screen, interstitial, feed and
        // draw wrappers on the short-lived info. The last five wrap new AdInfo2 objects that keep
        // their default valid time.
        List<Object> ads = List.of(loaded.get(0), new FullScreenAdWrapper(shortLived, ""), interstitial(shortLived),
                new UnionFeedAdImpl((TTFeedAd) null, shortLived), new DrawVideoAdImpl((TTNativeExpressAd) null, shortLived, null),
                new RewardVideoAdImpl(new AdInfo2(2, "u"), ""), new FullScreenAdWrapper(new AdInfo2(2, "u"), ""),
                interstitial(new AdInfo2(2, "u")), new UnionFeedAdImpl((TTFeedAd) null, new AdInfo2(2, "u")),
                new DrawVideoAdImpl((TTNativeExpressAd) null, new AdInfo2(2, "u"), null));
        // The first pass runs right after creation, so every one of the ten must still be valid.
        List<Boolean> valid = new ArrayList<>();
        for (Object ad : ads) {
            valid.add(isValid(ad));
        }
        // A real sleep of 1100 ms, just past the 1000 ms validity, so the second pass finds the
        // first five expired.
        Thread.sleep(1100);
        for (Object ad : ads) {
            valid.add(isValid(ad));
        }

        // the first five live 1 s (the loaded one by its slot's valid time), the others 10 or 20 minutes
        assertEquals(List.of(true, true, true, true, true, true, true, true, true, true,
                false, false, false, false, false, true, true, true, true, true), valid);
    }

    @Test
    public void aRewardAdThatMayBeWatchedAgainAsksAfterItsClose() throws Exception {
        final UnionTestEnv.Played played = new UnionTestEnv.Played();
        // Asks for watch-again on the slot.
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(new UnionAdSlot.Builder().setSlotId(7252203)
                .setAdWatchAgain(1).build(), new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                played.add("error " + code);
            }

            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                ad.getAdInfo().adWatchAgain = 1; // as the cache hands it on from the slot
                ad.setUnionRewardAdInteractionListener(played);
                ad.showRewardVideoAd(activity);
            }
        }, null);
        // Waits 400 ms, by which time the ad has closed and the watch-again dialog is the latest
        // alert dialog.
        idle(400);
        // Pressing the positive button is what produces the "watch again" event after "close".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);

        assertEquals(List.of("show", "complete", "reward true", "close", "watch again"), played);
    }

    @Test
    public void eachNetworksAdShowsThroughItsSdkToTheListener() throws Exception {
        // Insertion order fixes the order that the assertion's expected string relies on.
        Map<String, List<String>> shown = new LinkedHashMap<>();
        // Each full-screen loader is passed as a BiConsumer of slot and AdRequest, and its ad is
        // shown once.
        shown.put("full-screen gdt", showFullScreen(AdLoader::loadFullScreenAd, 1));
        shown.put("full-screen csj", showFullScreen(AdLoader2::loadFullScreenVideo, 1));
        shown.put("full-screen baidu", showFullScreen(AdPreloader::loadExpressInterstitialAd, 1));
        shown.put("full-screen ks", showFullScreen(UnionAdManager3::loadFullScreenVideoAd2, 1));
        shown.put("full-screen vivo", showFullScreen(AdDispatcher::loadInterstitial, 1));
        // Interstitial loaders take three more arguments; these lambdas pass null, "" and false to
        // every one.
        shown.put("interstitial gdt", showInterstitial((s, l) -> AdLoader.loadInteractionAd(s, l, null, "", false)));
        shown.put("interstitial csj full-screen", showInterstitial((s, l) -> AdLoader2.loadInteractionAd2(s, l, null, "", false)));
        shown.put("interstitial csj", showInterstitial((s, l) -> AdLoader2.loadInteractionAd(s, l, null, "", false)));
        shown.put("interstitial baidu", showInterstitial((s, l) -> AdPreloader.loadInteractionAd(s, l, null, "", false)));
        shown.put("interstitial ks", showInterstitial((s, l) -> UnionAdManager3.loadInteractionAd(s, l, null, "", false)));

        List<String> fullScreen = List.of("show", "complete", "reward false", "close");
        List<String> interstitial = List.of("show", "close");
        // Every full-screen route reports the same four events. Every interstitial route reports
        // show and close, and the csj one also reports "rendered" first.
        assertEquals("{full-screen gdt=" + fullScreen + ", full-screen csj=" + fullScreen + ", full-screen baidu=" + fullScreen
                + ", full-screen ks=" + fullScreen + ", full-screen vivo=" + fullScreen
                + ", interstitial gdt=" + interstitial + ", interstitial csj full-screen=" + interstitial
                + ", interstitial csj=[rendered, show, close], interstitial baidu=" + interstitial
                + ", interstitial ks=" + interstitial + "}", shown.toString());
    }

    @Test
    public void aKsFullScreenAdNoLongerEnabledIsNotShownAgain() throws Exception {
        // the second show finds the ad used up by the first
        assertEquals(List.of("show", "complete", "reward false", "close"), showFullScreen(UnionAdManager3::loadFullScreenVideoAd2, 2));
    }

    @Test
    public void eachNetworksFeedViewReportsItsShowOnceOnScreen() throws Exception {
        Map<String, List<String>> shown = new LinkedHashMap<>();
        // The same csj loader gives the express or the self-render route, depending only on the
        // slot type set in showFeed (0 or 1).
        shown.put("csj express", showFeed(0, (s, l) -> AdLoader2.loadFeedAd(s, l, null, "", false)));
        shown.put("csj self-render", showFeed(1, (s, l) -> AdLoader2.loadFeedAd(s, l, null, "", false)));
        // AdLoader.loadFeedAd is called with four arguments for the native route and with five for
        // the express route.
        shown.put("gdt native", showFeed(0, (s, l) -> AdLoader.loadFeedAd(s, l, null, "")));
        shown.put("gdt express", showFeed(0, (s, l) -> AdLoader.loadFeedAd(s, l, null, "", false)));
        shown.put("baidu express", showFeed(0, (s, l) -> AdPreloader.loadNativeExpressAd(s, l, null, "", false)));
        shown.put("ks", showFeed(0, (s, l) -> UnionAdManager3.loadFeedAd(s, l, null, "", false)));
        shown.put("noah", showFeed(0, (s, l) -> UnionAdManager2.loadFeedAd(s, l, null, "", false)));

        // Each route reports exactly one show, carrying the slot id 7252202 of unit().
        assertEquals("{csj express=[show 7252202], csj self-render=[show 7252202], gdt native=[show 7252202], "
                + "gdt express=[show 7252202], baidu express=[show 7252202], ks=[show 7252202], noah=[show 7252202]}",
                shown.toString());
    }

    @Test
    public void aFeedAdsCloseReachesItsDislikeCallbackWithThePositionAndReason() throws Exception {
        final List<String> disliked = new ArrayList<>();
        final List<ViewGroup> views = new ArrayList<>();
        // Loads through AdLoader.loadFeedAd with five arguments, the route the show test above
        // labels GDT express.
        AdLoader.loadFeedAd(unit(), new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                disliked.add("error " + code);
            }

            @Override
            public void onLoad(List<UnionFeedAd> ads) {
                ads.get(0).setDislikeCallback(new UnionFeedAd.DislikeCallback() {
                    @Override
                    public void onSelected() {
                        disliked.add("selected");
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        disliked.add("selected " + position + " '" + value + "' " + enforce);
                    }

                    @Override
                    public void onCancel() {
                        disliked.add("cancel");
                    }

                    @Override
                    public void onShow() {
                        disliked.add("show");
                    }
                });
                views.add((ViewGroup) ads.get(0).getView());
            }
        }, null, "", false);
        // The view is put on screen only after the load has called back and stored it.
        idle(200);
        activity.setContentView(views.get(0));
        views.get(0).getChildAt(0).performClick(); // the close button of GDT's express view

        // Only the three-argument onSelected is reached, with position 1, an empty value and
        // enforce true; onShow and onCancel are not called.
        assertEquals(List.of("selected 1 '' true"), disliked);
    }

    /**
     * Checks the ad against each ad interface in turn. Anything that is not one of the first four
     * is cast to UnionDrawVideoAd, so any other type throws ClassCastException.
     */
    private static boolean isValid(Object ad) {
        if (ad instanceof UnionRewardVideoAd) {
            return ((UnionRewardVideoAd) ad).isValid();
        } else if (ad instanceof UnionFullScreenVideoAd) {
            return ((UnionFullScreenVideoAd) ad).isValid();
        } else if (ad instanceof UnionInteractionAd) {
            return ((UnionInteractionAd) ad).isValid();
        }
        return ad instanceof UnionFeedAd ? ((UnionFeedAd) ad).isValid() : ((UnionDrawVideoAd) ad).isValid();
    }

    private static InteractionAdImpl interstitial(AdInfo2 info) {
        // The constructor takes no AdInfo2, so the info is set afterwards; it is what isValid is
        // judged on.
        InteractionAdImpl ad = new InteractionAdImpl("");
        ad.setAdInfo(info);
        return ad;
    }

    private static UnionAdSlot unit() {
        // Slot 7252202 is not in setUp's config. Its unit id is set directly because these tests
        // call the network loaders themselves.
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(7252202).setExpressViewSize(300, 450).build();
        slot.setUnitId("u7252202");
        return slot;
    }

    private List<String> showFeed(int slotType, BiConsumer<UnionAdSlot, UnionFeedAd.UnionFeedAdListener> load)
            throws Exception {
        final UnionTestEnv.Played events = new UnionTestEnv.Played();
        final List<UnionFeedAd> loaded = new ArrayList<>();
        UnionAdSlot slot = unit();
        // The slot type passed in is what selects the csj express or self-render route.
        slot.setSlotType(slotType);
        load.accept(slot, new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onLoad(List<UnionFeedAd> ads) {
                loaded.addAll(ads);
            }
        });
        // Lets the load call back. loaded.get(0) below throws if onLoad has not run.
        idle(200);
        UnionFeedAd ad = loaded.get(0);
        // The listener is attached after the load but before render and before the view goes on
        // screen, so the show is recorded.
        ad.setInteractionListener(events);
        View view = ad.getView();
        ad.render();
        activity.setContentView(view);
        // The show is reported only once the view is on screen and the looper has run.
        idle(200);
        return events;
    }

    private List<String> showFullScreen(BiConsumer<UnionAdSlot, AdRequest> load, int shows) throws Exception {
        final UnionTestEnv.Played played = new UnionTestEnv.Played();
        // The full-screen listener travels inside the AdRequest; the other create arguments are
        // false, null, null and "".
        load.accept(unit(), AdRequest.create(false, null, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                played.add("error " + code);
            }

            @Override
            public void onLoad(UnionFullScreenVideoAd ad) {
                ad.setUnionFullScreenAdInteractionListener(played);
                // Shows are called back to back inside onLoad, so any repeat finds the state the
                // first show left behind.
                for (int i = 0; i < shows; i++) {
                    ad.showFullScreenVideoAd(activity);
                }
            }
        }, null, ""));
        // Gives all shows 400 ms to run to their close before the events are returned.
        idle(400);
        return played;
    }

    private List<String> showInterstitial(BiConsumer<UnionAdSlot, UnionInteractionAd.UnionInteractionAdListener> load)
            throws Exception {
        final UnionTestEnv.Played events = new UnionTestEnv.Played();
        load.accept(unit(), new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onLoad(List<UnionInteractionAd> ads) {
                // The listener is attached before render, so a route that reports "rendered" has
                // it recorded.
                ads.get(0).setInteractionListener(events);
                ads.get(0).render();
            }
        });
        idle(400);
        return events;
    }
}

/*
 * Checks that loads, shows and AdEventReporter's calls add records to the event log. Records are
 * counted through ReportHandler's private static CLIENT field, read by reflection. Each test
 * starts the environment with its own config, takes a count before acting and compares afterwards.
 * A load and a render each add records, reported cached slots give one record per non-empty buffer
 * and empty it, and filled reward and full-screen loads of one network add equal counts.
 * Separately, a reward tip view is expected on the activity's window after the show tip time and
 * gone after the close.
 */
package com.lannevel.union.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    /** Records in the event log client (the parameter names are hidden strings, so a record keeps its last value). */
    private static int logged() throws Exception {
        // Reflection because CLIENT is private; get(null) needs it to be static, and the test
        // depends on this exact field name.
        Field client = ReportHandler.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        return ((LogProducerClient) client.get(null)).getLogs().size();
    }

    @Test
    public void theLoadAndTheShowOfAnAdReachTheEventLog() throws Exception {
        // One waterfall for slot 7501 with a single source of weight 1 and gdt's app id.
        UnionTestEnv.start("{\"waterfall\":true,\"appIds\":{\"gdt\":\"g1\"},\"wf\":[{\"sid\":7501,"
                + "\"src\":[{\"id\":\"\",\"si\":\"i1\",\"w\":1}]}]}");
        final List<UnionInteractionAd> loaded = new CopyOnWriteArrayList<>();
        // Counts are always compared with a count taken first, since the static client may already
        // hold records from earlier work.
        int before = logged();
        AdUnionTool.getAdTool().getAdManager().loadInteractionExpressAdAsync(new UnionAdSlot.Builder().setSlotId(7501).build(),
                new UnionInteractionAd.UnionInteractionAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onLoad(List<UnionInteractionAd> ads) {
                        loaded.addAll(ads);
                    }
                });
        UnionTestEnv.until(() -> !loaded.isEmpty());
        assertEquals(1, loaded.size());
        int afterLoad = logged();
        // Only an increase is checked, not an exact number of records.
        assertTrue(afterLoad > before);

        // Rendering the loaded ad is what should produce the show records; the idle lets them be
        // written.
        loaded.get(0).render();
        UnionTestEnv.idle(300);
        assertTrue(logged() > afterLoad);
    }

    @Test
    public void cachedSlotsReportedTogetherGiveOneRecordEachAndLeaveTheBufferEmpty() throws Exception {
        UnionTestEnv.start("{}");
        // Slots 7601 to 7603 with two units each, so each slot id has two slots buffered.
        for (long slotId = 7601; slotId <= 7603; slotId++) {
            for (String unit : new String[]{"a" + slotId, "b" + slotId}) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).build();
                slot.setUnitId(unit);
                slot.setWf_switch("wf");
                AdEventReporter.cacheSlot(slot, "", true);
            }
        }
        // Counts non-empty buffers, not slots; ">= 3" leaves room for buffers left by other work.
        int buffered = 0;
        for (List<UnionAdSlot> slots : AdCacheManager.slotAdsBuffer.values()) {
            buffered += slots.isEmpty() ? 0 : 1;
        }
        assertTrue(buffered >= 3);
        int before = logged();

        AdEventReporter.reportCachedSlots(null);

        // One record per non-empty buffer, not per unit: 3 slot ids with 6 units give 3 records
        // here.
        assertEquals(before + buffered, logged());
        for (List<UnionAdSlot> slots : AdCacheManager.slotAdsBuffer.values()) {
            // The buffers may stay in the map, but each must be empty.
            assertEquals(List.of(), slots);
        }
    }

    /** Records that a filled load of a reward video, and then one of a full-screen video, add to the event log. */
    private static List<Integer> loggedByLoads(BiConsumer<UnionAdSlot, AdRequest> reward,
                                               BiConsumer<UnionAdSlot, AdRequest> fullScreen) throws Exception {
        // The same slot serves both loads, so the two counts differ only by ad type.
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();
        slot.setUnitId("1");
        List<UnionRewardVideoAd> rewards = new ArrayList<>();
        List<UnionFullScreenVideoAd> fullScreens = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        int before = logged();
        reward.accept(slot, AdRequest.create(false, UnionTestEnv.listener(rewards, errors), null, null, ""));
        UnionTestEnv.until(() -> !rewards.isEmpty() || !errors.isEmpty());
        // The extra idle counts records written after the listener fires as part of this load.
        UnionTestEnv.idle(200);
        int afterReward = logged();
        // The full-screen listener goes in the third argument, where the reward load passed its
        // listener in the second.
        fullScreen.accept(slot, AdRequest.create(false, null, UnionTestEnv.fullScreenListener(fullScreens, errors), null, ""));
        UnionTestEnv.until(() -> !fullScreens.isEmpty() || !errors.isEmpty());
        UnionTestEnv.idle(200);
        assertEquals(List.of(), errors);
        assertEquals(1, rewards.size());
        assertEquals(1, fullScreens.size());
        // Returns [records from the reward load, records from the full-screen load].
        return List.of(afterReward - before, logged() - afterReward);
    }

    @Test
    public void aFilledFullScreenLoadLogsAsManyRecordsAsAFilledRewardLoadOfTheSameNetwork() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        // the no-fill event is logged for a load that returns no ad only
        List<Integer> iqiyi = loggedByLoads(QyAdBridge::loadRewardVideo, QyAdBridge::loadFullScreenVideo);
        assertEquals(iqiyi.get(0), iqiyi.get(1));
        List<Integer> csj = loggedByLoads(AdLoader2::loadRewardVideoAd3, AdLoader2::loadFullScreenVideo);
        assertEquals(csj.get(0), csj.get(1));
        // The csj express load is measured against a second csj reward load.
        List<Integer> csjExpress = loggedByLoads(AdLoader2::loadRewardVideoAd3, AdLoader2::loadExpressAd);
        assertEquals(csjExpress.get(0), csjExpress.get(1));
    }

    @Test
    public void aVideoAdOfANetworkWithTipsShowsTheClickTipAfterTheShowTipUntilItCloses() throws Exception {
        // The tip config lists the video's source, so this video qualifies; the tip text is what
        // tips() looks for.
        Activity activity = UnionTestEnv.start("{" + UnionTestEnv.APP_IDS
                + ",\"showTipSource\":[\"\"],\"showTipTime\":100,\"tipsContent\":\"Tap the ad\"}");
        AdInfo2 video = new AdInfo2();
        video.adType = 3;
        video.source = "";

        AdEventReporter.reportAdRewardTips(video);
        // Idles 400 ms, past the configured tip time of 100, so the delayed tip is on the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, tips(activity));

        AdEventReporter.reportAdClose(video);
        // The removal is posted, so the looper must run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tips(activity));
    }

    /** Tips with the configured text on the activity's window. */
    private static int tips(Activity activity) {
        // Only direct children of the decor view are counted; a tip nested deeper would not be
        // seen.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int tips = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TextView && "Tap the ad".contentEquals(((TextView) decor.getChildAt(i)).getText())) {
                tips++;
            }
        }
        return tips;
    }
}

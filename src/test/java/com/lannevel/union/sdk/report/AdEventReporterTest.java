package com.lannevel.union.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.cache.AdCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    /** Records in the event log client (the parameter names are hidden strings, so a record keeps its last value). */
    private static int logged() throws Exception {
        Field client = ReportHandler.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        return ((LogProducerClient) client.get(null)).getLogs().size();
    }

    @Test
    public void theLoadAndTheShowOfAnAdReachTheEventLog() throws Exception {
        UnionTestEnv.start("{\"waterfall\":true,\"appIds\":{\"gdt\":\"g1\"},\"wf\":[{\"sid\":7501,"
                + "\"src\":[{\"id\":\"\",\"si\":\"i1\",\"w\":1}]}]}");
        final List<UnionInteractionAd> loaded = new CopyOnWriteArrayList<>();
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
        assertTrue(afterLoad > before);

        loaded.get(0).render();
        UnionTestEnv.idle(300);
        assertTrue(logged() > afterLoad);
    }

    @Test
    public void cachedSlotsReportedTogetherGiveOneRecordEachAndLeaveTheBufferEmpty() throws Exception {
        UnionTestEnv.start("{}");
        for (long slotId = 7601; slotId <= 7603; slotId++) {
            for (String unit : new String[]{"a" + slotId, "b" + slotId}) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).build();
                slot.setUnitId(unit);
                slot.setWf_switch("wf");
                AdEventReporter.cacheSlot(slot, "", true);
            }
        }
        int buffered = 0;
        for (List<UnionAdSlot> slots : AdCacheManager.slotAdsBuffer.values()) {
            buffered += slots.isEmpty() ? 0 : 1;
        }
        assertTrue(buffered >= 3);
        int before = logged();

        AdEventReporter.reportCachedSlots(null);

        assertEquals(before + buffered, logged());
        for (List<UnionAdSlot> slots : AdCacheManager.slotAdsBuffer.values()) {
            assertEquals(List.of(), slots);
        }
    }
}

/*
 * Checks the analytics paths. Events from MultiProcessBoxTracker and ReportUtils are queued as a
 * JSON array in SPUtils storage, written asynchronously, so the tests poll for up to about 5 s.
 * With the core-event switch off, a leave-page event from ADTracker goes to the log producer
 * client that ReportHandler keeps in its private static CLIENT field.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.appbox.baseutils.SPUtils;
import com.lannevel.adx.sdk.tracker.ReportHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsAreQueuedWhileTheSwitchIsOnAndCoreEventsSentWhenOff() throws Exception {
        MultiProcessBoxTracker.onEvent("b_click_sign", Map.of("day", "day-3"));
        for (int i = 0; i < 500 && !SPUtils.getString("", "").contains("day-3"); i++) {
            Thread.sleep(10);
        }
        assertTrue(SPUtils.getString("", "").contains("day-3"));

        // the base library's switch for core events (its key is hidden: ""), as the library's config sets it
        RuntimeEnvironment.getApplication().getSharedPreferences("appbox_prefs_config", 0).edit()
                .putBoolean("", false).commit();
        ADTracker.setLeaveDuration("shop", 1500);
        // Reflection reaches that field, because the test has to read the logs queued in it.
        Field client = ReportHandler.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        boolean sent = false;
        for (Log log : ((LogProducerClient) client.get(null)).getLogs()) {
            Map<String, String> content = log.getContent();
            // One matching log is enough; the duration passed as the int 1500 is stored as the
            // string "1500".
            sent |= "b_leave_page".equals(content.get("event")) && "1500".equals(content.get("duration"))
                    && "shop".equals(content.get("page_id"));
        }
        assertTrue(sent);
    }

    @Test
    public void eventsQueuedInQuickSuccessionAreAllKept() throws Exception {
        // Ten events from each of the two entry points, 20 in all, sent back to back; a count
        // below 20 means one write overwrote another's queue.
        for (int i = 0; i < 10; i++) {
            MultiProcessBoxTracker.onEvent("b_click_sign", Map.of("day", "tracker-" + i));
            ReportUtils.onEvent("b_click_sign", new HashMap<>(Map.of("day", "report-" + i)));
        }
        for (int i = 0; i < 500 && JSON.parseArray(SPUtils.getString("", "[]")).size() < 20; i++) {
            Thread.sleep(10);
        }
        assertEquals(20, JSON.parseArray(SPUtils.getString("", "[]")).size());
    }

    @Test
    public void pageEventsMayComeWithoutParametersWhenTheSwitchIsOff() throws Exception {
        ReportUtils.init();
        // the event-only switch (its key is hidden: "") turned off
        RuntimeEnvironment.getApplication().getSharedPreferences("appbox_prefs_sp_flags", 0).edit()
                .putBoolean("", false).commit();
        // No assertion: the test passes if resuming and pausing with null parameters throws
        // nothing.
        MultiProcessBoxTracker.onPageResume("shop", null);
        MultiProcessBoxTracker.onPagePause("shop", null);
    }
}

/*
 * Checks DefaultLogger given an app id. It must fill each {} in order from the arguments after the
 * throwable, then deliver a record with level, app id, throwable and a logger@ tag to the sink
 * registered for that app id in ListenerRegistry.
 */
package com.bytedance.applog.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoggerTest {

    @Test
    public void loggerFormatsAndDeliversToTheSinkOfItsAppId() {
        List<LogRecord> received = new ArrayList<>();
        ListenerRegistry.register("app-1", received::add);
        DefaultLogger logger = new DefaultLogger();
        logger.setAppId("app-1");
        IllegalStateException error = new IllegalStateException("timeout");
        logger.warn("load {} failed after {} tries", error, "feed", 3);

        // The registry is static and the list may already hold other records, so the last record
        // is read. warn must arrive as level 4.
        LogRecord record = received.get(received.size() - 1);
        assertEquals("load feed failed after 3 tries", record.message);
        assertEquals(4, record.level);
        assertEquals("app-1", record.appId);
        assertEquals(error, record.throwable);
        assertTrue(record.tags.get(0).startsWith("logger@"));
    }
}

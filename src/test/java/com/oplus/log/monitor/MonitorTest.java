/*
 * Tests the two monitors that feed a LogListener, CrashHandler and NetworkReceiver, both of which
 * write into one bounded queue through the shared listener. CrashHandler is installed as the
 * default uncaught-exception handler. It is expected to record the crash and then forward it to
 * the handler that was in place before it. NetworkReceiver is expected to record a
 * connectivity-change broadcast.
 */
package com.oplus.log.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.oplus.log.core.LogRecord;
import com.oplus.log.listener.LogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * Capacity 4: add throws if a fifth record arrives before the test takes any out.
     */
    private final BlockingQueue<LogRecord> records = new ArrayBlockingQueue<>(4);
    private final LogListener listener = new LogListener() {
        @Override
        public void onCrashRecord(LogRecord record) {
            records.add(record);
        }

        @Override
        public void onRecord(LogRecord record) {
            records.add(record);
        }
    };

    @Test
    public void crashGoesToTheListenerThenToThePreviousHandler() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] forwarded = new Throwable[1];
        // A recording handler installed before CrashHandler, so any forwarding shows up in
        // forwarded[0].
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> forwarded[0] = e);
        try {
            new CrashHandler(listener).install(RuntimeEnvironment.getApplication());
            Throwable crash = new IllegalStateException("boom");
            // Calls the handler directly on this thread rather than throwing, so the test thread
            // keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // poll without a timeout: the record must already be in the queue when the handler
            // returns.
            LogRecord record = records.poll();
            assertEquals("crash_info", record.tag);
            assertEquals(5, record.level);
            assertTrue(record.msg.contains("IllegalStateException: boom"));
            assertSame(crash, forwarded[0]);

            // without a listener the crash still goes on to the previous handler
            new CrashHandler(null).install(RuntimeEnvironment.getApplication());
            Throwable other = new RuntimeException();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), other);
            assertSame(other, forwarded[0]);
        } finally {
            // Restored in finally so later tests get back the JVM's own handler.
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void connectivityChangeIsReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new NetworkReceiver(listener).register(context);
        // Robolectric delivers the broadcast only when the main looper is idled.
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();

        // Waits up to 5 s, so a record written from another thread still counts.
        LogRecord record = records.poll(5, TimeUnit.SECONDS);
        assertNotNull(record);
        assertEquals("Network_Info", record.tag);
        assertEquals(4, record.level);
    }
}

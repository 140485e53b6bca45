/*
 * Checks that DebugLog.logThrowable writes an error-level line under the given tag, made of the
 * prefix followed by the throwable's message, read back through Robolectric's ShadowLog.
 */
package com.oplus.instant.router.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void errorLineCarriesTheThrowableMessage() {
        DebugLog.logThrowable("tag", "failed: ", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("tag");
        // Takes the last item for the tag, so earlier lines under the same tag don't matter.
        ShadowLog.LogItem last = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertEquals("failed: boom", last.msg);
    }
}

/*
 * Checks that ClickIdHeaderUpdater writes its own click id only where the header's click_id is
 * empty. "click-3" replaces "", but an existing "click-1" is kept.
 */
package com.bytedance.ads.convert.event;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickIdHeaderUpdaterTest {

    @Test
    public void updateHeaderAddsAMissingClickIdAndKeepsAnExistingOne() throws Exception {
        ClickIdHeaderUpdater updater = new ClickIdHeaderUpdater("click-3");
        JSONObject missing = new JSONObject().put("click_id", "");
        updater.updateHeader(missing);
        assertEquals("click-3", missing.getString("click_id"));
        JSONObject present = new JSONObject().put("click_id", "click-1");
        updater.updateHeader(present);
        assertEquals("click-1", present.getString("click_id"));
    }
}

/*
 * Checks how the ADX manager answers slot questions from a config stored in preferences. It also
 * checks what defaults it gives without one, and that a run of failed log-service config fetches
 * does not block a later one. AdManagerImpl is a singleton, so setUp re-initialises AdTool and
 * clears both cached configs before each test.
 */
package com.lannevel.adx.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerImplTest {
    /**
     * Slot 101 is enabled with two timeouts, a cache size of 4 and three sources in falling cpm;
     * slot 102 is disabled.
     */
    static final String CONFIG = "{\"data\":{\"as\":{\"waterfall\":true,\"wf\":["
            + "{\"sid\":101,\"enable\":true,\"timeout\":2000,\"wfTimeout\":2500,\"cacheSize\":4,"
            + "\"so\":[{\"id\":\"gdt\",\"si\":\"u1\",\"cpm\":\"30\"},{\"id\":\"csj\",\"si\":\"u2\",\"cpm\":\"20\"},"
            + "{\"id\":\"ks\",\"si\":\"u3\",\"cpm\":\"10\"}]},"
            + "{\"sid\":102,\"enable\":false}]}}}";

    private final AdManagerImpl manager = AdManagerImpl.getInstance();

    @Before
    public void setUp() {
        AdTool.init(RuntimeEnvironment.getApplication(), false, "", "", "", null);
        // Nulling the cached configs makes the next query read the preferences afresh.
        manager.adConfig = null;
        manager.adUnitConfig = null;
    }

    @Test
    public void answersFromTheConfigInItsPreferences() {
        SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString(AdConstant.LIQUID_AD_CONFIG, CONFIG);
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();

        assertTrue(adx.isWaterfullEnable());
        assertTrue(adx.isSlotEnable(101));
        assertFalse(adx.isSlotEnable(102));
        assertEquals(2000, adx.getSlotTimeout(101));
        assertEquals(2500, adx.getSlotTimeoutByWf(101));
        assertEquals(4, adx.getCacheSize(101));
        // The unit id is looked up by slot and network id.
        assertEquals("u2", adx.getAdUnitId(101, "csj"));
        List<String> order = new ArrayList<>();
        for (AdSetting.Data.As.Wf.So so : adx.getWfSoList(101)) {
            order.add(so.getId() + ":" + so.getSi() + ":" + so.getCpm());
        }
        // Sources come back in the config's own order.
        assertEquals(List.of("gdt:u1:30", "csj:u2:20", "ks:u3:10"), order);
    }

    @Test
    public void fallsBackToItsDefaultsWithoutAConfig() {
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();

        // Without a config, slots are off and have no source list, and they get a 3500 ms timeout,
        // a cache size of 2 and a pause time of 1800.
        assertFalse(adx.isSlotEnable(101));
        assertNull(adx.getWfSoList(101));
        assertEquals(3500, adx.getSlotTimeout(101));
        assertEquals(2, adx.getCacheSize(101));
        assertEquals(1800, adx.getPauseTime());
    }

    @Test
    public void fetchesTheLogServiceConfigAgainAfterARunOfFailedFetches() {
        SlsManager.requestInProgress = false; // a fetch another test left waiting for its answer
        AdTool.getAdTool().refreshSLSToken(AdTool.getAdTool().getContext());
        shadowOf(Looper.getMainLooper()).idle(); // the hidden server url fails the fetch and each of its retries
        // A second refresh after the failed run must start a new fetch, seen by the flag right
        // after the call.
        AdTool.getAdTool().refreshSLSToken(AdTool.getAdTool().getContext());
        boolean fetching = SlsManager.requestInProgress;
        // Drains the second fetch and its retries so they do not run into later tests.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fetching);
    }
}

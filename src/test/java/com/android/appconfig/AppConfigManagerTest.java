package com.android.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    @Test
    public void theBuildsConfigAnswersWithItsSlotIdsAndKeys() {
        // Every build key is a hidden string (""), so each one matches and the last one added (Fczw) is the build's.
        AppConfigManager config = AppConfigManager.getInstance();
        assertEquals(7252100, config.getAnswerSlotId());
        assertEquals(7252102, config.getForceAnswerSlotId());
        assertEquals(7258100, config.getBannerSlotId());
        assertEquals(7254000, config.getImgSlotId());
        assertEquals(7253101, config.getHotSplashSlotId());
        assertEquals("", config.getUrlPrivacy()); // hidden base + the channel, which the manifest doesn't name
        assertNull(config.getSSPSKEY());
    }
}

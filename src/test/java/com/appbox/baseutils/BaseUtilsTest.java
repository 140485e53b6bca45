package com.appbox.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void aesRoundTripGivesBackTheInput() {
        String text = "{\"device\":\"设备\",\"n\":1}";
        String sealed = AesUtils.ʼ(text);
        assertNotEquals(text, sealed);
        assertEquals(text, AesUtils.ʻ(sealed));
    }

    @Test
    public void privacyFlagSetThroughTryIsReadByPrefUtilsAndNoHelpersStringClobbersAnother() {
        assertEquals(true, PrefUtils.getBoolean("first", true));
        try_.setFlag("first", false);
        SPUtils.putString("first", "[\"event\"]");
        try_.ʻ("first", "{\"config\":1}");
        PrefsUtils.put("first", "oaid");
        assertFalse(PrefUtils.getBoolean("first", true));
        assertEquals("[\"event\"]", SPUtils.getString("first", ""));
        assertEquals("{\"config\":1}", try_.ʼ("first", ""));
    }
}

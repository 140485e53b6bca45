package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appbox.baseutils.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class OAIDUtilsTest {

    @Test
    public void theCertRequestFailsAndTheIdsAreLoadedAnyway() throws Exception {
        GlobalConfig.getInstance().setOaid("old");
        AtomicBoolean loaded = new AtomicBoolean();
        // The cert URL is hidden (""), so the request fails; with autoLoad the ids are read all the same.
        OAIDUtils.instance().requestQAIDConf(true, () -> loaded.set(true));
        for (int i = 0; i < 500 && !loaded.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded.get());
        assertEquals("", GlobalConfig.getInstance().getOaid()); // this build reads no maker's id service
        assertEquals("", OAIDUtils.instance().getOaid());
    }
}

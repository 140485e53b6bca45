package com.android.utils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appbox.baseutils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSGUtilsTest {

    @Test
    public void deviceReportIsQueued() throws Exception {
        MSGUtils.startMSGReport(Robolectric.buildActivity(Activity.class).setup().get());
        // Every report key is hidden (""), so the map keeps the last fact put in it: the sd card's.
        for (int i = 0; i < 500 && SPUtils.getString("", "").isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        assertTrue(SPUtils.getString("", ""), SPUtils.getString("", "").contains("totalBytes"));
    }
}

/*
 * Checks that the route data JSON takes its device id from ANDROID_ID and its hash suffix from the
 * locally stored id.
 */
package com.ixtavio.cmn.biz.route;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteDataToolTest {

    @Test
    public void buildsRouteDataFromTheDeviceIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's settings provider keeps this value for the tool to read.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // no open id here, so the local id gives the suffix; this one hashes to Integer.MIN_VALUE
        context.getSharedPreferences("cmn_ids", Context.MODE_PRIVATE).edit().putString("local_id", "polygenelubricants").commit();

        JSONObject route = new JSONObject(RouteDataTool.buildRouteData(context));

        assertEquals("a1b2c3", route.getString("deviceId"));
        // The expected suffix is the last five digits of -2147483648 without the minus sign.
        assertEquals("83648", route.getString("hashSuffix"));
    }
}

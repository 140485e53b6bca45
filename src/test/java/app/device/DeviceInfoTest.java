/*
 * Runs under Robolectric and checks two device facts. The DeviceInfo singleton must hold a uuid
 * equal to the id kept in the "d_data" preferences under "key_device_id", plus a screen
 * resolution. ImeiEncoder must return the telephony device id as NO_WRAP Base64, with no trailing
 * newline.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.g.is.CUtils;

import app.util.ContextHolder;
import app.util.ImeiEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void deviceFactsAndAKeptDeviceId() {
        DeviceInfo info = DeviceInfo.getInstance(); // the Application handed it its context
        assertNotNull(info.uuid);
        assertEquals(info.uuid.toString(), ContextHolder.context
                .getSharedPreferences("d_data", Context.MODE_PRIVATE).getString("key_device_id", null));
        assertNotNull(info.screenResolution);
    }

    @Test
    public void imeiIsBase64Encoded() {
        // The permission and device id are set on the shadow of this same context, so the encoder
        // reads the TelephonyManager prepared here and not a fresh one.
        Application app = (Application) CUtils.getApplicationContext(); // the engine may keep an earlier test's
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals(Base64.encodeToString("860000000000001".getBytes(), Base64.NO_WRAP), ImeiEncoder.encodeImei());
    }
}

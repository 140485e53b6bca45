package com.android.utils;

import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import com.appbox.baseutils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorBdEventUtilTest {

    @Test
    public void tenReadingsAreReported() throws Exception {
        SensorBdEventUtil sampler = SensorBdEventUtil.instance();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor service's name is hidden (""), so the sampler gets no sensor manager; the readings are fed
        // to its listener as the sensor manager would.
        for (int i = 0; i < 10; i++) {
            sampler.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{i, 0.5f, 9.75f}).setTimestamp(i * 20_000_000L).build());
        }
        // The report is queued in the preferences (the analytics switch is on until told otherwise).
        for (int i = 0; i < 500 && !SPUtils.getString("", "").contains("9.75"); i++) {
            Thread.sleep(10);
        }
        assertTrue(SPUtils.getString("", ""), SPUtils.getString("", "").contains("9.75"));
    }
}

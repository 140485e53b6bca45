/*
 * Feeds hand-built sensor events straight into two trackers and checks the named variables they
 * write on an AdView. A plain SensorTracker copies readings by position. MotionSensorTracker also
 * gets the SensorManager and derives a turn angle from timed gyroscope events.
 */
package com.dorvotia.do_.case_sensor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.adsdk.core.web.AdView;
import com.dorvotia.do_.byte_ads.OverlayController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorTrackerTest {

    /**
     * Timestamps are in nanoseconds, so the two gyroscope events below lie 20 ms apart.
     */
    private static SensorEvent event(Sensor sensor, long time, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(time).setValues(values).build();
    }

    @Test
    public void trackersWriteSensorValuesIntoTheAdViewsVariables() {
        Context context = RuntimeEnvironment.getApplication();
        AdView ad = new OverlayController(context, 1, 320, 480).getWebLoader();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);

        // Only two names are given, so the third reading, 3, goes to no variable.
        new SensorTracker(ad, null, Sensor.TYPE_ACCELEROMETER, accelerometer, new String[]{"ax", "ay"})
                .onSensorChanged(event(accelerometer, 1, 1, 2, 3));
        assertEquals(1f, ad.getValue("ax"), 0);
        assertEquals(2f, ad.getValue("ay"), 0);

        MotionSensorTracker gyro = new MotionSensorTracker(ad, null, Sensor.TYPE_GYROSCOPE, gyroscope,
                new String[]{"gx", "gy", "gz", "turn"}, manager);
        // Going by the expectations, each rate is written times ten (1 gives 10, -2 gives -20).
        // Turn is the z rate of -2 rad/s over the 0.02 s gap with its sign flipped: 0.04 rad,
        // about 2.29 degrees.
        gyro.onSensorChanged(event(gyroscope, 1_000_000_000L, 1, 0, 0));
        gyro.onSensorChanged(event(gyroscope, 1_020_000_000L, 1, 0, -2));
        assertEquals(10f, ad.getValue("gx"), 0.001f);
        assertEquals(-20f, ad.getValue("gz"), 0.001f);
        assertEquals(Math.toDegrees(0.04), ad.getValue("turn"), 0.01f);
    }
}

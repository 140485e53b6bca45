/*
 * Specializes the tracker for accelerometer or gyroscope readings. The first three keys get
 * per-axis values: smoothed acceleration, or angular rate times 10. When a fourth key exists,
 * processEvent derives one combined value for it. For the accelerometer that value is a tilt
 * estimate relative to the first reading. For the gyroscope it is the largest absolute angle
 * accumulated over time. With no sensor supplied, the constructor falls back to the default
 * accelerometer.
 */
package com.dorvotia.do_.case_sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.adsdk.core.web.AdView;

public class MotionSensorTracker extends SensorTracker {

    /**
     * Accumulated rotation in degrees; reset does not clear it.
     */
    private float angleX, angleY, angleZ;
    /**
     * Zero means no gyroscope event has been seen yet, so the first event only records its
     * timestamp.
     */
    private long lastTimestamp;

    /**
     * The first accelerometer reading after construction or reset becomes the baseline, and later
     * readings are compared against it.
     */
    private boolean initialized = false;
    private float lastX = 0;
    private float lastY = 0;

    /**
     * Exponential average per axis. It stays null when no sensor is found, so onSensorChanged then
     * throws and the exception is swallowed.
     */
    public float[] smoothed;
    public long startTime = 0;
    public boolean hasMoved;
    /**
     * Window, in milliseconds after the first gyroscope delta, during which large jumps are
     * dropped.
     */
    private static int minIntervalMs = 250;

    public MotionSensorTracker(AdView adView, String outputKey, int sensorType, Sensor sensor, String[] outputKeys, SensorManager sensorManager) {
        super(adView, outputKey, sensorType, sensor, outputKeys);
        try {
            if (this.sensor == null) {
                this.sensorType = Sensor.TYPE_ACCELEROMETER;
                this.sensor = sensorManager.getDefaultSensor(this.sensorType);
                if (this.sensor == null) {
                    // Returning here leaves smoothed unallocated.
                    return;
                }
            }
            smoothed = new float[3];
        } catch (Throwable e) {
        }
    }

    private void processEvent(SensorEvent event) {
        try {
            if (this.sensor == null) return;

            if (this.sensorType == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                if (!initialized) {
                    lastX = x;
                    lastY = y;
                    initialized = true;
                } else {
                    if (outputKeys.length > 3) {
                        float dx = Math.abs(lastX - x);
                        float dy = Math.abs(lastY - y);
                        if(z<0) {
                            // With the device face-down, e.g. lastX 0, x 0, z -9.8, dx becomes
                            // 19.6, which yields a tilt of 180.
                            dx = Math.abs( Math.abs(lastX)-Math.abs(x)+2*9.8f );
                        }
                        // approximate tilt angle in degrees
                        float tilt = (Math.max(dx,  dy)) / 9.8f * 90;
                        // Example: dx 4.9 and dy 2 give max 4.9, and 4.9 / 9.8 * 90 = 45.
                        adView.setValue(outputKeys[3], "" + tilt);
                    }
                }
            } else if (this.sensorType == Sensor.TYPE_GYROSCOPE) {
                if (lastTimestamp != 0) {
                    if(startTime==0) {
                        startTime = System.currentTimeMillis();
                    }
                    // Nanoseconds to seconds, e.g. events 20,000,000 ns apart give dT 0.02. At 1
                    // rad/s that is 0.02 rad, about 1.15 degrees.
                    final float dT = (event.timestamp - lastTimestamp) * 1e-9f;
                    float dAngleX = (float) Math.toDegrees(dT * event.values[0]);
                    float dAngleY = (float) Math.toDegrees(dT * event.values[1]);
                    float dAngleZ = (float) Math.toDegrees(dT * event.values[2]);
                    // skip a sudden movement shortly after the first gyroscope event
                    if(!hasMoved) {
                        // The 3-degree filter applies only until one delta is accepted; hasMoved
                        // is never cleared, even by reset. The early return also skips storing the
                        // timestamp, so the next dT spans from the last accepted event.
                        if(Math.abs(dAngleX)>3||Math.abs(dAngleY)>3||Math.abs(dAngleZ)>3) {
                            if (System.currentTimeMillis() - startTime <= minIntervalMs) {
                                return;
                            }
                        }
                    }

                    angleX += dAngleX;
                    angleY += dAngleY;
                    angleZ += dAngleZ;

                    if (outputKeys.length > 3) {
                        float x = Math.abs(angleX);
                        float y = Math.abs(angleY);
                        float z = Math.abs(angleZ);

                        // Example: angles (10, -25, 5) give 25.
                        float dist = Math.max(Math.max(x, y), z);
                        adView.setValue(outputKeys[3], "" + (dist));
                    }

                    hasMoved = true;
                }

                lastTimestamp = event.timestamp;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void reset() {
        super.reset();
        initialized = false;
        // Angles, hasMoved, lastTimestamp and smoothed keep their values.
        startTime = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // iterate for float[3] output to output key mapping
            for (int i = 0; i < 3; i++) {
                // Expects at least three keys; fewer, or null keys, throw, and the exception is
                // swallowed.
                if (outputKeys[i] != null) {
                    if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                        // Acceleration Force m/s2 (including gravity)
                        smoothed[i] = smoothed[i] * 0.85f + event.values[i] * 0.15f;
                        adView.setValue(outputKeys[i], "" + (smoothed[i]));
                    } else {
                        // Gyroscope rates in rad/s are written scaled by 10.
                        adView.setValue(outputKeys[i], "" + (event.values[i] * 10));
                    }
                }
            }
            // the fourth key receives the combined tilt/rotation value
            if (outputKeys.length > 3) {
                processEvent(event);
            }
        } catch (Throwable e) {
        }
    }
}

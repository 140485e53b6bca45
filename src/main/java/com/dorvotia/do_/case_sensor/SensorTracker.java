/*
 * Holds one sensor and the ad view it feeds. Each reading's values are written to the ad view
 * under the output key at the same index, as text.
 */
package com.dorvotia.do_.case_sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.adsdk.core.web.AdView;

public class SensorTracker implements SensorEventListener {
    public boolean enabled = false;

    public AdView adView;
    public String[] outputKeys;

    public Sensor sensor;
    public int sensorType;

    public SensorTracker(AdView adView, String outputKey, int sensorType, Sensor sensor, String[] outputKeys) {
        this.adView = adView;
        this.sensorType = sensorType;
        this.sensor = sensor;
        if (outputKeys != null) {
            // The keys are cloned, so later edits to the caller's array do not change the mapping.
            this.outputKeys = outputKeys.clone();
        }
    }

    /**
     * Empty here; subclasses override it to clear their own state.
     */
    public void reset() {

    }

    public void onSensorChanged(SensorEvent event) {
        try {
            if (outputKeys != null && outputKeys.length > 0) {
                // values[i] maps to outputKeys[i], and a null key skips that axis. If there are
                // more values than keys, the index exception ends the loop and is swallowed, so
                // earlier axes are still written.
                for (int i = 0; i < event.values.length; i++) {
                    if (outputKeys[i] != null) {
                        adView.setValue(outputKeys[i], "" + event.values[i]);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Samples the accelerometer through one shared instance and reports batches of ten readings.
 * initSensor must run first; if it does not, sm stays null and registerListener does nothing. Each
 * sensor event adds the x, y and z values as strings. On the tenth sample, if more than a second
 * has passed since the last report, the three lists and an interval are sent through
 * MultiProcessBoxTracker. The listener then unregisters itself and posts a re-registration to the
 * main thread sixty seconds later, giving a repeating cycle. unRegisterListener(true) stops
 * sampling and cancels that pending restart.
 */
package com.android.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SensorBdEventUtil {
    /**
     * Wall-clock milliseconds of the last report; starting at 0 lets the first batch pass the
     * one-second check.
     */
    private long bdTime = 0;
    /**
     * One list per axis, holding samples as strings; all three are cleared after a report and on
     * each registration.
     */
    private List<String> sensorX = new ArrayList<>();
    private List<String> sensorY = new ArrayList<>();
    private List<String> sensorZ = new ArrayList<>();
    /**
     * Time of the previous sample in milliseconds, derived from the sensor's nanosecond timestamp.
     */
    private long timestamp = 0;
    private HashMap<String, String> bdMap = new HashMap<>();
    private SensorManager sm;
    private Sensor sensor;
    /**
     * Runs re-registrations on the main looper. Because it is private to this class, clearing it
     * only cancels restarts posted here.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static SensorBdEventUtil mInstance = null;
    private final static byte[] lock = new byte[0];

    /**
     * Creates the instance lazily on first call; later calls return the same object.
     */
    public static SensorBdEventUtil instance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new SensorBdEventUtil();
                }
            }
        }
        return mInstance;
    }

    public void initSensor(Context context) {
        try {
            // Any exception here leaves sm null, which turns registerListener and
            // unRegisterListener into no-ops.
            sm = (SensorManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception ignored) {
        }
    }

    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                // values[0], [1] and [2] are acceleration along the x, y and z axes.
                sensorX.add(String.valueOf(sensorEvent.values[0]));
                sensorY.add(String.valueOf(sensorEvent.values[1]));
                sensorZ.add(String.valueOf(sensorEvent.values[2]));
                // After 10 samples, report them and pause sampling for a minute
                if (sensorX.size() == 10 && System.currentTimeMillis() - bdTime > 1000) {
                    // The interval is this sample's millisecond time minus the previous sample's.
                    // For example, 5060 minus 5000 gives "60".
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (sensorEvent.timestamp/1000000L-timestamp) + "");
                    // Serializing the string list and parsing it back yields JSON array text whose
                    // elements are quoted strings.
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorX)).toString());
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorY)).toString());
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorZ)).toString());

                    // A copy is passed because bdMap is cleared a few lines below.
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), new HashMap<>(bdMap));

                    bdTime = System.currentTimeMillis();

                    sensorX.clear();
                    sensorY.clear();
                    sensorZ.clear();
                    bdMap.clear();

                    // Passing false schedules registerListener to run again after sixty seconds.
                    unRegisterListener(false);
                }
                // Updated after the check so the interval above always uses the previous sample's
                // time.
                timestamp = sensorEvent.timestamp / 1000000L;
            }catch (Exception e){

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };


    /**
     * Clears the lists so each sampling cycle starts from empty.
     */
    public void registerListener() {
        sensorX.clear();
        sensorY.clear();
        sensorZ.clear();
        bdMap.clear();

        if (sm != null) {
            // SENSOR_DELAY_UI sets the delivery rate used for the samples.
            sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegisterListener(boolean removeMsg) {
        if (sm != null) {
            sm.unregisterListener(sensorListener);
        }
        if (removeMsg) {
            // Passing null removes every pending callback on the handler, including a scheduled
            // re-registration.
            handler.removeCallbacksAndMessages(null);
        }else{
            if (handler != null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerListener();
                    }
                }, 60000);
            }
        }
    }
}

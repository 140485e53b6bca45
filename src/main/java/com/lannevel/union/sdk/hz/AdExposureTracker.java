/*
 * Records, for each app package name, the time of its latest ad exposure in a concurrent map. Null
 * or empty names are ignored, and a repeat exposure overwrites the earlier time.
 */
package com.lannevel.union.sdk.hz;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用类广告的曝光：记下展示过的应用包名和最近一次展示时间
 */
public final class AdExposureTracker {

    private static final Map<String, Long> EXPOSURES = new ConcurrentHashMap<>();

    private AdExposureTracker() {
    }

    public static void trackExposure(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            EXPOSURES.put(packageName, System.currentTimeMillis());
        }
    }
}

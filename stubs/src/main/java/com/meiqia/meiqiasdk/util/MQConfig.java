/*
 * Stand-in for Meiqia's MQConfig: init records the app key; the chat screen reports its lifecycle
 * to the callback set here.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;

public class MQConfig {
    private static String appKey;
    private static MQActivityLifecycleCallback lifecycleCallback;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setActivityLifecycleCallback(MQActivityLifecycleCallback callback) {
        lifecycleCallback = callback;
    }

    public static MQActivityLifecycleCallback getActivityLifecycleCallback() {
        return lifecycleCallback;
    }
}

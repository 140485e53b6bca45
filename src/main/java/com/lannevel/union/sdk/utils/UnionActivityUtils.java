/*
 * Uses Application lifecycle callbacks to track two activities: the one most recently created or
 * resumed, and the most recent one whose class is outside a fixed list of ad package prefixes.
 * Both are held through weak references and cleared when their activity is destroyed. register
 * must run before either reference is updated. getCurrentNotAdActivity falls back to the current
 * activity when no non-ad activity is known.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 当前页面：最近显示的页面，以及最近显示的非广告页面（广告平台的页面之外的），加载广告时用它做宿主
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {

    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();

    /**
     * 广告平台（含本SDK的ADX）页面所在的包
     */
    private static final String[] AD_PACKAGES = {"com.qq.e.", "com.bytedance.sdk.openadsdk.", "com.kwad.",
            "com.baidu.mobads.", "com.vivo.mobilead.", "com.sigmob.", "com.mcto.", "com.heytap.msp.",
            "com.xunmeng.", "com.noah.", "com.huawei.hms.ads.", "com.lannevel.adx.sdk."};

    private WeakReference<Activity> currentActivity;
    private WeakReference<Activity> currentNotAdActivity;
    private Application registered;

    private UnionActivityUtils() {
    }

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 跟踪应用的页面（应用启动时注册，同一个 Application 只注册一次）
     */
    public synchronized void register(Context context) {
        // Registers on the application context and skips when that context is not an Application
        // or is the one already registered. A different Application would also be registered, and
        // the earlier registration would stay in place.
        if (context == null || !(context.getApplicationContext() instanceof Application)
                || registered == context.getApplicationContext()) {
            return;
        }
        registered = (Application) context.getApplicationContext();
        registered.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * 最近的非广告页面；还没有时是当前页面
     */
    public Activity getCurrentNotAdActivity() {
        Activity activity = currentNotAdActivity != null ? currentNotAdActivity.get() : null;
        return activity != null ? activity : getCurrentActivity();
    }

    /**
     * Ad activities are ignored rather than clearing the field, so the last non-ad page is kept
     * while an ad page is in front.
     */
    public void setCurrentNotAdActivity(Activity activity) {
        if (activity != null && !isAdActivity(activity)) {
            currentNotAdActivity = new WeakReference<>(activity);
        }
    }

    private static boolean isAdActivity(Activity activity) {
        String name = activity.getClass().getName();
        for (String prefix : AD_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
        setCurrentNotAdActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        setCurrentNotAdActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears a reference only when the destroyed activity is the one stored, so destroying an
        // older page leaves a newer reference alone.
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
        if (currentNotAdActivity != null && currentNotAdActivity.get() == activity) {
            currentNotAdActivity = null;
        }
    }
}

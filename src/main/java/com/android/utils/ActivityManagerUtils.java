package com.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.utils.dialog.DialogHelper;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, through the Application's activity lifecycle callbacks
 * (BaseApplication registers the instance).
 */
public class ActivityManagerUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManagerUtils instance = new ActivityManagerUtils();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    /** The activity in front, or null when there is none. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    /** The phone-state permission is denied for good: offers the way to the app's permission settings. */
    public void deniedPhoneStatus() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            DialogHelper.showPermissionTipsDialog(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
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
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}

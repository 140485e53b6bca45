/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.ActivityLifecycleDispatcher: passes each activity resume to the listener set on it.
 */
package ms.bz.bd.c;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleDispatcher implements LifecycleDispatcher, Application.ActivityLifecycleCallbacks {
    private volatile OnResumeListener listener;

    public void setOnResumeListener(OnResumeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        OnResumeListener l = listener;
        if (l != null) {
            l.onResume();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
    }
}

package com;

import android.app.Application;
import android.content.Context;

import com.android.UnityInteractHelper;
import com.android.utils.ActivityManagerUtils;
import com.android.utils.RetrofitUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import app.device.DeviceInfo;
import app.util.ContextHolder;

/**
 * The app's Application: keeps the application context for the code that has no other, and makes the init
 * calls that only it can make (the HTTP client, the device-info context, the app's and the union ad SDK's
 * tracking of the activity in front).
 */
public class BaseApplication extends Application {
    private static Context context;
    private static boolean httpReady;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        if (!httpReady) {
            // The HTTP client is one per process (it keeps adding interceptors if set up again), and so is the
            // WeChat login receiver (the local broadcasts are one per process).
            httpReady = true;
            RetrofitUtils.init(this);
            UnityInteractHelper.receiveWxLogin(this);
        }
        ContextHolder.initContext();
        DeviceInfo.context = this;
        registerActivityLifecycleCallbacks(ActivityManagerUtils.getInstance());
        UnionActivityUtils.getInstance().register(this);
    }
}

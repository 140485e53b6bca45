package com;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for the code that has no other.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}

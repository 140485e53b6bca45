package com.android.utils;

import android.content.Context;

/**
 * Reads the device's OAID (the advertising id that the phone maker's id service hands out) and gives it to the
 * AppIdsUpdater on a worker thread. This build has no client for a maker's id service, so it reads no id and
 * hands on "", as such a service does on a device that doesn't support it.
 */
public class OAIDHelper {
    private final AppIdsUpdater updater;

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    public OAIDHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        ThreadPriorityFactory.newThread("oaid", new Runnable() {
            @Override
            public void run() {
                if (updater != null) {
                    updater.onIdsValid("");
                }
            }
        }).start();
    }
}

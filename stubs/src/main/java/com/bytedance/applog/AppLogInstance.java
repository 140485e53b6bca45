/*
 * Stand-in for an instance of the AppLog analytics SDK (com.bytedance.applog.AppLogInstance). The
 * SDK's registration server is not here: init makes the device id and open UDID on the device once
 * and keeps them, then tells the data observers on the main thread that the ids are loaded. No OAID
 * source is here, so the OAID observer is kept but never called.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLogInstance {
    private final List<DataObserver> observers = new CopyOnWriteArrayList<>();
    private volatile AdPreloader oaidObserver;
    private volatile InitConfig config;
    private volatile String did;
    private volatile String openUdid;
    volatile String userUniqueId;

    public String getDid() {
        return did;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getOpenUdid() {
        return openUdid;
    }

    public AppLogConfig getConfig() {
        return config;
    }

    public void addDataObserver(DataObserver observer) {
        observers.add(observer);
    }

    public void setOaidObserver(AdPreloader observer) {
        oaidObserver = observer;
    }

    void init(Context context, InitConfig config) {
        this.config = config;
        SharedPreferences sp = context.getSharedPreferences("applog_ids", Context.MODE_PRIVATE);
        did = keptId(sp, "device_id");
        openUdid = keptId(sp, "openudid");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DataObserver observer : observers) {
                observer.onIdLoaded(did, "", "");
            }
        });
    }

    private static String keptId(SharedPreferences sp, String key) {
        String id = sp.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, id).apply();
        }
        return id;
    }
}

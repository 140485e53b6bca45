/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallStore: values the install SDK shares between the app's processes (install info, device token), kept in
 * preferences that are read again on each get. put announces the key's content URI; every process
 * watches those URIs and hands the new value to the listener set for that key.
 */
package com.bytedance.bdinstall;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class InstallStore {
    static final String KEY_INSTALL_INFO = "install_info";

    interface UpdateListener {
        void onUpdate(String value);
    }

    private static InstallStore sInstance;

    private final Context context;
    private final Map<String, UpdateListener> listeners = new ConcurrentHashMap<>();

    static synchronized InstallStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InstallStore(context.getApplicationContext());
        }
        return sInstance;
    }

    private InstallStore(Context context) {
        this.context = context;
        context.getContentResolver().registerContentObserver(uri(""), true,
                new UriObserver(this, new Handler(Looper.getMainLooper())));
    }

    private Uri uri(String key) {
        return Uri.parse("content://" + context.getPackageName() + ".bdinstall/" + key);
    }

    @SuppressWarnings("deprecation")
    String get(String key) {
        return context.getSharedPreferences("bdinstall_store", Context.MODE_MULTI_PROCESS).getString(key, null);
    }

    @SuppressWarnings("deprecation")
    void put(String key, String value) {
        context.getSharedPreferences("bdinstall_store", Context.MODE_MULTI_PROCESS).edit().putString(key, value).commit();
        context.getContentResolver().notifyChange(uri(key), null);
    }

    void setUpdateListener(String key, UpdateListener listener) {
        listeners.put(key, listener);
    }

    static void onUriChanged(InstallStore store, Uri uri) {
        String key = uri == null ? null : uri.getLastPathSegment();
        UpdateListener listener = key == null ? null : store.listeners.get(key);
        if (listener != null) {
            listener.onUpdate(store.get(key));
        }
    }
}

/*
 * Replacement for AndroidX's LocalBroadcastManager (androidx.localbroadcastmanager.content), which Google's
 * repository serves and which can't be had here: an in-process broadcast. Receivers registered with an
 * IntentFilter get each matching Intent sent through sendBroadcast, on the main thread.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Returns whether any registered receiver matches the intent. */
    public boolean sendBroadcast(Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> e : receivers.entrySet()) {
                for (IntentFilter filter : e.getValue()) {
                    if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                            intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                        targets.add(e.getKey());
                        break;
                    }
                }
            }
        }
        for (final BroadcastReceiver receiver : targets) {
            // Each receiver gets its own copy of the intent; AndroidX passes every receiver the
            // same Intent object that was sent.
            final Intent copy = new Intent(intent);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (LocalBroadcastManager.this) {
                        if (!receivers.containsKey(receiver)) {
                            return;
                        }
                    }
                    receiver.onReceive(appContext, copy);
                }
            });
        }
        return !targets.isEmpty();
    }
}

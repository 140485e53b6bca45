/*
 * Turns each connectivity-change broadcast into a log record of device information. A caller
 * builds it with a listener, then calls register with a context. Every later broadcast starts a
 * new thread that wraps DeviceInfo.getInfo() in a LogRecord tagged "Network_Info" at level 4 and
 * passes it to onRecord.
 */
package com.oplus.log.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.oplus.log.core.LogRecord;
import com.oplus.log.listener.LogListener;
import com.oplus.log.util.DeviceInfo;

public final class NetworkReceiver extends BroadcastReceiver {
    private LogListener listener;

    public NetworkReceiver(LogListener logListener) {
        this.listener = logListener;
    }

    public final void register(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Any Throwable from building the filter or registering is swallowed, so register
            // never fails the caller; the receiver then just gets no broadcasts.
            context.registerReceiver(this, intentFilter);
        } catch (Throwable unused) {
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Collect the network info off the main thread
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // With a null listener each broadcast starts a thread that does nothing.
                if (NetworkReceiver.this.listener != null) {
                    LogListener logListener = NetworkReceiver.this.listener;
                    LogRecord logRecord = new LogRecord("Network_Info", DeviceInfo.getInfo(), (byte) 4, null, null);
                    logListener.onRecord(logRecord);
                }
            }
        }).start();
    }
}

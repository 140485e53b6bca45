/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallScheduler: runs install workers on its handler: message 1235 carries the worker to run (NetRetryTask runs it
 * and queues its next run). NetMonitor listens for network changes while some observer waits for
 * the network.
 */
package com.bytedance.bdinstall;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ms.bz.bd.c.ActivityLifecycleDispatcher;
import ms.bz.bd.c.LifecycleDispatcher;

final class InstallScheduler implements Handler.Callback {
    volatile ServiceConfig config;
    final NetMonitor netObservers;
    final Handler handler;
    final LifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher();

    InstallScheduler(Context context, ServiceConfig config, Looper looper) {
        this.config = config;
        this.netObservers = new NetMonitor(context);
        this.handler = new Handler(looper, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1235) {
            return false;
        }
        new NetRetryTask(this, (InstallWorker) msg.obj).run();
        return true;
    }

    static final class NetMonitor {
        interface NetReadyObserver {
            void onNetReady();
        }

        final Context context;
        final List<NetReadyObserver> observers = new CopyOnWriteArrayList<>();
        private NetChangeReceiver receiver;

        NetMonitor(Context context) {
            this.context = context;
        }

        @SuppressWarnings("deprecation")
        synchronized void register(NetReadyObserver observer) {
            observers.add(observer);
            if (receiver == null) {
                receiver = new NetChangeReceiver(this);
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }

        synchronized void unregister(NetReadyObserver observer) {
            observers.remove(observer);
            if (observers.isEmpty() && receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }
}

/*
 * Reacts to network change broadcasts by running a NetChangeTask for its NetMonitor on
 * InstallExecutor, only when the network is actually available.
 */
package com.bytedance.bdinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ms.bz.bd.c.NetworkUtils;

class NetChangeReceiver extends BroadcastReceiver {
    /**
     * The first broadcast received is always ignored, whatever it carries.
     */
    private boolean skipFirst = true;
    final InstallScheduler.NetMonitor owner;

    NetChangeReceiver(InstallScheduler.NetMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (skipFirst) {
            skipFirst = false;
        } else if (intent == null) {
            InstallLog.debug("intent is null when receive net change event");
        } else if (intent.getBooleanExtra("noConnectivity", false)) {
            InstallLog.debug("no connectivity");
        } else if (NetworkUtils.isNetworkAvailable(this.owner.context)) {
            InstallScheduler.NetMonitor monitor = this.owner;
            InstallExecutor.execute(new NetChangeTask(monitor));
        }
    }
}

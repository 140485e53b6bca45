/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.NetChangeTask: tells each observer of the NetMonitor that the network is back.
 */
package com.bytedance.bdinstall;

class NetChangeTask implements Runnable {
    private final InstallScheduler.NetMonitor monitor;

    NetChangeTask(InstallScheduler.NetMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        for (InstallScheduler.NetMonitor.NetReadyObserver observer : monitor.observers) {
            observer.onNetReady();
        }
    }
}

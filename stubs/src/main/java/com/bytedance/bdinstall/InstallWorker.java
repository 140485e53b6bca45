/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallWorker: one piece of install work that the scheduler runs until it is finished. Each run returns a
 * Result: whether it succeeded, the error type (1: no network) and the delay before the next run.
 */
package com.bytedance.bdinstall;

abstract class InstallWorker {
    static final class Result {
        final boolean success;
        final int errorType;
        final long delay;

        Result(boolean success, int errorType, long delay) {
            this.success = success;
            this.errorType = errorType;
            this.delay = delay;
        }
    }

    private InstallScheduler.NetMonitor.NetReadyObserver netReadyObserver;

    InstallScheduler.NetMonitor.NetReadyObserver getNetReadyObserver() {
        return netReadyObserver;
    }

    void setNetReadyObserver(InstallScheduler.NetMonitor.NetReadyObserver observer) {
        netReadyObserver = observer;
    }

    abstract Result doWork();

    abstract boolean isFinished();

    abstract boolean needsNetwork();
}

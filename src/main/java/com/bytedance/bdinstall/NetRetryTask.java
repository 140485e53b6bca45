/*
 * Performs one attempt of an InstallWorker. Unless the worker finished, it queues the next attempt
 * as message 1235 on the owner's handler, carrying the worker, after params.delay. With retry on
 * network ready, a failure of errorType 1 in a worker that needs network also registers an
 * observer that pulls that queued retry forward when connectivity returns.
 */
package com.bytedance.bdinstall;

class NetRetryTask implements Runnable {
    final InstallScheduler owner;
    final InstallWorker request;

    NetRetryTask(InstallScheduler owner, InstallWorker request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        InstallWorker.Result params;
        if (this.owner.config.retryOnNetworkReady()) {
            // Drop the observer from an earlier attempt so each worker has at most one registered.
            InstallScheduler.NetMonitor.NetReadyObserver waitingObserver = this.request.getNetReadyObserver();
            if (waitingObserver != null) {
                this.request.setNetReadyObserver((InstallScheduler.NetMonitor.NetReadyObserver) null);
                this.owner.netObservers.unregister(waitingObserver);
                InstallLog.info("remove observer " + this.request + ", " + waitingObserver);
            }
            params = this.request.doWork();
            // A finished worker returns here and is never rescheduled.
            if (this.request.isFinished()) {
                if (InstallLog.debugEnabled) {
                    InstallLog.debug("worker ends after init " + this.request);
                    return;
                }
                return;
            } else if (!params.success && this.request.needsNetwork() && params.errorType == 1) {
                // run the pending request again as soon as the network is back
                final InstallScheduler.NetMonitor.NetReadyObserver observerReference = new InstallScheduler.NetMonitor.NetReadyObserver() {
                    @Override
                    public void onNetReady() {
                        // Acts only if a retry for this request is queued, replacing it with an
                        // immediate one. With a 60000 ms delay and the network back after 5 s, the
                        // worker reruns at about 5 s instead of 60 s.
                        if (NetRetryTask.this.owner.handler.hasMessages(1235, NetRetryTask.this.request)) {
                            NetRetryTask.this.owner.handler.removeMessages(1235, NetRetryTask.this.request);
                            NetRetryTask.this.owner.handler.obtainMessage(1235, NetRetryTask.this.request).sendToTarget();
                            InstallLog.debug("on net ready. do " + NetRetryTask.this.request + " again");
                        }
                        // Removes itself in every case, so it fires at most once.
                        NetRetryTask.this.request.setNetReadyObserver((InstallScheduler.NetMonitor.NetReadyObserver) null);
                        NetRetryTask.this.owner.netObservers.unregister(this);
                        InstallLog.info("remove observer " + NetRetryTask.this.request + ", " + this);
                    }
                };
                this.request.setNetReadyObserver(observerReference);
                this.owner.netObservers.register(observerReference);
            }
        } else {
            params = this.request.doWork();
            if (this.request.isFinished()) {
                if (InstallLog.debugEnabled) {
                    InstallLog.debug("worker ends after init " + this.request);
                    return;
                }
                return;
            }
        }
        this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(1235, this.request), params.delay);
    }
}

/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.MainProcessInstaller: the installer of the app's main process: it owns the install scheduler (on its own thread), hands
 * the scheduler's lifecycle dispatcher to the Application on registerLifecycle, and loads the
 * install info from the store on each request.
 */
package com.bytedance.bdinstall;

import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.HandlerThread;

import ms.bz.bd.c.Installer;

final class MainProcessInstaller implements Installer {
    private Application application;
    private InstallScheduler scheduler;

    void setApplication(Application application) {
        this.application = application;
    }

    @Override
    public synchronized void init(InstallOptions options, DefaultConfig config) {
        if (scheduler == null) {
            HandlerThread thread = new HandlerThread("bd_install");
            thread.start();
            scheduler = new InstallScheduler(application, config, thread.getLooper());
        }
    }

    @Override
    public InstallInfo getInstallInfo() {
        return new InstallInfoLoader(application).load();
    }

    @Override
    public synchronized void release() {
        if (scheduler != null) {
            application.unregisterActivityLifecycleCallbacks((ActivityLifecycleCallbacks) scheduler.dispatcher);
            scheduler.handler.getLooper().quitSafely();
            scheduler = null;
        }
    }

    @Override
    public synchronized void registerLifecycle(Application app) {
        if (scheduler != null && app != null) {
            app.registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) scheduler.dispatcher);
        }
    }

    @Override
    public synchronized void updateConfig(DefaultConfig config) {
        if (scheduler != null) {
            scheduler.config = config;
        }
    }
}

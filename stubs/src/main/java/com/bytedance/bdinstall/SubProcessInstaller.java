/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.SubProcessInstaller: the installer of the app's other processes: it registers nothing itself, loads the install info
 * the main process stored, and takes each later update of it from the store.
 */
package com.bytedance.bdinstall;

import android.app.Application;
import android.content.Context;

import ms.bz.bd.c.Installer;

final class SubProcessInstaller implements Installer, InstallInfoLoader.Callback {
    private volatile InstallInfo installInfo;

    @Override
    public void init(InstallOptions options, DefaultConfig config) {
        Context context = options.getContext();
        InstallInfoLoader loader = new InstallInfoLoader(context);
        installInfo = loader.load();
        InstallStore.getInstance(context).setUpdateListener(InstallStore.KEY_INSTALL_INFO, new InstallInfoListener(loader, this));
    }

    @Override
    public InstallInfo getInstallInfo() {
        return installInfo;
    }

    @Override
    public void onInstallInfoUpdate(InstallInfo info) {
        installInfo = info;
    }

    @Override
    public void release() {
    }

    @Override
    public void registerLifecycle(Application application) {
    }

    @Override
    public void updateConfig(DefaultConfig config) {
    }
}

/*
 * Static entry point for install setup and queries. init records the options and adopts a supplied
 * ExtraConfig, IdProvider and plugin. It then initializes the Installer from sInstanceHolder: a
 * MainProcessInstaller bound to the Application in the main process, a SubProcessInstaller
 * elsewhere. Later calls reach the installer with the context saved in sInitConfig, so init must
 * come first.
 */
package com.bytedance.bdinstall;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.internal.LazyValue;

import ms.bz.bd.c.CallbackAdapter;
import ms.bz.bd.c.ExtraConfig;
import ms.bz.bd.c.IdProvider;
import ms.bz.bd.c.Installer;
import ms.bz.bd.c.ListenerRegistry;
import ms.bz.bd.c.RemoteCallbacks;

public final class BDInstall {

    static {
        new WaitingFlag();
    }

    private static final LazyValue<Installer> sInstanceHolder = new LazyValue<Installer>() {
        @Override
        protected Installer create(Object... args) {
            if (ProcessUtils.isMainProcess((Context) args[0])) {
                MainProcessInstaller instance = new MainProcessInstaller();
                Context context = (Context) args[0];
                // Non-Application contexts are swapped for their application context before the
                // cast; a null context is passed on as null.
                if (!(context instanceof Application)
                        && context != null) {
                    context = context.getApplicationContext();
                }
                instance.setApplication((Application) context);
                return instance;
            }

            return new SubProcessInstaller();
        }
    };

    /**
     * Null until init. getInstallInfo checks it, while releaseResources and updateConfig read its
     * context without a check and so require init first.
     */
    private static volatile InstallOptions sInitConfig = null;
    private static volatile ExtraConfig sConfig;
    /**
     * Stays IdProvider.Default unless the options supply a non-null provider.
     */
    private static volatile IdProvider sIdProvider = new IdProvider.Default();

    private static final LazyValue<InstallInfo> sInstallInfoHolder = new LazyValue<InstallInfo>() {
        @Override
        protected InstallInfo create(Object... args) {
            return new InstallInfoLoader((Context) args[0]).load();
        }
    };

    public static void init(InstallOptions config) {
        DefaultConfig defaultConfig = DefaultConfig.DEFAULT;
        sInitConfig = config;
        ExtraConfig oc = config.getExtraConfig();
        // A null ExtraConfig or IdProvider keeps the earlier value, so a second init does not
        // clear them.
        if (oc != null) {
            sConfig = oc;
        }
        if (config.getIdProvider() != null) {
            sIdProvider = config.getIdProvider();
        }
        InstallPlugin plugin = config.getPlugin();
        if (plugin != null) {
            PluginRegistry.register(plugin);
        }
        // The installer comes from the options' own context, which decides main versus sub
        // process, and is initialized with DEFAULT.
        sInstanceHolder.get(config.getContext()).init(config, defaultConfig);
    }

    public static InstallInfo getInstallInfo() {
        // Before init, install info is loaded straight from the provider's app context, or null is
        // returned if that context is also missing.
        if (sInitConfig == null || sInitConfig.getContext() == null) {
            InstallLog.warn("BDInstall#getInstallInfo error, not init yet!");
            Context host = BDInstallProvider.getAppContext();
            if (host != null) {
                return sInstallInfoHolder.get(host);
            }
            return null;
        }
        return sInstanceHolder.get(sInitConfig.getContext()).getInstallInfo();
    }

    public static DeviceInfo getDeviceInfo() {
        return null;
    }


    public static void releaseResources() {
        // Releases the installer, then the OaidManager for the same init context.
        sInstanceHolder.get(sInitConfig.getContext()).release();
        com.bytedance.bdinstall.oaid.OaidManager.getInstance(sInitConfig.getContext()).release();
    }

    public static ExtraConfig getConfig() {
        return sConfig;
    }

    public static IdProvider getIdProvider() {
        return sIdProvider;
    }

    static void registerLifeCycleListener(Application application) {
        if (application == null) {
            Log.e("DrLog", "application is null when registerLifeCycleListener");
        } else {
            sInstanceHolder.get(application).registerLifecycle(application);
        }
    }


    static InstallOptions getInitConfig() {
        return sInitConfig;
    }

    public static void updateConfig(DefaultConfig config) {
        sInstanceHolder.get(sInitConfig.getContext()).updateConfig(config);
    }
    public static void registerProtectedListener(InstallEventListener listener) {
        ListenerRegistry.getInstance().add(listener);
    }
    public static void setRemoteCallback(boolean enabled, RemoteCallback callback) {
        // The callback is wrapped in a CallbackAdapter and stored with the enabled flag in
        // RemoteCallbacks.
        RemoteCallbacks.set(enabled, new CallbackAdapter(callback));
    }


}

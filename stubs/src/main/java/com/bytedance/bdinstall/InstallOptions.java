/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallOptions: what the app hands to BDInstall.init: its context and the optional extra config, id provider and
 * plugin (each may be null).
 */
package com.bytedance.bdinstall;

import android.content.Context;

import ms.bz.bd.c.ExtraConfig;
import ms.bz.bd.c.IdProvider;

public class InstallOptions {
    private final Context context;
    private final ExtraConfig extraConfig;
    private final IdProvider idProvider;
    private final InstallPlugin plugin;

    public InstallOptions(Context context, ExtraConfig extraConfig, IdProvider idProvider, InstallPlugin plugin) {
        this.context = context;
        this.extraConfig = extraConfig;
        this.idProvider = idProvider;
        this.plugin = plugin;
    }

    public Context getContext() {
        return context;
    }

    public ExtraConfig getExtraConfig() {
        return extraConfig;
    }

    public IdProvider getIdProvider() {
        return idProvider;
    }

    public InstallPlugin getPlugin() {
        return plugin;
    }
}

/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.PluginRegistry: keeps the plugins handed to BDInstall.init, each once.
 */
package com.bytedance.bdinstall;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PluginRegistry {
    private static final List<InstallPlugin> plugins = new CopyOnWriteArrayList<>();

    static void register(InstallPlugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }
}

/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallInfoLoader: loads the install info kept in InstallStore; Callback receives later updates of it.
 */
package com.bytedance.bdinstall;

import android.content.Context;

final class InstallInfoLoader {
    interface Callback {
        void onInstallInfoUpdate(InstallInfo info);
    }

    private final Context context;

    InstallInfoLoader(Context context) {
        this.context = context;
    }

    InstallInfo load() {
        return InstallInfo.parse(InstallStore.getInstance(context).get(InstallStore.KEY_INSTALL_INFO));
    }
}

/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallEnv: the environment the install SDK's helpers read: the app context.
 */
package com.bytedance.bdinstall;

import android.content.Context;

final class InstallEnv {
    final Context context;

    InstallEnv(Context context) {
        this.context = context;
    }
}

/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.ProcessUtils: tells whether the calling process is the app's main process (its name is the package name); a
 * process the system does not list counts as the main one.
 */
package com.bytedance.bdinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

final class ProcessUtils {
    static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}

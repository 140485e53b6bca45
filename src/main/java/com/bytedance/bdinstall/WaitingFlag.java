/*
 * Keeps a per-thread waiting flag in a ThreadLocal. Passing true stores it for the calling thread,
 * and passing false removes it so that thread reads null again. resetWaitingFlag behaves the same
 * but also logs when clearing.
 */
package com.bytedance.bdinstall;

import java.util.concurrent.atomic.AtomicBoolean;

class WaitingFlag {
    private static final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();

    WaitingFlag() {
        new AtomicBoolean(false);
    }

    static void setWaitingFlag(boolean isWaiting) {
        if (isWaiting) {
            threadFlag.set(isWaiting);
        } else {
            threadFlag.remove();
        }
    }

    static void resetWaitingFlag(boolean isWaiting) {
        if (isWaiting) {
            threadFlag.set(isWaiting);
        } else {
            threadFlag.remove();
            InstallLog.debug("tryWaitingForInstallFinishWithOldWay finish because request finished");
        }

    }

}

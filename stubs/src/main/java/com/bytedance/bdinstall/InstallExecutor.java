/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallExecutor: runs the install SDK's background tasks one after another on one thread.
 */
package com.bytedance.bdinstall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class InstallExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static void execute(Runnable task) {
        executor.execute(task);
    }
}

/*
 * Runs its task on InstallExecutor at the next resume, unregistering itself first so later resumes
 * do not run it again.
 */
package com.bytedance.bdinstall;

import ms.bz.bd.c.ActivityLifecycleDispatcher;
import ms.bz.bd.c.LifecycleDispatcher;

class ResumeDispatchTask implements LifecycleDispatcher.OnResumeListener {
    final InstallScheduler owner;

    final Runnable task;

    ResumeDispatchTask(InstallScheduler owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onResume() {
        ((ActivityLifecycleDispatcher) owner.dispatcher).setOnResumeListener(null);
        InstallLog.debug("dispatcher#active onResume");
        InstallExecutor.execute(this.task);
    }
}

/*
 * A Job that holds one enabled flag, fixed at construction.
 */
package com.bytedance.bdinstall;

import ms.bz.bd.c.Job;

final class FlagHolderTask extends Job {
    final boolean enabled;

    FlagHolderTask(boolean enabled) {
        super();
        this.enabled = enabled;
    }
}

/*
 * A Job that carries one immutable enabled flag.
 */
package com.bytedance.bdinstall;

import ms.bz.bd.c.Job;

final class FlagTask extends Job {
    final boolean enabled;

    FlagTask(boolean enabled) {
        this.enabled = enabled;
    }
}

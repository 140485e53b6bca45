/*
 * Declares two no-argument callbacks an implementer receives on start and on stop.
 */
package com.dorvotia.do_.try_.animation;

public interface Lifecycle {
    void onStart();

    void onStop();
}

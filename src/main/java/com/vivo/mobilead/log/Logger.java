/*
 * Sends messages to TagLogger under tag "OAID" only while enabled is true, which the shown code
 * never sets; null is logged as "<null>".
 */
package com.vivo.mobilead.log;

import logging.core.TagLogger;

public final class Logger {
    private static boolean enabled = false;

    public static void log(Object msg) {
        if (!enabled) {
            return;
        }

        if (msg == null)
            msg = "<null>";

        TagLogger.log("OAID", msg.toString());
    }

}

/*
 * Stands in for the OPPO log SDK's LogRecord: one record (tag, message, level, thread, extra).
 */
package com.oplus.log.core;

public class LogRecord {
    public final String tag;
    public final String msg;
    public final byte level;
    public final String threadName;
    public final String extra;

    public LogRecord(String tag, String msg, byte level, String threadName, String extra) {
        this.tag = tag;
        this.msg = msg;
        this.level = level;
        this.threadName = threadName;
        this.extra = extra;
    }
}

/*
 * Callback that receives each LogRecord a logger sends to it.
 */
package com.bytedance.applog.internal;

public interface LogSink {
    void accept(LogRecord record);
}

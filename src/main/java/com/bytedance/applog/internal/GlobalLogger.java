/*
 * Acts as the logger with no appId: it refuses binding and sends each record to every listener and
 * to every named sink.
 */
package com.bytedance.applog.internal;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends DefaultLogger {
    @Override
    public void setAppId(String appId) {
        // Only logs a notice, so this instance never enters the appId map and its appId stays
        // null.
        info("You should not set appId on global logger instance");
    }

    @Override
    protected void emit(int depth, int level, List<String> tags, Throwable throwable, String message, Object... args) {
        if (ListenerRegistry.hasNoListeners()) {
            return;
        }
        LogRecord record = LogRecord.builder()
                .depth(depth)
                .level(level)
                .threadName(Thread.currentThread().getName())
                .throwable(throwable)
                .tags(mergeTags(tags))
                .message(formatMessage(message, args))
                .build();
        ListenerRegistry.dispatch(record);
        // Every named sink receives the record, not just one looked up by appId.
        Iterator<LogSink> iter = ListenerRegistry.namedListenerIterator();
        while (iter.hasNext()) {
            iter.next().accept(record);
        }
    }
}

/*
 * Builds log records from the level calls and hands them to ListenerRegistry, keeping a static map
 * from appId to the logger bound to it. Each instance carries its own tag list, which starts with
 * a tag made from its hash code. Emit merges the per-call tags onto that list, formats the
 * message, and dispatches the record to every listener and then to the sink registered under the
 * instance's appId.
 */
package com.bytedance.applog.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseLogger implements Logger {
    private static final Map<String, Logger> loggers = new ConcurrentHashMap<>();

    private String appId;
    private final List<String> tags = new ArrayList<>();

    public BaseLogger() {
        tags.add("logger@" + hashCode());
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
        // A later call with the same appId replaces the earlier logger in the map;
        // ConcurrentHashMap rejects a null key with NullPointerException, after the field has
        // already been set.
        loggers.put(appId, this);
        verbose("Current logger bind to appId {}", appId);
    }

    public static Logger getLogger(String appId) {
        return loggers.get(appId);
    }

    protected void emit(int depth, int level, List<String> tags, Throwable throwable, String message, Object... args) {
        // Returns before any formatting when nothing listens.
        if (ListenerRegistry.hasNoListeners()) {
            return;
        }
        LogRecord record = LogRecord.builder()
                .appId(appId)
                .depth(depth)
                .level(level)
                .threadName(Thread.currentThread().getName())
                .throwable(throwable)
                .tags(mergeTags(tags))
                .message(formatMessage(message, args))
                .build();
        ListenerRegistry.dispatch(record);
        LogSink sink = ListenerRegistry.findByName(appId);
        if (sink != null) {
            sink.accept(record);
        }
    }

    protected List<String> mergeTags(List<String> extraTags) {
        if (extraTags != null && extraTags.size() > 0) {
            List<String> result = new ArrayList<>();
            result.addAll(tags);
            result.addAll(extraTags);
            return result;
        }
        // Without extra tags, the instance's own list is returned rather than a copy.
        return tags;
    }

    protected String formatMessage(String message, Object... args) {
        try {
            StringBuilder sb = new StringBuilder();
            // A null args array skips the contains check, so a null message yields the text
            // "null"; when args are present, a null message throws and the catch returns null.
            if (args == null || args.length == 0 || !message.contains("{}")) {
                sb.append(message);
            } else {
                int c = 0;
                for (int i = 0, length = message.length(); i < length; i++) {
                    char ch = message.charAt(i);
                    char next = i < length - 1 ? message.charAt(i + 1) : ' ';
                    if (ch == '{' && next == '}') {
                        // Placeholders beyond the arguments are dropped and extra arguments are
                        // ignored: "a {} b {}" with [1] gives "a 1 b ".
                        if (c < args.length) {
                            sb.append(stringify(args[c++]));
                        }
                        i++;
                        continue;
                    }
                    sb.append(ch);
                }
            }
            return sb.toString();
        } catch (Throwable e) {
            // Ignore
        }
        return message;
    }

    private String stringify(Object o) {
        return o != null ? o.toString() : "";
    }
}

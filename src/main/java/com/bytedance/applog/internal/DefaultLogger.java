/*
 * Turns every level-specific logging call into one emit call, filling in defaults as the overloads
 * chain toward the longest form. Shorter overloads pass a null tag list, depth 0 or a null
 * throwable to the next longer one. The longest form of each level calls emit with a fixed level
 * number: verbose 1, debug 2, info 3, warn 4, error 5. The shared instance comes from a LazyValue
 * whose create method builds a GlobalLogger, which is a subclass of this class.
 */
package com.bytedance.applog.internal;

import java.util.List;

public class DefaultLogger extends BaseLogger {
    private static final LazyValue<Logger> factory = new LazyValue<Logger>() {
        @Override
        protected Logger create(Object... args) {
            return new GlobalLogger();
        }
    };

    /**
     * Returns whatever factory.get() yields; the object it creates is a GlobalLogger, so
     * GlobalLogger's emit and setAppId apply, not BaseLogger's.
     */
    public static Logger getInstance() {
        return factory.get();
    }

    @Override
    public void debug(String message, Object... args) {
        // The cast makes the call bind to the tag-list overload.
        debug((List<String>) null, message, args);
    }

    @Override
    public void debug(List<String> tags, String message, Object... args) {
        debug(0, tags, message, args);
    }

    /**
     * This is not part of Logger, and it is the only debug entry that takes a depth.
     */
    public void debug(int depth, List<String> tags, String message, Object... args) {
        emit(depth, 2, tags, null, message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        verbose((List<String>) null, message, args);
    }

    @Override
    public void verbose(List<String> tags, String message, Object... args) {
        verbose(0, tags, message, args);
    }

    @Override
    public void verbose(int depth, String message, Object... args) {
        verbose(depth, null, message, args);
    }

    @Override
    public void verbose(int depth, List<String> tags, String message, Object... args) {
        emit(depth, 1, tags, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        info((List<String>) null, message, args);
    }

    @Override
    public void info(List<String> tags, String message, Object... args) {
        info(0, tags, message, args);
    }

    @Override
    public void info(int depth, String message, Object... args) {
        info(depth, null, message, args);
    }

    @Override
    public void info(int depth, List<String> tags, String message, Object... args) {
        emit(depth, 3, tags, null, message, args);
    }

    @Override
    public void warn(String message, Throwable throwable, Object... args) {
        warn((List<String>) null, message, throwable, args);
    }

    @Override
    public void warn(List<String> tags, String message, Throwable throwable, Object... args) {
        warn(0, tags, message, throwable, args);
    }

    @Override
    public void warn(int depth, String message, Throwable throwable, Object... args) {
        warn(depth, null, message, throwable, args);
    }

    @Override
    public void warn(int depth, List<String> tags, String message, Throwable throwable, Object... args) {
        emit(depth, 4, tags, throwable, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        // This binds to the overload with a Throwable parameter, so the null becomes the throwable
        // and args stays the argument array.
        warn(message, null, args);
    }

    @Override
    public void warn(List<String> tags, String message, Object... args) {
        warn(tags, message, null, args);
    }

    @Override
    public void warn(int depth, String message, Object... args) {
        // With four arguments this binds to the tag-list overload below, which then adds the null
        // throwable.
        warn(depth, null, message, args);
    }

    @Override
    public void warn(int depth, List<String> tags, String message, Object... args) {
        warn(depth, tags, message, null, args);
    }

    @Override
    public void error(String message, Throwable throwable, Object... args) {
        // Error has a single form, with no tags and depth 0.
        emit(0, 5, null, throwable, message, args);
    }
}

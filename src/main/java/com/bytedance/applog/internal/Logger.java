/*
 * Declares the logging methods shared by all loggers: per-level overloads that add optional tags,
 * a depth and, for warn, an optional throwable, plus binding the logger to an appId.
 */
package com.bytedance.applog.internal;

import java.util.List;

public interface Logger {
    /**
     * BaseLogger registers the instance under this key, while GlobalLogger only logs a notice.
     */
    void setAppId(String appId);

    /**
     * Debug has no depth overloads in this interface.
     */
    void debug(String message, Object... args);

    void debug(List<String> tags, String message, Object... args);

    void verbose(String message, Object... args);

    void verbose(List<String> tags, String message, Object... args);

    void verbose(int depth, String message, Object... args);

    void verbose(int depth, List<String> tags, String message, Object... args);

    void info(String message, Object... args);

    void info(List<String> tags, String message, Object... args);

    void info(int depth, String message, Object... args);

    void info(int depth, List<String> tags, String message, Object... args);

    void warn(String message, Throwable throwable, Object... args);

    void warn(List<String> tags, String message, Throwable throwable, Object... args);

    void warn(int depth, String message, Throwable throwable, Object... args);

    void warn(int depth, List<String> tags, String message, Throwable throwable, Object... args);

    void warn(String message, Object... args);

    void warn(List<String> tags, String message, Object... args);

    void warn(int depth, String message, Object... args);

    void warn(int depth, List<String> tags, String message, Object... args);

    /**
     * Error has one form, which always takes a throwable argument.
     */
    void error(String message, Throwable throwable, Object... args);
}

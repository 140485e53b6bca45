/*
 * One log record. ParamsBuilder fills it through the setters; the loggers make it through builder().
 * A throwable set either way is the same field.
 */
package com.bytedance.applog.internal;

import java.util.List;

public class LogRecord {
    /**
     * Milliseconds since the epoch, stamped by Builder.build or written by setTime.
     */
    public long time;
    public String name;
    public String value;
    public int code;
    public int count;
    public List<String> tags;
    public String source;
    /**
     * One field serves both paths: setError and Builder.throwable write it, so whichever is called
     * last wins.
     */
    public Throwable throwable;
    public String appId;
    public int depth;
    public int level;
    public String threadName;
    public String message;

    public void setTime(long time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Writes the same throwable field that Builder.throwable writes, not a separate error field.
     */
    public void setError(Throwable throwable) {
        this.throwable = throwable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Each builder owns one record from the moment it is made. Every setter writes into it,
         * and build hands out that same object, so calling a builder again after build keeps
         * changing the record already returned.
         */
        private final LogRecord record = new LogRecord();

        public Builder appId(String appId) {
            record.appId = appId;
            return this;
        }

        public Builder depth(int depth) {
            record.depth = depth;
            return this;
        }

        public Builder level(int level) {
            record.level = level;
            return this;
        }

        public Builder threadName(String threadName) {
            record.threadName = threadName;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            record.throwable = throwable;
            return this;
        }

        public Builder tags(List<String> tags) {
            record.tags = tags;
            return this;
        }

        public Builder message(String message) {
            record.message = message;
            return this;
        }

        public LogRecord build() {
            // The time comes from the build call, not from when the builder was made. Calling
            // build twice returns the same record, carrying the later time.
            record.time = System.currentTimeMillis();
            return record;
        }
    }
}

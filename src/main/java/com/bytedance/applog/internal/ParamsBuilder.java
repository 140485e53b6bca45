/*
 * Fluent builder that fills a single LogRecord through chained setters, each delegating to the
 * record and returning the builder. The constructor stamps the current wall-clock time, which a
 * later setTime call can override. getParams returns the same record every time, so setters called
 * after it still change a record already handed out.
 */
package com.bytedance.applog.internal;

import java.util.List;

public class ParamsBuilder {
    private final LogRecord params;

    public ParamsBuilder() {
        params = new LogRecord();
        setTime(System.currentTimeMillis());
    }

    public ParamsBuilder setTime(long value) {
        params.setTime(value);
        return this;
    }

    public ParamsBuilder setName(String value) {
        params.setName(value);
        return this;
    }

    public ParamsBuilder setValue(String value) {
        params.setValue(value);
        return this;
    }

    public ParamsBuilder setCode(int value) {
        params.setCode(value);
        return this;
    }

    public ParamsBuilder setCount(int value) {
        params.setCount(value);
        return this;
    }

    public ParamsBuilder setTags(List<String> value) {
        params.setTags(value);
        return this;
    }

    public ParamsBuilder setSource(String value) {
        params.setSource(value);
        return this;
    }

    public ParamsBuilder setError(Throwable throwable) {
        params.setError(throwable);
        return this;
    }

    public LogRecord getParams() {
        return params;
    }
}

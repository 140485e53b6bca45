/*
 * Creates its value once, on the first get, using double-checked locking on a volatile field;
 * arguments to later calls are ignored, and a null result is created again on the next call.
 */
package com.bytedance.applog.internal;

public abstract class LazyValue<T> {
    private volatile T value;

    protected abstract T create(Object... args);

    public final T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(args);
                }
            }
        }
        return value;
    }
}

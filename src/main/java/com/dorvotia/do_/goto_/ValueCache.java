/*
 * Holds named runtime values keyed by name, creating a NamedValue on first use through register,
 * setValue or getValue, so these calls never hand back a missing entry; only getEntry can return
 * null. Every public method locks on this cache. setValue sends writes made off the host's UI
 * thread to that thread through the host's handler, so listeners added to a value are reached from
 * there.
 */
package com.dorvotia.do_.goto_;

import com.dorvotia.do_.try_.AppHost;
import java.util.HashMap;

/**
 * 用户运行时修改、获取变量值的主要接口类
 */
public class ValueCache {

    private HashMap<String, NamedValue> entries;
    private AppHost host;

    public ValueCache(AppHost vHost) {
        entries = new HashMap<String, NamedValue>();
        host = vHost;
    }

    public synchronized NamedValue getEntry(String name) {
        return entries.get(name);
    }

    public synchronized void clear() {
        entries.clear();
    }

    //外部可直接调用此接口来加入一个待监听的变量
    public synchronized void addEntry(NamedValue value) {
        // A duplicate name is ignored: the first value stays, and the later object is dropped
        // along with any listeners already on it.
        if (entries.get(value.getName()) == null) {
            entries.put(value.getName(), value);
        }
    }

    //注册监听器，若变量不存在则自动加入
    public synchronized void register(String name, ValueListener listener) {
        NamedValue value = entries.get(name);
        if (value != null) {
            value.addListener(listener);
        } else {
            value = new NamedValue(host, name);
            addEntry(value);
            value.addListener(listener);
        }
    }

    //设置的变量值于UI交互时一定要放在UI线程中
    public synchronized void setValue(final String name, final String value) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (ValueCache.this) {
                    NamedValue entry = entries.get(name);
                    if (entry == null) {
                        entry = new NamedValue(host, name);
                        addEntry(entry);
                    }
                    entry.setValue(value);
                }
            }
        };
        // Off the UI thread the write is posted and runs later, so a getValue right after may
        // still return the old value.
        if (host != null && Thread.currentThread() != host.uiThread) {
            host.handler.post(run);
        } else {
            run.run();
        }
    }

    public synchronized String getValue(String name) {
        // Screen size names are answered from the host while it reports a non-zero size; at zero,
        // the stored entry is used like any other name.
        if ("screen_height".equals(name) && host.getScreenHeight() != 0) {
            return "" + host.getScreenHeight();
        } else if ("screen_width".equals(name) && host.getScreenWidth() != 0) {
            return "" + host.getScreenWidth();
        }
        NamedValue value = entries.get(name);
        if (value == null) {
            value = new NamedValue(host, name);
            addEntry(value);
        }
        return value.getValue();
    }

}

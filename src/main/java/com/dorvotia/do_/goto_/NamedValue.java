/*
 * One named runtime variable: a string value (null until set) and the listeners that hear each
 * change of it.
 */
package com.dorvotia.do_.goto_;

import com.dorvotia.do_.try_.AppHost;

import java.util.ArrayList;
import java.util.Objects;

public class NamedValue {
    private final String name;
    private String value;
    private final ArrayList<ValueListener> listeners = new ArrayList<>();

    public NamedValue(AppHost host, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void addListener(ValueListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setValue(String value) {
        if (Objects.equals(this.value, value)) return;
        this.value = value;
        for (ValueListener listener : listeners) listener.set(name, value);
    }
}

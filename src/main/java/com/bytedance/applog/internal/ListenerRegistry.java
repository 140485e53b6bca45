/*
 * Static registry of LogSink listeners kept in two stores: an unnamed set and a name-keyed map.
 * dispatch delivers a record only to the unnamed set, while register, findByName and
 * namedListenerIterator work only on the map; hasNoListeners is true only when both are empty.
 */
package com.bytedance.applog.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {

    private static final CopyOnWriteArraySet<LogSink> listeners = new CopyOnWriteArraySet<>();
    private static final Map<String, LogSink> listenersByName = new ConcurrentHashMap<>();

    public static void register(String key, LogSink listener) {
        // Registering again under the same key replaces the earlier listener; a null key or null
        // listener makes ConcurrentHashMap throw.
        listenersByName.put(key, listener);
    }

    public static boolean hasNoListeners() {
        return listeners.isEmpty() && listenersByName.isEmpty();
    }

    public static Iterator<LogSink> listenerIterator() {
        return listeners.iterator();
    }

    /**
     * The iterator is weakly consistent, so concurrent register calls never cause a
     * ConcurrentModificationException.
     */
    public static Iterator<LogSink> namedListenerIterator() {
        return listenersByName.values().iterator();
    }

    public static LogSink findByName(String name) {
        // A null or empty name returns null without querying the map, since ConcurrentHashMap.get
        // rejects a null key.
        return isNonEmpty(name) ? listenersByName.get(name) : null;
    }

    public static void dispatch(LogRecord record) {
        // A null record or an empty set ends early; a listener that throws stops delivery to the
        // listeners after it.
        if (record == null || listeners.isEmpty()) {
            return;
        }

        Iterator<LogSink> listenerIterator = listenerIterator();
        while (listenerIterator.hasNext()) {
            LogSink listener = listenerIterator.next();
            listener.accept(record);
        }
    }

    private static boolean isNonEmpty(String input) {
        return input != null && input.length() > 0;
    }
}

/*
 * Stand-in for Couchbase Lite's Result (the library is not served in a form that runs here).
 * Keeps one row of a query: the names and values of what it selected.
 */
package com.couchbase.lite;

import java.util.List;
import java.util.Map;

public final class Result {

    private final List<String> keys;
    final List<Object> values;

    Result(List<String> keys, List<Object> values) {
        this.keys = keys;
        this.values = values;
    }

    public String getString(String key) {
        int index = keys.indexOf(key);
        Object value = index < 0 ? null : values.get(index);
        return value instanceof String ? (String) value : null;
    }

    @SuppressWarnings("unchecked")
    public Dictionary getDictionary(int index) {
        Object value = values.get(index);
        return value instanceof Map ? new Dictionary((Map<String, Object>) value) : null;
    }
}

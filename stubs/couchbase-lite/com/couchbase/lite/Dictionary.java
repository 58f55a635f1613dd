/*
 * Stand-in for Couchbase Lite's Dictionary (the library is not served in a form that runs here).
 * Keeps a map of properties read from a query's row.
 */
package com.couchbase.lite;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Dictionary {

    private final Map<String, Object> map;

    Dictionary(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(map);
    }
}

/*
 * Stand-in for Couchbase Lite's Document (the library is not served in a form that runs here).
 * Keeps a document's id and its properties (maps, lists, strings, numbers, booleans, nulls) as read from the database.
 */
package com.couchbase.lite;

import java.util.LinkedHashMap;
import java.util.Map;

public class Document {

    final String id;
    final Map<String, Object> properties;

    Document(String id, Map<String, Object> properties) {
        this.id = id;
        this.properties = properties;
    }

    public String getId() {
        return id;
    }

    public String getString(String key) {
        Object value = properties.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(properties);
    }

    public MutableDocument toMutable() {
        return new MutableDocument(id).setData(properties);
    }
}

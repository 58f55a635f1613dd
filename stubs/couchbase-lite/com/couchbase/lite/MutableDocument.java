/*
 * Stand-in for Couchbase Lite's MutableDocument (the library is not served in a form that runs here).
 * Keeps the id and the properties of a document to be saved; a null id gets a new random one.
 */
package com.couchbase.lite;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MutableDocument extends Document {

    public MutableDocument(String id) {
        super(id != null ? id : UUID.randomUUID().toString(), new LinkedHashMap<String, Object>());
    }

    public MutableDocument setData(Map<String, Object> data) {
        properties.clear();
        properties.putAll(data);
        return this;
    }
}

/*
 * Stand-in for Couchbase Lite's Meta (the library is not served in a form that runs here).
 * The expression of a document's id.
 */
package com.couchbase.lite;

import java.util.Map;

public final class Meta {

    public static final Expression id = new Expression() {
        @Override
        Object evaluate(String id, Map<String, Object> properties) {
            return id;
        }

        @Override
        String columnName() {
            return "id";
        }
    };

    private Meta() {
    }
}

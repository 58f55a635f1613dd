/*
 * Stand-in for Couchbase Lite's Ordering (the library is not served in a form that runs here).
 * Sorts a query's rows by a property, ascending or descending.
 */
package com.couchbase.lite;

import java.util.Map;

public final class Ordering {

    private final Expression expression;
    private boolean descending;

    private Ordering(Expression expression) {
        this.expression = expression;
    }

    public static Ordering property(String property) {
        return new Ordering(Expression.property(property));
    }

    public Ordering ascending() {
        descending = false;
        return this;
    }

    public Ordering descending() {
        descending = true;
        return this;
    }

    int compare(String idA, Map<String, Object> a, String idB, Map<String, Object> b) {
        int c = Expression.compare(expression.evaluate(idA, a), expression.evaluate(idB, b));
        return descending ? -c : c;
    }
}

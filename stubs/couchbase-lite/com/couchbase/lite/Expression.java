/*
 * Stand-in for Couchbase Lite's Expression (the library is not served in a form that runs here).
 * A value worked out from a document's id and properties: a property, a constant, or a comparison.
 * Values compare by kind first: null < booleans < numbers < strings < lists < maps.
 */
package com.couchbase.lite;

import java.util.List;
import java.util.Map;

public abstract class Expression {

    abstract Object evaluate(String id, Map<String, Object> properties);

    String columnName() {
        return "$1";
    }

    public static Expression property(String property) {
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                return properties.get(property);
            }

            @Override
            String columnName() {
                return property;
            }
        };
    }

    public static Expression string(String value) {
        return constant(value);
    }

    public static Expression intValue(int value) {
        return constant(value);
    }

    private static Expression constant(Object value) {
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                return value;
            }
        };
    }

    public Expression equalTo(Expression expression) {
        Expression left = this;
        return new Expression() {
            @Override
            Object evaluate(String id, Map<String, Object> properties) {
                Object a = left.evaluate(id, properties);
                Object b = expression.evaluate(id, properties);
                return a != null && b != null && compare(a, b) == 0;
            }
        };
    }

    static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        // Two different lists are ordered here by their toString text, unlike Couchbase Lite,
        // which compares arrays element by element.
        return a == null || a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return value instanceof List ? 4 : 5;
    }
}

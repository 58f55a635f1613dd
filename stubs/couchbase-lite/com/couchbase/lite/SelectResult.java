/*
 * Stand-in for Couchbase Lite's SelectResult (the library is not served in a form that runs here).
 * What a row of a query holds: every property of the document (under the database name), or an
 * expression's value (under the property name, or "id" for Meta.id).
 */
package com.couchbase.lite;

import java.util.Map;

public final class SelectResult {

    private final Expression expression;

    private SelectResult(Expression expression) {
        this.expression = expression;
    }

    public static SelectResult all() {
        return new SelectResult(null);
    }

    public static SelectResult expression(Expression expression) {
        return new SelectResult(expression);
    }

    String key(Database database) {
        return expression == null ? database.name : expression.columnName();
    }

    Object value(String id, Map<String, Object> properties) {
        return expression == null ? properties : expression.evaluate(id, properties);
    }
}

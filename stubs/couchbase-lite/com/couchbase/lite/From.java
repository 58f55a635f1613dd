/*
 * Stand-in for Couchbase Lite's From (the library is not served in a form that runs here).
 * A query over every document of a database.
 */
package com.couchbase.lite;

public final class From extends Query {

    From(Select select, Database database) {
        super(select.results, database);
    }

    public Where where(Expression expression) {
        Where where = new Where(this);
        where.where = expression;
        return where;
    }
}

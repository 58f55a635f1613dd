/*
 * Stand-in for Couchbase Lite's OrderBy (the library is not served in a form that runs here).
 * A query whose rows are sorted by its orderings.
 */
package com.couchbase.lite;

public final class OrderBy extends Query {

    OrderBy(Query query) {
        super(query);
    }

    public Limit limit(Expression limit, Expression offset) {
        return new Limit(this, limit, offset);
    }
}

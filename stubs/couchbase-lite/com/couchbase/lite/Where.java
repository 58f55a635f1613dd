/*
 * Stand-in for Couchbase Lite's Where (the library is not served in a form that runs here).
 * A query over the documents for which its expression is true.
 */
package com.couchbase.lite;

public final class Where extends Query {

    Where(Query query) {
        super(query);
    }

    public OrderBy orderBy(Ordering... orderings) {
        OrderBy orderBy = new OrderBy(this);
        orderBy.orderings = orderings;
        return orderBy;
    }

    public Limit limit(Expression limit, Expression offset) {
        return new Limit(this, limit, offset);
    }
}

/*
 * Stand-in for Couchbase Lite's Limit (the library is not served in a form that runs here).
 * A query that skips the first offset rows and returns at most limit rows.
 */
package com.couchbase.lite;

public final class Limit extends Query {

    Limit(Query query, Expression limit, Expression offset) {
        super(query);
        this.limit = limit;
        this.offset = offset;
    }
}

/*
 * Stand-in for Couchbase Lite's QueryBuilder (the library is not served in a form that runs here).
 * Starts a query over the documents of a database with what each row selects.
 */
package com.couchbase.lite;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    public static Select select(SelectResult... results) {
        return new Select(results);
    }
}

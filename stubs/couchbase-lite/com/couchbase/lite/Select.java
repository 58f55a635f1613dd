/*
 * Stand-in for Couchbase Lite's Select (the library is not served in a form that runs here).
 * Keeps what each row of a query selects, until the database is named.
 */
package com.couchbase.lite;

public final class Select {

    final SelectResult[] results;

    Select(SelectResult[] results) {
        this.results = results;
    }

    public From from(DataSource dataSource) {
        return new From(this, dataSource.database);
    }
}

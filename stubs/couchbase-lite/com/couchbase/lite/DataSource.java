/*
 * Stand-in for Couchbase Lite's DataSource (the library is not served in a form that runs here).
 * Keeps the database a query reads.
 */
package com.couchbase.lite;

public final class DataSource {

    final Database database;

    private DataSource(Database database) {
        this.database = database;
    }

    public static DataSource database(Database database) {
        return new DataSource(database);
    }
}

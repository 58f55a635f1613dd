/*
 * Stand-in for Couchbase Lite's UnitOfWork (the library is not served in a form that runs here).
 * The work that Database.inBatch runs as one change.
 */
package com.couchbase.lite;

public interface UnitOfWork {

    void run() throws CouchbaseLiteException;
}

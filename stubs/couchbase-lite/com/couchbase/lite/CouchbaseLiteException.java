/*
 * Stand-in for Couchbase Lite's CouchbaseLiteException (the library is not served in a form that runs here).
 * Thrown when the database file can't be read or written, or a deleted document isn't stored.
 */
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {

    public CouchbaseLiteException(String message) {
        super(message);
    }

    public CouchbaseLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}

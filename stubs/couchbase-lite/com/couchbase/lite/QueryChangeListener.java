/*
 * Stand-in for Couchbase Lite's QueryChangeListener (the library is not served in a form that runs here).
 * Told the rows of a live query, when it starts and each time they change.
 */
package com.couchbase.lite;

public interface QueryChangeListener {

    void changed(QueryChange change);
}

/*
 * Stand-in for Couchbase Lite's DatabaseConfiguration (the library is not served in a form that runs here).
 * Keeps the folder of the database file: the app's files folder given to CouchbaseLite.init.
 */
package com.couchbase.lite;

import java.io.File;

public final class DatabaseConfiguration {

    final File directory;

    public DatabaseConfiguration() {
        directory = CouchbaseLite.filesDir;
        if (directory == null) {
            throw new IllegalStateException("CouchbaseLite.init has not been called");
        }
    }
}

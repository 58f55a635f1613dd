/*
 * Stand-in for Couchbase Lite's CouchbaseLite (the library is not served in a form that runs here).
 * Keeps the app's files folder, where databases opened with a default DatabaseConfiguration keep their documents.
 */
package com.couchbase.lite;

import android.content.Context;

import java.io.File;

public final class CouchbaseLite {

    static volatile File filesDir;

    private CouchbaseLite() {
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }
}

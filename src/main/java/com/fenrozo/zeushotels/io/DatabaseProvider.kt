/*
 * Hands out one shared Couchbase Lite database: a synchronized singleton builds the provider once,
 * and the database opens lazily on first read of database.
 */
package com.fenrozo.zeushotels.io

import android.content.Context

import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.fenrozo.zeuskit.database.protocols.CouchbaseDatabase

class DatabaseProvider private constructor(context: Context) : CouchbaseDatabase {
    companion object {
        @Volatile
        private var instance: DatabaseProvider? = null

        @Synchronized
        fun getInstance(context: Context): DatabaseProvider {
            // Later calls ignore their context and return the provider built with the first one.
            if (instance == null) {
                instance = DatabaseProvider(context)
            }
            return instance!!
        }
    }

    override val database: Database by lazy {
        // Couchbase Lite must be initialized before any Database is constructed, so the init runs
        // inside the lazy block, ahead of opening.
        CouchbaseLite.init(context)
        val configuration = DatabaseConfiguration()
        Database("Zeus Hotels", configuration)
    }
}

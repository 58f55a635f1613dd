/*
 * Requires implementers to expose one Couchbase Lite Database through a property.
 */
package com.fenrozo.zeuskit.database.protocols

import com.couchbase.lite.Database

interface CouchbaseDatabase {

    val database: Database
}

/*
 * Converts the given objects to mutable documents and saves them through the DAO, inside one
 * Couchbase Lite batch when bulk is set, otherwise directly.
 */
package com.fenrozo.zeuskit.database

import com.couchbase.lite.CouchbaseLiteException
import kotlinx.coroutines.CoroutineScope

internal class CouchbaseDaoSaveClosure4<T> (
    private val dao: CouchbaseDao<T>,
    private val ts: List<T>,
    private val bulk: Boolean
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke (scope: CoroutineScope) : Boolean {

        // Null conversions are skipped silently, so fewer documents than ts.size may be saved.
        val mutableDocs = ts.mapNotNull {
            dao.converter.couchbaseDocToMutableDoc (
                it,
                dao.documentType,
                dao.clazz
            )
        }

        // Starts false, so a batch that throws before its block runs reports failure.
        var success = false

        if (bulk) {
            try {
                dao.database.inBatch {
                    success = dao.saveMutableDocs (mutableDocs)
                }
            } catch (ex: CouchbaseLiteException) {
                ex.printStackTrace()
            }
        } else {
            success = dao.saveMutableDocs (mutableDocs)
        }

        return success
    }
}

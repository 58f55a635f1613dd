/*
 * Replaces the whole stored set: it loads every existing document, converts the given objects into
 * new mutable documents, then deletes the old ones and saves the new ones, in one Couchbase Lite
 * batch when bulk is set.
 */
package com.fenrozo.zeuskit.database

import com.couchbase.lite.CouchbaseLiteException
import kotlinx.coroutines.CoroutineScope

internal class CouchbaseDaoReplaceClosure4<T> (
    private val dao: CouchbaseDao<T>,
    private val ts: List<T>,
    private val bulk: Boolean
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke (scope: CoroutineScope) : Boolean {

        val documents = dao.findAllDocuments ()
        // Objects whose conversion returns null are dropped, so three inputs with one failed
        // conversion save two documents.
        val mutableDocs = ts.mapNotNull {
            dao.converter.couchbaseDocToMutableDoc (
                it,
                dao.documentType,
                dao.clazz
            )
        }

        var success = false

        if (bulk) {
            try {
                dao.database.inBatch {
                    // The && stops early, so nothing is saved if deleting fails.
                    success = dao.deleteDocuments (documents) && dao.saveMutableDocs (mutableDocs)
                }
            } catch (ex: CouchbaseLiteException) {
                ex.printStackTrace()
            }
        } else {
            success = if (dao.deleteDocuments (documents)) {
                dao.saveMutableDocs (mutableDocs)
            } else {
                false
            }
        }

        return success
    }
}

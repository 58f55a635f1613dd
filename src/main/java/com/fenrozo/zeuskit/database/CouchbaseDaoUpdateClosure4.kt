/*
 * Updates stored documents in place: it looks up the documents whose ids the converter derives
 * from the objects, overwrites each one with its object's converted data and saves them, in one
 * Couchbase Lite batch when bulk is set.
 */
package com.fenrozo.zeuskit.database

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.MutableDocument
import kotlinx.coroutines.CoroutineScope

internal class CouchbaseDaoUpdateClosure4<T> (
    private val dao: CouchbaseDao<T>,
    private val ts: List<T>,
    private val bulk: Boolean
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke (scope: CoroutineScope) : Boolean {

        var success = false

        val docIds = dao.converter.findCouchbaseDocsIds (ts, dao.clazz)
        val documents = dao.findDocumentsByIds (docIds)
        val mutableDocs = ArrayList<MutableDocument> ()

        // Only update when every object has a matching stored document
        if (ts.size == documents.size) {
            // Pairs documents[i] with ts[i] by position, so the lookup must return documents in
            // the same order as the objects.
            for (i in documents.indices) {
                val map = dao.converter.couchbaseDocToMap (ts[i], dao.documentType)
                if (map != null) {
                    // setData replaces the document's entire content with the map while keeping
                    // its id.
                    val mutableDoc = documents[i].toMutable ().setData (map)
                    mutableDocs.add (mutableDoc)
                }
            }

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
        }

        return success
    }
}
